package com.garteza.gowheat.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class StringUtil {

    /**
     * Signs calls made before login (send code, register), in place of a user token.
     */
    public static final String APP_SECRET = "7c3e9a1f5b2d4806";

    public static String getSignToken(Map<String, Object> params) {
        return getSignToken(params, APP_SECRET);
    }

    // Sign = md5 lowercase hex of "k1=v1&k2=v2&...&key=<token>": keys sorted by String order, "Sign" and null values left out, values as String.valueOf.
    public static String getSignToken(Map<String, Object> params, String token) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if ("Sign".equals(e.getKey()) || e.getValue() == null) continue;
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(token == null ? "" : token);
        return md5(sb.toString());
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * "13812345678" becomes "138****5678"; shorter strings are returned as they are.
     */
    public static String hideMiddleString(String s) {
        if (TextUtils.isEmpty(s)) return "";
        if (s.length() < 7) return s;
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /**
     * Fen to yuan without trailing zeros: 1990 gives "19.9", 2000 gives "20".
     */
    public static String fen2YuanShort(long fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
