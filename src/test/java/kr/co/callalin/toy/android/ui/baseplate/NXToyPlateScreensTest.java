package kr.co.callalin.toy.android.ui.baseplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.session.NXToySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import unnamed.HelpCenterChromeClient;

/**
 * The game info, terms list and my-account screens, opened with what NXPlateManager's listeners
 * put in the intent from the stand-in server's answers (NXPlateManager waits on issue 4).
 */
@RunWith(RobolectricTestRunner.class)
public class NXToyPlateScreensTest {
    private ToyAccountServer server;
    private NXToySessionManager sessionManager;
    private NXToyResult received;

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        NPMapWrapper.loggingStart(Robolectric.buildActivity(Activity.class).setup().get(), "svc");
        sessionManager = NXToySessionManager.getInstance(RuntimeEnvironment.getApplication());
        sessionManager.setSession(new NXToySession());
        NXToyLoginRequest login = NXToyRequestUtil.create(NXToyRequestType.LoginWithGuest, sessionManager);
        login.set("", "", 9999);
        send(login);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NXToyResult send(NXToyRequest request) {
        request.setListener(result -> received = result);
        request.exec();
        return received;
    }

    private static String shown(Activity activity) {
        StringBuilder text = new StringBuilder(((TextView) activity.findViewById(R.id.tvPlateTitle)).getText()).append('|');
        ViewGroup rows = activity.findViewById(R.id.plateRows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(((TextView) rows.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void gameInfoShowsTheServersGame() {
        NXToyGameInfoResult result = (NXToyGameInfoResult) send(NXToyRequestUtil.create(NXToyRequestType.GetGameInfo, sessionManager));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXToyGameInfoActivity.class)
                .putExtra("gameInfo", new Gson().toJson(result.result, NXToyGameInfoResult.ResultSet.class));

        String shown = shown(Robolectric.buildActivity(NXToyGameInfoActivity.class, intent).setup().get());

        assertEquals("Sample Game|Version 1.0.0|Developer: Sample Studio|https://game.example|", shown);
    }

    @Test
    public void termsListShowsTheServersTerms() {
        NXToyGetTermsListRequest request = NXToyRequestUtil.create(NXToyRequestType.GetTermsList, sessionManager);
        request.setTermsMethod("baseplate");
        NXToyTermsListResult result = (NXToyTermsListResult) send(request);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXToyTermsListActivity.class)
                .putExtra("termsList", new Gson().toJson(result.result, NXToyTermsListResult.ResultSet.class))
                .putExtra("title", "tester");

        String shown = shown(Robolectric.buildActivity(NXToyTermsListActivity.class, intent).setup().get());

        assertTrue(shown, shown.startsWith("tester|Terms of service|You agree to play fair.|Privacy policy|"));
    }

    @Test
    public void myAccountShowsTheLoginTypeAndTheServersNpsn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXToyUserInfoActivity.class)
                .putExtra("loginTypeCode", sessionManager.getSession().getType())
                .putExtra("title", "tester");

        String shown = shown(Robolectric.buildActivity(NXToyUserInfoActivity.class, intent).setup().get());

        assertEquals("tester|Login type: 9999|Account number: " + sessionManager.getSession().getNpsn() + "|", shown);
    }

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
