/*
 * Builds a login picker and runs the chosen login through the shared NPAccount. onCreate gets the
 * account instance and creates the result listener. It also creates a poster, which it registers
 * with the account and unregisters again in onDestroy. It then adds one button for each login type
 * in the stored membership list. A tap reads the button's tag and calls login, which shows the
 * loading view and passes the result through OnUiThread so the listener runs on the UI thread.
 * Activity results are forwarded to the account so that logins which open other screens can
 * finish.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.toy.android.ui.auth.util.NXToyLoginUIUtil;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LoginSelectResultListener;
import unnamed.LoginSelectResultPoster;

/**
 * Offers a button per login type the service allows (the enter's list, else guest) and logs in
 * with the one chosen. RESULT_OK once logged in; 1301 ends it with RESULT_CANCELED and "errorCode".
 */
public class NXToyLoginSelectActivity extends NPActivity {

    public View nploginLoading;
    public NPAccount npAccount;

    private NPListener loginListener;
    private NPListener resultPoster;

    /**
     * Static accessor for the listener created in onCreate; it is null until onCreate has run.
     */
    public static NPListener getLoginListener(NXToyLoginSelectActivity activity) {
        return activity.loginListener;
    }

    /**
     * The activity argument plays no part; the result is the process-wide locale manager instance.
     */
    public static NXToyLocaleManager getLocaleManager(NXToyLoginSelectActivity activity) {
        return NXToyLocaleManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nplogin_select);
        npAccount = NPAccount.getInstance(this);
        loginListener = new LoginSelectResultListener(this);
        resultPoster = new LoginSelectResultPoster(this);
        // Registration here is paired with unregistration in onDestroy; keep the two together so
        // the poster does not stay attached to the account after this screen is gone.
        npAccount.registerResultListener(resultPoster);
        nploginLoading = findViewById(R.id.nploginLoading);
        addLoginButtons(this, (LinearLayout) findViewById(R.id.nploginButtons), new LoginClick(this));
    }

    static void addLoginButtons(NPActivity activity, LinearLayout layout, View.OnClickListener click) {
        String memberships = NPCommonPrefCtl.getInstance().getUseMemberships();
        // An absent or empty preference falls back to a single guest button, type 9999. Otherwise
        // the string is parsed as a JSON int array: "[1,103]" gives two buttons, type 1 then type
        // 103, in that order. A string that is not an int array makes Gson throw.
        int[] types = memberships == null || memberships.length() == 0 ? new int[]{9999} : new Gson().fromJson(memberships, int[].class);
        for (int type : types) {
            Button button = new Button(activity);
            button.setText(NXToyLoginUIUtil.getNameFromLoginType(type));
            // The tag holds the login type as an Integer, which LoginClick casts back; a tag of
            // any other kind breaks that cast.
            button.setTag(type);
            int icon = NXToyLoginUIUtil.loginIconType(type);
            // Types with no icon, such as 3 or 8, get -1 and keep a text-only button.
            if (icon != -1) {
                button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            button.setOnClickListener(click);
            layout.addView(button);
        }
    }

    public void login(int loginType) {
        nploginLoading.setVisibility(View.VISIBLE);
        // The loading view is made visible before the call, and nothing in this class hides it
        // again.
        npAccount.login(this, loginType, new OnUiThread(this, loginListener));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the account finish logins that went through another activity and
        // returned here.
        npAccount.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        npAccount.unregisterResultListener(resultPoster);
        super.onDestroy();
    }

    /** The result listener touches the screen's views: it hears the result on the UI thread. */
    static class OnUiThread implements NPListener, Runnable {
        final NXToyLoginSelectActivity activity;
        final NPListener listener;
        /**
         * Holds the latest result between onResult and run; a second result arriving before run
         * executes replaces the first.
         */
        NXToyResult result;

        OnUiThread(NXToyLoginSelectActivity activity, NPListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onResult(NXToyResult result) {
            // The result is stored first because run takes no arguments; runOnUiThread runs it at
            // once if already on the UI thread, otherwise it posts it.
            this.result = result;
            activity.runOnUiThread(this);
        }

        @Override
        public void run() {
            listener.onResult(result);
        }
    }

    static class LoginClick implements View.OnClickListener {
        final NXToyLoginSelectActivity activity;

        LoginClick(NXToyLoginSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in addLoginButtons.
            activity.login((Integer) v.getTag());
        }
    }
}
