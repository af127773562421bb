package kr.co.callalin.npaccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.stubs.Host;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Login type 8: the NXNet sign-in page in its dialog, as the host's browser plays it. */
@RunWith(RobolectricTestRunner.class)
public class NXNetLoginTest {
    private Host host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new Host(System.out);
        account = host.account();
        host.settle();
    }

    private NXToyResult last() {
        return host.results.get(host.results.size() - 1);
    }

    private void signIn() throws Exception {
        host.nxNet.signedInUser("net-1", "Nina");
        account.login(host.top(), 8, host.printer());
        host.settle();
        for (int i = 0; i < 3; i++) {
            host.tap("npterms_item_checkbox", i);
        }
        host.tap("npterms_agree", 0);
        host.settle();
    }

    @Test
    public void signsInThroughThePageThenReadsTheProfileAndLogsOut() throws Exception {
        signIn();
        assertEquals(0, last().errorCode);
        assertEquals(NXToyRequestType.LoginWithNXNet.getCode(), last().requestTag);
        assertEquals(8, account.getLoginType());
        account.getUserInfo(host.printer());
        host.settle();
        NXToyUserInfoResult info = (NXToyUserInfoResult) last();
        assertEquals("Nina", info.result.npsnUserInfo.name);
        assertEquals("5000001", info.result.npsnUserInfo.subID);
        account.logout(host.printer());
        host.settle();
        assertEquals(0, last().errorCode);
        assertNull(NXNetSessionManager.getInstance(host.game).getSession().getAccessToken());
    }

    @Test
    public void deadSessionEndsTheLoginWith5001() throws Exception {
        signIn();
        NXNetSessionManager.getInstance(host.game).getSession().setRefreshToken("stale");
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals(5001, last().errorCode);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void backOnThePageCancels() throws Exception {
        account.login(host.top(), 8, host.printer());
        host.settle();
        NXNetAuthDialog dialog = (NXNetAuthDialog) ShadowDialog.getLatestDialog();
        host.back();
        host.settle();
        assertEquals(94022, dialog.errorCode);
        assertEquals(10006, last().errorCode);
    }
}
