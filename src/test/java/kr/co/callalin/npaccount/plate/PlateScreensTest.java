/*
 * Drives the plate's screens through TestHost. Each test starts from the plate that the setUp
 * steps open: log in, settle, agree to the terms, then show the plate. tap clicks a view by name,
 * settles, and returns the text of every TextView now shown, each followed by '|'. open does the
 * same, then goes back so the next item starts from the plate again. The assertions compare these
 * joined strings.
 */
package kr.co.callalin.npaccount.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plate's screens as the game opens them, NPAccount.showPlate on the host, against the
 * stand-in account server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateScreensTest {
    private TestHost host;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        host.account().login(host.game, 9999, host.printer());
        // settle is called after each host action so the screens and requests it starts have
        // finished before the next step.
        host.settle();
        host.agreeTerms();
        host.account().showPlate(host.top(), null, host.printer()::onResult);
        host.settle();
    }

    private String tap(String view) throws Exception {
        host.tap(view, 0);
        host.settle();
        StringBuilder shown = new StringBuilder();
        for (View each : host.views()) {
            if (each instanceof TextView) {
                shown.append(((TextView) each).getText()).append('|');
            }
        }
        // For the game info screen this gives "X|Sample Game|Version 1.0.0|...|", with a '|' after
        // each view, including the last.
        return shown.toString();
    }

    private String open(String item) throws Exception {
        String shown = tap(item);
        host.back();
        host.settle();
        return shown;
    }

    @Test
    public void gameInfoTermsListAndMyAccountShowTheServersData() throws Exception {
        assertEquals("X|Sample Game|Version 1.0.0|Developer: Sample Studio|https://game.example|", open("Game info"));
        assertTrue(open("Terms").startsWith("X|Terms|Terms of service|You agree to play fair.|Privacy policy|"));
        // The first recorded result is the login's, and its npSN is the account number that My
        // account is expected to show.
        long npsn = ((NXToyLoginResult) host.results.get(0)).result.npSN;
        assertEquals("X|My account|Login type: 9999|Account number: " + npsn + "|", open("My account"));
    }

    private int pushAgreeOnServer() throws Exception {
        host.account().getUserInfo(host.printer());
        host.settle();
        // getUserInfo's result is the newest one recorded, so the last entry holds the server's
        // current pushAgree.
        return ((NXToyUserInfoResult) host.results.get(host.results.size() - 1)).result.pushAgree;
    }

    @Test
    public void pushTurnsOffThenOnFromTheSettings() throws Exception {
        tap("Push and SMS");
        // Each toggle shows a confirmation that must be dismissed with OK. The server's pushAgree
        // then reads 0 after turning push off and 1 after turning it back on.
        assertTrue(tap("pushToggle").startsWith("You no longer receive push notifications.\n"));
        tap("OK");
        assertEquals(0, pushAgreeOnServer());
        assertTrue(tap("pushToggle").startsWith("You agreed to receive push notifications.\n"));
        tap("OK");
        assertEquals(1, pushAgreeOnServer());
    }
}
