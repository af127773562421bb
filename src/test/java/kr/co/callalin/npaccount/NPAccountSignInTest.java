/*
 * Each test starts a login or an npsn query with a type, then walks the screens with enter().
 * Between steps, host.top() tells which activity is in front. A new member must agree the terms
 * before host.last() holds the final result, whose error code and request tag are checked along
 * with getLoginType. Later calls such as getUserInfo and logout work on the session that the
 * sign-in left behind.
 */
package kr.co.callalin.npaccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login types 4 (email) and 6 (OneId) through the sign-in screens, as the console drives them. */
@RunWith(RobolectricTestRunner.class)
public class NPAccountSignInTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
    }

    /**
     * Field and button are looked up by their id names as strings. settle() brings the next screen
     * to the front before the caller's instanceof check runs.
     */
    private void enter(String field, String text, String button) throws Exception {
        host.type(field, text);
        host.tap(button, 0);
        host.settle();
    }

    @Test
    public void emailSignUpThenSignIn() throws Exception {
        account.login(host.top(), 4, host.printer());
        host.settle();
        assertTrue(host.top() instanceof NPEmailLoginCheckActivity);
        // This email is not registered yet, so Continue leads from the check screen to the sign-up
        // screen.
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailSignUpActivity);
        enter("etPasswordInput", "secret1", "btSignUp");
        // A new account reports no result until the terms are agreed.
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.EmailAccountSignUp.getCode(), host.last().requestTag);
        assertEquals(4, account.getLoginType());
        // After success, the game activity is back on top.
        assertEquals(host.game, host.top());

        account.login(host.top(), 4, host.printer());
        host.settle();
        // The same email is registered by now, so the check screen routes to the login screen
        // instead.
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailLoginActivity);
        enter("etPasswordInput", "secret1", "btLogin");
        host.agreeTerms();
        assertEquals(NXToyRequestType.LoginWithEmail.getCode(), host.last().requestTag);
        assertEquals(0, host.last().errorCode);
        assertEquals(4, account.getLoginType());
        account.getUserInfo(host.printer());
        host.settle();
        // The user info carries the email that was signed up, which shows the session belongs to
        // this account.
        assertEquals("new@example.com", ((NXToyUserInfoResult) host.last()).result.npsnUserInfo.email);
    }

    @Test
    public void oneIdSignInThenUserInfoAfterRefresh() throws Exception {
        // The sign-in token gets a lifetime of 200, and the 300 ms sleep then lets it lapse before
        // getUserInfo runs. The long lifetime set afterwards keeps any reissued token valid for
        // the rest of the test.
        host.oneId.setTokenLifetime(200);
        account.login(host.top(), 6, host.printer());
        host.settle();
        enter("etEmailInput", "player@example.com", "btContinue");
        enter("etPasswordInput", "secret1", "btLogin");
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        assertEquals(6, account.getLoginType());
        Thread.sleep(300);
        host.oneId.setTokenLifetime(3600_000);

        account.getUserInfo(host.printer());
        host.settle();
        NXToyUserInfoResult info = (NXToyUserInfoResult) host.last();
        assertEquals(0, info.errorCode);
        assertEquals("player@example.com", info.result.npsnUserInfo.email);
        // Success with the right email and subID after the lapse shows that getUserInfo recovered
        // the session rather than failing.
        assertEquals("1000001", info.result.npsnUserInfo.subID);

        account.logout(host.printer());
        host.settle();
        // Logout resets the login type to -1 and clears the OneId access token.
        assertEquals(-1, account.getLoginType());
        assertNull(NXOneIdSessionManager.getInstance(host.game).getSession().getAccessToken());
    }

    @Test
    public void oneIdSignUpLogsIn() throws Exception {
        account.login(host.top(), 6, host.printer());
        host.settle();
        // An unknown email under type 6 also goes to the sign-up screen, so OneId sign-up shares
        // the email screens.
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailSignUpActivity);
        enter("etPasswordInput", "secret1", "btSignUp");
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        assertEquals(6, account.getLoginType());
    }

    @Test
    public void npsnOfUnregisteredEmailAndOneIdMember() throws Exception {
        account.queryNpsn(host.top(), 4, host.printer());
        host.settle();
        enter("etEmailInput", "nobody@example.com", "btContinue");
        // An unregistered email ends the query right after Continue, with 1203 and the GetNPSN
        // tag, and without any password step.
        assertEquals(1203, host.last().errorCode);
        assertEquals(NXToyRequestType.GetNPSN.getCode(), host.last().requestTag);
        assertEquals(host.game, host.top());

        // a OneId member who never entered the game
        account.queryNpsn(host.top(), 6, host.printer());
        host.settle();
        enter("etEmailInput", "player@example.com", "btContinue");
        enter("etPasswordInput", "secret1", "btLogin");
        // Exactly two results: each query reports once, and the OneId sign-in in between adds no
        // result of its own.
        assertEquals(2, host.results.size());
        assertEquals(1203, host.last().errorCode);
        assertEquals(host.game, host.top());
    }
}
