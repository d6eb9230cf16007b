// Part of the backend stand-in (stubs/server): one request, its merged parameters, uploads and session.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request. Parameters merge the query, form fields and the top-level fields of a JSON body
 * (repeated keys and JSON arrays give several values). The session is the SESSID cookie, issued on
 * first contact.
 */
public class Req {
    public static final String COOKIE = "SESSID";

    /** An uploaded file (a multipart part with a filename). */
    public static class Upload {
        public final String name, filename, contentType;
        public final byte[] bytes;

        public Upload(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Backend backend;
    private final String method, path, query, module;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private JsonElement body;
    final String session;
    final boolean newSession;

    Req(Backend backend, HttpExchange ex) throws IOException {
        this.backend = backend;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        query = ex.getRequestURI().getRawQuery();
        String[] seg = path.split("/");
        module = seg.length > 2 && "mobile".equals(seg[1]) ? seg[2] : null;
        parseForm(query);
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(raw, m.group(1));
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8);
            String t = text.trim();
            if (type.contains("json") || t.startsWith("{") || t.startsWith("[")) {
                try {
                    body = JsonParser.parseString(t);
                } catch (RuntimeException e) {
                    body = null;
                }
                if (body != null && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) addJson(e.getKey(), e.getValue());
                }
            } else {
                parseForm(text);
            }
        }
        String sid = null;
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0]) && !kv[1].isEmpty()) sid = kv[1];
            }
        }
        newSession = sid == null;
        session = newSession ? UUID.randomUUID().toString().replace("-", "") : sid;
    }

    public String method() { return method; }

    /** The raw path, e.g. /mobile/user. */
    public String path() { return path; }

    /** The raw query string, or null. */
    public String query() { return query; }

    /** The path segment after /mobile/, e.g. "user"; null for other paths. */
    public String module() { return module; }

    /** The "a" parameter, e.g. "login". */
    public String action() { return str("a"); }

    /** The first value of the parameter, or null. */
    public String str(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The first value of the parameter, or def when absent or empty. */
    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter as an int, or def when absent or not a number. */
    public int intv(String key, int def) {
        try {
            return Integer.parseInt(str(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * All values of the parameter: repeated keys, a JSON array field, or one value written as a
     * list, "[1, 2]" or ["1","2"]. Empty when absent.
     */
    public List<String> list(String key) {
        List<String> v = params.get(key);
        if (v == null) return new ArrayList<>();
        if (v.size() == 1 && v.get(0).trim().startsWith("[") && v.get(0).trim().endsWith("]")) {
            String inner = v.get(0).trim();
            inner = inner.substring(1, inner.length() - 1);
            List<String> out = new ArrayList<>();
            for (String s : inner.split(",")) {
                s = s.trim().replaceAll("^\"|\"$", "");
                if (!s.isEmpty()) out.add(s);
            }
            return out;
        }
        return new ArrayList<>(v);
    }

    /** All parameters (query, form and top-level JSON fields). */
    public Map<String, List<String>> params() { return params; }

    /** The parsed JSON body, or null when the body was no JSON. */
    public JsonElement body() { return body; }

    /** The uploaded files by part name (e.g. "mf"). */
    public Map<String, Upload> files() { return files; }

    public Upload file(String name) { return files.get(name); }

    /** The uid logged in on this request's session, or null. */
    public String uid() { return backend.sessionUid(session); }

    /** Logs this session in as the user. */
    public void login(String uid) { backend.setSessionUid(session, uid); }

    public void logout() { backend.setSessionUid(session, null); }

    /** A short text of the parameters for the log. */
    String paramText() {
        String s = params.toString();
        return s.length() > 200 ? s.substring(0, 200) + "..." : s;
    }

    private void add(String key, String value) {
        List<String> l = params.get(key);
        if (l == null) params.put(key, l = new ArrayList<>());
        l.add(value);
    }

    private void addJson(String key, JsonElement v) {
        if (v == null || v.isJsonNull()) return;
        if (v.isJsonArray()) {
            if (!params.containsKey(key)) params.put(key, new ArrayList<String>());
            for (JsonElement e : v.getAsJsonArray()) addJson(key, e);
        } else {
            add(key, v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            add(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEndMark = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, headEndMark, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = group(head, "(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
            String filename = group(head, "(?i)filename=\"([^\"]*)\"");
            if (name != null && filename != null) {
                files.put(name, new Upload(name, filename, group(head, "(?im)^content-type:\\s*(\\S+)"), data));
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
