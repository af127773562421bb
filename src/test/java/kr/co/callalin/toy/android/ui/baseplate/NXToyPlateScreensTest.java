package kr.co.callalin.toy.android.ui.baseplate;

import static org.junit.Assert.assertEquals;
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

import unnamed.HelpCenterChromeClient;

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
        Uri[] picked = new Uri[1];

        ((HelpCenterChromeClient) page.getWebChromeClient()).chooseFile(uri -> picked[0] = uri);
        ShadowActivity.IntentForResult chooser = shadowOf(help).getNextStartedActivityForResult();
        shadowOf(help).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));

        assertEquals(1, chooser.requestCode);
        assertEquals(Uri.parse("content://images/7"), picked[0]);
    }
}
