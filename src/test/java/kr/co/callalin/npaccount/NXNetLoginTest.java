/*
 * signIn primes host.nxNet with the member the page will report, logs in with type 8 and agrees
 * the terms. The tests then read the profile and log out, or sign in again as a second member.
 * Others break the session with a stale refresh token or back out of the page dialog. start()
 * settles once after building the host, so whatever the account posted on creation has run before
 * the first login.
 */
package kr.co.callalin.npaccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Login type 8: the NXNet sign-in page in its dialog, as the host's browser plays it. */
@RunWith(RobolectricTestRunner.class)
public class NXNetLoginTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
        host.settle();
    }

    private void signIn() throws Exception {
        signIn("net-1", "Nina");
    }

    private void signIn(String id, String name) throws Exception {
        // The member must be primed before login, because the page reports whoever is signed in
        // when it opens.
        host.nxNet.signedInUser(id, name);
        account.login(host.top(), 8, host.printer());
        host.settle();
        host.agreeTerms();
    }

    @Test
    public void signsInThroughThePageThenReadsTheProfileAndLogsOut() throws Exception {
        signIn();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithNXNet.getCode(), host.last().requestTag);
        assertEquals(8, account.getLoginType());
        account.getUserInfo(host.printer());
        host.settle();
        NXToyUserInfoResult info = (NXToyUserInfoResult) host.last();
        assertEquals("Nina", info.result.npsnUserInfo.name);
        assertEquals("5000001", info.result.npsnUserInfo.subID);
        account.logout(host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        // Logout clears the NXNet access token as well as the account's own login.
        assertNull(NXNetSessionManager.getInstance(host.game).getSession().getAccessToken());

        // a second sign-in in the same run, as another member
        signIn("net-2", "Noor");
        assertEquals(NXToyRequestType.LoginWithNXNet.getCode(), host.last().requestTag);
        account.getUserInfo(host.printer());
        host.settle();
        // The profile now shows the second member, so nothing from the first sign-in carried over.
        assertEquals("Noor", ((NXToyUserInfoResult) host.last()).result.npsnUserInfo.name);
    }

    @Test
    public void deadSessionEndsTheLoginWith5001() throws Exception {
        signIn();
        // Replacing the refresh token with an unusable one makes getUserInfo fail with 5001. That
        // failure also ends the login, leaving the type at -1.
        NXNetSessionManager.getInstance(host.game).getSession().setRefreshToken("stale");
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals(5001, host.last().errorCode);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void backOnThePageCancels() throws Exception {
        account.login(host.top(), 8, host.printer());
        host.settle();
        // The dialog is captured before back() dismisses it, so its recorded error code can still
        // be read.
        NXNetAuthDialog dialog = (NXNetAuthDialog) ShadowDialog.getLatestDialog();
        host.back();
        host.settle();
        assertEquals(94022, dialog.errorCode);
        // The dialog records 94022 while the listener receives 10006, the cancel code used by the
        // other login types.
        assertEquals(10006, host.last().errorCode);
    }
}
