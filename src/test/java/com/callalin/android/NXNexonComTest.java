/*
 * Drives login type 1 through the id and password screens with a host that types into views by
 * name, taps, and settles pending work. Results sent to the listener from host.printer() are read
 * back with host.last(). signIn fills both fields and taps the login button. npsn reads the
 * current session's number so a test can tell one account's session from another's.
 */
package com.callalin.android;

import android.view.View;
import android.widget.TextView;

import com.callalin.android.ui.NPGetNexonSNActivity;
import com.callalin.android.ui.NPLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Login type 1 on the member site's id and password screens, as the console drives them. */
@RunWith(RobolectricTestRunner.class)
public class NXNexonComTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        // Made before each test, so every test gets its own host and account object.
        host = new TestHost();
        account = host.account();
    }

    private void signIn(String id, String password) throws Exception {
        host.type("nploginId", id);
        host.type("nploginPassword", password);
        host.tap("nploginLogin", 0);
        // Settling runs the work the tap starts before the test looks at screens or results.
        host.settle();
    }

    private long npsn() {
        return NXToySessionManager.getInstance(host.game).getSession().getNpsn();
    }

    @Test
    public void loginWithIdAndPassword() throws Exception {
        // Login opens the login screen instead of answering at once; the test checks that screen
        // is on top before typing.
        account.login(host.top(), 1, host.printer());
        host.settle();
        assertTrue(host.top() instanceof NPLoginActivity);
        signIn("tester", "secret1");
        // The result is checked only after terms are accepted. By then the game activity is back
        // on top.
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        // requestTag tells which request produced the last result: the member login here, the
        // serial-number lookup in a later test.
        assertEquals(NXToyRequestType.LoginWithNX.getCode(), host.last().requestTag);
        assertEquals(1, account.getLoginType());
        assertEquals(host.game, host.top());
    }

    @Test
    public void emptyIdAndWrongPasswordStayOnScreen() throws Exception {
        account.login(host.top(), 1, host.printer());
        host.settle();
        signIn("", "secret1");
        // An empty id is caught on the screen itself with a visible message.
        assertEquals(View.VISIBLE, host.find("nploginMessage").getVisibility());
        assertEquals("Enter your ID.", ((TextView) host.find("nploginMessage")).getText().toString());
        signIn("tester", "wrong");
        assertTrue(host.top() instanceof NPLoginActivity);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt delivered a result to the caller, and the login screen stays open
        // for another try.
        assertTrue(host.results.isEmpty());
    }

    @Test
    public void serverAsksForExtraAuthentication() throws Exception {
        account.login(host.top(), 1, host.printer());
        host.settle();
        signIn("guarded", "secret2");
        // Answering Yes opens the extra-authentication web screen. UserAuthWebViewClient closes it
        // once the page reaches its completion address.
        host.tap("Yes", 0);
        host.settle();
        // the stand-in's page authenticated this device and went on to its completion address
        assertTrue(host.top() instanceof NPLoginActivity);
        // After authentication, OK continues the login, which ends at the terms step like a normal
        // sign-in.
        host.tap("OK", 0);
        host.settle();
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        assertEquals(1, account.getLoginType());
    }

    @Test
    public void serialNumberLookup() throws Exception {
        account.getNexonSN(host.top(), host.printer());
        host.settle();
        assertTrue(host.top() instanceof NPGetNexonSNActivity);
        signIn("tester", "secret1");
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.GetNexonSN.getCode(), host.last().requestTag);
        // The serial number comes back in an NXToyNexonSNResult, and no terms step is needed
        // before it.
        assertEquals(100000001L, ((NXToyNexonSNResult) host.last()).result.nexonSN);
    }

    @Test
    public void changeAccountFromGuest() throws Exception {
        account.login(host.top(), 9999, host.printer());
        host.settle();
        host.agreeTerms();
        // The session from the type 9999 login is kept so the change can be shown to replace it.
        long guest = npsn();
        account.changeAccount(host.top(), 1, host.printer());
        host.settle();
        signIn("tester", "secret1");
        host.agreeTerms();
        assertEquals(0, host.last().errorCode);
        assertEquals(1, account.getLoginType());
        // A different session number shows that the change made a new session.
        assertNotEquals(guest, npsn());
        assertEquals("Logged in as tester.", ShadowToast.getTextOfLatestToast());

        // the toast names the new account, not the one the session had before
        com.facebook.login.LoginManager.signedInUser("f-8", "Faye");
        // With a signed-in user set on the Facebook LoginManager, type 101 needs no typing, only
        // terms.
        account.changeAccount(host.top(), 101, host.printer());
        host.settle();
        host.agreeTerms();
        assertEquals(101, account.getLoginType());
        assertEquals("Logged in with Facebook as f-8.", ShadowToast.getTextOfLatestToast());
    }
}
