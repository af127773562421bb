/*
 * Plain JVM tests for the HTTP request class, JSON helper, locale lookup and HMAC helper. The HTTP
 * tests use the JDK HttpServer on a free port with an /echo handler that replies with the method,
 * raw query, body and X-Test header joined by single spaces. Recorder is the delegate: it keeps
 * the result or the error, and the assertions read it right after exec, so they depend on exec
 * finishing and calling the delegate before it returns.
 */
package kr.co.callalin.mdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.mdev.util.NXJsonUtil;
import org.junit.Test;

public class MdevTest {

    /**
     * Only completion and error are recorded; received chunks are ignored.
     */
    static class Recorder implements NXHttpURLRequestDelegate {
        NXHttpURLRequestResult result;
        Exception error;

        public void onComplete(NXHttpURLRequestResult result) { this.result = result; }
        public void onError(Exception e) { this.error = e; }
        public void onDataReceive(byte[] buffer, int offset, int length) { }
    }

    @Test
    public void httpRequestSendsParametersAndHeadersAndReadsStatus() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body
                    + " " + exchange.getRequestHeaders().getFirst("X-Test")).getBytes(StandardCharsets.UTF_8);
            // The status reveals where the parameters went: 200 when the body is empty, as for a
            // GET carrying them in the query, and 201 when they came in the body.
            exchange.sendResponseHeaders(body.isEmpty() ? 200 : 201, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        try {
            Recorder get = new Recorder();
            NXHttpURLRequest request = new NXHttpURLRequest("GET", get, url, 1);
            request.setHeader("X-Test", "h1");
            request.addParameter("a", "1 2");
            request.exec();
            assertEquals(200, get.result.httpStatus);
            // The space is form-encoded as a plus sign and the body is empty, so the reply is
            // "GET" + " a=1+2" + " " + "" + " h1", which gives two spaces before h1.
            assertEquals("GET a=1+2  h1", new String(get.result.bytes, StandardCharsets.UTF_8));

            Recorder post = new Recorder();
            request = new NXHttpURLRequest("POST", post, url, 2);
            request.setHeader("X-Test", "h2");
            request.addParameter("b", "x&y");
            request.exec();
            assertEquals(201, post.result.httpStatus);
            // With no query string getRawQuery returns null, which the concatenation prints as
            // "null", and the ampersand is encoded as %26 so it is not read as a separator.
            assertEquals("POST null b=x%26y h2", new String(post.result.bytes, StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionReachesTheDelegateAsANamedError() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Recorder recorder = new Recorder();
        new NXHttpURLRequest("GET", recorder, "http://127.0.0.1:" + port + "/", 3).exec();
        assertNull(recorder.result);
        // The message is passed first so a failure prints it; it has to name the ConnectException.
        assertTrue(recorder.error.getMessage(), recorder.error.getMessage().contains("ConnectException"));
    }

    @Test
    public void jsonRoundTripKeepsGenericTypes() {
        Map<String, List<Integer>> value = Map.of("k", Arrays.asList(1, 2));
        // The anonymous TypeToken subclass keeps the full generic type, ArrayList of Integer
        // inside the map, despite erasure.
        Object back = NXJsonUtil.fromObject(NXJsonUtil.toJsonString(value),
                new TypeToken<Map<String, ArrayList<Integer>>>() { }.getType());
        assertEquals(Arrays.asList(1, 2), ((Map<?, ?>) back).get("k"));
        // Checks the element class itself, so numbers decoded as any type other than Integer fail
        // here.
        assertEquals(Integer.class, ((List<?>) ((Map<?, ?>) back).get("k")).get(0).getClass());
    }

    @Test
    public void localeAndCountryLookUpByCode() {
        assertEquals(NXLocale.LOCALE.JA_JP, NXLocale.getLocaleCode("ja_JP"));
        // Only the underscore form is matched; the hyphen form gives null.
        assertNull(NXLocale.getLocaleCode("ja-JP"));
        // Country codes are matched in either case, since "kr" and "KR" both resolve.
        assertEquals(NXLocale.COUNTRY.Korea, NXLocale.getCountryCode("kr"));
        assertEquals(410, NXLocale.getCountryCode("KR").getCountryCodeNumber());
        assertNull(NXLocale.getCountryCode("XX"));
    }

    @Test
    public void hmacSha256MatchesTheRfc4231Vector() throws Exception {
        // The key is the first argument and the message the second; the result is 64 lowercase hex
        // digits, one pair for each of the 32 digest bytes.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                NXCrypto.encodeHmacSha256ToHexString("Jefe", "what do ya want for nothing?"));
    }
}
