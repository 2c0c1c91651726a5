/*
 * Stand-in for the app's backend, which can't be had here: a small working server on the JDK's
 * HTTP server and gson. It listens on 127.0.0.1, keeps its records in memory (seeded from the JSON
 * files in stubs/server/data) and answers the app's calls as its NetClient expects: a POST of the
 * request bean as JSON to <base>/<endpoint>, answered with HTTP 200 and {err, msg, res}, or with
 * HTTP 403 when the Authorization token is not the account's current one. Each *Api class serves
 * one area's endpoints.
 */
package crm.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {
    /** The path under which the app's business calls arrive (ServerUrl's biz addresses end so). */
    public static final String BIZ_PATH = "/crm/v10000/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An endpoint: the call in, the result out (null for none); ApiError for err != 0. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A plain GET under a path prefix (files that the app downloads, pages that it shows). */
    public interface Page {
        void serve(HttpExchange exchange, String path) throws IOException;
    }

    /** A failed call: answered with HTTP 200 and this err and msg. */
    public static class ApiError extends RuntimeException {
        final int err;

        public ApiError(int err, String msg) {
            super(msg);
            this.err = err;
        }

        public ApiError(String msg) {
            this(1, msg);
        }
    }

    /** One request: its JSON body, headers and the signed-in staff member (null on open calls). */
    public class Call {
        public final JsonObject body;
        public final JsonObject staff;
        public final String role;

        Call(JsonObject body, JsonObject staff, String role) {
            this.body = body;
            this.staff = staff;
            this.role = role;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String required(String name) {
            String value = str(name);
            if (value == null || value.trim().isEmpty()) throw new ApiError("缺少参数" + name);
            return value;
        }

        public int num(String name, int fallback) {
            String value = str(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError("参数" + name + "有误");
            }
        }

        /** The PageResult of the rows on the page that PageRequest's pageIndex/pageSize ask for. */
        public JsonObject page(List<JsonObject> rows) {
            int size = Math.max(1, num("pageSize", 10));
            int index = Math.max(1, num("pageIndex", 1));
            int from = Math.min(rows.size(), (index - 1) * size);
            int to = Math.min(rows.size(), from + size);
            JsonObject result = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonObject row : rows.subList(from, to)) data.add(row);
            result.add("data", data);
            result.addProperty("hasMore", to < rows.size() ? 1 : 0);
            result.addProperty("total", rows.size());
            return result;
        }

        /** This server's own address, as the app reached it, e.g. http://127.0.0.1:18080 */
        public String base() {
            return baseUrl;
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    /** The current token of each staff mobile; logging in again replaces it. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The last SMS code sent to each mobile. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final File dataDir;
    private HttpServer http;
    private String baseUrl;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        AccountApi.register(this);
        CustomerApi.register(this);
        StationApi.register(this);
        WebApi.register(this);
        reset();
    }

    /** Registers an endpoint that needs a valid token. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers an endpoint that anyone may call (SMS code, login). */
    public void onOpen(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        open.put(name, true);
    }

    /** Registers the GETs under a path prefix, such as "/h5/". */
    public void onGet(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** Back to the seed data: every table read again from the data files, all tokens dropped. */
    public synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no data in " + dataDir);
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    tables.put(e.getKey(), e.getValue().getAsJsonArray());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) throw new IllegalStateException("no table " + name);
        return rows;
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table, r -> r.has(field) && !r.get(field).isJsonNull()
                && r.get(field).getAsString().equals(value))) {
            return row;
        }
        return null;
    }

    /** One above the highest id in a table's field, so that a new record never takes one it holds. */
    public synchronized int newId(String table, String field) {
        int max = 0;
        for (JsonObject row : rows(table, r -> r.has(field))) max = Math.max(max, row.get(field).getAsInt());
        return max + 1;
    }

    public String issueToken(String mobile) {
        String token = UUID.randomUUID().toString();
        tokens.put(mobile, token);
        return token;
    }

    /** Stands in for the SMS gateway: the code goes to this server's output. */
    public void sendSms(String mobile, String code) {
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
    }

    /** The last code sent to a mobile, as its owner would read it; null if none. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address that the app's setting crm.biz takes: the business calls' base. */
    public String bizUrl() {
        return baseUrl + BIZ_PATH;
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(BIZ_PATH) && "POST".equals(exchange.getRequestMethod())) {
                biz(exchange, path.substring(BIZ_PATH.length()));
            } else {
                for (Map.Entry<String, Page> e : pages.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        e.getValue().serve(exchange, path);
                        return;
                    }
                }
                send(exchange, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void biz(HttpExchange exchange, String name) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject staff = null;
        if (!open.containsKey(name)) {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            for (Map.Entry<String, String> e : tokens.entrySet()) {
                if (e.getValue().equals(token)) staff = find("staff", "mobile", e.getKey());
            }
            if (staff == null) {
                send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
        }
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject reply = new JsonObject();
        try {
            Object result;
            synchronized (this) {
                result = endpoint.handle(new Call(body, staff, exchange.getRequestHeaders().getFirst("role")));
            }
            reply.addProperty("err", 0);
            reply.addProperty("msg", "成功");
            if (result != null) reply.add("res", GSON.toJsonTree(result));
        } catch (ApiError e) {
            reply.addProperty("err", e.err);
            reply.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** A row's number field; 0 when it is missing or null. */
    static int num(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A row's text field; "" when it is missing or null. */
    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server: java crm.stub.StubServer [port] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = new StubServer(data).start(port);
        System.out.println("Stand-in backend on " + server.bizUrl()
                + " (start the app with -Dcrm.biz=" + server.bizUrl() + ")");
    }
}
