// Stand-in for the Twitter API and OAuth pages as twitter4j reaches them: JDK HTTP server on
// 127.0.0.1, users, tokens and posts in memory.
package kr.co.callalin.stubs;

import static kr.co.callalin.stubs.StandInHttp.parse;
import static kr.co.callalin.stubs.StandInHttp.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OAuth 1.0a: /oauth/request_token, /oauth/authorize (the sign-in page: redirects to the app's
 * callback with a verifier for the user set by signedInUser, or with "denied" when none is set),
 * /oauth/access_token. REST under /1.1/: account/verify_credentials, users/show, friends/list
 * (every other user known here, paged by cursor), statuses/update. The caller is known by the
 * oauth_token of its Authorization header; an unknown access token gets 401 with error 89.
 */
public class TwitterServer {
    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");
    private static final Pattern OAUTH_VERIFIER = Pattern.compile("oauth_verifier=\"([^\"]*)\"");
    private static final String CREATED_AT = "Thu Dec 17 18:00:00 +0000 2026";

    private final String callbackUrl;
    private final Map<Long, String> users = new LinkedHashMap<>();
    private final Map<String, Long> authorized = new HashMap<>();
    private final Map<String, String> verifiers = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private Long signedIn;
    private long next = 1;
    private HttpServer server;

    /** callbackUrl: the app's registered callback, where the sign-in page sends the user back. */
    public TwitterServer(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /** Port 0 takes any free port. */
    public TwitterServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user the sign-in page answers as; a null name makes the page answer "denied". */
    public synchronized void signedInUser(long id, String name) {
        if (name == null) {
            signedIn = null;
        } else {
            users.put(id, name);
            signedIn = id;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        // No OAuth signature is checked, unlike Twitter, which rejects a request whose signature
        // does not match; only the oauth_token value is read from the header.
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = find(OAUTH_TOKEN, auth);
        switch (path) {
            case "/oauth/request_token": {
                String rt = "rt" + next++;
                // Any oauth_callback the client sends is ignored, unlike Twitter, which sends the
                // user back to the callback named in this request; the constructor's callbackUrl
                // is used instead.
                send(ex, 200, "text/plain", "oauth_token=" + rt + "&oauth_token_secret=" + rt + "s&oauth_callback_confirmed=true");
                return;
            }
            case "/oauth/authorize": {
                String rt = params.get("oauth_token");
                String location;
                if (signedIn == null) {
                    location = callbackUrl + "?denied=" + rt;
                } else {
                    String verifier = "v" + next++;
                    authorized.put(rt, signedIn);
                    verifiers.put(rt, verifier);
                    location = callbackUrl + "?oauth_token=" + rt + "&oauth_verifier=" + verifier;
                }
                ex.getResponseHeaders().set("Location", location);
                send(ex, 302, "text/plain", "");
                return;
            }
            case "/oauth/access_token": {
                String verifier = params.containsKey("oauth_verifier") ? params.get("oauth_verifier") : find(OAUTH_VERIFIER, auth);
                if (token == null || verifier == null || !verifier.equals(verifiers.remove(token))) {
                    send(ex, 401, "text/plain", "Invalid request token.");
                    return;
                }
                long id = authorized.remove(token);
                String at = id + "-at" + next++;
                accessTokens.put(at, id);
                send(ex, 200, "text/plain", "oauth_token=" + at + "&oauth_token_secret=" + at + "s&user_id=" + id + "&screen_name=" + users.get(id));
                return;
            }
            default:
        }
        Long caller = token == null ? null : accessTokens.get(token);
        if (caller == null) {
            send(ex, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
            return;
        }
        switch (path) {
            case "/1.1/account/verify_credentials.json":
                send(ex, 200, "application/json", user(caller));
                return;
            case "/1.1/users/show.json": {
                long id = Long.parseLong(params.get("user_id"));
                if (users.containsKey(id)) {
                    send(ex, 200, "application/json", user(id));
                } else {
                    send(ex, 404, "application/json", "{\"errors\":[{\"code\":50,\"message\":\"User not found.\"}]}");
                }
                return;
            }
            case "/1.1/friends/list.json": {
                long of = Long.parseLong(params.get("user_id"));
                long cursor = Long.parseLong(params.getOrDefault("cursor", "-1"));
                int count = Integer.parseInt(params.getOrDefault("count", "20"));
                // The cursor here is the list index to start from, unlike Twitter's opaque
                // cursors: with 25 other users and count 20, the first page gives next_cursor 20
                // and the second page gives 0.
                List<Long> friends = new ArrayList<>(users.keySet());
                friends.remove(of);
                int from = cursor <= 0 ? 0 : (int) cursor;
                int to = Math.min(friends.size(), from + count);
                StringBuilder sb = new StringBuilder("{\"users\":[");
                for (int i = from; i < to; i++) {
                    sb.append(i > from ? "," : "").append(user(friends.get(i)));
                }
                sb.append("],\"next_cursor\":").append(to < friends.size() ? to : 0).append(",\"previous_cursor\":0}");
                send(ex, 200, "application/json", sb.toString());
                return;
            }
            // Every update succeeds, unlike Twitter, which refuses a duplicate status; the id
            // comes from the counter next, which request tokens and verifiers also draw from.
            case "/1.1/statuses/update.json":
                send(ex, 200, "application/json", "{\"id\":" + next + ",\"id_str\":\"" + next++ + "\",\"text\":" + quote(params.get("status"))
                        + ",\"created_at\":\"" + CREATED_AT + "\",\"user\":" + user(caller) + "}");
                return;
            default:
                send(ex, 404, "application/json", "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
        }
    }

    private String user(long id) {
        // name and screen_name both hold the one stored name, unlike Twitter, where they are
        // separate fields.
        return "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"name\":" + quote(users.get(id)) + ",\"screen_name\":" + quote(users.get(id))
                + ",\"profile_image_url\":\"" + getUrl() + "/img/" + id + ".png\",\"created_at\":\"" + CREATED_AT + "\"}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String find(Pattern p, String header) {
        if (header == null) {
            return null;
        }
        Matcher m = p.matcher(header);
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : null;
    }
}
