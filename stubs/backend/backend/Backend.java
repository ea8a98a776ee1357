// Stand-in for the two servers the app talks to, which cannot be had here: the Altazo SDK's REST
// server (/api/<version>/<path>, host = setting altazo_host) and the multitenant server behind the
// Retrofit ServerAPI (/skylab/<methodName>, base = setting server_api_url), plus the file storage
// (/storage/..., setting ul_storage_host) and the OAuth token refresh (/skylab/oauth/token/); also Google's token
// service, the YouTube live API and the RTMP ingest of a live broadcast (/google/..., GoogleApi).
// A plain JDK HttpServer on loopback over the in-memory Store; start it in-process with
// Backend.start(port) / stop(), or alone with main (port 8089 by default).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/** The HTTP side: parses each request into a {@link Req} and hands it to the area it belongs to. */
public final class Backend {

    public static final int DEFAULT_PORT = 8089;

    private static Backend running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final SdkApi sdk;
    private final ServerApi serverApi;
    private final GoogleApi google;
    private final boolean log;

    private Backend(int port, Store store, boolean log) throws IOException {
        this.store = store;
        this.sdk = new SdkApi(store);
        this.serverApi = new ServerApi(store, sdk);
        this.google = new GoogleApi(store);
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/sso/", new SsoProvider(store, sdk));
        server.start();
    }

