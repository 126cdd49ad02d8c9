// Stand-in for the app's own backend server, which can't be had here: the JDK's HttpServer and
// Gson, serving the net/NetService paths the jobs call on 127.0.0.1, with its state in memory,
// seeded from stubs/server/data.json. Start: see the README.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    static final Path DIR = Paths.get("stubs", "server");

    /**
     * The last code sent to each phone, by "phone/SendType". It stands in for the SMS gateway.
     */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    final JsonObject db;
    private final String base;
    private final HttpServer http;
    private final Map<String, Handler> paths = new HashMap<>();
    private final Random random = new Random();

    interface Handler {
        Object handle(Map<String, String> q) throws Fail;
    }

    /**
     * A refused request: the envelope carries its code and message.
     */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.getBaseUrl());
    }

    /**
     * Port 0 takes a free one.
     */
    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String json = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();

        paths.put("home/getstartupinfo", q -> {
            appSigned(q);
            return db.get("Startup");
        });
        paths.put("home/getandroidversion", q -> db.get("Version"));
        paths.put("user/sendphonecode", q -> {
            appSigned(q);
            String phone = q.get("Phone");
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) throw new Fail(1000, "请输入正确的手机号");
            int type = Integer.parseInt(q.get("SendType"));
            boolean known = find("Users", "Phone", phone) != null;
            if (1 == type && known) throw new Fail(1002, "该手机号已注册");
            if (2 == type && !known) throw new Fail(1002, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + type, code);
            System.out.println("SMS to " + phone + ": " + code);
            return "验证码已发送";
        });
        paths.put("user/login", q -> {
            appSigned(q);
            JsonObject user = registered(q.get("Phone"));
            if (!user.get("Password").getAsString().equalsIgnoreCase(q.get("Password")))
                throw new Fail(1003, "密码错误");
            return login(user);
        });
        paths.put("user/smslogin", q -> {
            appSigned(q);
            JsonObject user = registered(q.get("Phone"));
            code(q.get("Phone"), 2, q.get("Code"));
            return login(user);
        });
        paths.put("merchant/getuserinfo", q -> {
            JsonObject info = user(q).deepCopy();
            info.remove("Password");
            info.remove("Token");
            return info;
        });

        paths.put("shome/getmodules", q -> db.get("SHomeModules"));
        paths.put("home/getiosnews", q -> page(db.getAsJsonArray("IosNews"), q));
        paths.put("home/getaddoilorder", q -> {
            JsonElement id = user(q).get("Id");
            JsonArray mine = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("AddOilOrders"))
                if (id.equals(e.getAsJsonObject().get("UserId"))) mine.add(e);
            return page(mine, q);
        });
        paths.put("home/getapptitles", q -> {
            user(q);
            return db.get("AppTitles");
        });
        paths.put("home/maininfo", q -> {
            JsonObject home = new JsonObject();
            home.add("TeamData", find("TeamData", "UserId", user(q).get("Id").getAsString()));
            home.add("AppModuleData", db.get("HomeModules"));
            home.add("HotNews", db.get("HotNews"));
            home.add("BottomSlideadsData", db.get("PosGoods"));
            home.add("CustomerServiceUrl", db.get("CustomerServiceUrl"));
            JsonArray slides = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("HomeAds")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (ad.has("ProductId")) ad.add("Product", find("PosGoods", "Id", ad.remove("ProductId").getAsString()));
                if (2 == ad.remove("Place").getAsInt()) home.add("HomeAlertData", ad);
                else slides.add(ad);
            }
            home.add("SlideadsData", slides);
            return home;
        });
        paths.put("user/register", q -> {
            appSigned(q);
            String phone = q.get("Phone"), invite = q.get("InvitedCode");
            if (q.get("Name").isEmpty() || q.get("Password").isEmpty()) throw new Fail(1000, "请填写完整信息");
            if (find("Users", "Phone", phone) != null) throw new Fail(1002, "该手机号已注册");
            JsonObject parent = invite.isEmpty() ? null : find("Users", "InvitedCode", invite);
            if (!invite.isEmpty() && parent == null) throw new Fail(1000, "邀请码不存在");
            code(phone, 1, q.get("Code"));
            JsonArray users = db.getAsJsonArray("Users");
            int id = 0;
            for (JsonElement e : users) id = Math.max(id, e.getAsJsonObject().get("Id").getAsInt());
            JsonObject user = db.getAsJsonObject("NewUser").deepCopy();
            user.addProperty("Id", id + 1);
            user.addProperty("Phone", phone);
            user.addProperty("Password", q.get("Password"));
            user.addProperty("NickName", q.get("Name"));
            user.addProperty("InvitedCode", String.format("GW%04d", id + 1));
            user.addProperty("RegDate", java.time.LocalDate.now().toString());
            user.addProperty("ParentId", parent == null ? 0 : parent.get("Id").getAsInt());
            users.add(user);
            return login(user);
        });
        paths.put("user/forgotpassword", q -> {
            appSigned(q);
            JsonObject user = registered(q.get("Phone"));
            if (q.get("Password").isEmpty()) throw new Fail(1000, "请输入新密码");
            code(q.get("Phone"), 2, q.get("Code"));
            user.addProperty("Password", q.get("Password"));
            return "密码修改成功";
        });
        http.createContext("/", this::serve);
        http.start();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = paths.get(path.toLowerCase());
        byte[] out;
        if (path.startsWith("files/") && Files.isRegularFile(DIR.resolve(path))) {
            out = Files.readAllBytes(DIR.resolve(path));
        } else if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else {
            Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
            q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = new Gson().toJsonTree(handler.handle(q));
                envelope.addProperty("Code", 0);
                envelope.addProperty("Msg", "成功");
                envelope.add("Data", data);
            } catch (Fail f) {
                envelope.addProperty("Code", f.code);
                envelope.addProperty("Msg", f.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("Code", 1000);
                envelope.addProperty("Msg", "参数错误");
            }
            out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /**
     * One page of the list: PageIndex from 1 and PageSize, 1 and 20 when the request has none.
     */
    JsonArray page(JsonArray list, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int from = (Integer.parseInt(q.getOrDefault("PageIndex", "1")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) out.add(list.get(i));
        return out;
    }

    JsonObject find(String table, String field, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject registered(String phone) throws Fail {
        JsonObject user = find("Users", "Phone", phone);
        if (user == null) throw new Fail(1002, "该手机号未注册");
        return user;
    }

    /**
     * The code must be the last one sent to the phone for that SendType; it is used up.
     */
    void code(String phone, int type, String code) throws Fail {
        if (code == null || !code.equals(codes.get(phone + "/" + type))) throw new Fail(1004, "验证码错误");
        codes.remove(phone + "/" + type);
    }

    /**
     * Signs calls made before login with the app's secret.
     */
    void appSigned(Map<String, String> q) throws Fail {
        if (!signed(q, db.get("AppSecret").getAsString())) throw new Fail(1001, "签名错误");
    }

    /**
     * The calling user: UserId, and a Sign made with that user's token.
     */
    JsonObject user(Map<String, String> q) throws Fail {
        JsonObject user = find("Users", "Id", q.get("UserId"));
        if (user == null || !user.has("Token") || !signed(q, user.get("Token").getAsString()))
            throw new Fail(1001, "登录已失效，请重新登录");
        return user;
    }

    /**
     * Sign = md5 (lowercase hex) of "k1=v1&k2=v2&...&key=<key>", the other fields in key order.
     */
    static boolean signed(Map<String, String> q, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
            if (!"Sign".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(key).toString()).equals(q.get("Sign"));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new token for each login; calls signed with an older one are refused.
     */
    private JsonObject login(JsonObject user) {
        user.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject bean = new JsonObject();
        bean.add("UserId", user.get("Id"));
        for (String field : new String[]{"NickName", "Level", "RegDate", "Token", "IsAndroidVerify"}) {
            bean.add(field, user.get(field));
        }
        return bean;
    }
}
