package kr.co.callalin.npaccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.stubs.Host;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login types 4 (email) and 6 (OneId) through the sign-in screens, as the console drives them. */
@RunWith(RobolectricTestRunner.class)
public class NPAccountSignInTest {
    private Host host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new Host(System.out);
        account = host.account();
    }

    private NXToyResult last() {
        return host.results.get(host.results.size() - 1);
    }

    private void enter(String field, String text, String button) throws Exception {
        host.type(field, text);
        host.tap(button, 0);
        host.settle();
    }

    private void agreeTerms() throws Exception {
        for (int i = 0; i < 3; i++) {
            host.tap("npterms_item_checkbox", i);
        }
        host.tap("npterms_agree", 0);
        host.settle();
    }

    @Test
    public void emailSignUpThenSignIn() throws Exception {
        account.login(host.top(), 4, host.printer());
        host.settle();
        assertTrue(host.top() instanceof NPEmailLoginCheckActivity);
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailSignUpActivity);
        enter("etPasswordInput", "secret1", "btSignUp");
        agreeTerms();
        assertEquals(0, last().errorCode);
        assertEquals(NXToyRequestType.EmailAccountSignUp.getCode(), last().requestTag);
        assertEquals(4, account.getLoginType());
        assertEquals(host.game, host.top());

        account.login(host.top(), 4, host.printer());
        host.settle();
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailLoginActivity);
        enter("etPasswordInput", "secret1", "btLogin");
        agreeTerms();
        assertEquals(NXToyRequestType.LoginWithEmail.getCode(), last().requestTag);
        assertEquals(0, last().errorCode);
        assertEquals(4, account.getLoginType());
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals("new@example.com", ((NXToyUserInfoResult) last()).result.npsnUserInfo.email);
    }

    @Test
    public void oneIdSignInThenUserInfoAfterRefresh() throws Exception {
        host.oneId.setTokenLifetime(200);
        account.login(host.top(), 6, host.printer());
        host.settle();
        enter("etEmailInput", "player@example.com", "btContinue");
        enter("etPasswordInput", "secret1", "btLogin");
        agreeTerms();
        assertEquals(0, last().errorCode);
        assertEquals(6, account.getLoginType());
        Thread.sleep(300);
        host.oneId.setTokenLifetime(3600_000);

        account.getUserInfo(host.printer());
        host.settle();
        NXToyUserInfoResult info = (NXToyUserInfoResult) last();
        assertEquals(0, info.errorCode);
        assertEquals("player@example.com", info.result.npsnUserInfo.email);
        assertEquals("1000001", info.result.npsnUserInfo.subID);

        account.logout(host.printer());
        host.settle();
        assertEquals(-1, account.getLoginType());
        assertNull(NXOneIdSessionManager.getInstance(host.game).getSession().getAccessToken());
    }

    @Test
    public void oneIdSignUpLogsIn() throws Exception {
        account.login(host.top(), 6, host.printer());
        host.settle();
        enter("etEmailInput", "new@example.com", "btContinue");
        assertTrue(host.top() instanceof NPEmailSignUpActivity);
        enter("etPasswordInput", "secret1", "btSignUp");
        agreeTerms();
        assertEquals(0, last().errorCode);
        assertEquals(6, account.getLoginType());
    }

    @Test
    public void npsnOfUnregisteredEmail() throws Exception {
        account.queryNpsn(host.top(), 4, host.printer());
        host.settle();
        enter("etEmailInput", "nobody@example.com", "btContinue");
        assertEquals(1203, last().errorCode);
        assertEquals(NXToyRequestType.GetNPSN.getCode(), last().requestTag);
        assertEquals(host.game, host.top());
    }
}
