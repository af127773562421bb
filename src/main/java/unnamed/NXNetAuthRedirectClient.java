/*
 * Watches each page start in the auth dialog's WebView for the dialog's configured redirect URI.
 * When it appears, the "ticket" query parameter is copied into a fresh Bundle on the dialog, the
 * dialog is marked successful and then dismissed. Other URLs load normally. Page finish only hides
 * the dialog's progress dialog if it is showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.mdev.log.NXLog;

public class NXNetAuthRedirectClient extends WebViewClient {
    final NXNetAuthDialog dialog;
    
    public NXNetAuthRedirectClient(NXNetAuthDialog dialog) {
        super();
        
        this.dialog = dialog;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        NXLog.debug("NXMP SDK URL: " + url);
        
        // This is a prefix match, so anything after the redirect URI still counts. For example,
        // "R?ticket=abc" splits into ["R", "ticket=abc"] and yields ticket "abc", while a bare "R"
        // gives an empty map and a null ticket.
        if(url.startsWith(NXNetAuthDialog.getNetInfo(this.dialog).getRedirectUri())){
            String args[] = url.split("\\?");
            HashMap<String, String> queryString = args.length > 1
                    ? NXNetAuthDialog.parseQueryString(args[1]) : new HashMap<String, String>();
            
            // The result fields are written before dismiss() so they are in place by the time the
            // dialog closes.
            this.dialog.errorCode = 0;
            this.dialog.errorDetail = "";
            this.dialog.bundle = new Bundle();
            this.dialog.bundle.putString("ticket", queryString.get("ticket"));
            
            this.dialog.dismiss();
        }else{
            super.onPageStarted(view, url, favicon);
        }
    }
    
    public void onPageFinished(WebView view, String url){
        if(NXNetAuthDialog.getProgressDialog(this.dialog) != null){
            if(NXNetAuthDialog.getProgressDialog(this.dialog).isShowing()){
                NXNetAuthDialog.getProgressDialog(this.dialog).dismiss();
            }
        }
    }
}
