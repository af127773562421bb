// Stand-in for the account (toy) API server: JDK HTTP server on 127.0.0.1, members, tokens and agreements in memory.
package kr.co.callalin.stubs;

import static kr.co.callalin.stubs.StandInHttp.send;

import com.google.gson.Gson;
import com.nhn.android.naverlogin.OAuthLogin;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Each request type is a route "/toy/&lt;type&gt;": a POST of the params as a JSON object, with
 * the session in the "npsn" and "npToken" headers and the device in "uuid", "country", ...
 * Each reply is {"errorCode", "errorText", "errorDetail", "result":{...}}. Terms, policies,
 * plates, promotions, banners, customer service, game info, coupon pins and seed id/password
 * members come from toy-data.json beside this class. Pages under "/page" answer a plain page;
 * "/img/&lt;name&gt;.png" answers a small PNG whose colour follows the name, and image URLs in the
 * data that start with "/img/" are answered as URLs on this server.
 */
public class ToyAccountServer {
    public static final int TOKEN_EXPIRED = 5002;
    public static final int NOT_FOUND = 1203;
    public static final int WITHDRAWN = 1301;
    public static final int WRONG_PASSWORD = 1405;
    public static final int ALREADY_REGISTERED = 1204;
    public static final int INVALID_CODE = 2201;
    public static final int COUPON_USED = 2301;
    public static final int COUPON_INVALID = 2302;
    public static final int INVALID_BIRTH_DATE = 2506;
    public static final int GOOGLE_ACCOUNT_LINKED = 40001;
    /** The phone-number policy: listed by GetPolicy for its mcc; ValidatePolicy answers 2501 once agreed. */
    public static final int PHONE_POLICY = 2505;
    /** A type-1 member marked "userAuth" authenticates each new device on the member site's page. */
    public static final int USER_AUTH = 2012;

    static class Member {
        long npsn;
        int memType;
        String userId;
        String password;
        String uuid;
        /** Every game-platform id linked to the member: its own, and each device linked by code. */
        final Set<String> gcIds = new LinkedHashSet<String>();
        String token;
        boolean revoked;
        boolean withdrawn;
        int pushAgree;
        String googleAccount;
        String googleAccountAsked;
        /** The number the member let be used; null after "delete" or before any answer. */
        String phoneNumber;
        final Map<String, String> sns = new HashMap<String, String>();
        final Set<Integer> agreedTerms = new HashSet<Integer>();
        boolean userAuth;
        final Set<String> authedDevices = new HashSet<String>();
    }

    private interface Route {
        Object answer(Map<String, Object> body, HttpExchange exchange) throws Reply;
    }

    private final Gson gson = new Gson();
    private final Map<String, Object> data;
    private final List<Member> members = new ArrayList<Member>();
    private final Set<String> usedCoupons = new HashSet<String>();
    private final Map<String, Long> mgTokens = new HashMap<String, Long>();
    /** The member a device's login asked to authenticate, and the page keys made for devices. */
    private final Map<String, Member> pendingUserAuth = new HashMap<String, Member>();
    private final Map<String, String> userAuthKeys = new HashMap<String, String>();
    private long nextNpsn = 100000001L;
    private HttpServer server;

    public ToyAccountServer() {
        InputStream in = ToyAccountServer.class.getResourceAsStream("toy-data.json");
        data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        for (Map<String, Object> seed : list("members")) {
            Member m = newMember(num(seed.get("memType")), (String) seed.get("userID"));
            m.password = (String) seed.get("passwd");
            m.userAuth = Boolean.TRUE.equals(seed.get("userAuth"));
            m.googleAccount = (String) seed.get("googleAccount");
        }
    }

    /** Port 0 takes any free port. */
    public ToyAccountServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes();
        pages();
        memberPages();
        images();
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL for NXToyRequestType.setServerURL. */
    public String getURL() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The member's token answers 5002 until CreateNPToken makes a new one. */
    public synchronized void revokeToken(long npsn) {
        findNpsn(npsn).revoked = true;
    }

