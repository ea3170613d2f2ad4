package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (its user, community, braces and WeChat endpoints), which can't be
 * had. It listens on 127.0.0.1 and answers every path of the app's Retrofit interfaces
 * (MiscApi, LoginApi under /uapi/, ClubApi under /capi/, ExternalApi) and Qiniu's form upload from
 * the in-memory state of
 * {@link ServerState}. The app finds it through the system property "valtavik.server".
 * <p>
 * In tests: {@code AppServer.local()} (started once per JVM on a free port). As a process:
 * {@code java server.AppServer [port]}.
 */
public class AppServer {

    public static final String SETTING = "valtavik.server";

    private static AppServer local;

    private final HttpServer http;
    public final ServerState state;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    /** One request as the server received it. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    /** An error answer: {errcode, errmsg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the {errcode, errmsg, data} wrapper. */
    static class Raw {
        final String type;
        final byte[] bytes;
        int status = 200;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw json(JsonElement json) {
            return new Raw("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "app-server");
            thread.setDaemon(true);
            return thread;
        }));
        state = new ServerState(url());
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The server of this JVM, started on a free port the first time; points the app at it unless
     * the setting is already given.
     */
    public static synchronized AppServer local() {
        if (local == null) {
            try {
                String given = System.getProperty(SETTING);
                int port = given == null ? 0 : Integer.parseInt(given.substring(given.lastIndexOf(':') + 1));
                local = new AppServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SETTING, local.url());
        }
        return local;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests received on a path (e.g. "login/login"), oldest first. */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request request : received) {
                if (request.path.equals(path)) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        path = path.replaceFirst("^(uapi|capi|wx)/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] bytes = read(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(bytes, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
        }
        received.add(new Request(path, params, body));

        int status = 200;
        Raw answer;
        try {
            Object data;
            synchronized (state) {
                data = state.answer(path, params, body, files);
            }
            answer = data instanceof Raw ? (Raw) data : Raw.json(wrap(0, "ok", data));
            status = answer.status;
        } catch (Fail fail) {
            status = fail.code == 404 ? 404 : 200;
            answer = Raw.json(wrap(fail.code, fail.getMessage(), null));
        } catch (RuntimeException e) {
            answer = Raw.json(wrap(-1, "服务器错误: " + e, null));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, answer.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private static JsonObject wrap(int errcode, String errmsg, Object data) {
        JsonObject object = new JsonObject();
        object.addProperty("errcode", errcode);
        object.addProperty("errmsg", errmsg);
        object.add("data", data == null ? JsonNull.INSTANCE : new Gson().toJsonTree(data));
        return object;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    /** Fields of a multipart/form-data body (Qiniu's form upload): text fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, raw);
            } else {
                fields.put(name, new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        AppServer server = new AppServer(port);
        System.out.println("app server on " + server.url() + " (start the app with -D" + SETTING + "=" + server.url() + ")");
    }
}
