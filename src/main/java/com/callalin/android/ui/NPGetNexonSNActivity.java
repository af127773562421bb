/*
 * Reuses the id/password login layout, with its own title and the join button hidden. A login
 * click checks both fields, shows the progress dialog and sends a GetNexonSN request on the
 * NXToySessionManager session. GetNexonSNRequestListener, which is given this activity, handles
 * the reply. The static getProgressDialog lets listener classes outside this class reach the
 * private dialog. Close finishes with RESULT_CANCELED.
 */
package com.callalin.android.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyGetNexonSNRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.GetNexonSNDialogNoOpListener;
import unnamed.GetNexonSNRequestListener;
import unnamed.GetNexonSNSearchDialogListener;

/**
 * Takes the member site's id and password and returns the member's serial number (RESULT_OK with
 * "nexonSN").
 */
public class NPGetNexonSNActivity extends NPActivity {
    /**
     * Bound in onCreate; the click handlers rely on onCreate having run.
     */
    private EditText idInput;
    private EditText passwordInput;
    private TextView messageView;
    private NXProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nplogin_idpw);
        ((TextView) findViewById(R.id.nploginTitle)).setText(R.string.nplogin_sn_title);
        findViewById(R.id.nploginJoin).setVisibility(View.GONE);
        idInput = (EditText) findViewById(R.id.nploginId);
        passwordInput = (EditText) findViewById(R.id.nploginPassword);
        messageView = (TextView) findViewById(R.id.nploginMessage);
        progressDialog = new NXProgressDialog(this);
    }

    /**
     * Static and taking the activity, so separate listener classes can reach the private field.
     */
    public static NXProgressDialog getProgressDialog(NPGetNexonSNActivity activity) {
        return activity.progressDialog;
    }

    public void onLoginBtnClick(View view) {
        // The id is trimmed and the password is not, so an id of only spaces counts as empty,
        // while spaces in a password are kept.
        String id = idInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (id.length() == 0 || password.length() == 0) {
            // When both fields are empty, the id message wins.
            messageView.setText(id.length() == 0 ? R.string.nplogin_id_empty : R.string.nplogin_password_empty);
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        // Clears the message left by an earlier failed check before the request goes out.
        messageView.setVisibility(View.GONE);
        progressDialog.show();
        NXToyGetNexonSNRequest request = NXToyRequestUtil.create(NXToyRequestType.GetNexonSN, NXToySessionManager.getInstance(this));
        request.set(id, password);
        request.setListener(new GetNexonSNRequestListener(this));
        request.execAsync();
    }

    public void onSearchBtnClick(View view) {
        // Offers the id or password search; cancel goes to a listener that is given this activity.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.nplogin_search_id), getString(R.string.nplogin_search_pw)}, new GetNexonSNSearchDialogListener(this))
                .setNegativeButton(getString(R.string.npres_cancel), new GetNexonSNDialogNoOpListener(this))
                .show();
    }

    public void onCloseBtnClick(View view) {
        // NXNexonCom.onActivityResult turns RESULT_CANCELED into CODE_USER_CANCEL.
        setResult(RESULT_CANCELED);
        finish();
    }
}
