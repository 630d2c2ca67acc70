/*
 * Stand-in for the app's backend server, which is not part of this project. A small HTTP server on
 * loopback that answers every URL the app's model getters call with the {code, msg, data}
 * envelope SupplyApplication reads, doing the work on its own state: the seed data file
 * (stubs/server/seed.json) and what the app creates. SMS codes and e-mails are written to its log.
 * Each Api class registers the URLs of one part of the app.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One URL's work: returns the envelope's data, or throws Fail for a failure envelope. */
    public interface Api {
        Object handle(Call call) throws Exception;
    }

    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form/query parameters and, once checked, the logged-in user. */
    public class Call {
        public final Map<String, String> p;
        public JSONObject user;

        Call(Map<String, String> p) {
            this.p = p;
        }

        public String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** A parameter the URL needs: missing or empty answers code 400. */
        public String need(String key) {
            String v = get(key);
            if (v.isEmpty()) {
                throw new Fail(400, "缺少参数 " + key);
            }
            return v;
        }

        public JSONObject company() {
            JSONObject c = find("companies", "id", user.getString("comId"));
            if (c == null) {
                throw new Fail(300, "未加入企业");
            }
            return c;
        }
    }

    private static StandInServer running;

    public final JSONObject db;
    private final Map<String, Api> open = new HashMap<>();
    private final Map<String, Api> authed = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int ids = 1000;

    public StandInServer(String seed) {
        db = JSON.parseObject(seed);
        for (Routes api : new Routes[]{new AccountApi(), new CompanyApi(), new MessageApi(), new MarketApi(),
                new TradeApi(), new MatchApi(), new ModelApi(), new SlaApi(), new TestMachineApi(),
                new BlackWhiteApi(), new UserApi(), new ShopApi()}) {
            api.register(this);
        }
    }

    /** The part of the app whose URLs an Api class answers. */
    public interface Routes {
        void register(StandInServer s);
    }

    /** A URL anyone may call. */
    public void open(String path, Api api) {
        open.put(path, api);
    }

    /** A URL that needs a valid loginToken; without one it answers code 401. */
    public void authed(String path, Api api) {
        authed.put(path, api);
    }

    /** Starts the stand-in once per process on the port of the purchase.host setting. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            URI host = URI.create(System.getProperty("purchase.host", "http://127.0.0.1:8090/"));
            String seed = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
            StandInServer s = new StandInServer(seed);
            s.listen(host.getPort());
            SmtpLog.start(s);
            running = s;
        }
        return running;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("listening on http://127.0.0.1:" + port + "/");
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    public void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---- state helpers ----

    public synchronized JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    public synchronized JSONObject find(String name, String key, String value) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && value.equals(j.getString(key))) {
                return j;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String name, String key, String value) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && value.equals(j.getString(key))) {
                r.add(j);
            }
        }
        return r;
    }

    /** A row that must exist: else code 404. */
    public JSONObject must(String name, String key, String value) {
        JSONObject j = find(name, key, value);
        if (j == null) {
            throw new Fail(404, "不存在");
        }
        return j;
    }

    public synchronized JSONObject add(String name, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", newId());
        }
        list(name).add(row);
        return row;
    }

    public synchronized String newId() {
        return String.valueOf(++ids);
    }

    /** An uploaded file's bytes, by the name upload/ answered, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/fileserver/app/")) {
                files(ex, path.substring("/fileserver/app/".length()), body);
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            log(ex.getRequestMethod() + " " + path + " " + p);
            reply(ex, 200, envelope(path.substring(1), new Call(p)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, JSON.toJSONString(e.toString()).getBytes(StandardCharsets.UTF_8));
        }
    }

    byte[] envelope(String path, Call call) {
        JSONObject out = new JSONObject();
        try {
            Api api = open.get(path);
            if (api == null) {
                api = authed.get(path);
                if (api == null) {
                    throw new Fail(404, "接口不存在 " + path);
                }
                synchronized (this) {
                    call.user = find("users", "token", call.get("loginToken"));
                }
                if (call.user == null || call.get("loginToken").isEmpty()) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
            }
            Object data;
            synchronized (this) {
                data = api.handle(call);
            }
            out.put("code", "200");
            out.put("msg", "成功");
            out.put("data", data == null ? new JSONObject() : data);
        } catch (Fail f) {
            out.put("code", String.valueOf(f.code));
            out.put("msg", f.getMessage());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return JSON.toJSONString(out, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    /** upload/ stores a multipart file and answers its url; anything else serves a stored file. */
    private void files(HttpExchange ex, String name, byte[] body) throws IOException {
        if (name.startsWith("upload")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int head = text.indexOf("\r\n\r\n") + 4;
            int end = text.indexOf("\r\n" + boundary, head);
            String disposition = text.substring(0, head);
            String file = disposition.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String url = UUID.randomUUID().toString().substring(0, 8) + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
            synchronized (this) {
                files.put(url, text.substring(head, end).getBytes(StandardCharsets.ISO_8859_1));
            }
            log("upload " + url);
            JSONObject out = new JSONObject();
            out.put("code", "200");
            out.put("msg", "成功");
            out.put("data", new JSONObject().fluentPut("url", url));
            reply(ex, 200, out.toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            reply(ex, 404, new byte[0]);
        } else {
            reply(ex, 200, data);
        }
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
