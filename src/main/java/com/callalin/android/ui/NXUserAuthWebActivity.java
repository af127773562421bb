package com.callalin.android.ui;

import android.webkit.WebViewClient;

import com.callalin.android.NXNexonCom;

import kr.co.callalin.android.sns.ui.NXEmailWebActivity;

import unnamed.UserAuthWebViewClient;

/**
 * The member site's extra-authentication page for the key in "appcrypt"; RESULT_OK once the page
 * reports the authentication complete.
 */
public class NXUserAuthWebActivity extends NXEmailWebActivity {
    public static final String COMPLETE_PATH = "/mobile/userauth/complete";

    @Override
    protected String getURL() {
        return NXNexonCom.getMemberServerURL() + "/mobile/userauth?appcrypt=" + getIntent().getStringExtra("appcrypt");
    }

    @Override
    public WebViewClient getWebViewClient() {
        webviewClient = new UserAuthWebViewClient(this);
        return webviewClient;
    }
}
