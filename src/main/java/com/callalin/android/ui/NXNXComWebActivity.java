/*
 * Shows the member site's join page, filled in with the name and email extras. onCreate shows
 * progress and builds two requests on the shared session. Only GetServiceInfo is sent here; its
 * listener receives the EncryptForJoinNXKWithGPlus request together with the name and email.
 * NXComWebRequestListener is the listener for the encrypt request. Outside classes use the public
 * view fields and the static loadState accessors.
 */
package com.callalin.android.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyEncryptForJoinNXKWithGPlus;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.NXComJoinEncryptListener;
import unnamed.NXComWebPageClient;
import unnamed.NXComWebRequestListener;

/**
 * The member site's join page in the app, filled in with the "name" and "email" extras: the
 * service's verification level, then the encrypted name and email, make its address.
 */
public class NXNXComWebActivity extends NPActivity {
    /**
     * Public, so that the page client and the listeners can drive them.
     */
    public WebView webview;
    public NXProgressDialog progressDialog;
    /**
     * Starts at 0 and is read and written only through the static accessors.
     */
    private int loadState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonweb);
        webview = (WebView) findViewById(R.id.npcommon_webview);
        webview.setWebViewClient(new NXComWebPageClient(this));
        progressDialog = new NXProgressDialog(this);
        // Shown before either request is created.
        progressDialog.show();

        NXToySessionManager sessionManager = NXToySessionManager.getInstance(this);
        // This request is only built and given its listener here; it is not sent in this method.
        NXToyEncryptForJoinNXKWithGPlus encryptRequest = NXToyRequestUtil.create(NXToyRequestType.EncryptForJoinNXKWithGPlus, sessionManager);
        encryptRequest.setListener(new NXComWebRequestListener(this));
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetServiceInfo, sessionManager);
        request.setListener(new NXComJoinEncryptListener(this, encryptRequest, getIntent().getStringExtra("name"), getIntent().getStringExtra("email")));
        // Only the service-info request starts here.
        request.execAsync();
    }

    public static int getLoadState(NXNXComWebActivity activity) {
        return activity.loadState;
    }

    public static void setLoadState(NXNXComWebActivity activity, int state) {
        activity.loadState = state;
    }

    public void onBackBtnClick(View view) {
        // With no history, Back does nothing; only Close leaves the page.
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    public void onCloseBtnClick(View view) {
        finish();
    }
}
