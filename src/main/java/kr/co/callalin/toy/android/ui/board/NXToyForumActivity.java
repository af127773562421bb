/*
 * Opens the forum through the page server's auth endpoint, redirecting to /forum or /forum/<id>
 * when an int forumId extra is given. initContentView also stores the direct forum address in
 * forumUrl, which the static getForumUrl exposes. Pages are handled by a ForumWebViewClient.
 */
package kr.co.callalin.toy.android.ui.board;

import android.os.Bundle;
import android.webkit.WebViewClient;

import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.ForumWebViewClient;

public class NXToyForumActivity extends NXToyWebActivity {

    /**
     * Intent extra key. A missing value reads as -1, meaning the forum root.
     */
    public static final String KEY_FORUM_ID = "forumId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stays empty until initContentView runs, so getForumUrl returns "" before that.
     */
    private String forumUrl = "";

    public static String getForumUrl(NXToyForumActivity activity){return activity.forumUrl;}

    @Override
    protected int getViewType() {
        return 1;
    }

    @Override
    public String getURL() {

        // With forumId 7 the redirect is /forum/7; without the extra it is /forum. An explicit -1
        // is treated the same as a missing value.
        int forumId = getIntent().getIntExtra(KEY_FORUM_ID, -1);

        StringBuilder sb = new StringBuilder();
        sb.append(NXToyRequestType.getPageServerURL());
        sb.append("/auth?");
        sb.append("client_id=");
        sb.append(commonPrefCtl.getServiceClientId());
        sb.append("&npsn=");
        sb.append(sessionManager.getSession().getNpsn());
        sb.append("&np_token=");
        sb.append(sessionManager.getSession().getNptoken());
        sb.append("&redirect_uri=/forum");

        if (forumId != -1) {
            sb.append("/");
            sb.append(forumId);
        }

        return sb.toString();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        int forumId = getIntent().getIntExtra(KEY_FORUM_ID, -1);

        if (forumId != -1) {
            // For forumId 7 this gives "<pageServer>/forum/7", with no auth parameters.
            forumUrl = NXToyRequestType.getPageServerURL() + "/forum/" + forumId;
        } else {
            forumUrl = NXToyRequestType.getPageServerURL() + "/forum";
        }
    }

    @Override
    public WebViewClient getWebViewClient() {

        return new ForumWebViewClient(this);

    }
}
