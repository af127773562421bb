/*
 * Drives NPAccount's device-facing calls under Robolectric: runtime permission requests, the
 * advertising id, the phone-number prompt after a guest login with mobile country code 450, and
 * the game activity's server-select call. Each test builds a fresh TestHost, takes its NPAccount,
 * and calls host.settle() after every step before asserting on what that step produced. Most
 * results are read through host.last(). Permission outcomes instead land in the grants list, which
 * the request callback fills.
 */
package kr.co.callalin.npaccount;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyAdIdResult;
import kr.co.callalin.toy.api.result.NXToyResult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NPAccountDeviceTest {
    /**
     * The one permission most tests request; the same array is also handed to the Robolectric
     * shadow to pre-grant it.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
    private TestHost host;
    private NPAccount account;
    /**
     * Each entry is the results array of one permission callback, in the order the callbacks
     * arrived.
     */
    private final List<int[]> grants = new ArrayList<int[]>();

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
    }

    private void request() throws Exception {
        request(PHONE, 7);
    }

    private void request(String[] permissions, int code) throws Exception {
        // The callback drops the request code and the permission names and keeps only the results
        // array. settle() lets anything the request posted run before the caller inspects grants.
        account.requestPermissions(host.game, permissions, code, null, (c, asked, results) -> grants.add(results));
        host.settle();
    }

    @Test
    public void permissionGranted() throws Exception {
        // Because the permission is granted through the shadow application beforehand, the
        // callback is expected without any host.answerPermissions step.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        request();
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, grants.get(0));
    }

    @Test
    public void secondRequestPromptedAgainAndDenialShowsAlertThenReports() throws Exception {
        // Nothing is pre-granted here, so this request waits for the answer supplied through
        // host.answerPermissions below.
        request();
        host.answerPermissions(PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        host.settle();
        // remove(0) empties the list, so the isEmpty checks below can only see callbacks from the
        // storage request.
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, grants.remove(0));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        request(storage, 8);
        // The storage request (code 8) has not been answered yet, so nothing may reach the
        // callback.
        assertTrue(grants.isEmpty());
        host.answerPermissions(storage, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A denial shows the alert first and holds back the callback until the alert's OK button
        // is tapped.
        assertTrue(grants.isEmpty());
        host.tap("OK", 0);
        host.settle();
        assertArrayEquals(new int[]{PackageManager.PERMISSION_DENIED}, grants.get(0));
    }

    @Test
    public void advertisingId() throws Exception {
        // The first call, with false, is expected to succeed with id "ad-1" under the GetAdId tag.
        // The second call, with true, is expected to fail with error code 90618.
        AdvertisingIdClient.set("ad-1", false);
        account.getAdvertisingId(host.printer());
        host.settle();
        assertEquals(NXToyRequestType.GetAdId.getCode(), host.last().requestTag);
        assertEquals("ad-1", ((NXToyAdIdResult) host.last()).result.adId);
        AdvertisingIdClient.set("ad-2", true);
        account.getAdvertisingId(host.printer());
        host.settle();
        assertEquals(90618, host.last().errorCode);
    }

    @Test
    @Config(qualifiers = "mcc450")
    public void phonePolicyAfterLoginAsksToCollect() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        shadowOf((TelephonyManager) host.game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        account.login(host.top(), 9999, host.printer());
        host.settle();
        host.agreeTerms();
        assertEquals("Phone number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The login result stays held back while the dialog is open, and is only reported after
        // Agree is tapped.
        assertTrue(host.results.isEmpty());
        host.tap("Agree", 0);
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.LoginWithGuest.getCode(), host.last().requestTag);
        // The settings screen finds the number agreed to, so its toggle withdraws it.
        host.game.startActivity(new Intent(host.game, NXToyPushNSMSActivity.class));
        host.settle();
        // The expected text after the tap shows the toggle acts as a withdrawal.
        host.tap("phoneCollectToggle", 0);
        host.settle();
        assertNotNull(host.find("Your phone number will no longer be used."));
    }

    @Test
    public void serverSelectKeepsZoneWhenFetchFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() to build the URL.
        HttpServer zones = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        zones.createContext("/zone", x -> {
            // The declared length of 4 matches the four bytes of "asia" written next.
            x.sendResponseHeaders(200, 4);
            x.getResponseBody().write("asia".getBytes());
            x.close();
        });
        zones.start();
        String url = "http://127.0.0.1:" + zones.getAddress().getPort() + "/zone";
        host.game.AndroidThunkJava_ServerSelect(url);
        host.settle();
        // The stored zone is the response body with a trailing newline added.
        assertEquals("asia\n", host.game.serverInfo.Zone);
        // With the server stopped, the second fetch fails, and the zone stored by the first call
        // must remain unchanged.
        zones.stop(0);
        host.game.AndroidThunkJava_ServerSelect(url);
        host.settle();
        assertEquals("asia\n", host.game.serverInfo.Zone);
    }
}
