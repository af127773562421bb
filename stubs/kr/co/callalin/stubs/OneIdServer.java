// Stand-in for the OneId (web account) API server: JDK HTTP server on 127.0.0.1, members, sessions and tokens in memory.
package kr.co.callalin.stubs;

import static kr.co.callalin.stubs.StandInHttp.send;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The eight "/mainst/nxo/..." routes of NXOneIdRequestType. Params come form-encoded (in the query
 * for GET), tokens in "Authorization: Session|Bearer &lt;token&gt;". Each reply is a JSON object with
 * error_code, error, error_description and the route's fields; errors go with status 400. The
 * member "player@example.com" / "secret1" is there from the start. OneId has no sign-up call: a
 * mobile sign-in with an address not yet registered registers it with the password it carries.
 */
public class OneIdServer {
    public static final int NOT_REGISTERED = 29003;
    public static final int REGISTERED = 29004;
    public static final int WRONG_PASSWORD = 29005;
    public static final int INVALID_ACCESS_TOKEN = 20015;
    public static final int EXPIRED_ACCESS_TOKEN = 20016;
    public static final int INVALID_REFRESH_TOKEN = 20017;

    static class Member {
        String email;
        String password;
        String userId;
    }

    static class Grant {
        Member member;
        String accessToken;
        String refreshToken;
        long expiresAt;
    }

    private interface Route {
        Map<String, Object> answer(Map<String, String> params, HttpExchange exchange) throws Reply;
    }

    private final Gson gson = new Gson();
    private final Map<String, Member> members = new HashMap<String, Member>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, Grant> byAccess = new HashMap<String, Grant>();
    private final Map<String, Grant> byRefresh = new HashMap<String, Grant>();
    private long tokenLifetime = 3600 * 1000L;
    private HttpServer server;

    public OneIdServer() {
        Member m = new Member();
        m.email = "player@example.com";
        m.password = "secret1";
        m.userId = "1000001";
        members.put(m.email, m);
    }

    /** Port 0 takes any free port. */
    public OneIdServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes();
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How long access tokens issued from now on stay good. */
    public synchronized void setTokenLifetime(long millis) {
        tokenLifetime = millis;
    }

    private void routes() {
        route("/mainst/nxo/signup/enable", (p, x) -> {
            if (members.containsKey(p.get("email"))) {
                throw new Reply(REGISTERED, "already registered");
            }
            return reply();
        });
        route("/mainst/nxo/session", (p, x) -> {
            String token = UUID.randomUUID().toString();
            sessions.put(token, p.get("client_id"));
            return reply("access_token", token);
        });
        route("/mainst/nxo/signin/mobile", this::signIn);
        route("/mainst/nxo/signin/mobile/migrate", this::signIn);
        route("/mainst/nxo/me", (p, x) -> {
            Member m = bearer(x).member;
            return reply("email", m.email, "user_id", m.userId);
        });
        route("/mainst/nxo/oauth2/token/refresh", (p, x) -> {
            Grant old = refreshGrant(p);
            byAccess.remove(old.accessToken);
            Grant g = grant(old.member);
            return reply("access_token", g.accessToken, "refresh_token", g.refreshToken);
        });
        route("/mainst/nxo/oauth2/token/expire", (p, x) -> {
            Grant g = refreshGrant(p);
            byAccess.remove(g.accessToken);
            return reply();
        });
        route("/mainst/nxo/password/find", (p, x) -> {
            member(p.get("email"));
            return reply();
        });
    }

    private Map<String, Object> signIn(Map<String, String> p, HttpExchange x) throws Reply {
        String clientId = sessions.get(token(x, "Session "));
        if (clientId == null || !clientId.equals(p.get("client_id"))) {
            throw new Reply(INVALID_ACCESS_TOKEN, "invalid session");
        }
        Member m = members.get(p.get("email"));
        if (m == null) {
            m = new Member();
            m.email = p.get("email");
            m.password = p.get("password");
            m.userId = String.valueOf(1000001 + members.size());
            members.put(m.email, m);
        }
        if (!m.password.equals(p.get("password"))) {
            throw new Reply(WRONG_PASSWORD, "wrong password");
        }
        Grant g = grant(m);
        return reply("access_token", g.accessToken, "refresh_token", g.refreshToken, "user_id", m.userId);
    }

    private Member member(String email) throws Reply {
        Member m = members.get(email);
        if (m == null) {
            throw new Reply(NOT_REGISTERED, "not registered");
        }
        return m;
    }

    private Grant grant(Member m) {
        Grant g = new Grant();
        g.member = m;
        g.accessToken = UUID.randomUUID().toString();
        g.refreshToken = UUID.randomUUID().toString();
        g.expiresAt = System.currentTimeMillis() + tokenLifetime;
        byAccess.put(g.accessToken, g);
        byRefresh.put(g.refreshToken, g);
        return g;
    }

    private Grant bearer(HttpExchange x) throws Reply {
        Grant g = byAccess.get(token(x, "Bearer "));
        if (g == null) {
            throw new Reply(INVALID_ACCESS_TOKEN, "invalid access token");
        }
        if (System.currentTimeMillis() >= g.expiresAt) {
            throw new Reply(EXPIRED_ACCESS_TOKEN, "access token expired");
        }
        return g;
    }

    private Grant refreshGrant(Map<String, String> p) throws Reply {
        Grant g = byRefresh.remove(p.get("refresh_token"));
        if (g == null) {
            throw new Reply(INVALID_REFRESH_TOKEN, "invalid refresh token");
        }
        return g;
    }

    private static String token(HttpExchange x, String scheme) {
        String auth = x.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith(scheme) ? auth.substring(scheme.length()) : null;
    }

    private static Map<String, Object> reply(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("error_code", 0);
        m.put("error", "");
        m.put("error_description", "");
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private void route(String path, Route route) {
        server.createContext(path, x -> {
            int status = 200;
            Map<String, Object> body;
            try {
                if (!x.getRequestURI().getPath().equals(path)) {
                    throw new Reply(404, "not found");
                }
                String form = "GET".equals(x.getRequestMethod()) ? x.getRequestURI().getRawQuery()
                        : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    body = route.answer(parse(form), x);
                }
            } catch (Reply r) {
                status = 400;
                body = reply("error_code", r.code, "error", "request_failed", "error_description", r.getMessage());
            }
            send(x, status, "application/json", gson.toJson(body));
        });
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<String, String>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
