/*
 * Tests NPPromotionManager's getPromotion and showPromotion under Robolectric, with requests sent
 * to a local ToyAccountServer. Every listener adds to one results queue, and the tests remove
 * results in order to check the sequence. First comes the load result, then a click result for
 * each image tap, then one ShowPromotion result once the last dialog is gone. next() polls for the
 * request's answer. shown() takes the latest dialog and requires its promotion image to have
 * loaded.
 */
package kr.co.callalin.npaccount.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import com.callalin.npaccount.R;

import java.util.concurrent.LinkedBlockingQueue;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NPPromotionManagerTest {
    private ToyAccountServer server;
    private Activity activity;
    private NPPromotionManager manager;
    private final LinkedBlockingQueue<NXToyResult> results = new LinkedBlockingQueue<NXToyResult>();

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NPMapWrapper.loggingStart(activity, "svc");
        manager = new NPPromotionManager(activity, NXToySessionManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The request answers on its own thread, the image loader through the main looper. */
    private NXToyResult next() throws InterruptedException {
        // Idles the main looper and sleeps 10 ms, for up to 1000 rounds. remove throws
        // NoSuchElementException if nothing has arrived by then.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.remove();
    }

    private Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null drawable would mean the image never loaded, so the check fails before any click.
        assertNotNull(((ImageView) dialog.findViewById(R.id.promotionImage)).getDrawable());
        return dialog;
    }

    @Test
    public void twoPromotionsLoadThenShowInTurnAndReportClicks() throws Exception {
        manager.getPromotion("start", results::add);
        NXToyResult loaded = next();
        assertEquals(0, loaded.errorCode);
        // requestTag tells the load result apart from the click and show results in the shared
        // queue.
        assertEquals(NXToyRequestType.GetPromotion.getCode(), loaded.requestTag);

        manager.showPromotion(activity, "start", results::add);
        Dialog first = shown();
        first.findViewById(R.id.promotionImage).performClick();
        // The click result is removed right after performClick without polling, so it is already
        // queued when the click returns.
        NXToyPromotionShowContentClickResult click = (NXToyPromotionShowContentClickResult) results.remove();
        assertEquals(1, click.requestTag);
        // The first promotion is P100, and its meta is "npid=P100".
        assertEquals("P100", click.result.pid);
        assertEquals("npid=P100", click.result.meta);
        first.findViewById(R.id.promotionClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        // After the first dialog closes, nothing is queued yet because the second promotion is
        // still to be shown.
        assertEquals(0, results.size());

        Dialog second = shown();
        // The second promotion opens in a new dialog rather than reusing the first one.
        assertNotSame(first, second);
        second.findViewById(R.id.promotionImage).performClick();
        assertEquals("P101", ((NXToyPromotionShowContentClickResult) results.remove()).result.pid);
        second.findViewById(R.id.promotionClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the last dialog delivers the final result: error code 0, tagged with the
        // ShowPromotion code.
        NXToyResult done = results.remove();
        assertEquals(0, done.errorCode);
        assertEquals(NXToyRequestType.ShowPromotion.getCode(), done.requestTag);
    }

    @Test
    public void promotionWhoseImageFailsIsDropped() throws Exception {
        // On the "event" placement only P301 is shown. After it is dismissed, the next result is
        // the ShowPromotion one, and no second dialog comes.
        manager.getPromotion("event", results::add);
        assertEquals(0, next().errorCode);

        manager.showPromotion(activity, "event", results::add);
        Dialog dialog = shown();
        dialog.findViewById(R.id.promotionImage).performClick();
        assertEquals("P301", ((NXToyPromotionShowContentClickResult) results.remove()).result.pid);
        // Dismissing the dialog directly, rather than through the close button, also ends the
        // showing and reports.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NXToyRequestType.ShowPromotion.getCode(), results.remove().requestTag);
    }

    @Test
    public void placementWithoutPromotionAnswers95001() throws Exception {
        manager.getPromotion("nowhere", results::add);

        NXToyResult result = next();
        // A placement with no promotion answers through the same listener with error code 95001
        // and the GetPromotion tag.
        assertEquals(95001, result.errorCode);
        assertEquals(NXToyRequestType.GetPromotion.getCode(), result.requestTag);
    }
}