    private void routes() {
        for (String login : new String[]{"LoginWithGuest", "LoginWithNX", "LoginWithEmail", "LoginWithNXOneId",
                "LoginWithNXNet", "LoginWithFB", "LoginWithTwitter", "LoginWithGoogleSignIn", "LoginWithNaver",
                "LoginWithNaverChannel", "LoginWithKakao", "LoginWithDaumChannel", "LoginWithLegoId",
                "LoginWithMapleId", "LoginWithPlayPark"}) {
            route(login, (b, x) -> login(loginMember(b)));
        }
        route("LoginWithGameCenter", (b, x) -> login(gcIdMember((String) b.get("gcId"), true)));
        route("IsNewGCID", (b, x) -> {
            Member m = gcIdMember((String) b.get("gcId"), false);
            return map("npSN", m == null ? 0L : m.npsn);
        });
        route("LinkGCIDToNPSN", (b, x) -> {
            Member m = auth(x);
            Member linked = gcIdMember((String) b.get("gcId"), false);
            if (linked != null && linked != m) {
                throw new Reply(ALREADY_REGISTERED, "gcId linked to another member");
            }
            m.gcIds.add((String) b.get("gcId"));
            return map();
        });
        route("RecoverUser", (b, x) -> recover(loginMember(b)));
        route("RecoverUserWithGcid", (b, x) -> recover(gcIdMember((String) b.get("gcId"), false)));
        route("CreateNPToken", (b, x) -> {
            Member m = findNpsn(headerNpsn(x));
            if (m == null || m.token == null || !m.token.equals(x.getRequestHeaders().getFirst("npToken"))) {
                throw new Reply(TOKEN_EXPIRED, "token mismatch");
            }
            return login(m);
        });
        route("Logout", (b, x) -> {
            auth(x).token = null;
            return map();
        });
        route("UnregisterSVC", (b, x) -> {
            Member m = auth(x);
            m.withdrawn = true;
            m.token = null;
            return map();
        });
        route("GetUserInfo", (b, x) -> {
            Member m = auth(x);
            Map<String, Object> info = userInfo(m);
            if (b.get("memToken") != null) {
                // A Naver member's token: the profile comes from Naver's API.
                String me = OAuthLogin.getInstance().requestApi(null, ((String) b.get("memToken")).replace("Bearer ", ""), "https://openapi.naver.com/v1/nid/me");
                Map<String, Object> profile = (Map<String, Object>) gson.fromJson(me, Map.class).get("response");
                if (profile != null) {
                    info.put("memID", profile.get("id"));
                    info.put("name", profile.get("name"));
                }
            }
            return map("pushAgree", m.pushAgree, "npaCode", "NPA" + m.npsn, "doToast", false,
                    "npsnUserInfo", info, "nkUserInfo", map("NexonSN", m.npsn, "NickName", m.userId));
        });
        route("GetEmailUserInfo", (b, x) -> map("npsnUserInfo", userInfo(auth(x))));
        route("GetNexonSN", (b, x) -> map("nexonSN", idMember(1, b).npsn));
        route("GetNPSN", (b, x) -> map("npSN", idMember(num(b.get("memType")), b).npsn));
        route("NXKEncrypt", (b, x) -> {
            String device = x.getRequestHeaders().getFirst("uuid");
            if (!pendingUserAuth.containsKey(device)) {
                throw new Reply(NOT_FOUND, "no authentication asked for");
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            userAuthKeys.put(key, device);
            return map("encrypt", key);
        });
        route("GetCountry", (b, x) -> map("country", x.getRequestHeaders().getFirst("country")));
        for (String npsn : new String[]{"GetNpsnWithEmail", "GetNpsnWithFB", "GetNpsnWithGPlus",
                "GetNpsnWithTwitter", "GetNpsnWithNXOneId"}) {
            route(npsn, (b, x) -> {
                Member m = find(num(b.get("memType")), (String) b.get("userID"));
                if (m == null) {
                    throw new Reply(NOT_FOUND, "npsn not found");
                }
                checkPassword(m, b);
                return map("npSN", m.npsn);
            });
        }
        route("GetNPSNs", (b, x) -> {
            List<Long> npsns = new ArrayList<Long>();
            // Other members who linked the same social account, by its id.
            Map<String, List<Long>> linked = new HashMap<String, List<Long>>();
            for (Object id : (List<?>) b.get("memIDs")) {
                Member m = find(num(b.get("memType")), String.valueOf(id));
                npsns.add(m == null ? 0L : m.npsn);
                for (Member o : members) {
                    if (m != null && o != m && String.valueOf(id).equals(o.sns.get(String.valueOf(num(b.get("memType")))))) {
                        linked.computeIfAbsent(String.valueOf(id), k -> new ArrayList<Long>()).add(o.npsn);
                    }
                }
            }
            return map("npSNs", npsns, "linkWithSNS", linked);
        });
        route("CheckEmailAccountRegistered", (b, x) -> map("isRegistered", find(4, (String) b.get("userID")) == null ? 0 : 1));
        route("EmailAccountSignUp", (b, x) -> {
            if (find(4, (String) b.get("userID")) != null) {
                throw new Reply(ALREADY_REGISTERED, "already registered");
            }
            Member m = newMember(4, (String) b.get("userID"));
            m.password = (String) b.get("passwd");
            return login(m);
        });
        route("EmailAccountResetPassword", (b, x) -> {
            if (find(4, (String) b.get("userID")) == null) {
                throw new Reply(NOT_FOUND, "not registered");
            }
            return map();
        });
        route("EncryptForJoinNXKWithGPlus", (b, x) -> map("encrypt", Base64.getEncoder().encodeToString(
                (b.get("name") + "|" + b.get("email")).getBytes(StandardCharsets.UTF_8))));
        route("GetServiceInfo", (b, x) -> map("nxkATL", data.get("nxkATL")));
        route("SNSConnect", (b, x) -> {
            auth(x).sns.put(String.valueOf(num(b.get("memType"))), (String) b.get("memID"));
            return map();
        });
        route("SNSDisconnect", (b, x) -> {
            auth(x).sns.remove(String.valueOf(num(b.get("memType"))));
            return map();
        });
        route("LinkPaidGoogleAccount", (b, x) -> {
            Member m = auth(x);
            String account = (String) b.get("googleAccount");
            for (Member o : members) {
                if (o != m && account.equals(o.googleAccount)) {
                    // Asked once; the same request again moves the account to this member.
                    if (!account.equals(m.googleAccountAsked)) {
                        m.googleAccountAsked = account;
                        throw new Reply(GOOGLE_ACCOUNT_LINKED, account + " is linked to member " + o.npsn + ". Link it to you instead?");
                    }
                    o.googleAccount = null;
                }
            }
            m.googleAccount = account;
            return map();
        });
        route("GetTerms", (b, x) -> map("terms", terms(memberOrNull(x), b.get("termID"))));
        route("GetTermsList", (b, x) -> map("terms", terms(memberOrNull(x), null)));
        route("AgreeTerm", (b, x) -> {
            Member m = auth(x);
            for (Map<String, Object> term : terms(m, null)) {
                m.agreedTerms.add(num(term.get("termID")));
            }
            return map("agreeAt", now());
        });
        route("GetPolicy", (b, x) -> {
            List<Map<String, Object>> policies = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : list("policies")) {
                if (p.get("type").equals(b.get("type")) && (!p.containsKey("mcc") || num(p.get("mcc")) == num(b.get("mcc")))) {
                    policies.add(p);
                }
            }
            return map("policy", policies);
        });
        route("ValidatePolicy", (b, x) -> {
            if (num(b.get("code")) == PHONE_POLICY) {
                return map("code", auth(x).phoneNumber != null ? 2501 : PHONE_POLICY);
            }
            if (b.containsKey("birthYear")) {
                return map("code", settlementFund(num(b.get("birthYear")), num(b.get("birthMonth"))));
            }
            return map("code", b.containsKey("code") ? num(b.get("code")) : 0);
        });
        route("CollectPhoneNumber", (b, x) -> {
            Member m = auth(x);
            m.phoneNumber = "put".equals(b.get("method")) ? (String) b.get("phoneNumber") : null;
            return map("createdAt", now());
        });
        route("OnPush", (b, x) -> push(auth(x), 1));
        route("OffPush", (b, x) -> push(auth(x), 0));
        route("PutCoupon", (b, x) -> {
            auth(x);
            String pin = (String) b.get("cpPin");
            if (!((List<?>) data.get("coupons")).contains(pin)) {
                throw new Reply(COUPON_INVALID, "invalid coupon");
            }
            if (!usedCoupons.add(pin)) {
                throw new Reply(COUPON_USED, "coupon already used");
            }
            return map();
        });
        route("CreateMGToken", (b, x) -> mgToken(auth(x)));
        route("CreateMGTokenForGcid", (b, x) -> mgToken(auth(x)));
        route("ValidateMGTokenForGcid", (b, x) -> {
            mgMember(b, false);
            return map();
        });
        route("Migration", (b, x) -> migrate(mgMember(b, true)));
        route("MigrationForGcid", (b, x) -> {
            Member m = mgMember(b, true);
            String gcId = (String) b.get("gcId");
            // the device's gcId moves to the code's member, beside the gcIds linked to it before
            for (Member other : members) {
                other.gcIds.remove(gcId);
            }
            m.gcIds.add(gcId);
            return migrate(m);
        });
        route("GetPlateInfo", (b, x) -> {
            for (Map<String, Object> plate : list("plates")) {
                if (num(plate.get("group")) == num(b.get("group"))) {
                    return plate;
                }
            }
            throw new Reply(NOT_FOUND, "no plate for group " + num(b.get("group")));
        });
        route("GetSvcInfoForCS", (b, x) -> data.get("customerService"));
        route("GetGameInfo", (b, x) -> data.get("gameInfo"));
        route("EnterToy", (b, x) -> data.get("enter"));
        route("GetBannerList", (b, x) -> map("bannerList", withImageUrls(list("banners"))));
        route("GetPromotion", (b, x) -> {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : list("promotions")) {
                if (p.get("placementId").equals(b.get("placementId"))) {
                    found.add(p);
                }
            }
            return map("bannerList", withImageUrls(found));
        });
    }

    private List<Map<String, Object>> withImageUrls(List<Map<String, Object>> items) {
        List<Map<String, Object>> copies = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(item);
            copy.put("imageUrl", getURL() + item.get("imageUrl"));
            copies.add(copy);
        }
        return copies;
    }

    /** A 64x32 PNG per name under /img; names not ending in ".png" answer 404. */
    private void images() {
        server.createContext("/img/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/img/".length());
            if (!name.endsWith(".png")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 32);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
    }

    /** The web pages under getPageServerURL(): a plain page naming the path asked for. */
    private void pages() {
        server.createContext("/page", exchange -> send(exchange, 200, "text/html", "<html><body><h1>" + exchange.getRequestURI().getPath() + "</h1></body></html>"));
    }

    private void route(String type, Route route) {
        server.createContext("/toy/" + type, exchange -> handle(exchange, route));
    }

    private void handle(HttpExchange exchange, Route route) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        try {
            Map<String, Object> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            Object result;
            synchronized (this) {
                result = route.answer(body == null ? new HashMap<String, Object>() : body, exchange);
            }
            reply.putAll(map("errorCode", 0, "errorText", "", "errorDetail", ""));
            reply.put("result", result);
        } catch (Reply e) {
            reply.putAll(map("errorCode", e.code, "errorText", e.getMessage(), "errorDetail", e.getMessage()));
            reply.put("result", map());
        }
        send(exchange, 200, "application/json", gson.toJson(reply));
    }

    private Member loginMember(Map<String, Object> b) throws Reply {
        int memType = num(b.get("memType"));
        if (memType == 9999) {
            for (Member m : members) {
                if (m.memType == 9999 && m.uuid.equals(b.get("uuid"))) {
                    return m;
                }
            }
            Member m = newMember(9999, null);
            m.uuid = (String) b.get("uuid");
            return m;
        }
        String userId = (String) b.get("userID");
        if (memType == 3 || memType == 104 || memType == 105) {
            // A Naver or Daum channel login names no user: its token stands for the account.
            userId = ((String) b.get("passwd")).replace("Bearer ", "");
        }
        if (memType == 1 || memType == 4) {
            Member m = idMember(memType, b);
            if (m.userAuth && !m.authedDevices.contains(b.get("uuid"))) {
                pendingUserAuth.put((String) b.get("uuid"), m);
                throw new Reply(USER_AUTH, "extra authentication needed");
            }
            return m;
        }
        Member m = find(memType, userId);
        return m != null ? m : newMember(memType, userId);
    }

    /** The member of an id and password. */
    private Member idMember(int memType, Map<String, Object> b) throws Reply {
        Member m = find(memType, (String) b.get("userID"));
        if (m == null) {
            throw new Reply(NOT_FOUND, "not registered");
        }
        checkPassword(m, b);
        return m;
    }

    /**
     * The member site's pages under "/member" (join, search): a plain page naming the path. The
     * extra-authentication page ".../userauth?appcrypt=KEY" authenticates the key's device and
     * goes on to ".../userauth/complete".
     */
    private void memberPages() {
        server.createContext("/member", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (path.endsWith("/userauth") && query != null && query.startsWith("appcrypt=")) {
                synchronized (this) {
                    String device = userAuthKeys.remove(query.substring("appcrypt=".length()));
                    Member m = device == null ? null : pendingUserAuth.remove(device);
                    if (m != null) {
                        m.authedDevices.add(device);
                        exchange.getResponseHeaders().set("Location", getURL() + path + "/complete");
                        exchange.sendResponseHeaders(302, -1);
                        exchange.close();
                        return;
                    }
                }
            }
            send(exchange, 200, "text/html", "<html><body><h1>" + path + "</h1></body></html>");
        });
    }

    private Member gcIdMember(String gcId, boolean create) {
        for (Member m : members) {
            if (gcId != null && m.gcIds.contains(gcId)) {
                return m;
            }
        }
        if (!create) {
            return null;
        }
        Member m = newMember(9998, null);
        m.gcIds.add(gcId);
        return m;
    }

    private Map<String, Object> login(Member m) throws Reply {
        if (m.withdrawn) {
            throw new Reply(WITHDRAWN, "withdrawn member");
        }
        m.token = UUID.randomUUID().toString();
        m.revoked = false;
        // termsAgree lists the terms the member has still to agree to; the SDK shows them before
        // the login completes.
        List<Integer> pending = new ArrayList<Integer>();
        for (Map<String, Object> term : terms(m, null)) {
            if (num(term.get("isAgree")) == 0) {
                pending.add(num(term.get("termID")));
            }
        }
        return map("npSN", m.npsn, "npToken", m.token, "umKey", "UM" + m.npsn, "termsAgree", pending);
    }

    private Map<String, Object> recover(Member m) throws Reply {
        if (m == null) {
            throw new Reply(NOT_FOUND, "npsn not found");
        }
        m.withdrawn = false;
        return login(m);
    }

    private Map<String, Object> migrate(Member m) throws Reply {
        Map<String, Object> login = login(m);
        return map("npsn", m.npsn, "npToken", login.get("npToken"));
    }

    /** Settlement fund check by age in months: under 20 years 2503 (monthly limit), else 2504. */
    private int settlementFund(int year, int month) throws Reply {
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - year) * 12 + now.get(Calendar.MONTH) + 1 - month;
        if (month < 1 || month > 12 || months < 0) {
            throw new Reply(INVALID_BIRTH_DATE, "invalid birth date");
        }
        return months < 20 * 12 ? 2503 : 2504;
    }

    /** The server's time as its replies give it. */
    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private Map<String, Object> push(Member m, int agree) {
        m.pushAgree = agree;
        return map("status", agree == 1 ? "on" : "off", "createdAt", now());
    }

    private Map<String, Object> mgToken(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        mgTokens.put(token, m.npsn);
        return map("mgToken", token);
    }

    private Member mgMember(Map<String, Object> b, boolean use) throws Reply {
        Long npsn = use ? mgTokens.remove(b.get("mgToken")) : mgTokens.get(b.get("mgToken"));
        if (npsn == null) {
            throw new Reply(INVALID_CODE, "invalid code");
        }
        return findNpsn(npsn);
    }

    private Member auth(HttpExchange x) throws Reply {
        Member m = findNpsn(headerNpsn(x));
        if (m == null || m.withdrawn) {
            throw new Reply(NOT_FOUND, "npsn not found");
        }
        if (m.revoked || m.token == null || !m.token.equals(x.getRequestHeaders().getFirst("npToken"))) {
            throw new Reply(TOKEN_EXPIRED, "token expired");
        }
        return m;
    }

    private Member memberOrNull(HttpExchange x) {
        try {
            return auth(x);
        } catch (Reply e) {
            return null;
        }
    }

    private void checkPassword(Member m, Map<String, Object> b) throws Reply {
        if (m.password != null && !m.password.equals(b.get("passwd"))) {
            throw new Reply(WRONG_PASSWORD, "wrong password");
        }
    }

    private List<Map<String, Object>> terms(Member m, Object termId) {
        List<Map<String, Object>> terms = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> term : list("terms")) {
            if (termId == null || num(term.get("termID")) == num(termId)) {
                Map<String, Object> copy = new LinkedHashMap<String, Object>(term);
                copy.put("isAgree", m != null && m.agreedTerms.contains(num(term.get("termID"))) ? 1 : 0);
                terms.add(copy);
            }
        }
        return terms;
    }

    private Map<String, Object> userInfo(Member m) {
        return map("memType", m.memType, "npsn", m.npsn, "memID", m.userId, "email", m.memType == 4 ? m.userId : null,
                "gcid", m.gcIds.isEmpty() ? null : m.gcIds.iterator().next());
    }

    private Member newMember(int memType, String userId) {
        Member m = new Member();
        m.npsn = nextNpsn++;
        m.memType = memType;
        m.userId = userId;
        members.add(m);
        return m;
    }

    private Member find(int memType, String userId) {
        for (Member m : members) {
            if (userId != null && (m.memType == memType && userId.equals(m.userId) || userId.equals(m.sns.get(String.valueOf(memType))))) {
                return m;
            }
        }
        return null;
    }

    private Member findNpsn(long npsn) {
        for (Member m : members) {
            if (m.npsn == npsn) {
                return m;
            }
        }
        return null;
    }

    private static long headerNpsn(HttpExchange x) {
        String npsn = x.getRequestHeaders().getFirst("npsn");
        return npsn == null ? 0 : Long.parseLong(npsn);
    }

    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    private static int num(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
