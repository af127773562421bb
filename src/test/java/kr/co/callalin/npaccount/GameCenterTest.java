/*
 * Drives NPAccount's game platform login and account menu through TestHost, which provides the
 * game activity, finds and taps views by text or resource name, settles pending work and keeps the
 * last result passed to its printer. Games.signedInPlayer chooses which player the game platform
 * reports, so it must be set before each login. The login helper asks for type 9998, which the
 * assertions tie to the LoginWithGameCenter request, and agrees to the terms only when that screen
 * appears. npsn reads the current member number from the session manager, so the tests compare
 * members through it.
 */
package kr.co.callalin.npaccount;

import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyAchievementsResult;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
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

    private void login(String player) throws Exception {
        // Set before login, since the platform sign-in reports this player.
        Games.signedInPlayer = player;
        account.login(host.top(), 9998, host.printer());
        host.settle();
        // The terms screen appears only for some logins, such as a player's first, so it is
        // handled when present.
        if (host.top() instanceof NXToyTermsActivity) {
            host.agreeTerms();
        }
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithGameCenter.getCode(), host.last().requestTag);
    }

    @Test
    public void newPlayerThenKnownOne() throws Exception {
        login("alice");
        long member = npsn();
        assertEquals(9998, account.getLoginType());
        login("alice");
        // The second login of the same player returns the member number the first one created.
        assertEquals(member, ((NXToyLoginResult) host.last()).result.npSN);
    }

    @Test
    public void accountMenuLinksAnotherDeviceByCode() throws Exception {
        login("alice");
        long member = npsn();
        account.showAccountMenu(host.top(), host.printer());
        host.settle();
        host.tap("Add device", 0);
        host.tap("Link other device", 0);
        host.tap("account_menu_select_platform_android", 0);
        host.settle();
        // The displayed code has its spaces removed and must be 16 characters, which later fill
        // four boxes of four.
        String code = ((TextView) host.find("account_menu_receive_code_link_other_device")).getText().toString().replace(" ", "");
        assertEquals(16, code.length());
        // Closing the menu and logging out lets a different player sign in next.
        host.tap("account_menu_close", 0);
        account.logout(host.printer());
        host.settle();

        login("bob");
        // Before linking, bob is a member of his own.
        assertNotEquals(member, npsn());
        account.showAccountMenu(host.top(), host.printer());
        host.settle();
        host.tap("Add device", 0);
        host.tap("Enter code", 0);
        for (int i = 0; i < 4; i++) {
            // For i = 2 the box with suffix 'c' gets characters 8 to 11 of the code.
            TextView box = (TextView) host.find("account_menu_link_other_device_code_" + "abcd".charAt(i));
            // Each box takes focus before its text, as when a user types into it.
            box.requestFocus();
            box.setText(code.substring(i * 4, i * 4 + 4));
        }
        host.tap("account_menu_link_other_device_code_btn", 0);
        host.settle();
        host.tap("OK", 0);
        host.settle();
        assertEquals(0, host.last().errorCode);
        // After confirming, the session belongs to the member whose device produced the code.
        assertEquals(member, npsn());

        // both devices now sign in as the member of the code
        account.logout(host.printer());
        host.settle();
        // Both players now resolve to the same member on login.
        login("alice");
        assertEquals(member, npsn());
        account.logout(host.printer());
        host.settle();
        login("bob");
        assertEquals(member, npsn());
    }

    @Test
    public void achievementUnlockAnswers() throws Exception {
        login("alice");
        account.unlockAchievement("first-win", host.printer());
        // The unlock answers with no settling, so its result is already the last one.
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.UnlockAchievementImmediate.getCode(), host.last().requestTag);
        account.loadAchievements(host.printer());
        // The first loaded achievement must be the one just unlocked.
        NXToyAchievementsResult.Achievement first = ((NXToyAchievementsResult) host.last()).result.achievements.get(0);
        assertEquals("first-win", first.id);
        assertTrue(first.unlocked);
    }

    @Test
    public void wrongDeviceCodeShowsServerError() throws Exception {
        login("alice");
        long member = npsn();
        account.showAccountMenu(host.top(), host.printer());
        host.settle();
        host.tap("Add device", 0);
        host.tap("Enter code", 0);
        for (char c : "abcd".toCharArray()) {
            TextView box = (TextView) host.find("account_menu_link_other_device_code_" + c);
            box.requestFocus();
            // Every box gets "ZZZZ", a code the server rejects.
            box.setText("ZZZZ");
        }
        host.tap("account_menu_link_other_device_code_btn", 0);
        host.settle();
        // The server's message appears in an alert as sent, and the session keeps its member.
        assertEquals("invalid code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(member, npsn());
    }

    @Test
    public void cancelledGamePlatformLoginKeepsMemberBefore() throws Exception {
        // Type 9999 logs in as a guest first, to give a member to fall back to.
        account.login(host.top(), 9999, host.printer());
        host.settle();
        host.agreeTerms();
        long guest = npsn();
        Games.signedInPlayer = "carol";
        account.login(host.top(), 9998, host.printer());
        host.settle();
        // Disagreeing to the terms cancels the game platform login with 10006, leaving the guest
        // session and login type.
        host.tap("npterms_disagree", 0);
        host.settle();
        assertEquals(10006, host.last().errorCode);
        assertEquals(guest, npsn());
        assertEquals(9999, account.getLoginType());
    }

    @Test
    public void linkedGcIdLogsInTheMember() throws Exception {
        login("alice");
        long member = npsn();
        // The platform player is signed out so that dave can be linked to the member still in
        // session.
        account.logoutGamePlatform(host.printer());
        Games.signedInPlayer = "dave";
        // Links dave's game platform id to the current member, so a later login as dave returns
        // that member.
        account.linkGcIdToNpsn(host.top(), host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        account.logout(host.printer());
        host.settle();
        login("dave");
        assertEquals(member, npsn());
    }
}
