// Stand-in for the LEGO ID partner-token service: JDK HTTP server on 127.0.0.1, tokens in memory.
package kr.co.callalin.stubs;

import static kr.co.callalin.stubs.StandInHttp.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GET /account/v1/partnertoken/&lt;experience&gt;.json with the session cookie "LEGOID_SESSION=&lt;user&gt;"
 * answers {"token": ...}, one token per user and experience; without the cookie, 401.
 */
public class LegoIdServer {
    private static final String PREFIX = "/account/v1/partnertoken/";

    private final Map<String, String> tokens = new HashMap<>();
    private HttpServer server;

    /** Port 0 takes any free port. */
    public LegoIdServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
        return this;
    }

    /** The partner-token URL the SDK's NPLegoIdAccessToken.setPartnerTokenUrl takes. */
    public String getPartnerTokenUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String user = null;
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("LEGOID_SESSION=")) {
                    user = c.substring("LEGOID_SESSION=".length());
                }
            }
        }
        int status;
        String body;
        if (user == null || user.isEmpty() || !path.endsWith(".json")) {
            status = 401;
            body = "{\"error\":\"not signed in\"}";
        } else {
            String key = user + "/" + path.substring(PREFIX.length(), path.length() - ".json".length());
            tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString());
            status = 200;
            body = "{\"token\":\"" + tokens.get(key) + "\"}";
        }
        send(ex, status, "application/json", body);
    }
}
