// Stand-in for the app's REST backend (the real server can't be had): a small HTTP server on this machine answering {code, msg, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the endpoints of ApiService, ApiService2, SiteApiService, ExchangeApi, GroupBuyApi,
 * WeiboApi and BuyExpApi. A request's path names its handler in {@link Routes}; a path with no
 * handler answers what data.json holds under that path, a page of it when it is a list.
 * Start it with {@link #start(int)}; the app finds it through the system property
 * "welritor.baseUrl" (AppContext), which start sets.
 */
public class BackendServer {

    public static final String PORT_KEY = "welritor.backendPort";
    public static final String DATA_KEY = "welritor.backendData";
    /** Where the JVM's serving stand-in is kept, across the sandboxes' class loaders. */
    public static final String SERVER_KEY = "welritor.backendServer";
    public static final int DEFAULT_PORT = 8765;

    public static BackendServer running;

    public final HttpServer server;
    public final Backend backend;
    public final Gson gson = new Gson();

    public BackendServer(HttpServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
    }

    /** Starts the server on the port of "welritor.backendPort" (8765 without it). */
    public static BackendServer start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, DEFAULT_PORT));
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 takes a free one), loads data.json and
     * points the app's base URL at it. A server already running is returned as it is.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        // One stand-in answers at the app's address in a JVM. A Robolectric sandbox of another
        // configuration (another graphics mode) loads these classes again, with their own data:
        // the sandbox that starts last takes the address over, so its app and its tests share data.
        Object current = System.getProperties().get(SERVER_KEY);
        if (running != null && current == running.server) return running;
        if (current instanceof HttpServer) {
            port = ((HttpServer) current).getAddress().getPort();
            ((HttpServer) current).stop(0);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backendServer = new BackendServer(server, running != null ? running.backend : new Backend(loadData(server.getAddress().getPort())));
        server.createContext("/", backendServer::handle);
        server.createContext("/files/", FileRoutes::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.setProperty("welritor.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.getProperties().put(SERVER_KEY, server);
        running = backendServer;
        return backendServer;
    }

    public static synchronized void stop() {
        if (running != null) {
            System.getProperties().remove(SERVER_KEY, running.server);
            running.server.stop(0);
            running = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * data.json from the path of "welritor.backendData", else stubs/backend/data.json, else the class path;
     * its links to "{base}" name the stand-in at the given port.
     */
    public static JsonObject loadData(int port) throws IOException {
        File file = new File(System.getProperty(DATA_KEY, "stubs/backend/data.json"));
        String text;
        if (file.isFile()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
            if (in == null) throw new IOException("no data.json at " + file.getAbsolutePath());
            try (InputStream stream = in) {
                text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return JsonParser.parseString(text.replace("{base}", "http://127.0.0.1:" + port + "/")).getAsJsonObject();
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            // the text parts; a file part (one with a filename) is kept whole under "_file"
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher part = Pattern.compile("name=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)").matcher(text);
            while (part.find()) params.put(part.group(1), part.group(2));
            params.put("_file", text);
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        // the web pages its records link to (beside the site/ calls) and share, and a shared link
        if (path.matches("(topic|theme|experience|site|share/(topic|site|goods|coupon|promotion))/\\d{1,9}(/goods/\\d{1,9})?")
                || path.isEmpty() && params.containsKey("target")) {
            page(exchange, path, params.get("target"));
            return;
        }
        Request request = new Request(exchange.getRequestMethod(), path, params,
                exchange.getRequestHeaders().getFirst("AC-X-TOKEN"));
        JsonElement answer;
        try {
            answer = backend.answer(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Backend.reply(500, e.toString(), JsonNull.INSTANCE);
        }
        int status = 200;
        if (answer.isJsonObject() && answer.getAsJsonObject().has("_status")) {
            status = answer.getAsJsonObject().remove("_status").getAsInt();
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A topic's, theme's, post's, site's, goods', coupon's or promotion's web page, as text/html with the
     * item's title and text; a shared link ("/?target=...") leads on to its target.
     */
    public void page(HttpExchange exchange, String path, String target) throws IOException {
        if (target != null) {
            exchange.getResponseHeaders().set("Location", target);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String[] parts = path.split("/");
        String list = Map.of("topic", "topics", "theme", "ugc/themes", "experience", "experiences", "site", "sites", "goods", "goods",
                "coupon", "coupons", "promotion", "promotions").get(parts[parts.length - 2]);
        int id = Integer.parseInt(parts[parts.length - 1]);
        JsonObject item;
        synchronized (backend) {
            item = list.equals("promotions") ? WalletRoutes.promotion(backend, id) : Routes.find(backend.data.getAsJsonArray(list), id);
        }
        String html = "<html><body><h1>Not found</h1></body></html>";
        if (item != null) {
            String text = null;
            for (String field : new String[]{"content", "desc", "summary", "price", "conditionDesc", "shortTitle"}) if (text == null) text = Backend.string(item, field);
            html = "<html><head><meta charset=\"utf-8\"><title>" + escaped(SearchRoutes.text(item)) + "</title></head><body><h1>"
                    + escaped(SearchRoutes.text(item)) + "</h1><p>" + escaped(String.valueOf(text)) + "</p></body></html>";
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(item == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static String escaped(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Starts the server and waits; the port comes from the first argument or "welritor.backendPort". */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_KEY, DEFAULT_PORT));
        System.out.println("backend stand-in at " + System.getProperty("welritor.baseUrl"));
    }

    /** One call: its method, its path without the leading slash, its query and form fields, its token. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;

        public Request(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }
}
