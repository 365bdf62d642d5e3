/*
 * Stand-in for the vendor's platform server (REST API of the heating/hot-water IoT platform), which can't be had here.
 * A plain program on the JDK's HTTP server and Gson: state in memory, seeded from stubs/server/seed.json; answers in
 * the envelope that retrofit.model.ResultBean reads; publishes the devices' replies to the MQTT broker with Paho.
 * Each area's endpoints are registered by a class of its own (AuthRoutes, ...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer {
    public static final String SUCCESS = "success";
    public static final int SESSION_TIME_OUT = 1004;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static PlatformServer instance;

    public final JsonObject db;
    public final String baseUrl;
    public final File uploadDir;
    /** token -> user id */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final String brokerUri;
    private MqttClient mqtt;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** an answer that is not "success": its code and message reach the app's _onError */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean open;
        Handler handler;
    }

    public PlatformServer(Properties settings, JsonObject seed) throws IOException {
        this.db = seed;
        this.baseUrl = settings.getProperty("base_url");
        this.brokerUri = settings.getProperty("mqtt_broker");
        this.uploadDir = Files.createTempDirectory("platform-uploads").toFile();
        AuthRoutes.register(this);
        DepartmentRoutes.register(this);
        ProjectRoutes.register(this);
        MineRoutes.register(this);
        UploadRoutes.register(this);
        OrgRoutes.register(this);
        FaultRoutes.register(this);
        DeviceRoutes.register(this);
        MoreRoutes.register(this);
    }

    /** The running stand-in of this JVM, started on the base URL's port if none is. */
    public static synchronized PlatformServer ensureStarted() throws IOException {
        if (instance == null) {
            instance = new PlatformServer(settings(), seed());
            instance.start();
        }
        return instance;
    }

    /** back to the seeded tables (the tests start each from there) */
    public synchronized void reseed() throws IOException {
        seed().entrySet().forEach(table -> db.add(table.getKey(), table.getValue()));
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("Platform stand-in at " + instance.baseUrl);
    }

    public static Properties settings() throws IOException {
        Properties p = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(project("src/main/assets/settings.properties")), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        for (String key : p.stringPropertyNames()) {
            p.setProperty(key, System.getProperty(key, p.getProperty(key)));
        }
        return p;
    }

    static JsonObject seed() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(project("stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** a file of the project, found from the working directory or above it */
    static File project(String path) {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, path).exists()) {
                return new File(dir, path);
            }
        }
        throw new IllegalStateException(path + " not found");
    }

    void start() throws IOException {
        URI uri = URI.create(baseUrl);
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    // ---- routes

    /** pattern like "sys/prjbasicinfo/info/{id}"; the caller must carry a valid token */
    public void route(String method, String pattern, Handler handler) {
        add(method, pattern, handler, false);
    }

    /** a route that needs no token */
    public void open(String method, String pattern, Handler handler) {
        add(method, pattern, handler, true);
    }

    private void add(String method, String pattern, Handler handler, boolean open) {
        Route r = new Route();
        r.method = method;
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            r.names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        r.pattern = Pattern.compile("/?" + regex);
        r.open = open;
        r.handler = handler;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (r.method.equals(req.method) && m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) {
                        req.pathVars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    Object out;
                    try {
                        synchronized (this) {
                            if (!r.open) {
                                userOf(ex, req);
                            }
                            out = r.handler.handle(req);
                        }
                    } catch (ApiError e) {
                        JsonObject body = new JsonObject();
                        body.addProperty("code", e.code);
                        body.addProperty("msg", e.getMessage());
                        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (out instanceof Raw) {
                        send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
                        return;
                    }
                    JsonObject body = new JsonObject();
                    body.addProperty("code", 0);
                    body.addProperty("msg", SUCCESS);
                    body.add("data", GSON.toJsonTree(out));
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 404, "text/plain", ("no such endpoint: " + req.method + " " + req.path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The signed-in user: the token may come in Cookie (also as JSESSIONID=...), Authorization, APP-Agent or X-Client. */
    private void userOf(HttpExchange ex, Req req) {
        for (String header : new String[]{"Cookie", "Authorization", "APP-Agent", "X-Client"}) {
            for (String value : ex.getRequestHeaders().getOrDefault(header, new ArrayList<>())) {
                for (String part : value.split(";")) {
                    String token = part.trim().replaceFirst("^JSESSIONID=", "");
                    if (tokens.containsKey(token)) {
                        req.token = token;
                        req.user = find("users", "id", tokens.get(token));
                        return;
                    }
                }
            }
        }
        throw new ApiError(SESSION_TIME_OUT, "登录已过期,请重新登录");
    }

    // ---- requests and answers

    /** bytes answered as they are (pages, uploaded files) */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> pathVars = new HashMap<>();
        /** multipart form fields; files as their bytes */
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final byte[] raw;
        public JsonObject user;
        public String token;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), form, files);
            }
        }

        public String q(String name) {
            return query.get(name);
        }

        public int qInt(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String path(String name) {
            return pathVars.get(name);
        }

        public JsonElement body() {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        }

        public JsonObject bodyObject() {
            return body().getAsJsonObject();
        }

        public int userId() {
            return user.get("id").getAsInt();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- state

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** the row whose field equals value (compared as text), or null */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject o : where(table, o -> o.has(field) && !o.get(field).isJsonNull()
                && o.get(field).getAsString().equals(String.valueOf(value)))) {
            return o;
        }
        return null;
    }

    public JsonObject get(String table, Object id) {
        JsonObject o = find(table, "id", id);
        if (o == null) {
            throw new ApiError(500, "记录不存在: " + table + " " + id);
        }
        return o;
    }

    /** adds the row with the next free id and returns that id */
    public long insert(String table, JsonObject row) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return max + 1;
    }

    public boolean delete(String table, Object id) {
        JsonObject o = find(table, "id", id);
        return o != null && table(table).remove(o);
    }

    /** copies every member of from onto to */
    public static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue());
        }
    }

    /** one page of rows, in the platform's page format */
    public static JsonObject page(List<JsonObject> rows, int page, int limit) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", rows.size());
        out.addProperty("pageSize", limit);
        out.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        out.addProperty("currPage", page);
        out.add("list", list);
        return out;
    }

    // ---- devices

    /** publishes what a device would, on the broker of the settings */
    public synchronized void publish(String topic, Object payload) {
        try {
            if (mqtt == null || !mqtt.isConnected()) {
                mqtt = new MqttClient(brokerUri, "platform-" + System.nanoTime(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                mqtt.connect(options);
            }
            String text = payload instanceof String ? (String) payload : GSON.toJson(payload);
            mqtt.publish(topic, text.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            throw new IllegalStateException("MQTT broker " + brokerUri, e);
        }
    }
}
