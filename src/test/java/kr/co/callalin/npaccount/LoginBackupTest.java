/*
 * Drives NPAccount's login screens, withdrawal recovery and data backup through TestHost. Login
 * without a type opens the selection screen, while type 9999 goes straight to the guest login,
 * after which the terms screen must be agreed to. The backup tests read the code shown on the
 * backup screen and later type it into the restore screen of a fresh session, comparing members
 * through npsn.
 */
package kr.co.callalin.npaccount;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupMessageActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginBackupTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
    }

    private long npsn() {
        return NXToySessionManager.getInstance(host.game).getSession().getNpsn();
    }

    /**
     * Settling first lets the terms screen come up before it is agreed to.
     */
    private void agreeTerms() throws Exception {
        host.settle();
        host.agreeTerms();
    }

    private void restore(String code) throws Exception {
        account.showDataRestore(host.top(), "Restore", host.printer());
        host.settle();
        for (int i = 0; i < 4; i++) {
            // The 16-character code fills four fields of four: for "0000111122223333", field A
            // gets "0000", B gets "1111", C "2222" and D "3333".
            host.type("dataRestoreInputCode" + "ABCD".charAt(i), code.substring(i * 4, i * 4 + 4));
        }
        host.tap("dataRestoreConfirm", 0);
        host.settle();
    }

    @Test
    public void selectGuestLogsIn() throws Exception {
        account.login(host.top(), host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToyLoginSelectActivity);
        host.tap("Guest", 0);
        agreeTerms();
        // With the terms agreed, every login screen has closed and the game is on top again.
        assertEquals(host.game, host.top());
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithGuest.getCode(), host.last().requestTag);
        assertEquals(9999, account.getLoginType());
    }

    @Test
    public void loginErrorTextIsShownAsItIs() throws Exception {
        account.login(host.top(), host.printer());
        host.settle();
        NXToyLoginSelectActivity select = (NXToyLoginSelectActivity) host.top();
        // The listener is fed a result directly; the toast shows the message followed by the code
        // in parentheses, and the '%' in the text comes through unaltered.
        NXToyLoginSelectActivity.getLoginListener(select).onResult(new NXToyResult(5001, "Servers 100% busy", "", NXToyRequestType.LoginWithGuest.getCode()));
        assertEquals("Servers 100% busy(5001)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectScreenClosedCancels() throws Exception {
        account.login(host.top(), host.printer());
        host.settle();
        // Backing out of the selection screen cancels with 10006 and leaves the login type at -1.
        host.back();
        host.settle();
        assertEquals(10006, host.last().errorCode);
        assertEquals(-1, account.getLoginType());
    }

    @Test
    public void withdrawnMemberRecovered() throws Exception {
        account.login(host.top(), 9999, host.printer());
        agreeTerms();
        long member = npsn();
        // Withdrawing the member makes the next guest login fail with 1301 and return to the game.
        account.unregisterService(host.printer());
        host.settle();
        account.login(host.top(), host.printer());
        host.settle();
        host.tap("Guest", 0);
        host.settle();
        assertEquals(host.game, host.top());
        assertEquals(1301, host.last().errorCode);
        // Recovering and confirming with OK brings back the withdrawn member and the guest login
        // type.
        account.recoverUser(host.top(), host.printer());
        host.settle();
        host.tap("OK", 0);
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(member, npsn());
        assertEquals(9999, account.getLoginType());
    }

    @Test
    public void aTypeScreenFromEnterRecoversInPlace() throws Exception {
        account.login(host.top(), 9999, host.printer());
        agreeTerms();
        long member = npsn();
        account.unregisterService(host.printer());
        // After enterToy, the login opens the A-type selection screen, where choosing Guest and
        // confirming recovers the withdrawn member with no separate recoverUser call.
        account.enterToy(host.top(), host.printer());
        host.settle();
        account.login(host.top(), host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToyLoginATypeSelectActivity);
        host.tap("Guest", 0);
        host.settle();
        host.tap("OK", 0);
        host.settle();
        assertEquals(host.game, host.top());
        assertEquals(0, host.last().errorCode);
        assertEquals(member, npsn());
    }

    @Test
    public void backupThenRestoreOnFreshSession() throws Exception {
        account.login(host.top(), 9999, host.printer());
        agreeTerms();
        long member = npsn();
        account.showDataBackup(host.top(), "Backup", host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToyDataBackupActivity);
        // The code is read before confirming so it can be restored after logout.
        String code = ((TextView) host.find("dataBackupCode")).getText().toString();
        host.type("dataBackupEmail", "me@example.com");
        host.tap("dataBackupConfirm", 0);
        host.settle();
        // The message screen names the address the backup was sent to.
        assertTrue(((TextView) host.find("dataMessage")).getText().toString().contains("me@example.com"));
        host.tap("dataMessageConfirm", 0);
        host.settle();
        account.logout(host.printer());
        host.settle();
        // A member number of 0 means no member is in session before the restore.
        assertEquals(0, npsn());
        restore(code);
        host.tap("dataMessageConfirm", 0);
        host.settle();
        assertEquals(host.game, host.top());
        assertEquals(0, host.last().errorCode);
        // The restore is done through the Migration request and brings back the member of the
        // backup.
        assertEquals(NXToyRequestType.Migration.getCode(), host.last().requestTag);
        assertEquals(member, npsn());
    }

    @Test
    public void backupErrorIsShown() throws Exception {
        account.login(host.top(), 9999, host.printer());
        agreeTerms();
        account.showDataBackup(host.top(), "Backup", host.printer());
        host.settle();
        // Logging out while the backup screen is open makes the confirm fail, and the server's
        // "npsn not found" is shown as it is.
        account.logout(host.printer());
        host.settle();
        host.tap("dataBackupConfirm", 0);
        host.settle();
        assertTrue(host.top() instanceof NXToyDataBackupMessageActivity);
        assertEquals("npsn not found", ((TextView) host.find("dataMessage")).getText().toString());
    }

    @Test
    public void wrongCodeShowsError() throws Exception {
        // No one is logged in and the server knows no such code, so the restore message screen
        // shows "invalid code".
        restore("0000111122223333");
        assertTrue(host.top() instanceof NXToyDataRestoreMessageActivity);
        assertEquals("invalid code", ((TextView) host.find("dataMessage")).getText().toString());
    }
}
