/*
 * Tests NXBannerManager's full-screen and ending banners under Robolectric, with requests sent to
 * a local ToyAccountServer. The test class is itself the NPBannerListener. Failures go into a
 * blocking queue, and clicks and dismisses are recorded as strings in events, so each test can
 * assert the exact order of callbacks. shown() calls showBanner and waits for the banner activity
 * to be started or for a failure to arrive. It then builds that activity from the captured intent
 * so its views can be clicked.
 */
package kr.co.callalin.npaccount.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;
import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NXBannerManagerTest implements NPBannerListener {
    private ToyAccountServer server;
    private Activity activity;
    private NXBannerManager manager;
    /**
     * Filled by onFailed. shown() stops polling once this is non-empty, and a test removes the
     * head to check its error code.
     */
    private final LinkedBlockingQueue<NXToyResult> failures = new LinkedBlockingQueue<NXToyResult>();
    /**
     * Each callback appends one entry; for example, onClick for banner sn 1 with type 1 adds
     * "click 1/1". The list's toString therefore shows the whole sequence in order.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        // The URL the server reports is handed to setServerURL so the manager's banner requests
        // reach this server.
        NXToyRequestType.setServerURL(server.getURL());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NPMapWrapper.loggingStart(activity, "svc");
        manager = new NXBannerManager(activity, NXToySessionManager.getInstance(RuntimeEnvironment.getApplication()),
                NPCommonPrefCtl.getInstance(activity, null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Override
    public void onFailed(NXToyResult result) {
        failures.add(result);
    }

    @Override
    public void onClick(NXToyBanner banner, int type) {
        events.add("click " + banner.sn + "/" + type);
    }

    @Override
    public void onDismiss() {
        events.add("dismiss");
    }

    /** The list comes back on the request's thread; the screen is started through the main looper. */
    private NXToyFullBannerActivity shown() throws InterruptedException {
        manager.showBanner(activity, this);
        Intent intent = null;
        // Polls for up to 1000 rounds of 10 ms, about ten seconds. It stops early once an activity
        // is started or a failure has been queued, so a show that fails returns null without
        // waiting out the loop.
        for (int i = 0; i < 1000 && intent == null && failures.isEmpty(); i++) {
            Thread.sleep(10);
            // Idling runs whatever was posted to the main looper, including the start of the
            // banner screen.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Null means no banner screen was started, which the last step of the first test expects.
        return intent == null ? null : Robolectric.buildActivity(NXToyFullBannerActivity.class, intent).setup().get();
    }

    private String page(NXToyFullBannerActivity screen) {
        // Reads the HTML most recently passed to loadDataWithBaseURL; the tests only check which
        // image URL it contains.
        return shadowOf((WebView) screen.findViewById(R.id.bannerWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void bannersPageThroughAndOneHiddenTodayIsNotShownAgain() throws Exception {
        NXToyFullBannerActivity screen = shown();
        assertTrue(page(screen).contains(server.getURL() + "/img/banner1.png"));
        // Hide-today marks the current banner, which shows its check. The detail tap that follows
        // is reported as "click 1/1".
        screen.findViewById(R.id.bannerHideToday).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bannerHideTodayCheck).getVisibility());
        screen.findViewById(R.id.bannerDetail).performClick();
        Button next = (Button) screen.findViewById(R.id.bannerNext);
        // Next moves to banner 2. The check does not carry over, and since this is the last banner
        // the button now reads the close string.
        next.performClick();
        assertTrue(page(screen).contains("/img/banner2.png"));
        assertEquals(View.GONE, screen.findViewById(R.id.bannerHideTodayCheck).getVisibility());
        assertEquals(activity.getString(R.string.npres_banner_close), next.getText().toString());
        // Next on the last banner finishes the screen and reports a dismiss after the earlier
        // click.
        next.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[click 1/1, dismiss]", events.toString());

        screen = shown();
        // Banner 1 was hidden for today, so the second showing holds only banner 2.
        assertEquals(1, NXToyFullBannerActivity.getBanners(screen).size());
        assertTrue(page(screen).contains("/img/banner2.png"));
        // Hiding banner 2 as well leaves no banner to show the next time.
        screen.findViewById(R.id.bannerHideToday).performClick();
        screen.findViewById(R.id.bannerNext).performClick();

        // With both banners hidden, no screen is started and onFailed receives error code 90002.
        assertEquals(null, shown());
        assertEquals(90002, failures.remove().errorCode);
    }

    @Test
    public void endingBannerReportsItsButtonsAndCloses() {
        NXToyBanner banner = new NXToyBanner();
        banner.sn = 7;
        banner.imageUrl = server.getURL() + "/img/ending.png";
        // The ending banner's screen is read right after the call, without polling, so its start
        // is already recorded when showEndingBanner returns.
        manager.showEndingBanner(activity, banner, this);
        NXToyEndingBannerActivity screen = Robolectric.buildActivity(NXToyEndingBannerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // Image, detail and quit report types 0, 1 and 2 for banner sn 7. Only the quit tap
        // finishes the screen.
        screen.findViewById(R.id.endingBannerImage).performClick();
        screen.findViewById(R.id.endingBannerDetail).performClick();
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.endingBannerQuit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[click 7/0, click 7/1, click 7/2]", events.toString());
    }
}
