// Part of the backend stand-in (stubs/server): the HTTP/HTTPS server, dispatch, uploads and log.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: answers /mobile/module?a=action from the
 * in-memory {@link State}, stores uploads, serves images and web pages. One per JVM.
 */
public class Backend {
    /** System property holding a Runnable that stops the running server (seen from any class loader). */
    private static final String STOPPER = "backend.stopper";
    private static volatile Backend current;

    private final State state;
    private final ExecutorService pool;
    private final Map<String, Object> modules = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Req.Upload> uploads = new ConcurrentHashMap<>();
    private final File filesDir = new File(System.getProperty("backend.files", "stubs/server/files"));
    private final Runnable stopper = this::stop;
    private volatile String loginAll;
    private volatile long lastRequest = System.currentTimeMillis();
    private HttpServer http;
    private HttpsServer https;

    private Backend(State state) {
        this.state = state;
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Loads the data file and starts HTTP on {backend.ip, 127.0.0.1}:{backend.http.port, 80} and, when
     * backend.keystore names a PKCS12 keystore (password backend.storepass), HTTPS on
     * {backend.https.port, 443}. A server already running is stopped first.
     */
    public static synchronized Backend start(String dataFile) throws Exception {
        Object old = System.getProperties().get(STOPPER);
        if (old instanceof Runnable) ((Runnable) old).run();
        Backend b = new Backend(State.load(dataFile));
        InetAddress lo = InetAddress.getByName(System.getProperty("backend.ip", "127.0.0.1"));
        try {
            b.http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("backend.http.port", 80)), 50);
            b.http.createContext("/", b::handle);
            b.http.setExecutor(b.pool);
            b.http.start();
            String ks = System.getProperty("backend.keystore");
            if (ks != null && !ks.isEmpty()) {
                char[] pass = System.getProperty("backend.storepass", "changeit").toCharArray();
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) {
                    store.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                b.https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("backend.https.port", 443)), 50);
                b.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                b.https.createContext("/", b::handle);
                b.https.setExecutor(b.pool);
                b.https.start();
            }
        } catch (Exception e) {
            b.stop();
            throw e;
        }
        current = b;
        System.getProperties().put(STOPPER, b.stopper);
        log("backend started with " + dataFile + (b.https != null ? " (http and https)" : " (http)"));
        return b;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
        pool.shutdownNow();
        if (current == this) current = null;
        System.getProperties().remove(STOPPER, stopper);
    }

    /** The running backend, or null. */
    public static Backend current() {
        return current;
    }

    public State state() {
        return state;
    }

    /** When the last request began or ended (System.currentTimeMillis). */
    public long lastRequestMillis() {
        return lastRequest;
    }

    /** For tests: every session (current and new) counts as logged in as uid; null ends it. */
    public void loginAll(String uid) {
        loginAll = uid;
        for (String s : sessions.keySet()) setSessionUid(s, uid);
    }

    String sessionUid(String session) {
        String uid = sessions.get(session);
        return uid == null || uid.isEmpty() ? null : uid;
    }

    void setSessionUid(String session, String uid) {
        sessions.put(session, uid == null ? "" : uid);
    }

    /** Writes one line to stderr and to the log file (backend.log, default target/backend.log). */
    public static synchronized void log(String line) {
        System.err.println("[backend] " + line);
        File f = new File(System.getProperty("backend.log", "target/backend.log"));
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f, true)) {
            w.write(line + "\n");
        } catch (IOException ignored) {
            // the stderr line is enough
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        lastRequest = System.currentTimeMillis();
        String where = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(this, ex);
            if (r.newSession) ex.getResponseHeaders().add("Set-Cookie", Req.COOKIE + "=" + r.session + "; Path=/");
            if (!sessions.containsKey(r.session)) setSessionUid(r.session, loginAll);
            String path = r.path();
            if (path.startsWith("/mobile/explorer") && "POST".equals(r.method())) {
                json(ex, where, r, upload(r));
            } else if (r.module() != null) {
                json(ex, where, r, dispatch(r));
            } else if ("GET".equals(r.method()) && path.equals("/explorer")) {
                serveFile(ex, where, r.str("id"));
            } else if ("GET".equals(r.method()) && (path.startsWith("/platform/wap/") || path.endsWith(".html"))) {
                String title = path.replaceAll("^/(platform/wap/)?", "").replaceAll("\\.html$", "").replace('/', ' ');
                title = title.replaceAll("[<>&\"]", "");
                send(ex, where, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, where, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            log(where + " -> 500 " + stack(t));
            send(ex, where, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastRequest = System.currentTimeMillis();
        }
    }

    /** /mobile/module?a=action → backend.module.Module#action(Req), or action_ for keywords. */
    private Reply dispatch(Req r) {
        String mod = r.module(), action = r.action();
        Object handler = module(mod);
        Method m = null;
        if (handler != null && action != null && action.matches("\\w+")) {
            for (String name : new String[]{action, action + "_"}) {
                try {
                    m = handler.getClass().getMethod(name, Req.class);
                    break;
                } catch (NoSuchMethodException ignored) {
                    // try the next form
                }
            }
        }
        if (m == null) return Reply.fail("404", "unknown action");
        synchronized (state) {
            try {
                return Reply.of(m.invoke(handler, r));
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof Reply.Stop) return ((Reply.Stop) c).reply;
                log(r.method() + " " + r.path() + "?" + r.query() + " failed: " + stack(c));
                return Reply.fail("500", String.valueOf(c.getMessage() != null ? c.getMessage() : c));
            } catch (IllegalAccessException e) {
                return Reply.fail("500", e.toString());
            }
        }
    }

    private Object module(String name) {
        if (name == null || !name.matches("[A-Za-z]\\w*")) return null;
        String cls = "backend.module." + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        synchronized (modules) {
            if (!modules.containsKey(cls)) {
                Object o = null;
                try {
                    o = Class.forName(cls).getConstructor().newInstance();
                    if (o instanceof Module) ((Module) o).backend = this;
                } catch (ClassNotFoundException e) {
                    o = null;
                } catch (ReflectiveOperationException e) {
                    log("cannot make " + cls + ": " + e);
                }
                modules.put(cls, o);
            }
            return modules.get(cls);
        }
    }

    /** POST /mobile/explorer with the file in part "mf": keeps it and answers its id and url. */
    private Reply upload(Req r) {
        Req.Upload f = r.file("mf");
        if (f == null && !r.files().isEmpty()) f = r.files().values().iterator().next();
        if (f == null) return Reply.fail("1", "没有上传文件");
        synchronized (state) {
            String id = state.nextId("uploads");
            String url = "http://www.app-host.example/explorer?id=" + id;
            JsonObject rec = Module.obj("id", id, "filename", f.filename, "size", f.bytes.length, "uid", r.uid());
            state.add("uploads", rec);
            uploads.put(id, f);
            return Reply.ok(Module.obj("id", id, "url", url, "s_url", url, "attach", f.filename));
        }
    }

    /** GET /explorer?id=: an upload, or the file stubs/server/files/<id> (backend.files). */
    private void serveFile(HttpExchange ex, String where, String id) throws IOException {
        byte[] bytes = null;
        String type = null;
        Req.Upload u = id == null ? null : uploads.get(id);
        if (u != null) {
            bytes = u.bytes;
            type = u.contentType;
        } else if (id != null && id.matches("[\\w-]+") && new File(filesDir, id).isFile()) {
            bytes = Files.readAllBytes(new File(filesDir, id).toPath());
        }
        if (bytes == null) {
            send(ex, where, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (type == null || type.startsWith("application/octet")) {
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        }
        send(ex, where, 200, type != null ? type : "application/octet-stream", bytes);
    }

    private void json(HttpExchange ex, String where, Req r, Reply reply) throws IOException {
        String text;
        synchronized (state) {
            text = reply.toString();
        }
        String more = "POST".equals(r.method()) ? " " + r.paramText() : "";
        log(where + more + " -> " + reply.status + ("0".equals(reply.status) ? "" : " " + reply.error));
        send(ex, null, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String where, int code, String type, byte[] bytes) throws IOException {
        if (where != null) log(where + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String stack(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        String[] lines = w.toString().split("\n");
        return String.join("\n", java.util.Arrays.copyOf(lines, Math.min(lines.length, 8)));
    }

    /** Runs the stand-in alone: args[0] is the data file (default stubs/server/sample-data.json). */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/server/sample-data.json");
        Thread.currentThread().join();
    }
}
