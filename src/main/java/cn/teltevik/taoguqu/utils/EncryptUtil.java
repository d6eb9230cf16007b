package cn.teltevik.taoguqu.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature ("sign"): the MD5 (lower-case hex) of the parameters sorted by name and
 * joined as name=value&amp;name=value; a "sign" entry itself is left out.
 */
public class EncryptUtil {

    public static String getEncryptCode(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Object> e : new TreeMap<String, Object>(map).entrySet()) {
                if ("sign".equals(e.getKey())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
