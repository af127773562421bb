/*
 * Runs the one-ID requests against a local OneIdServer that each test starts on its own port, with
 * the request type pointed at it through setTestHost and the debug-server switch. setUp also
 * removes the manager's stored session, so every test begins with no tokens from an earlier one.
 * send reads the result right after exec returns, so it depends on exec calling the listener
 * before returning. signIn always creates a session first and then signs in with the fixed
 * address, and the tests build on that.
 */
package kr.co.callalin.android.sns.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.stubs.OneIdServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NXOneIdRequestTest {
    private static final String EMAIL = "player@example.com";
    private OneIdServer server;
    private Context context;
    private NXOneIdSessionManager manager;

    @Before
    public void setUp() throws Exception {
        server = new OneIdServer().start(0);
        // The host string is built from the port the server actually bound, so this must come
        // after start.
        NXOneIdRequestType.setTestHost("127.0.0.1:" + server.getPort());
        NXOneIdRequestType.setUseDebugServer(true);
        context = RuntimeEnvironment.getApplication();
        manager = NXOneIdSessionManager.getInstance(context);
        manager.remove();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NXOneIdResult send(NXOneIdRequest request) {
        // A one-element array lets the lambda store the result, because a lambda may only capture
        // effectively final locals.
        NXOneIdResult[] received = new NXOneIdResult[1];
        request.setListener(result -> received[0] = result);
        request.exec();
        // Stays null if the listener was not called before exec returned, and the caller's field
        // access would then throw.
        return received[0];
    }

    private NXOneIdResult signIn(String password) {
        // The sign-in is built from the manager's session only after creation has answered 0, so
        // it sees whatever the creation stored there.
        assertEquals(0, send(new NXOneIdCreateSessionRequest(context, manager.getSession())).error_code);
        NXOneIdSignInRequest request = new NXOneIdSignInRequest(context, manager.getSession());
        request.setEmail(EMAIL);
        request.setPassword(password);
        return send(request);
    }

    @Test
    public void wrongPasswordAndNoServer() {
        NXOneIdResult result = signIn("wrong");
        assertEquals(OneIdServer.WRONG_PASSWORD, result.error_code);
        assertEquals("wrong password", result.error_description);
        // A refused sign-in leaves no access token in the session.
        assertNull(manager.getSession().getAccessToken());

        // With the server stopped the request fails before any server reply, so the
        // connection-lost code comes back instead of a server error code.
        server.stop();
        NXOneIdSignInRequest request = new NXOneIdSignInRequest(context, manager.getSession());
        assertEquals(NXOneIdRequest.CODE_NETWORK_CONNECTION_LOST, send(request).error_code);
    }

    @Test
    public void expiredTokenRefused() {
        signIn("secret1");
        // The same session object is used for the expiry and for both later requests.
        NXOneIdSession session = manager.getSession();
        assertEquals(0, send(new NXOneIdExpireTokenRequest(context, session)).error_code);

        assertNull(manager.getSession().getAccessToken());
        // After expiry, a user-info call is refused for its access token and a refresh is refused
        // for its refresh token, each with its own code.
        assertEquals(OneIdServer.INVALID_ACCESS_TOKEN, send(new NXOneIdGetUserInfoRequest(context, session)).error_code);
        assertEquals(OneIdServer.INVALID_REFRESH_TOKEN, send(new NXOneIdRefreshTokenRequest(context, session)).error_code);
    }

    @Test
    public void accountCheckAndPasswordReset() {
        // The availability check is sent with no session at all, and the already-registered
        // address answers REGISTERED.
        NXOneIdSignUpEnableRequest known = new NXOneIdSignUpEnableRequest(context, null);
        known.setEmail(EMAIL);
        assertEquals(OneIdServer.REGISTERED, send(known).error_code);
        NXOneIdFindPasswordRequest unknown = new NXOneIdFindPasswordRequest(context, manager.getSession());
        unknown.setEmail("new@example.com");
        assertEquals(OneIdServer.NOT_REGISTERED, send(unknown).error_code);
    }
}
