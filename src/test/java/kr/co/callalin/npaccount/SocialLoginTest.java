/*
 * Signs in through each provider by type number after priming that provider's static signedInUser.
 * It then checks user info, logout, Facebook sharing and game requests, friend lists, linking and
 * unlinking a second provider, npsn lookup and cancellation. signInInfoLogout is the common round
 * trip, and it ends with the login type back at -1 so one test can chain several providers.
 * Results accumulate in host.results, and host.last() reads the newest one.
 */
package kr.co.callalin.npaccount;

import android.app.Activity;

import com.epicgames.ue4.GameActivity;
import com.facebook.login.LoginManager;
import com.lego.android.sdk.legoid.Login;
import com.nhn.android.naverlogin.OAuthLogin;
import net.daum.mf.oauth.MobileOAuthLibrary;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.stubs.Host;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.etc.NXToyShareActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyFriendsResult;
import kr.co.callalin.toy.api.result.NXToyMapResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Social sign-in through NPAccount as the game builds it, against the stand-in SDKs and servers. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
        host.settle();
    }

    /** Signs in with a type (a new member agrees the terms), then reads the user info and logs out. */
    private void signInInfoLogout(int type, String name) throws Exception {
        signIn(type);
        assertEquals(0, host.last().errorCode);
        // The expected request tag is derived from the login type through getCodeFromLoginType.
        assertEquals(NXToyRequestType.getCodeFromLoginType(type), host.last().requestTag);
        assertEquals(type, account.getLoginType());
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals(name, ((NXToyUserInfoResult) host.last()).result.npsnUserInfo.name);
        account.logout(host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(-1, account.getLoginType());
    }

    private void signIn(int type) throws Exception {
        account.login(host.top(), type, host.printer());
        host.settle();
        // agreeTerms is called after every sign-in, whether or not the member is new.
        host.agreeTerms();
    }

    @Test
    public void facebookShareAndFriendsPage() throws Exception {
        LoginManager.signedInUser("f-5", "Flo");
        LoginManager.signedInUser("f-4", "Fern");
        signIn(101);
        account.shareFacebook(host.top(), "http://game.example/post", host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.ShareFacebook.getCode(), host.last().requestTag);
        account.getFriends(true, host.printer());
        host.settle();
        assertEquals(NXToyRequestType.GetFriends.getCode(), host.last().requestTag);
        // Only the first friend's initial is checked, and every name primed in this test starts
        // with F.
        assertTrue(((List<NXAuthUser>) ((NXToyMapResult) host.last()).result.get("friends")).get(0).name.startsWith("F"));
    }

    @Test
    public void eachProviderSignsInReadsInfoAndLogsOut() throws Exception {
        LoginManager.signedInUser("f-1", "Fay");
        signInInfoLogout(101, "Fay");
        // Twitter is primed through Host with a numeric id, unlike the other providers.
        Host.twitter.signedInUser(7, "Tom");
        signInInfoLogout(102, "Tom");
        GoogleSignInApi.signedInUser("g-1", "Gina");
        signInInfoLogout(103, "Gina");
    }

    @Test
    public void npsnLookupFindsTheSignedInMember() throws Exception {
        GoogleSignInApi.signedInUser("g-2", "Gus");
        signInInfoLogout(103, "Gus");
        // Logout was the last result, so size - 2 is the getUserInfo result holding this member's
        // npsn.
        long npsn = ((NXToyUserInfoResult) host.results.get(host.results.size() - 2)).result.npsnUserInfo.npsn;
        account.getNpsnWithSns(host.top(), 103, host.printer());
        host.settle();
        // The npsn lookup by SNS type must find the same member that signed in with it.
        assertEquals(npsn, ((NXToyNpsnResult) host.last()).result.npSN);
    }

    @Test
    public void cancelledSignInIs10006() throws Exception {
        GoogleSignInApi.cancel();
        account.login(host.top(), 103, host.printer());
        host.settle();
        assertEquals(10006, host.last().errorCode);
        LoginManager.cancel();
        account.login(host.top(), 101, host.printer());
        host.settle();
        // Both Google and Facebook report a cancelled sign-in with 10006.
        assertEquals(10006, host.last().errorCode);
    }

    @Test
    public void linkThenUnlinkASecondProviderAndFriendsWithNpsns() throws Exception {
        // Finn stands on the second page of the friend list (a page holds 100)
        for (int i = 0; i < 100; i++) {
            LoginManager.signedInUser("page-" + i, "Filler");
        }
        // Finn is primed after the 100 fillers; his login gives him an npsn for the friend check
        // below.
        LoginManager.signedInUser("f-9", "Finn");
        signInInfoLogout(101, "Finn");
        GoogleSignInApi.signedInUser("g-3", "Gail");
        // Gail signs in with Google, and Facebook (primed as Fred) is then linked to her as a
        // second provider.
        signIn(103);
        LoginManager.signedInUser("f-3", "Fred");
        account.snsConnect(host.top(), 101, host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.SNSConnect.getCode(), host.last().requestTag);

        account.getFriendsWithNpsn(101, host.printer());
        host.settle();
        NXToyFriendsResult friends = (NXToyFriendsResult) host.last();
        assertEquals(0, friends.errorCode);
        boolean finn = false;
        for (NXToyUserInfo friend : friends.result.friends) {
            // |= keeps the flag true once Finn has been seen with an npsn, whatever entries follow
            // him.
            finn |= friend.name.equals("Finn") && friend.npsn > 0;
        }
        assertTrue(finn);

        account.snsDisconnect(host.top(), 101, host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.SNSDisconnect.getCode(), host.last().requestTag);
    }

    @Test
    public void channelsAndLegoIdSignInReadInfoAndLogOut() throws Exception {
        OAuthLogin.signedInUser("n-1", "Nari");
        signInInfoLogout(104, "Nari");
        OAuthLogin.signedInUser("n-2", "Nell");
        // Type 3 is primed through the same OAuthLogin as type 104.
        signInInfoLogout(3, "Nell");
        // Daum's user info carries no profile (the server's memType and npsn only).
        MobileOAuthLibrary.signedInUser("d-1", "Dana");
        signInInfoLogout(105, "");
        Login.signedInUser("l-1", "Lena");
        signInInfoLogout(106, "Lena");
    }

    @Test
    public void naverTokenLostAnswersUserInfo5001() throws Exception {
        OAuthLogin.signedInUser("n-3", "Nico");
        signIn(104);
        // Deleting the provider's token after sign-in makes the next getUserInfo fail with 5001.
        OAuthLogin.getInstance().logoutAndDeleteToken(null);
        account.getUserInfo(host.printer());
        host.settle();
        assertEquals(5001, host.last().errorCode);
    }

    @Test
    public void facebookGameRequestAndScreenCaptureShared() throws Exception {
        LoginManager.signedInUser("f-7", "Faye");
        signIn(101);
        account.gameRequestFacebook(host.top(), "Come play", host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        account.screenCapture(host.top(), host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToyShareActivity);
        host.tap("npshare_share", 0);
        host.settle();
        // Tapping share leaves the share screen and brings the game activity back on top.
        assertTrue(host.top() instanceof GameActivity);
        // A screen not yet laid out can't be captured: only a failure is reported.
        account.screenCapture(Robolectric.buildActivity(Activity.class).create().get(), host.printer());
        // No settle is needed here, because the failure is already reported by the time
        // screenCapture returns.
        assertEquals(NXToyRequestType.ScreenCapture.getCode(), host.last().requestTag);
        assertEquals(NPFacebook.CODE_FACEBOOK_SCREEN_CAPTURE_FAILED, host.last().errorCode);
    }
}
