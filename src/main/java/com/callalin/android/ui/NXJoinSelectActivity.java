/*
 * Offers two ways to join. The web path shows progress and sends GetServiceInfo, and
 * JoinSelectRequestListener handles the reply. The Google path asks NPGoogleSignIn for the
 * account's user info; showUserInfo then stores the name and email and reveals them with a
 * continue button. Continue opens NXNXComWebActivity with those values and finishes this screen.
 * Every activity result is forwarded to NPGoogleSignIn so that its sign-in can complete.
 */
package com.callalin.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.JoinSelectAuthListener;
import unnamed.JoinSelectRequestListener;

/**
 * Picks how to join the member site: its join page in the browser, or the in-app join page
 * filled with the name and email of the member's Google account.
 */
public class NXJoinSelectActivity extends NPActivity {
    private NXProgressDialog progressDialog;
    private NPGoogleSignIn googleSignIn;
    /**
     * Null until showUserInfo sets them; onContinueBtnClick passes them on as they are.
     */
    private String userName;
    private String userEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nxjoin_select);
        progressDialog = new NXProgressDialog(this);
        googleSignIn = new NPGoogleSignIn(getApplicationContext());
    }

    public static NXProgressDialog getProgressDialog(NXJoinSelectActivity activity) {
        return activity.progressDialog;
    }

    public static NPGoogleSignIn getGoogleSignIn(NXJoinSelectActivity activity) {
        return activity.googleSignIn;
    }

    public static void showUserInfo(NXJoinSelectActivity activity, String name, String email) {
        activity.userName = name;
        activity.userEmail = email;
        TextView info = (TextView) activity.findViewById(R.id.nxjoinUserInfo);
        // Shown as the name followed by the email in angle brackets.
        info.setText(name + " <" + email + ">");
        info.setVisibility(View.VISIBLE);
        // Revealed only here, so continue becomes usable once user info exists.
        activity.findViewById(R.id.nxjoinContinue).setVisibility(View.VISIBLE);
    }

    public void onJoinWebBtnClick(View view) {
        // The dialog is shown before the async request; JoinSelectRequestListener gets this
        // activity.
        progressDialog.show();
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetServiceInfo, NXToySessionManager.getInstance(this));
        request.setListener(new JoinSelectRequestListener(this));
        request.execAsync();
    }

    public void onJoinGoogleBtnClick(View view) {
        googleSignIn.getUserInfo(this, new JoinSelectAuthListener(this));
    }

    public void onContinueBtnClick(View view) {
        Intent intent = new Intent(this, NXNXComWebActivity.class);
        intent.putExtra("name", userName);
        intent.putExtra("email", userEmail);
        startActivity(intent);
        // Finishing means Back from the join page does not return to this choice.
        finish();
    }

    public void onCloseBtnClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded without filtering by request code.
        googleSignIn.onActivityResult(requestCode, resultCode, data);
    }
}
