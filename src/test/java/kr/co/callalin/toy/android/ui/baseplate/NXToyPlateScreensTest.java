/*
 * Tests NXToyHelpCenterActivity. It loads the page server's /help URL, and when the page asks its
 * WebChromeClient for a file, it starts an activity for a result. The chosen image's Uri is then
 * handed back to the page's callback, and a cancelled choice hands back null.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.api.request.NXToyRequestType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * The help center's page and its image chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class NXToyPlateScreensTest {

    @Test
    public void helpCenterHandsThePickedImageToThePage() {
        NXToyHelpCenterActivity help = Robolectric.buildActivity(NXToyHelpCenterActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) help.findViewById(R.id.npcommon_webview));
        assertEquals(NXToyRequestType.getPageServerURL() + "/help", page.getLastLoadedUrl());
        // Holds the last array the callback received; the array wrapper lets the lambda set it.
        Uri[][] picked = new Uri[1][];
        WebView web = (WebView) help.findViewById(R.id.npcommon_webview);

        // the page's file input, as the WebView asks its chrome client
        assertTrue(page.getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null));
        ShadowActivity.IntentForResult chooser = shadowOf(help).getNextStartedActivityForResult();
        // The chooser's result is delivered with a content Uri as its data.
        shadowOf(help).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));
        // The chooser was started with request code 1.
        assertEquals(1, chooser.requestCode);
        assertArrayEquals(new Uri[]{Uri.parse("content://images/7")}, picked[0]);

        // a cancelled choice hands back nothing
        page.getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        chooser = shadowOf(help).getNextStartedActivityForResult();
        // A cancel carries no data intent, and the callback receives null.
        shadowOf(help).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
    }
}
