// Stand-in for the app's ad-config and frames servers. The app reaches it as an HTTP proxy, so it
// answers by request path whatever the host, from files in a data folder read on each request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private final HttpServer server;
    private final File dataDir;

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer stub = new StubServer(http, dataDir);
        http.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String json = "application/json; charset=utf-8";
        if (path.equals("/ads/ids")) {
            String appId = query.getOrDefault("app_id", "");
            File file = new File(dataDir, "ads/ids_" + appId + ".json");
            if (appId.matches("\\d+") && file.isFile()) {
                sendFile(exchange, file, json);
            } else {
                send(exchange, 200, json, "{\"ad_units\":[]}".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/ads/status")) {
            sendFile(exchange, new File(dataDir, "ads/status.json"), json);
        } else if (path.equals("/api/thumbs")) {
            String type = query.getOrDefault("type", "");
            File file = new File(dataDir, "frames/thumbs_" + type + ".json");
            if (type.matches("\\d+") && file.isFile()) {
                sendFile(exchange, file, json);
            } else {
                send(exchange, 200, json, "{\"data\":[]}".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/api/frame")) {
            String postId = query.getOrDefault("post_id", "");
            sendFile(exchange, postId.matches("\\w+") ? new File(dataDir, "frames/frame_" + postId + ".json") : null, json);
        } else if (path.startsWith("/images/") && path.substring(8).matches("[\\w.-]+")) {
            sendFile(exchange, new File(dataDir, "images/" + path.substring(8)), "image/png");
        } else {
            sendNotFound(exchange);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void sendFile(HttpExchange exchange, File file, String contentType) throws IOException {
        if (file == null || !file.isFile()) {
            sendNotFound(exchange);
        } else {
            send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        }
    }

    private static void sendNotFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer stub = start(port, dataDir);
        System.out.println(stub.port());
    }
}
