// Stand-in for the NXNet sign-in service (its sign-in page and its token and profile API): JDK HTTP
// server on 127.0.0.1, members, tickets and tokens in memory.
package kr.co.callalin.stubs;

import static kr.co.callalin.stubs.StandInHttp.parse;
import static kr.co.callalin.stubs.StandInHttp.send;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The sign-in page, GET /auth/login?prod_id=&amp;redirect_uri=, redirects to the redirect URI with a
 * ticket for the member set by signedInUser; with none set it answers a plain page that leads
 * nowhere. The API routes of NXNetRequestType: /auth/token (prod_id, ticket), /auth/token/refresh
 * (prod_id, refresh_token), GET /api/users/me/id and /api/users/me/profile-name, /api/login and
 * /api/logout, the access token in "Authorization: Bearer &lt;token&gt;". Each reply is a JSON
 * object with error_code, error_description, error_message and the route's fields; errors go with
 * status 400.
 */
public class NXNetServer {
    public static final int INVALID_TICKET = 10;
    public static final int INVALID_ACCESS_TOKEN = 11;
    public static final int INVALID_REFRESH_TOKEN = 17;

    static class Member {
        String userId;
        String userNo;
        String profileName;
    }

    /** A ticket or a token pair, issued to a member for a product. */
    static class Grant {
        Member member;
        String prodId;
        String accessToken;
        String refreshToken;
    }

    private final Gson gson = new Gson();
    private final Map<String, Member> members = new HashMap<String, Member>();
    private final Map<String, Grant> tickets = new HashMap<String, Grant>();
    private final Map<String, Grant> byAccess = new HashMap<String, Grant>();
    private final Map<String, Grant> byRefresh = new HashMap<String, Grant>();
    private Member signedIn;
    private long nextNo = 5000001L;
    private HttpServer server;

    /** Port 0 takes any free port. */
    public NXNetServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The member the sign-in page answers as (made on first use); a null name signs nobody in. */
    public synchronized void signedInUser(String userId, String profileName) {
        if (profileName == null) {
            signedIn = null;
            return;
        }
        Member m = members.get(userId);
        if (m == null) {
            m = new Member();
            m.userId = userId;
            m.userNo = String.valueOf(nextNo++);
            members.put(userId, m);
        }
        m.profileName = profileName;
        signedIn = m;
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        Map<String, String> p = parse(x.getRequestURI().getRawQuery());
        p.putAll(parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = x.getRequestURI().getPath();
        if (path.equals("/auth/login")) {
            if (signedIn == null) {
                send(x, 200, "text/html", "<html><body>Sign in to " + p.get("prod_id") + "</body></html>");
                return;
            }
            Grant ticket = new Grant();
            ticket.member = signedIn;
            ticket.prodId = p.get("prod_id");
            String id = UUID.randomUUID().toString();
            tickets.put(id, ticket);
            x.getResponseHeaders().set("Location", p.get("redirect_uri") + "?ticket=" + id);
            send(x, 302, "text/plain", "");
            return;
        }
        int status = 200;
        Map<String, Object> body;
        try {
            body = answer(path, p, x);
        } catch (Reply r) {
            status = 400;
            body = reply("error_code", r.code, "error_description", r.getMessage(), "error_message", r.getMessage());
        }
        send(x, status, "application/json", gson.toJson(body));
    }

    private Map<String, Object> answer(String path, Map<String, String> p, HttpExchange x) throws Reply {
        switch (path) {
            case "/auth/token": {
                Grant ticket = tickets.remove(p.get("ticket"));
                if (ticket == null || !ticket.prodId.equals(p.get("prod_id"))) {
                    throw new Reply(INVALID_TICKET, "invalid ticket");
                }
                return tokens(ticket.member, ticket.prodId);
            }
            case "/auth/token/refresh": {
                Grant old = byRefresh.remove(p.get("refresh_token"));
                if (old == null || !old.prodId.equals(p.get("prod_id"))) {
                    throw new Reply(INVALID_REFRESH_TOKEN, "invalid refresh token");
                }
                byAccess.remove(old.accessToken);
                return tokens(old.member, old.prodId);
            }
            case "/api/users/me/id": {
                Member m = bearer(x).member;
                return reply("user_id", m.userId, "user_no", m.userNo);
            }
            case "/api/users/me/profile-name": {
                Member m = bearer(x).member;
                return reply("user_no", m.userNo, "profile_name", m.profileName);
            }
            case "/api/login":
                bearer(x);
                return reply();
            case "/api/logout": {
                Grant g = bearer(x);
                byAccess.remove(g.accessToken);
                byRefresh.remove(g.refreshToken);
                return reply();
            }
            default:
                throw new Reply(404, "not found");
        }
    }

    private Map<String, Object> tokens(Member m, String prodId) {
        Grant g = new Grant();
        g.member = m;
        g.prodId = prodId;
        g.accessToken = UUID.randomUUID().toString();
        g.refreshToken = UUID.randomUUID().toString();
        byAccess.put(g.accessToken, g);
        byRefresh.put(g.refreshToken, g);
        return reply("token", g.accessToken, "refresh_token", g.refreshToken, "expires_in", 3600);
    }

    private Grant bearer(HttpExchange x) throws Reply {
        String auth = x.getRequestHeaders().getFirst("Authorization");
        Grant g = auth != null && auth.startsWith("Bearer ") ? byAccess.get(auth.substring(7)) : null;
        if (g == null) {
            throw new Reply(INVALID_ACCESS_TOKEN, "invalid access token");
        }
        return g;
    }

    private static Map<String, Object> reply(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("error_code", 0);
        m.put("error_description", "");
        m.put("error_message", "");
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
