// Stands in for the analytics servers the nxsignal client talks to (config server and event collector),
// served on 127.0.0.1: GET api/config answers 204 when current_version is the version of the config it
// holds (or it holds none), else 200 with that config; POST api/create_sig answers a signature made from
// api_key and the device id; POST api/events takes a batch (a JSON array of events) and keeps the events.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsCollector {
    private final List<JSONObject> events = new ArrayList<>();
    private JSONObject config;
    private HttpServer server;

    public synchronized void setConfig(String configJson) throws Exception {
        config = new JSONObject(configJson);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("/api/config")) {
                String current = query(exchange.getRequestURI().getRawQuery()).get("current_version");
                if (config == null || config.getJSONObject("analytics_configuration").getString("config_version").equals(current)) {
                    reply(exchange, 204, null);
                } else {
                    reply(exchange, 200, config.toString());
                }
            } else if (path.equals("/api/create_sig")) {
                JSONObject request = new JSONObject(body);
                String deviceId = null;
                for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (key.endsWith("_device_id")) {
                        deviceId = request.getString(key);
                    }
                }
                byte[] hash = MessageDigest.getInstance("SHA-256").digest((request.getString("api_key") + ":" + deviceId)
                        .getBytes(StandardCharsets.UTF_8));
                StringBuilder sig = new StringBuilder();
                for (byte b : hash) {
                    sig.append(String.format("%02x", b));
                }
                reply(exchange, 200, new JSONObject().put("sig", sig.toString()).toString());
            } else if (path.equals("/api/events")) {
                JSONArray batch = new JSONArray(body);
                for (int i = 0; i < batch.length(); i++) {
                    events.add(batch.getJSONObject(i));
                }
                reply(exchange, 200, "{}");
            } else {
                reply(exchange, 404, null);
            }
        } catch (Exception e) {
            reply(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
