/*
 * Reads the app's NXNet product id and redirect URI from its manifest meta-data once, at
 * construction, and hands them out through getters.
 */
package kr.co.callalin.android.sns.nxnet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kr.co.callalin.mdev.log.NXLog;

/**
 * The app's product id and redirect URI with the NXNet sign-in, from the meta-data
 * NX_NET_PRODUCT_ID and NX_NET_REDIRECT_URI.
 */
public class NXNetInfo {
    public static final String NX_NET_PRODUCT_ID_META_KEY = "NX_NET_PRODUCT_ID";
    public static final String NX_NET_REDIRECT_URI_META_KEY = "NX_NET_REDIRECT_URI";

    private String productId;
    private String redirectUri;

    /**
     * If the package lookup fails, the error is only logged and both values stay null, so callers
     * can get null from either getter.
     */
    public NXNetInfo(Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            productId = app.metaData.getString(NX_NET_PRODUCT_ID_META_KEY);
            redirectUri = app.metaData.getString(NX_NET_REDIRECT_URI_META_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            NXLog.error(e.toString());
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
