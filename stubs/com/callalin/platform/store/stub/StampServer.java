// Stand-in for the store's stamp server (sdk/v1 and api/v1), which can't be had here: a JDK HttpServer
// on 127.0.0.1 keeping stamps in memory. The SDK reaches it through NexonStore.setServerScheme("http")
// and NexonStore.setServerDomain("127.0.0.1:" + getPort()).
package com.callalin.platform.store.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a local HTTP server that keeps purchase stamps in memory and answers each request with
 * JSON; every path goes through one handler, which rejects requests without an X-Toy-Ticket
 * header, reads GET queries or other methods' bodies as form data, and answers while holding the
 * lock on the stamp map. A stamp moves from ISSUED (issue) to PURCHASED (purchase, if the Base64
 * receipt's product_id matches), then CONSUMED (consume, which mints the token), then FINISHED
 * (finish by token); cancel works only from ISSUED. Each failure becomes an HTTP status plus an
 * error_code body.
 */
public class StampServer {
    static final int ISSUED = 10, PURCHASED = 20, CONSUMED = 30, FINISHED = 40, CANCELED = 90;
    public static final int PARAMETER_INVALID = 1001, ALREADY_CONSUMED = 5001, PURCHASE_CANCELED = 5002,
            STAMP_NOT_FOUND = 5003, INVALID_STAMP_STATE = 5004, RECEIPT_INVALID = 5005;

    static class Stamp {
        String id, userId, productId, token;
        int status = ISSUED;
    }

    static class StampException extends Exception {
        final int status, code;

        StampException(int status, int code, String error) {
            super(error);
            this.status = status;
            this.code = code;
        }
    }

    private final Map<String, Stamp> stamps = new LinkedHashMap<>();
    private final String publicKey;
    private HttpServer server;
    private int count;

    public StampServer() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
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

    private void handle(HttpExchange exchange) throws IOException {
        String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        JSONObject answer;
        try {
            if (exchange.getRequestHeaders().getFirst("X-Toy-Ticket") == null) {
                throw new StampException(400, PARAMETER_INVALID, "ticket missing");
            }
            synchronized (stamps) {
                answer = answer(exchange.getRequestURI().getPath(), parse(form));
            }
        } catch (StampException e) {
            status = e.status;
            answer = error(e.code, e.getMessage());
        } catch (JSONException e) {
            status = 500;
            answer = error(500, e.toString());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws StampException, JSONException {
        JSONObject out = new JSONObject();
        switch (path) {
            case "/sdk/v1/enter":
                need(p, "client_id", "market_type");
                return out.put("public_key_data", publicKey);
            case "/sdk/v1/issue": {
                need(p, "user_id", "product_id", "client_id", "market_type", "user_type");
                Stamp stamp = new Stamp();
                stamp.id = "stamp." + (++count);
                stamp.userId = p.get("user_id");
                stamp.productId = p.get("product_id");
                stamps.put(stamp.id, stamp);
                String payload = new JSONObject().put("stamp_id", stamp.id).toString();
                return out.put("stamp_id", stamp.id)
                        .put("payload", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
            }
            case "/sdk/v1/purchase": {
                Stamp stamp = stamp(p, "purchase_data");
                String data = new String(Base64.getMimeDecoder().decode(p.get("purchase_data")), StandardCharsets.UTF_8);
                if (!stamp.productId.equals(new JSONObject(data).optString("product_id"))) {
                    throw new StampException(400, RECEIPT_INVALID, "receipt does not match the stamp");
                }
                if (stamp.status == CONSUMED || stamp.status == FINISHED) {
                    throw new StampException(400, ALREADY_CONSUMED, "receipt already consumed");
                }
                if (stamp.status == CANCELED) {
                    throw new StampException(400, PURCHASE_CANCELED, "purchase canceled");
                }
                stamp.status = PURCHASED;
                return out.put("stamp_id", stamp.id);
            }
            case "/sdk/v1/consume": {
                Stamp stamp = stamp(p, "consume_type");
                boolean restore = "restore".equals(p.get("consume_type"));
                expect(stamp, restore ? CONSUMED : PURCHASED);
                stamp.status = CONSUMED;
                stamp.token = "stamp-token." + stamp.id + "." + (++count);
                return out.put("stamp_token", stamp.token).put("product_id", new JSONArray().put(stamp.productId));
            }
            case "/sdk/v1/cancel": {
                Stamp stamp = stamp(p, "cancel_type");
                expect(stamp, ISSUED);
                stamp.status = CANCELED;
                return out.put("stamp_id", stamp.id);
            }
            case "/sdk/v1/finish": {
                need(p, "finish_type");
                Stamp stamp = byToken(p);
                expect(stamp, CONSUMED);
                stamp.status = FINISHED;
                return out.put("stamp_id", stamp.id);
            }
            case "/sdk/v1/restore": {
                need(p, "user_id", "market_type", "user_type");
                JSONArray list = new JSONArray();
                for (Stamp stamp : stamps.values()) {
                    if (stamp.userId.equals(p.get("user_id")) && (stamp.status == PURCHASED || stamp.status == CONSUMED)) {
                        list.put(new JSONObject().put("stamp_id", stamp.id).put("tx_status", stamp.status));
                    }
                }
                return out.put("restore_stamps", list);
            }
            case "/api/v1/verify": {
                need(p, "product_id");
                Stamp stamp = byToken(p);
                if (!stamp.productId.equals(p.get("product_id"))) {
                    throw new StampException(400, RECEIPT_INVALID, "product does not match the stamp");
                }
                return out.put("stamp_id", stamp.id).put("tx_status", stamp.status);
            }
            default:
                throw new StampException(404, STAMP_NOT_FOUND, "no such path " + path);
        }
    }

    private Stamp stamp(Map<String, String> p, String... more) throws StampException {
        need(p, "stamp_id");
        need(p, more);
        Stamp stamp = stamps.get(p.get("stamp_id"));
        if (stamp == null) {
            throw new StampException(404, STAMP_NOT_FOUND, "stamp not found");
        }
        return stamp;
    }

    private Stamp byToken(Map<String, String> p) throws StampException {
        need(p, "stamp_token");
        for (Stamp stamp : stamps.values()) {
            if (p.get("stamp_token").equals(stamp.token)) {
                return stamp;
            }
        }
        throw new StampException(404, STAMP_NOT_FOUND, "stamp token not found");
    }

    private static void expect(Stamp stamp, int status) throws StampException {
        if (stamp.status != status) {
            throw new StampException(400, INVALID_STAMP_STATE, "stamp state is " + stamp.status);
        }
    }

    private static void need(Map<String, String> p, String... names) throws StampException {
        for (String name : names) {
            String value = p.get(name);
            if (value == null || value.isEmpty()) {
                throw new StampException(400, PARAMETER_INVALID, name + " is missing");
            }
        }
    }

    private static JSONObject error(int code, String error) {
        try {
            return new JSONObject().put("error_code", code).put("error", error).put("error_description", error);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
