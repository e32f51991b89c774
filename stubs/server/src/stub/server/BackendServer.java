// Stand-in for the app's server (https://accompany.example/aonline/): a small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver), in memory, seeded from seed.json. Every app call is
// a form POST to <base>/controller!action; Api answers it. It also serves uploaded files
// (<base>files/...), placeholder images (<base>img/...), and the test hooks under /test/ for the
// staff-side steps and payment that no app call makes.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8377;

    private final HttpServer http;
    private final Api api;

    private BackendServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts the stand-in on 127.0.0.1:port (0: any free port). */
    @SuppressWarnings("unchecked")
    public static BackendServer start(int port) throws IOException {
        Api api = new Api((Map<String, Object>) Json.parse(readSeed()));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, api);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app should use, e.g. http://127.0.0.1:8377/aonline/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/aonline/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("stub.server.port", DEFAULT_PORT);
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    /** seed.json: -Dstub.server.seed, then stubs/server/seed.json or seed.json in the working dir, then the classpath. */
    private static String readSeed() throws IOException {
        String[] paths = {System.getProperty("stub.server.seed", ""), "stubs/server/seed.json", "seed.json"};
        for (String p : paths) {
            if (!p.isEmpty() && Files.isRegularFile(Paths.get(p))) {
                return new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
            }
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found (working dir or classpath)");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/aonline/";
            Map<String, String> fields = form(ex);
            if (path.startsWith("/test/")) {
                testHook(ex, path.substring(6), fields, base);
                return;
            }
            int files = path.indexOf("/files/");
            if (files >= 0) {
                byte[] b = api.file(path.substring(files + 7));
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), b);
                }
                return;
            }
            int img = path.indexOf("/img/");
            if (img >= 0) {
                send(ex, 200, "image/png", placeholderPng(path.substring(img + 5)));
                return;
            }
            String action = path.substring(path.lastIndexOf('/') + 1);
            Map<String, Object> reply = api.handle(action, fields);
            if (reply == null) {
                sendJson(ex, 404, Api.envelope(Api.BAD_INPUT, 0, "接口不存在：" + action, ""), base);
            } else {
                sendJson(ex, 200, reply, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.envelope(500, 0, "服务器错误：" + e, ""), "");
        }
    }

    /** Staff-side steps and payment, which no app call makes; and read-outs for tests. */
    private void testHook(HttpExchange ex, String hook, Map<String, String> f, String base) throws IOException {
        int id = f.containsKey("id") ? Integer.parseInt(f.get("id")) : 0;
        try {
            Map<String, Object> o;
            switch (hook) {
                case "lastCode": {
                    String code = api.lastCode(f.getOrDefault("phone", ""));
                    send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8",
                            (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "order":
                    send(ex, 200, "application/json; charset=utf-8",
                            api.orderJson(id).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
                    return;
                case "markPaid":
                    o = api.markPaid(id, Integer.parseInt(f.getOrDefault("orderChaperoneId", "0")),
                            Integer.parseInt(f.getOrDefault("payType", "0")));
                    break;
                case "assign":
                    o = api.assign(id, Integer.parseInt(f.getOrDefault("staffId", "0")));
                    break;
                case "register":
                    o = api.register(id, f);
                    break;
                case "serve":
                    o = api.serve(id);
                    break;
                case "finish":
                    o = api.finish(id);
                    break;
                default:
                    send(ex, 404, "text/plain", ("no test hook " + hook).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            sendJson(ex, 200, o, base);
        } catch (Api.Fail e) {
            send(ex, 409, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query string and the form body (application/x-www-form-urlencoded), UTF-8. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), f);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), f);
        }
        return f;
    }

    private static void parse(String text, Map<String, String> f) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            f.put(k, v);
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object reply, String base) throws IOException {
        String text = Json.write(reply).replace("{base}", base);
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- placeholder images

    /** A plain PNG for an image URL of the seed: a colour from the name, banners wide, others square. */
    static byte[] placeholderPng(String name) throws IOException {
        boolean wide = name.startsWith("banner") || name.startsWith("service_banner") || name.endsWith("_choose.png")
                || name.startsWith("hospital") && !name.contains("_ico") || name.startsWith("reseller") || name.startsWith("share");
        int w = wide ? 750 : 160;
        int h = wide ? 300 : 160;
        int hash = name.hashCode();
        int r = 90 + (hash & 0x7f), g = 120 + ((hash >> 8) & 0x7f), b = 150 + ((hash >> 16) & 0x5f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean border = x < 6 || y < 6 || x >= w - 6 || y >= h - 6;
                raw.write(border ? 255 : r);
                raw.write(border ? 255 : g);
                raw.write(border ? 255 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
