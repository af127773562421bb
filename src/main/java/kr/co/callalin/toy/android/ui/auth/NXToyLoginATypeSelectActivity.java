/*
 * On create, the screen lays out nplogin_select, gets the account object, builds the progress
 * dialog and two listeners, registers the result poster with the account, and fills the button
 * area through NXToyLoginSelectActivity.addLoginButtons with a LoginClick handler. A tap shows the
 * progress dialog and starts a login of the type stored in the button's tag, and the login
 * listener receives the outcome. Activity results are passed to the account, and onDestroy
 * unregisters the result poster. The static accessors let the listener classes reach the dialog,
 * the account and the login listener, and start a recovery.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.EmptyDialogClickListener;
import unnamed.LoginATypeFinishPoster;
import unnamed.LoginATypeResultListener;
import unnamed.LoginATypeResultPoster;

/**
 * The login type select screen of the "A" look: the same choices, a progress dialog while a login
 * runs, and a withdrawn member offered recovery in place.
 */
public class NXToyLoginATypeSelectActivity extends NPActivity {

    private NPAccount npAccount;
    private NXProgressDialog progressDialog;
    private NPListener loginListener;
    private NPListener resultPoster;

    public static NXProgressDialog getProgressDialog(NXToyLoginATypeSelectActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Recovery reports back through a finish poster bound to this activity.
     */
    public static void recoverUser(NXToyLoginATypeSelectActivity activity) {
        activity.npAccount.recoverUser(activity, new LoginATypeFinishPoster(activity));
    }

    public static void setNPAccount(NXToyLoginATypeSelectActivity activity, NPAccount account) {
        activity.npAccount = account;
    }

    public static NPAccount getNPAccount(NXToyLoginATypeSelectActivity activity) {
        return activity.npAccount;
    }

    public static NPListener getLoginListener(NXToyLoginATypeSelectActivity activity) {
        return activity.loginListener;
    }

    /** 2091: the member must agree to the channeling service first; errorText says why. */
    public static void showChannelingError(NXToyLoginATypeSelectActivity activity, NXToyResult result) {
        NXToyLocaleManager locale = NXToyLocaleManager.getInstance();
        // The dialog has only a Cancel button, whose listener is bound to this activity; its
        // strings come from NXToyLocaleManager, not straight from resources.
        new AlertDialog.Builder(activity).setTitle(locale.getString(R.string.alert)).setMessage(result.errorText)
                .setNegativeButton(locale.getString(R.string.npres_cancel), new EmptyDialogClickListener(activity)).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nplogin_select);
        npAccount = NPAccount.getInstance(this);
        progressDialog = new NXProgressDialog(this);
        loginListener = new LoginATypeResultListener(this);
        resultPoster = new LoginATypeResultPoster(this);
        // Registered once per creation and unregistered in onDestroy; keep the two calls paired.
        npAccount.registerResultListener(resultPoster);
        NXToyLoginSelectActivity.addLoginButtons(this, (LinearLayout) findViewById(R.id.nploginButtons), new LoginClick(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the account after the base class has handled it.
        npAccount.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        npAccount.unregisterResultListener(resultPoster);
        super.onDestroy();
    }

    /**
     * A static nested class, so it holds the activity only through this explicit field.
     */
    static class LoginClick implements View.OnClickListener {
        final NXToyLoginATypeSelectActivity activity;

        LoginClick(NXToyLoginATypeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // This class never hides the dialog; the listener classes can reach it through
            // getProgressDialog.
            activity.progressDialog.show();
            // Each button's tag must be an Integer login type; any other tag type throws
            // ClassCastException, and a null tag throws NullPointerException when unboxed.
            activity.npAccount.login(activity, (Integer) v.getTag(), activity.loginListener);
        }
    }
}