    /**
     * Starts the backend on loopback with a fresh store (seed from stubs/backend/seed.json and the
     * app's whitelabel.json, found from the working directory or the system properties
     * backend.seed / backend.whitelabel). Stops a running one first.
     */
    public static synchronized Backend start(int port) {
        stop();
        try {
            running = new Backend(port, new Store(file("backend.seed", "stubs/backend/seed.json"),
                    file("backend.whitelabel", "src/main/assets/whitelabel/whitelabel.json")), Boolean.getBoolean("backend.log"));
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port + ": " + e.getMessage(), e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running backend, or null. */
    public static synchronized Backend current() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Mails and text messages "sent" so far (validation and reset links, SMS codes), oldest first. */
    public List<JsonObject> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /**
     * Sets one white-label setting (a JSON value) as the app's admin would in the portal; /application/get serves it
     * from then on.
     */
    public void setWhiteLabel(String key, String json) {
        synchronized (store) {
            store.whiteLabel.add(key, JsonParser.parseString(json));
        }
    }

    /** Makes an account an employee of the app (a moderator, the app's admins), as the owner would in the portal. */
    public void addEmployee(long accountId) {
        synchronized (store) {
            store.seed.getAsJsonArray("employees").add(accountId);
        }
    }

    /** Copies of the stored records of one kind (e.g. "pushToken"), for tests where the app has no read of its own. */
    public List<JsonObject> records(String kind) {
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject record : store.all(kind)) {
                copies.add(record.deepCopy());
            }
            return copies;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        System.setProperty("backend.log", System.getProperty("backend.log", "true"));
        Backend backend = start(port);
        System.out.println("[backend] listening on http://localhost:" + backend.port() + " (SDK: /api/<version>/..., ServerAPI: /skylab/..., files: /storage/...)");
    }

    private static Path file(String property, String relative) {
        String configured = System.getProperty(property);
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            if (Files.exists(d.resolve(relative))) return d.resolve(relative);
        }
        return dir.resolve(relative);
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        // the multitenant server's terms and privacy pages (v3/terms/, v3/privacy/ under server_api_url) are the legal pages
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/skylab/v3/(terms|privacy)/$", "/legal/$1");
        int status = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        Req req = null;
        try {
            req = Req.parse(exchange);
            if (path.startsWith("/storage/")) {
                Store.Blob blob;
                synchronized (store) {
                    blob = store.files.get(decode(path.substring("/storage/".length())));
                }
                if (blob == null) throw new Store.ApiError(404, "404", "No such file: " + path);
                body = blob.data;
                type = blob.contentType;
            } else if (path.startsWith("/api/")) {
                // /api/<version>/<path>: the version segment is taken as it comes
                int slash = path.indexOf('/', "/api/".length());
                String call = slash < 0 ? "" : path.substring(slash);
                JsonElement reply;
                try {
                    synchronized (store) {
                        reply = sdk.handle(call, req);
                    }
                } catch (Store.ApiError e) {
                    // an unknown path or record answers HTTP 404 (the app reads "404" in the error as "gone or not yours")
                    if (e.status == 404) throw e;
                    reply = Store.obj("valid", false, "message", e.getMessage(), "errorCode", e.code);
                } catch (NumberFormatException e) {
                    reply = Store.obj("valid", false, "message", "Not a number: " + e.getMessage(), "errorCode", "400");
                }
                body = bytes(reply);
            } else if (path.startsWith("/skylab/")) {
                JsonElement reply;
                try {
                    synchronized (store) {
                        reply = serverApi.handle(path.substring("/skylab/".length()), req);
                    }
                } catch (NumberFormatException e) {
                    throw new Store.ApiError(400, "400", "Not a number: " + e.getMessage());
                }
                // no reply: 204, which Retrofit hands over as null (Void, or "nothing found")
                if (reply == null) status = 204;
                body = reply == null ? new byte[0] : bytes(reply);
            } else if (path.startsWith("/google/")) {
                JsonObject reply;
                synchronized (store) {
                    reply = google.handle(path.substring("/google/".length()), req);
                }
                status = GoogleApi.status(reply);
                body = bytes(reply);
            } else if (path.startsWith("/flatfiles/")) {
                synchronized (store) {
                    body = bytes(sdk.flatFile(path.substring("/flatfiles/".length())));
                }
            } else if (path.startsWith("/legal/")) {
                JsonElement page = store.seed.getAsJsonObject("legal").get(path.substring("/legal/".length()));
                if (page == null) throw new Store.ApiError(404, "404", "No such page: " + path);
                body = page.getAsString().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else if (path.startsWith("/account/")) {
                synchronized (store) {
                    body = sdk.mailLink(path, req).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/plain; charset=UTF-8";
            } else {
                throw new Store.ApiError(404, "path", "Unknown path " + path);
            }
        } catch (Store.ApiError e) {
            status = e.status;
            body = bytes(Store.obj("valid", false, "message", e.getMessage(), "detail", e.getMessage(), "errorCode", e.code));
        } catch (RuntimeException e) {
            status = 500;
            body = bytes(Store.obj("valid", false, "message", "Server error: " + e));
            e.printStackTrace();
        }
        body = withBase(body, type, req);
        if (log) System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] bytes(JsonElement json) {
        return Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    /** Seed strings say {base} for this server's address (scheme and host the client used). */
    private static byte[] withBase(byte[] body, String type, Req req) {
        if (req == null || !type.startsWith("application/json")) return body;
        String text = new String(body, StandardCharsets.UTF_8);
        return text.contains("{base}") ? text.replace("{base}", req.base).getBytes(StandardCharsets.UTF_8) : body;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its parameters (query, form or multipart text parts), files, JSON body and caller. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement body;
        byte[] rawBody = new byte[0];
        String rawType = "";
        /** Scheme and host the client used, e.g. http://localhost:8089: the base of the URLs handed out. */
        String base;
        String authorization;
        String method;

        static final class Part {
            final String fileName;
            final String contentType;
            final byte[] data;

            Part(String fileName, String contentType, byte[] data) {
                this.fileName = fileName;
                this.contentType = contentType;
                this.data = data;
            }
        }

        static Req parse(HttpExchange exchange) throws IOException {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            req.base = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
            req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            req.form(exchange.getRequestURI().getRawQuery());
            byte[] data = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                data = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(data)));
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            req.rawBody = data;
            req.rawType = type;
            if (data.length == 0) return req;
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                req.form(new String(data, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/form-data")) {
                req.multipart(data, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim());
            } else if (lower.contains("json")) {
                req.body = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            }
            return req;
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                // a repeated key (Retrofit lists) is joined with commas, as the SDK sends lists
                params.merge(key, value, (a, b) -> a + "," + b);
            }
        }

        private void multipart(byte[] data, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(data, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(data, delimiter, start);
                if (next < 0) break;
                int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(data, headerEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
                }
                if (name != null) {
                    if (fileName != null) files.put(name, new Part(fileName, contentType, content));
                    else params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) i = headers.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }

        // ---- typed parameters ----

        boolean has(String name) {
            String v = params.get(name);
            return v != null && !v.isEmpty();
        }

        String s(String name) {
            return has(name) ? params.get(name) : null;
        }

        String need(String name) {
            if (!has(name)) throw new Store.ApiError(400, "400", "Missing parameter: " + name);
            return params.get(name);
        }

        Long l(String name) {
            try {
                return has(name) ? Long.valueOf(params.get(name).trim()) : null;
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "400", "Not a number: " + name + "=" + params.get(name));
            }
        }

        long needLong(String name) {
            need(name);
            return l(name);
        }

        int i(String name, int fallback) {
            Long v = l(name);
            return v == null ? fallback : v.intValue();
        }

        Double d(String name) {
            try {
                return has(name) ? Double.valueOf(params.get(name).trim()) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Boolean b(String name) {
            return has(name) ? Boolean.valueOf(params.get(name).trim()) : null;
        }

        boolean b(String name, boolean fallback) {
            Boolean v = b(name);
            return v == null ? fallback : v;
        }

        /** A comma separated list. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            if (has(name)) {
                for (String part : params.get(name).split(",")) {
                    if (!part.trim().isEmpty()) out.add(part.trim());
                }
            }
            return out;
        }

        List<Long> longs(String name) {
            List<Long> out = new ArrayList<>();
            for (String part : list(name)) {
                try {
                    out.add(Long.valueOf(part));
                } catch (NumberFormatException ignored) {
                    // a value that is no id matches nothing
                }
            }
            return out;
        }

        JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }
}
