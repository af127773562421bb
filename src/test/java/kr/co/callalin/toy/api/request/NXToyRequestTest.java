/*
 * Robolectric tests of the account request layer against a local ToyAccountServer. setUp points
 * NXToyRequestType at the server, starts analytics logging and installs a new session that every
 * test reads back. send runs a request and returns what its listener got, which works only when
 * exec delivers the result before returning. The tests cover a guest login filling the session, a
 * login after unregistering, renewal of a revoked token for a request run through NPWork, a
 * refused connection, and an AES round trip. tearDown stops the server.
 */
package kr.co.callalin.toy.api.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.android.sns.api.request.error.NXOneIdErrorText;
import kr.co.callalin.toy.api.request.error.NXToyErrorText;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyAesCrypt;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NXToyRequestTest {
    private ToyAccountServer server;
    private NXToySessionManager sessionManager;
    private NXToySession session;
    /**
     * This field is written only by send's listener. It is reset to null on each call, so a result
     * from an earlier request is never returned for a later one.
     */
    private NXToyResult received;

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        // The request loggers report to analytics, which the SDK starts before any request.
        NPMapWrapper.loggingStart(Robolectric.buildActivity(Activity.class).setup().get(), "svc");
        sessionManager = NXToySessionManager.getInstance(RuntimeEnvironment.getApplication());
        sessionManager.setSession(new NXToySession());
        session = sessionManager.getSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NXToyResult send(NXToyRequest request) {
        received = null;
        request.setListener(result -> received = result);
        request.exec();
        return received;
    }

    private NXToyResult guestLogin() {
        NXToyLoginRequest login = (NXToyLoginRequest) NXToyRequestUtil.create(NXToyRequestType.LoginWithGuest, sessionManager);
        // Login type 9999 is what the tests later read back from the session and from the temp
        // login info.
        login.set("", "", 9999);
        return send(login);
    }

    @Test
    public void guestLoginFillsSession() {
        NXToyLoginResult result = (NXToyLoginResult) guestLogin();

        assertEquals(0, result.errorCode);
        // The result's request tag must be the code of the request type that produced it.
        assertEquals(NXToyRequestType.LoginWithGuest.getCode(), result.requestTag);
        assertTrue(session.getNpsn() > 0);
        assertEquals(result.result.npSN, session.getNpsn());
        assertEquals(result.result.npToken, session.getNptoken());
        assertEquals(9999, session.getType());
    }

    @Test
    public void withdrawnLoginKeepsTempLoginInfo() {
        guestLogin();
        // Unregistering has to succeed first, or the second login below would not test the
        // withdrawn case.
        assertEquals(0, send(NXToyRequestUtil.create(NXToyRequestType.UnregisterSVC, sessionManager)).errorCode);

        NXToyResult result = guestLogin();

        // After unregistering, the login fails with 1301. The result is still a login result, and
        // the session keeps login type 9999 in its temp login info.
        assertEquals(1301, result.errorCode);
        assertTrue(result instanceof NXToyLoginResult);
        assertEquals(9999, session.getTempUserLoginInfo().get("loginType"));
    }

    @Test
    public void expiredTokenIsRenewedThroughNPWork() throws Exception {
        guestLogin();
        String oldToken = session.getNptoken();
        // The server revokes this user's token, so the request below has to get past an expired
        // token. The test expects a successful result and a changed session token.
        server.revokeToken(session.getNpsn());
        // The result may arrive on another thread, so the test waits for it on a blocking queue
        // for up to 10 seconds.
        LinkedBlockingQueue<NXToyResult> results = new LinkedBlockingQueue<NXToyResult>();
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetUserInfo, sessionManager);
        request.setListener(results::add);

        new NPWork(RuntimeEnvironment.getApplication()).addJob(request);

        NXToyUserInfoResult result = (NXToyUserInfoResult) results.poll(10, TimeUnit.SECONDS);
        assertEquals(0, result.errorCode);
        assertEquals(session.getNpsn(), result.result.npsn);
        assertTrue(!oldToken.equals(session.getNptoken()));
    }

    @Test
    public void refusedConnectionIsLocalisedNetworkError() throws Exception {
        int port;
        // ServerSocket(0) takes a free port and closes it when the block ends, so nothing listens
        // there and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        NXToyRequestType.setServerURL("http://127.0.0.1:" + port);

        NXToyResult result = guestLogin();

        assertEquals(10010, result.errorCode);
        assertTrue(result instanceof NXToyLoginResult);
        // The error text must be the Korean check-network message, and the session type staying -1
        // shows the login did not take effect.
        assertEquals(NXOneIdErrorText.getLocaleText("ko_KR", NXToyErrorText.ResourceId.check_network), result.errorText);
        assertEquals(-1, session.getType());
    }

    @Test
    public void aesCryptDecryptsWhatItEncrypts() {
        // The 16 ASCII characters give a 16-byte key, an AES-128 key size.
        NXToyAesCrypt crypt = new NXToyAesCrypt("0123456789abcdef".getBytes(StandardCharsets.UTF_8));
        byte[] plain = "{\"npsn\":1}".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = crypt.encrypt(plain);

        assertNotNull(sealed);
        // ISO-8859-1 maps each byte to one character, so any plain "npsn" bytes left in the output
        // would show up in this string.
        assertTrue(!new String(sealed, StandardCharsets.ISO_8859_1).contains("npsn"));
        assertArrayEquals(plain, crypt.decrypt(sealed));
    }
}
