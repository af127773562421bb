/*
 * Drives the Twitter OAuth web login inside NPTwitterAuthDialog by checking each page start
 * against the dialog's callback URL. A "?denied=" form counts as a user cancel and reports 90811.
 * A callback with more than one '?' or with no oauth_verifier fails with 90808. A callback that
 * carries a verifier stores it in the dialog's bundle with code 0. Every branch that recognises
 * the callback stops loading, writes errorCode, errorDetail and bundle, then dismisses the dialog
 * so a dismiss listener such as TwitterDismissListener can read those fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;
import kr.co.callalin.mdev.log.NXLog;

import twitter4j.Twitter;

public class TwitterAuthWebViewClient extends android.webkit.WebViewClient {
    final NPTwitterAuthDialog dialog;
    
    public TwitterAuthWebViewClient(NPTwitterAuthDialog dialog) {
        super();
        
        this.dialog = dialog;
    }
    
    public void onLoadResource(WebView view, String url)
    {
        NXLog.debug(url);
    }
    
    public void onPageFinished(WebView view, String url)
    {
        NXLog.debug(url);
        
        // When an error page loads, going back returns the user to the previous page. If there is
        // no history, the view stays where it is.
        if (url.contains("login/error")){
            if (view.canGoBack()){
                view.goBack();
            }
        }
        
        super.onPageFinished(view, url);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    { 
        NXLog.debug(url);
        
        // interrupt by user cancel
        if(url.startsWith(NPTwitterAuthDialog.getCallbackUrl(dialog) + "?denied=") || url.startsWith(NPTwitterAuthDialog.getCallbackUrl(dialog) + "/?denied=")){
            view.stopLoading();
            
            this.dialog.errorCode = 90811;
            this.dialog.errorDetail = "cancel";
            this.dialog.bundle = null;
            
            this.dialog.dismiss();
            return ;
        }
        
        // watch loading
        if(url.startsWith(NPTwitterAuthDialog.getCallbackUrl(dialog)))
        {
            // Removing the callback prefix and splitting on '?' turns
            // "CB?oauth_token=a&oauth_verifier=b" into ["", "oauth_token=a&oauth_verifier=b"], so
            // index 1 holds the query. A bare "CB" gives [""], one element, and the map stays
            // empty.
            String[] urlsplits = url.replace(NPTwitterAuthDialog.getCallbackUrl(dialog), "").split("\\?");
            HashMap<String, String> hashValue = new HashMap<String, String>();
            NXLog.debug("twitter args process");
            
            // error
            if(urlsplits.length > 2)
            {
                view.stopLoading();

                this.dialog.errorCode = 90808;
                this.dialog.errorDetail = "Login Failed";
                this.dialog.bundle = null;
                
                this.dialog.dismiss();
                return ;
            }
    
            if(urlsplits.length == 2){
                hashValue = NPTwitterAuthDialog.parseQueryString(urlsplits[1]);
            }
            NXLog.debug("twitter args process = " + hashValue.toString());
            // This is null both when there is no query and when the query lacks the key, and both
            // cases go to the failure branch.
            String oauthVerifier = hashValue.get("oauth_verifier");
    
            // no verifier in the callback
            if (oauthVerifier == null){
                view.stopLoading();
                
                this.dialog.errorCode = 90808;
                this.dialog.errorDetail = "oauth verifier is null";
                this.dialog.bundle = null;
                this.dialog.dismiss();
            }
            // success
            else
        { 
                Twitter twitter = NPTwitterAuthDialog.getTwitter(this.dialog).getTwitterInstance();
                
                NXLog.debug("twitter thread start  ");
                // the thread is created but never started; the token exchange runs on dismiss
                Thread authThread = new Thread(new TwitterTokenExchangeRunnable(this, twitter, oauthVerifier));
                
                NPTwitterAuthDialog.prepareTwitter(this.dialog);
                
                view.stopLoading();
                
                this.dialog.errorCode = 0;
                this.dialog.errorDetail = "";
                // The verifier is stored under "oauthVerifier", the key TwitterDismissListener
                // reads to start the access-token exchange.
                this.dialog.bundle = new Bundle();
                this.dialog.bundle.putString("oauthVerifier", oauthVerifier);
                
                this.dialog.dismiss();
            }
        }
    }
}
