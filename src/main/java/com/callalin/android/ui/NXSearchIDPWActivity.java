package com.callalin.android.ui;

import com.callalin.android.NXNexonCom;

import kr.co.callalin.android.sns.ui.NXEmailWebActivity;

/**
 * The member site's page that finds the member's ID, or the password when "SearchType" is "PW".
 */
public class NXSearchIDPWActivity extends NXEmailWebActivity {

    @Override
    protected String getURL() {
        return NXNexonCom.getMemberServerURL() + ("PW".equals(getIntent().getStringExtra("SearchType")) ? "/mobile/search/password" : "/mobile/search/id");
    }
}
