/*
 * Covers the core NPAccount flow around a guest login (type 9999): entering, the terms screen,
 * user info, push on and off, logout, unregistering, a stopped server, analytics collection and
 * linking a paid Google account. loginGuest() is the shared precondition. After it the game is
 * back on top and the session holds an npsn, which later checks read through session(). Error
 * paths expect 10006 for a declined or cancelled login and 1203 when no member is logged in.
 */
package kr.co.callalin.npaccount;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.api.result.NXToyOnPushResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NPAccountTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
    }

    private NXToySession session() {
        // Reads the session from the NXToySessionManager instance tied to the game context, so the
        // value is whatever the last login or logout left there.
        return NXToySessionManager.getInstance(host.game).getSession();
    }

    /** A guest login on a new member, with each term ticked and agreed on the terms screen. */
    private void loginGuest() throws Exception {
        account.login(host.top(), 9999, host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToyTermsActivity);
        host.agreeTerms();
    }

    @Test
    public void enter() throws Exception {
        account.enterToy(host.top(), host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.EnterToy.getCode(), host.last().requestTag);
        // enterToy is expected to store the membership list in the common prefs as this exact
        // bracketed text.
        assertEquals("[9999,4,101,102,103]", NPCommonPrefCtl.getInstance().getUseMemberships());
    }

    @Test
    public void guestLoginAgreesTerms() throws Exception {
        loginGuest();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithGuest.getCode(), host.last().requestTag);
        assertEquals(9999, account.getLoginType());
        // A positive npsn shows the server assigned a member number to the new guest.
        assertTrue(session().getNpsn() > 0);
        assertEquals(host.game, host.top());
        assertEquals("Logged in as a guest.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsNotAllTickedStayOpen() throws Exception {
        account.login(host.top(), 9999, host.printer());
        host.settle();
        // Ticking only the first term's checkbox leaves the others unticked, unlike agreeTerms, so
        // Agree must neither close the screen nor report a result.
        host.tap("npterms_item_checkbox", 0);
        host.tap("npterms_agree", 0);
        host.settle();
        assertTrue(host.top() instanceof NXToyTermsActivity);
        assertTrue(host.results.isEmpty());
        host.tap("npterms_disagree", 0);
        host.settle();
        // Disagreeing ends the login with 10006 and leaves the login type at -1.
        assertEquals(10006, host.last().errorCode);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void userInfoAfterLogin() throws Exception {
        loginGuest();
        account.getUserInfo(host.printer());
        host.settle();
        NXToyUserInfoResult info = (NXToyUserInfoResult) host.last();
        assertEquals(0, info.errorCode);
        assertEquals(session().getNpsn(), info.result.npsnUserInfo.npsn);
        // The member type in the user info equals the login type used.
        assertEquals(9999, info.result.npsnUserInfo.memType);
    }

    @Test
    public void pushOnThenOff() throws Exception {
        loginGuest();
        account.onPush(host.printer());
        host.settle();
        assertEquals("on", ((NXToyOnPushResult) host.last()).result.status);
        // The stored push agreement follows the server's status: 1 after on, 0 after off.
        assertEquals(1, NPCommonPrefCtl.getInstance().getPushAgree());
        account.offPush(host.printer());
        host.settle();
        assertEquals("off", ((NXToyOffPushResult) host.last()).result.status);
        assertEquals(0, NPCommonPrefCtl.getInstance().getPushAgree());
    }

    @Test
    public void gamePushOffWithoutLoginToastsAndLaterRequestsGoOn() throws Exception {
        // The game-side call has no listener, so a failure without a login is shown as a toast
        // that pairs the message with its code.
        host.game.AndroidThunkJava_Toy_OffPush();
        host.settle();
        assertEquals("npsn not found (1203)", ShadowToast.getTextOfLatestToast());
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals(NXToyRequestType.GetUserInfo.getCode(), host.last().requestTag);
        // A later request still runs and answers under its own tag, which shows the failed call
        // did not block what follows.
        assertEquals(1203, host.last().errorCode);
    }

    @Test
    public void logout() throws Exception {
        loginGuest();
        account.logout(host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.Logout.getCode(), host.last().requestTag);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void unregister() throws Exception {
        loginGuest();
        account.unregisterService(host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.UnregisterSVC.getCode(), host.last().requestTag);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void loginAgainstStoppedServerAsksToRetry() throws Exception {
        // With the server stopped, login shows a retry dialog and reports nothing until the dialog
        // is answered.
        host.stop();
        account.login(host.top(), 9999, host.printer());
        host.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(host.results.isEmpty());
        host.tap("Cancel", 0);
        host.settle();
        // Cancelling the retry reports 10006 under the login's own tag.
        assertEquals(10006, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithGuest.getCode(), host.last().requestTag);
        assertEquals(-1, account.getLoginType());
    }

    /** The analytics collector has received an event of that type whose field (by short name) has that value. */
    private boolean collected(String type, String field, String value) {
        // org.json's optString returns an empty string for a missing key, so an event without the
        // field never matches a non-empty value.
        return host.analytics.events().stream().anyMatch(e -> type.equals(e.optString("et")) && value.equals(e.optString(field)));
    }

    @Test
    public void guestLoginReachesCollector() throws Exception {
        loginGuest();
        String npsn = "" + session().getNpsn();
        // Events reach the collector asynchronously, so this polls up to 50 times at 100 ms (about
        // 5 s) for the action event carrying this npsn as tuid.
        for (int i = 0; i < 50 && !collected("sdk_action_f", "tuid", npsn); i++) {
            Thread.sleep(100);
        }
        assertTrue(collected("launch_f", "lt", "app_open"));
        assertTrue(collected("sdk_response_f", "res", "/toy/LoginWithGuest"));
        assertTrue(collected("sdk_action_f", "tuid", npsn));
        // the game's service id from its manifest
        assertTrue(collected("sdk_action_f", "ser", "SVC1000"));
    }

    @Test
    public void linkPaidGoogleAccountHeldByAnotherMemberAfterConfirming() throws Exception {
        loginGuest();
        account.linkPaidGoogleAccount(host.top(), "paid@example.com", host.printer());
        host.settle();
        // The confirmation message begins with the email being linked; pressing the positive
        // button goes ahead with the link.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("paid@example.com is linked"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LinkPaidGoogleAccount.getCode(), host.last().requestTag);
    }
}
