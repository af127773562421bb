/*
 * Member-site sign-in screen, also used to look up the npsn. onCreate restores the session from
 * the "toySession" JSON extra and reads the mode. A login click checks both fields, then
 * startLogin saves the credentials and sends GetNPSN or LoginWithNX on that session. Separate
 * listener classes handle the replies and reach this screen's private state through the static
 * accessors. When extra authentication is needed, requestUserAuth starts NXKEncrypt. A successful
 * REQ_USER_AUTH return shows a confirm dialog that retries with the saved id and password.
 */
package com.callalin.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.android.NXNexonCom;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.LoginDialogNoOpListener;
import unnamed.LoginRequestListener;
import unnamed.LoginSearchDialogListener;
import unnamed.LoginSessionRequestListener;
import unnamed.NPLoginRetryListener;
import unnamed.NXKEncryptRequestListener;

/**
 * Signs in with the member site's id and password (login type 1). Returns RESULT_OK, or the
 * account server's error code for 1201/1202/1203/1301, with the result and the session as JSON
 * in "result" and "toysession". In MODE_GET_NPSN it looks up the member's npsn instead.
 */
public class NPLoginActivity extends NPActivity {
    /**
     * Any other or missing "mode" extra means an ordinary login.
     */
    public static final String MODE_GET_NPSN = "getNpsn";

    private EditText idInput;
    private EditText passwordInput;
    private TextView messageView;
    private NXProgressDialog progressDialog;
    /**
     * This one session object is used for the GetNPSN, LoginWithNX and NXKEncrypt requests.
     */
    private NXToySession toySession;
    private String mode;
    /**
     * Kept after startLogin so that the retry after user authentication can resend the same
     * credentials.
     */
    private String loginId;
    private String loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nplogin_idpw);
        String session = getIntent().getStringExtra("toySession");
        toySession = session != null ? NXJsonUtil.fromObject(session, NXToySession.class) : new NXToySession();
        mode = getIntent().getStringExtra("mode");
        ((TextView) findViewById(R.id.nploginTitle)).setText(R.string.nplogin_title);
        idInput = (EditText) findViewById(R.id.nploginId);
        passwordInput = (EditText) findViewById(R.id.nploginPassword);
        messageView = (TextView) findViewById(R.id.nploginMessage);
        progressDialog = new NXProgressDialog(this);
    }

    /**
     * These static accessors exist for listener classes that get the activity but not its private
     * fields.
     */
    public static NXProgressDialog getProgressDialog(NPLoginActivity activity) {
        return activity.progressDialog;
    }

    public static NXToySession getToySession(NPLoginActivity activity) {
        return activity.toySession;
    }

    public static String getLocaleCode(NPLoginActivity activity) {
        // The activity argument is unused; the locale comes from the default platform info.
        return NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode();
    }

    /** The plugin counts the member as signed in from now on. */
    public static void handleLoginSuccess(NPLoginActivity activity, String id) {
        // The application context is used, so the saved id does not depend on this activity.
        NXNexonCom.saveLogin(activity.getApplicationContext(), id);
    }

    public void onLoginBtnClick(View view) {
        String id = idInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // The id is checked first, so with both fields empty only the id message shows.
        if (id.length() == 0) {
            showMessage(R.string.nplogin_id_empty);
        } else if (password.length() == 0) {
            showMessage(R.string.nplogin_password_empty);
        } else {
            messageView.setVisibility(View.GONE);
            startLogin(this, id, password);
        }
    }

    private void showMessage(int resId) {
        messageView.setText(resId);
        messageView.setVisibility(View.VISIBLE);
    }

    /** The npsn lookup asks GetNPSN; a login sends the type-1 login request. */
    public static void startLogin(NPLoginActivity activity, String id, String password) {
        // The credentials are saved before the request, because onActivityResult needs them for
        // the retry.
        activity.loginId = id;
        activity.loginPassword = password;
        activity.progressDialog.show();
        // Calling equals on the constant handles a null mode, which falls to login.
        if (MODE_GET_NPSN.equals(activity.mode)) {
            NXToyGetNpsnRequest request = NXToyRequestUtil.create(NXToyRequestType.GetNPSN, activity.toySession);
            request.set(id, password, 1);
            request.setListener(new LoginRequestListener(activity));
            request.execAsync();
        } else {
            NXToyLoginRequest request = NXToyRequestUtil.create(NXToyRequestType.LoginWithNX, activity.toySession);
            request.set(id, password, 1);
            // Only the login listener gets the id, which handleLoginSuccess needs to save.
            request.setListener(new LoginSessionRequestListener(activity, id));
            request.execAsync();
        }
    }

    /** 2012: the member authenticates on the member site's page, with the key the server makes. */
    public static void requestUserAuth(NPLoginActivity activity, NXToyResult result) {
        // The result argument is not used; NXKEncryptRequestListener gets the activity and its
        // session.
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.NXKEncrypt, activity.toySession);
        request.setListener(new NXKEncryptRequestListener(activity, activity.toySession));
        request.execAsync();
    }

    public void onSearchBtnClick(View view) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.nplogin_search_id), getString(R.string.nplogin_search_pw)}, new LoginSearchDialogListener(this))
                .setNegativeButton(getString(R.string.npres_cancel), new LoginDialogNoOpListener(this))
                .show();
    }

    public void onJoinBtnClick(View view) {
        // Opened without a result, so this screen stays underneath.
        startActivity(new Intent(this, NXJoinSelectActivity.class));
    }

    public void onCloseBtnClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the user-auth page counts; every other code or result is
        // ignored. The confirm button's listener gets the saved loginId and loginPassword.
        if (requestCode == NXNexonCom.REQ_USER_AUTH && resultCode == RESULT_OK) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.nxauth2_done))
                    .setPositiveButton(getString(R.string.confirm), new NPLoginRetryListener(this, loginId, loginPassword))
                    .show();
        }
    }
}
