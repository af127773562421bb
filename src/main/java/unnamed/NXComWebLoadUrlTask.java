/*
 * Runs on the UI thread with the encryption result. On success it loads the join page into the
 * activity's web view with the encrypted value appended; otherwise it dismisses the progress
 * dialog, closes the activity and shows the error text.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.android.NXNexonCom;
import com.callalin.android.ui.NXNXComWebActivity;

import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.api.result.NXToyResult;

class NXComWebLoadUrlTask implements Runnable {
    final NXComWebRequestListener parent;
    final NXToyResult result;

    NXComWebLoadUrlTask(NXComWebRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        NXToyNXKEncryptResult encryptResult = (NXToyNXKEncryptResult) result;
        
        if (encryptResult.errorCode == 0) {
            // Example: a stored load state of 2 gives needverify=1 and any other value gives
            // needverify=0; the encrypt value is appended as given.
            String url = NXNexonCom.getMemberServerURL() + "/mobile/join/mobilejoin.aspx?accesscode=218&pagetype=2&needverify=" + (NXNXComWebActivity.getLoadState(parent.activity) == 2 ? "1" : "0") + "&appcrypt=" + encryptResult.result.encrypt;
            parent.activity.webview.loadUrl(url);
        } else {
            parent.activity.progressDialog.dismiss();
            parent.activity.finish();
            // The toast uses the application context, which stays valid after the activity is
            // finished.
            Toast.makeText(parent.activity.getApplicationContext(), encryptResult.errorText, Toast.LENGTH_SHORT).show();
        }
    }
}
