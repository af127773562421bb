/*
 * Runs each sign-in plugin through cancel, login, user info and logout. Static cancel and
 * signedInUser calls on the provider login classes set the next outcome. Rec is the listener every
 * call reports to; it queues each result. Its next method idles the main looper between short
 * polls so callbacks posted there get delivered. Tests read results in call order, expecting one
 * result per call.
 */
package kr.co.callalin.android.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.lego.android.sdk.legoid.Login;
import com.nhn.android.naverlogin.OAuthLogin;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.stubs.LegoIdServer;

import net.daum.mf.oauth.MobileOAuthLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each plugin: a cancelled sign-in, then sign-in as the stand-in's user, user info, logout. */
@RunWith(RobolectricTestRunner.class)
public class SignInPluginsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Rec rec = new Rec();

    /**
     * Implements both listener kinds. A friend-list result stores the user list where other
     * results keep a Bundle.
     */
    static class Rec implements NXAuthListener, NXAuthFriendsListener {
        final LinkedBlockingQueue<Object[]> results = new LinkedBlockingQueue<>();

        @Override
        public void onResult(int code, String detail, Bundle bundle) {
            results.add(new Object[]{code, detail, bundle});
        }

        @Override
        public void onResult(int code, String detail, boolean hasNext, List<NXAuthUser> users) {
            results.add(new Object[]{code, detail, users});
        }

        Object[] next() throws InterruptedException {
            // 500 rounds of idling plus a 20 ms poll wait about 10 seconds before failing with "no
            // result".
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Object[] r = results.poll(20, TimeUnit.MILLISECONDS);
                if (r != null) {
                    return r;
                }
            }
            throw new AssertionError("no result");
        }

        int code() throws InterruptedException {
            return (Integer) next()[0];
        }

        Bundle ok() throws InterruptedException {
            Object[] r = next();
            // The detail becomes the assertion message, so a failed step shows the plugin's error
            // text.
            assertEquals(String.valueOf(r[1]), 0, r[0]);
            return (Bundle) r[2];
        }
    }

    @Test
    public void facebook() throws Exception {
        NPFacebook facebook = new NPFacebook(context);
        LoginManager.cancel();
        facebook.login(activity, rec);
        // A cancelled login reports CODE_USER_CANCEL, not a general failure code.
        assertEquals(NXAuthPlugin.CODE_USER_CANCEL, rec.code());

        LoginManager.signedInUser("f-1", "Fay");
        facebook.login(activity, rec);
        assertEquals("f-1", rec.ok().getString(NXAuthPlugin.KEY_ID));
        facebook.getUserInfo(context, rec);
        assertEquals("Fay", rec.ok().getString(NXAuthPlugin.KEY_NAME));
        facebook.logout(context, rec);
        rec.ok();
        assertFalse(facebook.isConnected());
        facebook.getUserInfo(context, rec);
        // Once logged out, user info fails with 90502.
        assertEquals(90502, rec.code());
    }

    @Test
    public void naverChannel() throws Exception {
        NPNaverChannel naver = new NPNaverChannel(context);
        OAuthLogin.cancel();
        naver.login(activity, rec);
        assertEquals(NPNaverChannel.CODE_NAVER_USER_CANCEL, rec.code());

        OAuthLogin.signedInUser("n-1", "Nari");
        naver.login(activity, rec);
        // The Naver token is expected with a "Bearer " prefix.
        assertEquals("Bearer naver-n-1", rec.ok().getString(NXAuthPlugin.KEY_ACCESSTOKEN));
        naver.getUserInfo(context, rec);
        assertEquals("Nari", rec.ok().getString(NXAuthPlugin.KEY_NAME));
        naver.logout(context, rec);
        rec.ok();
        // Logout's result can come before the disconnect finishes, so isConnected is polled for
        // about 5 seconds before the final check.
        for (int i = 0; i < 500 && naver.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(naver.isConnected());
    }

    @Test
    public void daumChannel() throws Exception {
        NPDaum daum = new NPDaum(context);
        MobileOAuthLibrary.cancel();
        daum.login(activity, rec);
        assertEquals(NXAuthPlugin.CODE_USER_CANCEL, rec.code());

        MobileOAuthLibrary.signedInUser("d-1", "Dana");
        daum.login(activity, rec);
        // The Daum token is expected without a prefix, unlike the Naver token.
        assertEquals("daum-d-1", rec.ok().getString(NXAuthPlugin.KEY_ACCESSTOKEN));
        daum.getUserInfo(context, rec);
        assertEquals("Dana", rec.ok().getString(NXAuthPlugin.KEY_NAME));
        daum.logout(context, rec);
        rec.ok();
        daum.getUserInfo(context, rec);
        // Without a session, user info fails with the Daum plugin's own code.
        assertEquals(NPDaum.CODE_DAUM_GET_USERINFO_FAILED, rec.code());
    }

    @Test
    public void legoIdWithPartnerToken() throws Exception {
        LegoIdServer server = new LegoIdServer().start(0);
        try {
            // The partner-token address is set before the plugin is built, so the new plugin sends
            // its token request to the local server.
            NPLegoIdAccessToken.setPartnerTokenUrl(server.getPartnerTokenUrl());
            NPLegoId lego = new NPLegoId(context);
            Login.cancel();
            lego.login(activity, rec);
            assertEquals(NPLegoId.CODE_LEGOID_USER_CANCELED, rec.code());

            Login.signedInUser("l-1", "Lena");
            lego.login(activity, rec);
            Bundle login = rec.ok();
            assertEquals("l-1", login.getString(NXAuthPlugin.KEY_ID));
            // The partner token's value isn't fixed, so only its presence is checked.
            assertNotNull(login.getString(NXAuthPlugin.KEY_ACCESSTOKEN));
            assertTrue(lego.isConnected());
            lego.getUserInfo(context, rec);
            assertEquals("Lena", rec.ok().getString(NXAuthPlugin.KEY_NAME));
            lego.logout(context, rec);
            rec.ok();
            assertFalse(lego.isConnected());
            lego.getAccessToken(context, rec);
            // Once logged out, getAccessToken fails with the cookies code, not the token-request
            // code.
            assertEquals(NPLegoId.CODE_LEGOID_GET_COOKIES_FAILED, rec.code());
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the server running.
            server.stop();
        }
    }
}
