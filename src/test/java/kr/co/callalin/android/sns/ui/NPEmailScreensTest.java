/*
 * Drives the email login screens under Robolectric against a local ToyAccountServer. setUp points
 * the toy request type at that server, starts logging with a plain activity, and clears
 * NXToyEmailManager.instance so no manager carries over between tests. The screens start one
 * another for a result, so each test takes the started intent from the shadow and builds the next
 * screen from it with open. Requests answer on their own thread, so next polls by sleeping and
 * idling the main looper for at most 500 rounds of 10 ms, about five seconds, and returns null if
 * no screen was started.
 */
package kr.co.callalin.android.sns.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.callalin.npaccount.R;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NPEmailScreensTest {
    private ToyAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        NPMapWrapper.loggingStart(Robolectric.buildActivity(Activity.class).setup().get(), "svc");
        // Clearing the static instance keeps a manager built in an earlier test from being reused.
        NXToyEmailManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The check screen as NXEmail.login starts it: for a result, with the login type. */
    private NPEmailLoginCheckActivity check(String email) {
        Intent intent = new Intent().putExtra("loginType", 4);
        org.robolectric.android.controller.ActivityController<NPEmailLoginCheckActivity> controller =
                Robolectric.buildActivity(NPEmailLoginCheckActivity.class, intent);
        // The calling activity is set on the shadow before setup(), so it is already in place when
        // the lifecycle callbacks run.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("com.callalin.npaccount", "com.epicgames.ue4.GameActivity"));
        NPEmailLoginCheckActivity screen = controller.setup().get();
        // The address is typed after setup, once the screen's views exist.
        type(screen, R.id.etEmailInput, email);
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        NXEditText input = (NXEditText) screen.findViewById(id);
        input.setText(text);
        // Firing the Done action on the inner edit text acts like the keyboard's Done key and
        // makes the screen submit what was typed.
        input.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Requests answer on their own thread; the screens act through the main looper. */
    private static ShadowActivity.IntentForResult next(Activity screen) throws InterruptedException {
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            // Idling runs the tasks that request threads posted to the main thread, which is how
            // their answers reach the screen.
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(screen).getNextStartedActivityForResult();
        }
        return started;
    }

    private static void awaitFinish(Activity screen) throws InterruptedException {
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T open(Class<T> type, ShadowActivity.IntentForResult started) {
        // Needs a non-null intent, so it fails at once when next timed out.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    @Test
    public void emptyAddressShowsFormatWarning() throws Exception {
        NPEmailLoginCheckActivity screen = check("");

        TextView message = (TextView) screen.findViewById(R.id.tvMessageArea);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(screen.getString(R.string.np_email_login_check_email_format_warning_msg), message.getText().toString());
        // An empty address is rejected on the device, so next spends its full five seconds and
        // finds no screen started.
        assertNull(next(screen));
    }

    /** The password screen for a member the stand-in already has. */
    private NPEmailLoginActivity knownLogin() throws InterruptedException {
        // The member is registered straight through the request factory, so the check screen that
        // follows knows the address and leads to the password screen.
        NXToyEmailAccountSignUpRequest signUp = (NXToyEmailAccountSignUpRequest) NXToyRequestFactory
                .createRequest(NXToyRequestType.EmailAccountSignUp, new NXToySession());
        signUp.set("known@example.com", "secret1");
        signUp.exec();
        return open(NPEmailLoginActivity.class, next(check("known@example.com")));
    }

    @Test
    public void wrongPasswordShowsCheckMessage() throws Exception {
        NPEmailLoginActivity login = knownLogin();

        type(login, R.id.etPasswordInput, "wrong1");
        TextView message = (TextView) login.findViewById(R.id.tvMessageArea);
        // Same bounded wait as next: up to 500 rounds of 10 ms until the message area turns
        // visible, otherwise the text check below fails.
        for (int i = 0; i < 500 && message.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(login.getString(R.string.np_email_login_check_password_msg), message.getText().toString());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void forgottenPasswordReachesSuccessScreen() throws Exception {
        NPEmailLoginActivity login = knownLogin();
        // The forgot button starts the reset screen without a request, so the intent can be read
        // at once without polling.
        login.findViewById(R.id.forgot_btn).performClick();
        ShadowActivity.IntentForResult toReset = shadowOf(login).getNextStartedActivityForResult();
        NPEmailResetPasswordActivity reset = open(NPEmailResetPasswordActivity.class, toReset);
        reset.findViewById(R.id.btResetPasswd).performClick();
        // The reset button sends a request, so this time the started screen has to be polled for.
        ShadowActivity.IntentForResult toSuccess = next(reset);
        NPEmailResetPasswordSuccessActivity success = open(NPEmailResetPasswordSuccessActivity.class, toSuccess);

        assertTrue(((TextView) success.findViewById(R.id.tvMessageArea)).getText().toString().contains("known@example.com"));

        // Closing the success page closes the screens under it as well.
        success.onCloseBtnClick(null);
        // Results are not delivered between screens built by hand, so the test hands them back
        // itself: reset's result code is read only after it received the success screen's, so the
        // two hand-offs must run in this order.
        shadowOf(reset).receiveResult(toSuccess.intent, shadowOf(success).getResultCode(), null);
        shadowOf(login).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), null);
        assertTrue(login.isFinishing());
    }
}
