// Stand-in for the app's own backend server, which can't be had here: the JDK's HttpServer and
// Gson, serving the net/NetService paths the app calls on 127.0.0.1, with its state in memory,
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
import java.math.BigDecimal;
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
            if ((0 == type || 1 == type) && known) throw new Fail(1002, "该手机号已注册");
            if (2 == type && !known) throw new Fail(1002, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + type, code);
            // Where the real service texts the code to the phone, here it is only printed to the
            // console and kept in codes, so user/register, user/smslogin, user/forgotpassword and
            // user/changeregphone need it read from there.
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
        paths.put("home/getiosnews", q -> db.getAsJsonArray("IosNews"));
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
        paths.put("home/getyxtgtitles", q -> {
            user(q);
            return db.get("YxtgTitles");
        });
        paths.put("home/getyxtgsubgroups", q -> {
            user(q);
            JsonArray groups = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("YxtgGroups"))
                if (q.get("TitleId").equals(e.getAsJsonObject().get("TitleId").getAsString())) groups.add(e);
            return groups;
        });
        paths.put("home/getyxtgtiezilist", q -> {
            user(q);
            JsonArray posts = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("YxtgPosts"))
                if (q.get("GroupId").equals(e.getAsJsonObject().get("GroupId").getAsString())) posts.add(e);
            return pageBean(posts, q);
        });
        paths.put("merchant/getshareimage", q -> {
            String code = user(q).get("InvitedCode").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("ImageUrl", db.get("ShareImage").getAsString() + "?InvitedCode=" + code);
            bean.addProperty("InvitedCode", code);
            return bean;
        });
        paths.put("home/getcentermenu", q -> {
            user(q);
            return db.get("CenterMenu");
        });
        paths.put("merchant/updatenickname", q -> {
            JsonObject user = user(q);
            String name = q.get("NickName").trim();
            if (name.isEmpty() || name.length() > 16) throw new Fail(1000, "请输入1-16位昵称");
            user.addProperty("NickName", name);
            return "修改成功";
        });
        paths.put("merchant/uploadavatar", q -> {
            JsonObject user = user(q);
            byte[] img = java.util.Base64.getDecoder().decode(q.get("Avatar"));
            boolean png = img.length > 8 && img[0] == (byte) 0x89 && img[1] == 'P', jpg = img.length > 3 && img[0] == (byte) 0xFF && img[1] == (byte) 0xD8;
            if (!(png || jpg) || img.length > 1 << 20) throw new Fail(1000, "请上传1M以内的PNG或JPG图片");
            String name = "files/upload/" + UUID.randomUUID() + (png ? ".png" : ".jpg");
            uploads.put(name, img);
            user.addProperty("Avatar", base + name);
            return base + name;
        });
        paths.put("merchant/getbankcard", q -> user(q).get("BankCard"));
        paths.put("home/getbanks", q -> {
            user(q);
            return db.get("Banks");
        });
        paths.put("merchant/bindbankcard", q -> {
            JsonObject user = user(q), bank = find("Banks", "Id", q.get("BankId"));
            if (bank == null) throw new Fail(1000, "暂不支持该银行");
            if (!q.get("BankCardNo").matches("^\\d{16,19}$")) throw new Fail(1000, "银行卡号有误");
            if (!q.get("Phone").matches("^1[3-9]\\d{9}$")) throw new Fail(1000, "请输入正确的手机号");
            JsonObject card = new JsonObject();
            card.add("BankId", bank.get("Id"));
            card.add("BankName", bank.get("BankName"));
            card.addProperty("BankCardNo", q.get("BankCardNo"));
            card.addProperty("Phone", q.get("Phone"));
            user.add("BankCard", card);
            return "绑定成功";
        });
        paths.put("user/changeregphone", q -> {
            JsonObject user = user(q);
            String phone = q.get("NewPhone");
            if (!phone.matches("^1[3-9]\\d{9}$")) throw new Fail(1000, "请输入正确的手机号");
            if (find("Users", "Phone", phone) != null) throw new Fail(1002, "该手机号已注册");
            code(phone, 0, q.get("Code"));
            user.addProperty("Phone", phone);
            return "修改成功";
        });
        paths.put("user/scanface", q -> {
            JsonObject user = user(q);
            if (q.getOrDefault("DeviceId", "").isEmpty()) throw new Fail(1000, "无法识别设备");
            String scan = md5(q.get("DeviceId") + UUID.randomUUID());
            user.addProperty("ScanCode", scan);
            return scan;
        });
        paths.put("user/uploadimage", q -> {
            user(q);
            byte[] img = java.util.Base64.getDecoder().decode(q.get("Image"));
            if (img.length == 0 || img.length > 4 << 20) throw new Fail(1000, "请上传4M以内的图片");
            String name = "files/upload/" + UUID.randomUUID() + ".jpg";
            uploads.put(name, img);
            return base + name;
        });
        paths.put("merchant/updateuser", q -> {
            JsonObject user = user(q);
            String name = q.get("RealName").trim(), id = q.get("IDCardNo");
            if (name.isEmpty()) throw new Fail(1000, "请输入真实姓名");
            if (!id.matches("^\\d{17}[\\dXx]$")) throw new Fail(1000, "身份证号码有误");
            for (String side : new String[]{"IDCardFront", "IDCardBack"})
                if (!uploads.containsKey(q.get(side).replace(base, ""))) throw new Fail(1000, "请上传身份证照片");
            user.addProperty("RealName", name);
            user.addProperty("IDCardNo", id.toUpperCase());
            user.addProperty("State", 2);
            user.addProperty("IsNeedCertification", false);
            return "认证成功";
        });
        paths.put("home/getv2poslist", q -> {
            user(q);
            return db.get("PosGoods");
        });
        paths.put("home/getcartcount", q -> {
            int count = 0;
            for (JsonElement e : mine("Carts", user(q), new HashMap<>())) count += e.getAsJsonObject().get("Count").getAsInt();
            return count;
        });
        paths.put("home/addcart", q -> {
            JsonObject user = user(q), goods = find("PosGoods", "Id", q.get("GoodsId"));
            if (goods == null) throw new Fail(1000, "商品不存在");
            JsonArray carts = db.getAsJsonArray("Carts"), rows = mine("Carts", user, q);
            JsonObject row = rows.isEmpty() ? goods.deepCopy() : rows.get(0).getAsJsonObject();
            if (rows.isEmpty()) {
                row.add("GoodsId", goods.get("Id"));
                row.addProperty("Id", carts.isEmpty() ? 1 : carts.get(carts.size() - 1).getAsJsonObject().get("Id").getAsInt() + 1);
                row.add("UserId", user.get("Id"));
                row.addProperty("Count", 0);
                carts.add(row);
            }
            if (row.get("Count").getAsInt() >= 99) throw new Fail(1000, "数量需在1到99之间");
            row.addProperty("Count", row.get("Count").getAsInt() + 1);
            return paths.get("home/getcartcount").handle(q);
        });
        paths.put("home/getcartlist", q -> {
            JsonArray rows = mine("Carts", user(q), q);
            long total = 0;
            for (JsonElement e : rows) total += e.getAsJsonObject().get("Price").getAsLong() * e.getAsJsonObject().get("Count").getAsInt();
            JsonObject cart = new JsonObject();
            cart.addProperty("TotalAmount", total);
            cart.add("Carts", rows);
            return cart;
        });
        paths.put("home/updatecart", q -> {
            JsonObject user = user(q), row = find("Carts", "Id", q.get("CartId"));
            if (row == null || !user.get("Id").equals(row.get("UserId"))) throw new Fail(1000, "购物车中没有该商品");
            int count = Integer.parseInt(q.get("Count"));
            if (count < 1 || count > 99) throw new Fail(1000, "数量需在1到99之间");
            row.addProperty("Count", count);
            return count;
        });
        paths.put("merchant/getaddress", q -> mine("Addresses", user(q), q));
        paths.put("merchant/address", q -> {
            JsonObject user = user(q), row = find("Addresses", "Id", q.getOrDefault("Id", "0"));
            JsonArray rows = db.getAsJsonArray("Addresses");
            if (!"0".equals(q.getOrDefault("Id", "0")) && (row == null || !user.get("Id").equals(row.get("UserId")))) throw new Fail(1000, "收货地址不存在");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Id", rows.isEmpty() ? 1 : rows.get(rows.size() - 1).getAsJsonObject().get("Id").getAsInt() + 1);
                row.add("UserId", user.get("Id"));
                rows.add(row);
            }
            boolean isDefault = Boolean.parseBoolean(q.get("IsDefault"));
            if (isDefault) for (JsonElement e : mine("Addresses", user, new HashMap<>())) e.getAsJsonObject().addProperty("IsDefault", false);
            for (String f : new String[]{"Name", "Phone", "Address"}) row.addProperty(f, q.get(f).trim());
            row.addProperty("IsDefault", isDefault);
            return row.get("Id");
        });
        paths.put("merchant/deleteaddress", q -> {
            JsonObject user = user(q), row = find("Addresses", "Id", q.get("Id"));
            if (row == null || !user.get("Id").equals(row.get("UserId"))) throw new Fail(1000, "收货地址不存在");
            db.getAsJsonArray("Addresses").remove(row);
            return "删除成功";
        });
        paths.put("buy/createorder", q -> {
            JsonObject user = user(q), address = find("Addresses", "Id", q.get("AddressId"));
            JsonObject order = ((JsonObject) paths.get("home/getcartlist").handle(q)).deepCopy();
            if (order.getAsJsonArray("Carts").isEmpty()) throw new Fail(1000, "购物车是空的");
            if (address == null || !user.get("Id").equals(address.get("UserId"))) throw new Fail(1000, "请选择收货地址");
            JsonArray orders = db.getAsJsonArray("BuyOrders");
            order.addProperty("OrderId", String.valueOf(orders.size() + 1));
            order.add("UserId", user.get("Id"));
            order.add("Address", address);
            order.addProperty("State", 0);
            orders.add(order);
            return order;
        });
        paths.put("buy/getbuypayway", q -> {
            JsonObject order = unpaid(q, "OrderId"), user = user(q), ways = new JsonObject();
            ways.addProperty("Amount", BigDecimal.valueOf(order.get("TotalAmount").getAsLong(), 2).toPlainString());
            ways.addProperty("Desc", "可用余额" + money(balance(user, "2")) + "元");
            ways.addProperty("BuyType", 1);
            ways.add("PayWays", db.get("BuyPayWays"));
            return ways;
        });
        paths.put("buy/dyjpay", q -> {
            JsonObject order = unpaid(q, "BuyPosOrderId"), user = user(q);
            BigDecimal amount = BigDecimal.valueOf(order.get("TotalAmount").getAsLong(), 2);
            BigDecimal balance = balance(user, "2");
            if (balance.compareTo(amount) < 0) throw new Fail(1000, "余额不足");
            user.addProperty("ProfitBalance", balance.subtract(amount));
            order.addProperty("State", 1);
            for (JsonElement e : order.getAsJsonArray("Carts")) {
                JsonObject row = e.getAsJsonObject(), shopOrder = new JsonObject();
                db.getAsJsonArray("Carts").remove(find("Carts", "Id", row.get("Id").getAsString()));
                shopOrder.add("UserId", user.get("Id"));
                shopOrder.addProperty("OrderNo", "B" + order.get("OrderId").getAsString());
                shopOrder.add("GoodsId", row.get("GoodsId"));
                shopOrder.add("Num", row.get("Count"));
                shopOrder.addProperty("StateName", "待发货");
                shopOrder.addProperty("AddTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                db.getAsJsonArray("ShopOrders").add(shopOrder);
            }
            return "支付成功";
        });
        paths.put("buy/alipay", q -> {
            JsonObject order = unpaid(q, "BuyPosOrderId"), pay = new JsonObject();
            // No payment provider is contacted: the order string is built locally, and the order
            // stays unpaid (State 0) because only buy/dyjpay sets State 1.
            pay.addProperty("OrderInfo", "out_trade_no=" + order.get("OrderId").getAsString()
                    + "&total_amount=" + BigDecimal.valueOf(order.get("TotalAmount").getAsLong(), 2));
            return pay;
        });
        paths.put("buy/wechatpay", q -> {
            // PrepayId is made from the order id and Sign is an md5 of the JSON built so far, so
            // no WeChat prepay order stands behind it; with the WXAPIFactory stub answering false,
            // the order also stays unpaid.
            JsonObject order = unpaid(q, "BuyPosOrderId"), pay = db.getAsJsonObject("WechatMerchant").deepCopy();
            pay.addProperty("PrepayId", "wx" + order.get("OrderId").getAsString());
            pay.addProperty("NonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("Sign", md5(pay.toString()));
            return pay;
        });
        paths.put("pos/merchantlist", q -> {
            JsonElement id = user(q).get("Id");
            JsonArray mine = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("Merchants"))
                if (id.equals(e.getAsJsonObject().get("UserId"))) mine.add(e);
            return pageBean(mine, q);
        });
        paths.put("pos/merchantdetail", q -> {
            JsonElement id = user(q).get("Id");
            JsonObject merchant = find("Merchants", "TerminalId", q.get("TerminalId"));
            if (merchant == null || !id.equals(merchant.get("UserId"))) throw new Fail(1000, "商户不存在");
            return merchant;
        });
        paths.put("merchant/getquerytime", q -> {
            user(q);
            return db.get("QueryTimes");
        });
        paths.put("merchant/getpayway", q -> {
            user(q);
            return db.get("QueryPayWays");
        });
        paths.put("order/orders", q -> pageBean(trades(q), q));
        paths.put("order/ordersummary", q -> {
            Map<String, JsonObject> sums = new java.util.LinkedHashMap<>();
            for (JsonElement e : trades(q)) {
                JsonObject t = e.getAsJsonObject(), sum = sums.putIfAbsent(t.get("TerminalId").getAsString(), t);
                if (sum != null) sum.addProperty("Amount", sum.get("Amount").getAsDouble() + t.get("Amount").getAsDouble());
            }
            JsonArray list = new JsonArray();
            for (JsonObject sum : sums.values()) {
                sum.addProperty("AmountStr", String.format("%.2f", sum.get("Amount").getAsDouble()));
                list.add(sum);
            }
            return pageBean(list, q);
        });
        Handler tradeTotal = q -> {
            JsonArray list = trades(q);
            double amount = 0, fee = 0, scan = 0, pos = 0;
            for (JsonElement e : list) {
                JsonObject t = e.getAsJsonObject();
                double a = t.get("Amount").getAsDouble();
                amount += a;
                fee += a * t.get("Rate").getAsDouble() / 100;
                if (30 == t.get("PayWay").getAsInt()) scan += a;
                if (20 == t.get("PayWay").getAsInt()) pos += a;
            }
            JsonObject total = new JsonObject();
            total.addProperty("TotalCount", list.size());
            total.addProperty("TotalAmountStr", String.format("%.2f", amount));
            total.addProperty("TotalMoneyStr", String.format("%.2f", fee));
            total.addProperty("ScanAmountStr", String.format("%.2f", scan));
            total.addProperty("PosAmountStr", String.format("%.2f", pos));
            return total;
        };
        paths.put("order/ordertotal", tradeTotal);
        paths.put("order/ordersumtotal", tradeTotal);
        paths.put("merchant/getshoporders", q -> {
            JsonElement id = user(q).get("Id");
            return shopOrders(q, order -> id.equals(order.get("UserId")));
        });
        paths.put("merchant/getsubshoporders", q -> {
            JsonElement id = user(q).get("Id");
            return shopOrders(q, order -> id.equals(find("Users", "Id", order.get("UserId").getAsString()).get("ParentId")));
        });
        paths.put("agent/subusercount", q -> {
            JsonElement id = user(q).get("Id");
            JsonObject count = new JsonObject();
            count.addProperty("SubCount", subUsers(id, 0).size());
            count.addProperty("SubUserCount", subUsers(id, 1).size());
            count.addProperty("SubIndirectUserCount", subUsers(id, 2).size());
            return count;
        });
        paths.put("agent/getsubusers", q -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : subUsers(user(q).get("Id"), Integer.parseInt(q.get("Type")))) {
                JsonObject u = e.getAsJsonObject(), row = new JsonObject();
                row.add("Id", u.get("Id"));
                row.add("Name", u.get(u.get("RealName").getAsString().isEmpty() ? "NickName" : "RealName"));
                row.addProperty("Phone", u.get("Phone").getAsString().replaceAll("(\\d{3})\\d{4}", "$1****"));
                row.add("LevelName", u.get("LevelName"));
                row.add("RegDate", u.get("RegDate"));
                if (row.get("Name").getAsString().contains(q.getOrDefault("SearchName", ""))) found.add(row);
            }
            return pageBean(found, q);
        });
        paths.put("data/halfyeardata", q -> {
            JsonObject member = find("Users", "Id", q.get("Id"));
            if (!subUsers(user(q).get("Id"), Integer.parseInt(q.get("Type"))).contains(member))
                throw new Fail(1000, "该用户不在您的团队中");
            JsonArray months = mine("MonthTrades", member, q), records = new JsonArray();
            double total = 0;
            for (int i = Math.max(0, months.size() - 6); i < months.size(); i++) {
                records.add(months.get(i));
                total += months.get(i).getAsJsonObject().get("Amount").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("Title", member.get("NickName").getAsString() + " 近6个月交易额（元）");
            data.addProperty("Total", String.format("%.2f", total));
            data.add("Records", records);
            return data;
        });
        paths.put("pos/totalterminalsinfo", q -> {
            JsonObject me = user(q);
            JsonArray team = subUsers(me.get("Id"), 0);
            int own = 0, given = 0, active = 0;
            for (JsonElement e : db.getAsJsonArray("Terminals")) {
                JsonObject t = e.getAsJsonObject();
                if (me.get("Id").equals(t.get("UserId"))) own++;
                else if (team.contains(find("Users", "Id", t.get("UserId").getAsString()))) given++;
                else continue;
                if (t.get("Active").getAsBoolean()) active++;
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("DistributePosCount", own);
            sum.addProperty("UnDistributePosCount", given);
            sum.addProperty("ActivePosCount", active);
            sum.addProperty("UnActivePosCount", own + given - active);
            return sum;
        });
        paths.put("pos/terminals", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mine("Terminals", user(q), q)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("StateName", t.get("Active").getAsBoolean() ? "已激活" : "未激活");
                if (t.get("TerminalId").getAsString().contains(q.getOrDefault("TerminalId", ""))) list.add(t);
            }
            return pageBean(list, q);
        });
        paths.put("pos/choosesubusers", q -> {
            JsonArray agents = new JsonArray();
            for (JsonElement e : subUsers(user(q).get("Id"), 1)) {
                JsonObject u = e.getAsJsonObject(), agent = new JsonObject();
                agent.add("Id", u.get("Id"));
                agent.add("Name", u.get(u.get("RealName").getAsString().isEmpty() ? "NickName" : "RealName"));
                agents.add(agent);
            }
            return agents;
        });
        paths.put("pos/distribute", q -> {
            JsonObject me = user(q), agent = find("Users", "Id", q.get("AgentId"));
            if (agent != me && !subUsers(me.get("Id"), 0).contains(agent)) throw new Fail(1000, "请选择团队中的代理");
            JsonArray chosen = new JsonArray();
            for (String id : q.get("TerminalIds").split(",")) {
                JsonObject t = find("Terminals", "Id", id);
                if (t == null || !me.get("Id").equals(t.get("UserId"))) throw new Fail(1000, "请选择要下发的机具");
                chosen.add(t);
            }
            for (JsonElement t : chosen) {
                t.getAsJsonObject().add("UserId", agent.get("Id"));
                t.getAsJsonObject().addProperty("DistTime", java.time.LocalDate.now().toString());
            }
            return "下发成功";
        });
        paths.put("pos/servicelist", q -> pageBean(mine("ActiveCashbacks", user(q), q), q));
        paths.put("pos/servicelistinfo", q -> {
            JsonArray rows = mine("ActiveCashbacks", user(q), q);
            double back = 0, trade = 0;
            for (JsonElement e : rows) {
                back += e.getAsJsonObject().get("BackAmountStr").getAsDouble();
                trade += e.getAsJsonObject().get("TotalTradeAmount").getAsDouble();
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("TotalCount", rows.size());
            sum.addProperty("TotalAmountStr", String.format("%.2f", back));
            sum.addProperty("TotalMoneyStr", String.format("%.2f", trade));
            return sum;
        });
        paths.put("pos/activetask", q -> pageBean(mine("ActiveRewards", user(q), q), q));
        paths.put("pos/activetasktotal", q -> {
            JsonArray rows = mine("ActiveRewards", user(q), q);
            double all = 0, paid = 0;
            for (JsonElement e : rows) {
                double amount = e.getAsJsonObject().get("TaskAmountStr").getAsDouble();
                all += amount;
                if ("已发放".equals(e.getAsJsonObject().get("StateName").getAsString())) paid += amount;
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("TotalCount", rows.size());
            sum.addProperty("TotalAmountStr", String.format("%.2f", all));
            sum.addProperty("TotalMoneyStr", String.format("%.2f", paid));
            return sum;
        });
        paths.put("pos/getdialogdetail", q -> {
            JsonElement id = user(q).get("Id");
            String type = q.get("Type");
            if (!"1".equals(type) && !"4".equals(type)) throw new Fail(1000, "参数错误");
            JsonObject row = find("1".equals(type) ? "ActiveCashbacks" : "ActiveRewards", "Id", q.get("Id"));
            if (row == null || !id.equals(row.get("UserId"))) throw new Fail(1000, "记录不存在");
            JsonArray list = new JsonArray();
            for (String[] key : new String[][]{{"MerchantName", "商户名称"}, {"TerminalId", "终端号"}, {"StartTime", "激活时间"},
                    {"TotalTradeAmount", "交易金额"}, {"PeriodName", "考核周期"}, {"StateName", "状态"},
                    {"BackAmountStr", "收益汇总（返现）"}, {"TaskAmountStr", "收益汇总（奖励）"}}) {
                if (!row.has(key[0])) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Key", key[1]);
                item.add("Value", row.get(key[0]));
                list.add(item);
            }
            JsonObject info = new JsonObject();
            info.add("TotalAmount", row.get("TotalTradeAmount"));
            info.add("TotalCount", row.get("TotalTradeCount"));
            info.add("List", list);
            return info;
        });
        paths.put("data/home", q -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            JsonArray all = mine("DataTrades", user(q), q), half = new JsonArray(), month = new JsonArray();
            for (JsonElement e : all) {
                java.time.LocalDate day = today.minusDays(e.getAsJsonObject().get("DaysAgo").getAsInt());
                if (day.isAfter(today.minusMonths(6))) half.add(e);
                if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1))) month.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("HalfYearTradeAmount", money(sum(half, "TradeAmount").movePointLeft(4)));
            data.addProperty("MonthTradeAmount", money(sum(month, "TradeAmount").movePointLeft(4)));
            data.addProperty("TotalActivePosCount", sum(all, "ActivePosCount"));
            data.addProperty("MonthActivePosCount", sum(month, "ActivePosCount"));
            return data;
        });
        paths.put("account/income", q -> {
            JsonObject user = user(q), income = new JsonObject();
            income.addProperty("TotalIncome", money(sum(incomes(user, "0", "-1"), "IncomeAmount")));
            income.addProperty("CurrentMonthIncome", money(sum(incomes(user, "0", "1"), "IncomeAmount")));
            income.addProperty("ProfitBalance", money(balance(user, "2")));
            income.addProperty("TaskBalance", money(balance(user, "3")));
            income.add("TitleData", db.get("IncomeTitles"));
            return income;
        });
        paths.put("account/incomedetail", q -> {
            JsonArray rows = incomes(user(q), q.getOrDefault("IncomeType", "0"), q.getOrDefault("TimeType", "-1"));
            JsonObject detail = pageBean(rows, q);
            detail.addProperty("IncomeAmount", money(sum(rows, "IncomeAmount")));
            return detail;
        });
        paths.put("account/incomedetailsum", q -> {
            JsonObject user = user(q);
            JsonArray sums = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("IncomeTypes")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonArray rows = incomes(user, row.get("IncomeType").getAsString(), q.getOrDefault("TimeType", "-1"));
                row.addProperty("IncomeAmount", money(sum(rows, "IncomeAmount")));
                sums.add(row);
            }
            return sums;
        });
        paths.put("account/incomesum", q -> {
            Map<String, JsonArray> months = new TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonElement e : incomes(user(q), "0", "-1"))
                months.computeIfAbsent(e.getAsJsonObject().get("AddTime").getAsString().substring(0, 7), m -> new JsonArray()).add(e);
            JsonArray detail = new JsonArray();
            months.forEach((month, rows) -> {
                JsonObject row = new JsonObject();
                row.addProperty("Month", month);
                row.addProperty("Income", money(sum(rows, "IncomeAmount")));
                detail.add(row);
            });
            JsonObject out = new JsonObject();
            out.addProperty("Title", "累计总收益(元)");
            out.add("Detail", detail);
            return out;
        });
        paths.put("account/getbalance", q -> {
            JsonObject out = new JsonObject();
            out.addProperty("Balance", money(balance(user(q), q.get("WalletType"))));
            return out;
        });
        paths.put("account/cash", q -> {
            JsonObject user = user(q), out = new JsonObject();
            BigDecimal balance = balance(user, q.get("WalletType"));
            if (!user.has("BankCard") || !user.get("BankCard").isJsonObject()) throw new Fail(1000, "请先绑定银行卡");
            String raw = q.getOrDefault("Amount", "");
            BigDecimal amount = raw.matches("\\d{1,9}(\\.\\d{1,2})?") ? new BigDecimal(raw) : BigDecimal.ZERO;
            if (amount.signum() <= 0) throw new Fail(1000, "请输入正确的提现金额");
            if (amount.compareTo(balance) > 0) throw new Fail(1000, "提现金额超出可提现余额");
            // A withdrawal only lowers the stored balance of the chosen wallet; no money moves to
            // the bound card.
            user.addProperty("3".equals(q.get("WalletType")) ? "TaskBalance" : "ProfitBalance", balance.subtract(amount));
            out.addProperty("Balance", money(balance.subtract(amount)));
            return out;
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
        String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        Handler handler = paths.get(path.toLowerCase());
        byte[] out;
        if (uploads.containsKey(path)) {
            out = uploads.get(path);
        } else if (path.startsWith("files/") && Files.isRegularFile(DIR.resolve(path))) {
            out = Files.readAllBytes(DIR.resolve(path));
        } else if (Files.isRegularFile(DIR.resolve("files").resolve(path))) {
            out = Files.readAllBytes(DIR.resolve("files").resolve(path));
            if (!path.contains(".")) exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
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

    /**
     * Files the app uploaded, by path ("files/upload/..."), served back like the files in files/.
     */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /**
     * The user's rows of the table, only those of the request's PosType and GoodsId where it gives
     * them (0: any).
     */
    JsonArray mine(String table, JsonObject user, Map<String, String> q) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = user.get("Id").equals(row.get("UserId"));
            for (String field : new String[]{"PosType", "GoodsId"})
                match &= "0".equals(q.getOrDefault(field, "0")) || q.get(field).equals(row.get(field).getAsString());
            if (match) rows.add(row);
        }
        return rows;
    }

    /**
     * The user's unpaid BuyOrder named by the request's field; paying it needs real-name auth.
     */
    JsonObject unpaid(Map<String, String> q, String field) throws Fail {
        JsonObject user = user(q), order = find("BuyOrders", "OrderId", q.get(field));
        if (order == null || !user.get("Id").equals(order.get("UserId")) || 0 != order.get("State").getAsInt())
            throw new Fail(1000, "订单不存在或已支付");
        if ("BuyPosOrderId".equals(field) && (2 != user.get("State").getAsInt() || user.get("IsNeedCertification").getAsBoolean()))
            throw new Fail(1008, "请先实名认证");
        return order;
    }

    /**
     * One page in the paged beans' shape: TotalCount, Index, Size, Records.
     */
    JsonObject pageBean(JsonArray list, Map<String, String> q) {
        JsonObject bean = new JsonObject();
        bean.addProperty("TotalCount", list.size());
        bean.addProperty("Index", Integer.parseInt(q.getOrDefault("PageIndex", "1")));
        bean.addProperty("Size", Integer.parseInt(q.getOrDefault("PageSize", "20")));
        bean.add("Records", page(list, q));
        return bean;
    }

    /**
     * The calling user's trades, newest first, on the terminals of their merchants, in the TimeType
     * range (1 last 7 days, 2 last 14, 3 this month, 4 last month, 5 last 3 months, else all) and of
     * the PayWay (-1 any); each with its merchant's fields, rate, date and pay way name.
     */
    JsonArray trades(Map<String, String> q) throws Fail {
        JsonElement id = user(q).get("Id");
        java.time.LocalDate today = java.time.LocalDate.now(), from = java.time.LocalDate.MIN, to = today;
        switch (Integer.parseInt(q.getOrDefault("TimeType", "-1"))) {
            case 1: from = today.minusDays(6); break;
            case 2: from = today.minusDays(13); break;
            case 3: from = today.withDayOfMonth(1); break;
            case 4: to = today.withDayOfMonth(1).minusDays(1); from = to.withDayOfMonth(1); break;
            case 5: from = today.minusMonths(3); break;
        }
        String way = q.getOrDefault("PayWay", "-1");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("Trades")) {
            JsonObject t = e.getAsJsonObject().deepCopy(), m = find("Merchants", "TerminalId", t.get("TerminalId").getAsString());
            java.time.LocalDate day = today.minusDays(t.get("DaysAgo").getAsInt());
            if (!id.equals(m.get("UserId")) || day.isBefore(from) || day.isAfter(to)
                    || !"-1".equals(way) && !way.equals(t.get("PayWay").getAsString())) continue;
            for (String f : new String[]{"MerchantName", "MerchantNo", "PosTypeName", "ParentAgentName", "AgentName", "Phone"})
                t.add(f, m.get(f));
            t.add("Rate", m.get(30 == t.get("PayWay").getAsInt() ? "ScanCodeRate" : "NormalPosRate"));
            t.add("PayWayStr", find("QueryPayWays", "Id", t.get("PayWay").getAsString()).get("Name"));
            t.addProperty("AmountStr", String.format("%.2f", t.get("Amount").getAsDouble()));
            t.addProperty("TradeTime", day.toString());
            list.add(t);
        }
        return newestFirst(list, "TradeTime");
    }

    /**
     * One page of the shop orders whose row passes, newest first, with the goods' name, the amount and the buyer.
     */
    JsonObject shopOrders(Map<String, String> q, java.util.function.Predicate<JsonObject> whose) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("ShopOrders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            if (!whose.test(order)) continue;
            JsonObject goods = find("PosGoods", "Id", order.get("GoodsId").getAsString());
            order.add("GoodsName", goods.get("Name"));
            order.addProperty("TotalAmount", String.format("%.2f", goods.get("Price").getAsInt() * order.get("Num").getAsInt() / 100.0));
            order.add("NickName", find("Users", "Id", order.get("UserId").getAsString()).get("NickName"));
            list.add(order);
        }
        return pageBean(newestFirst(list, "AddTime"), q);
    }

    /**
     * The user's team: type 1 the users whose ParentId is the user's Id, 2 their direct users, 0 both.
     */
    JsonArray subUsers(JsonElement id, int type) {
        JsonArray direct = new JsonArray(), indirect = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("Users"))
            if (id.equals(e.getAsJsonObject().get("ParentId"))) direct.add(e);
        if (type == 1) return direct;
        for (JsonElement e : direct) indirect.addAll(subUsers(e.getAsJsonObject().get("Id"), 1));
        if (type == 0) indirect.addAll(direct);
        return indirect;
    }

    /**
     * The user's income rows, newest first, with their date and type name: of the IncomeType (0:
     * any) in the TimeType range (0 yesterday, 1 this month, else all).
     */
    JsonArray incomes(JsonObject user, String type, String time) {
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonArray rows = new JsonArray();
        for (JsonElement e : mine("IncomeRecords", user, new HashMap<>())) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            java.time.LocalDate day = today.minusDays(row.remove("DaysAgo").getAsInt());
            if (!"0".equals(type) && !type.equals(row.get("IncomeType").getAsString())
                    || "0".equals(time) && !day.equals(today.minusDays(1))
                    || "1".equals(time) && !day.withDayOfMonth(1).equals(today.withDayOfMonth(1))) continue;
            row.addProperty("AddTime", day.toString());
            row.add("IncomeName", find("IncomeTypes", "IncomeType", row.get("IncomeType").getAsString()).get("IncomeName"));
            rows.add(row);
        }
        return newestFirst(rows, "AddTime");
    }

    /**
     * The rows by their date field, newest first; of one date, the row added last comes first.
     */
    static JsonArray newestFirst(JsonArray rows, String field) {
        java.util.Collections.reverse(rows.asList());
        rows.asList().sort(java.util.Comparator.comparing(e -> e.getAsJsonObject().get(field).getAsString(),
                java.util.Comparator.reverseOrder()));
        return rows;
    }

    static BigDecimal sum(JsonArray rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : rows) sum = sum.add(e.getAsJsonObject().get(field).getAsBigDecimal());
        return sum;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The user's balance in the wallet of the WalletType: 2 "ProfitBalance" (分润), 3 "TaskBalance" (奖励).
     */
    static BigDecimal balance(JsonObject user, String walletType) throws Fail {
        if (!"2".equals(walletType) && !"3".equals(walletType)) throw new Fail(1000, "钱包类型错误");
        JsonElement balance = user.get("2".equals(walletType) ? "ProfitBalance" : "TaskBalance");
        return balance == null ? BigDecimal.ZERO : balance.getAsBigDecimal();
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
     * Checks that a call made before login is signed with the app's secret.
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
