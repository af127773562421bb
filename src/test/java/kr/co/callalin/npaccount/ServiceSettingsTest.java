package kr.co.callalin.npaccount;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.callalin.stubs.Host;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service id, client id and global mode the game states in its manifest, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSettingsTest {
    private TestHost host;

    private String url() {
        return shadowOf((WebView) host.find("npcommon_webview")).getLastLoadedUrl();
    }

    private String page(String item) throws Exception {
        host.tap(item, 0);
        host.settle();
        String url = url();
        host.back();
        host.settle();
        return url;
    }

    @Test
    public void boardsCarryTheServiceIdAndClientId() throws Exception {
        host = new TestHost();
        host.account().showPlate(host.top(), null, host.printer()::onResult);
        host.settle();
        assertTrue(page("Notice").contains("svcID=SVC1000&"));
        assertTrue(page("Forum").contains("client_id=npaccount-service-client&"));
    }

    @Test
    public void globalServiceTakesTheGlobalBranches() throws Exception {
        Host.setGlobalService();
        host = new TestHost();
        host.account().login(host.top(), 9999, host.printer());
        host.settle();
        host.tap("npterms_item_view", 0);
        host.settle();
        // the term's text comes from the page server instead of the term view
        assertTrue(host.top() instanceof NXToyWebActivity);
        assertEquals(NXToyRequestType.getPageServerURL() + "/term/text/1", url());
        host.back();
        host.settle();
        host.agreeTerms();
        assertEquals(0, host.results.get(0).errorCode);

        host.account().logout(host.printer());
        host.settle();

        // still global after the logout: customer service is the plate of group 0, and its FAQ the page server's
        host.account().showCustomerService(host.top());
        host.settle();
        assertTrue(host.top() instanceof NXToyPlateActivity);
        assertEquals(NXToyRequestType.getPageServerURL() + "/faq?client_id=npaccount-service-client", page("FAQ"));
    }
}
