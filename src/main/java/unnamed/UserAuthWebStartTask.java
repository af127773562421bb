/*
 * Runs on the UI thread with the encryption result. It hides the progress dialog, then on success
 * starts the user-auth web screen for a result, passing the encrypted value and the session as
 * JSON; on failure it shows the error in a short toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.callalin.android.ui.NPLoginActivity;
import com.callalin.android.ui.NXUserAuthWebActivity;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;

class UserAuthWebStartTask implements Runnable {
    final NXKEncryptRequestListener parent;
    final NXToyNXKEncryptResult result;

    UserAuthWebStartTask(NXKEncryptRequestListener parent, NXToyNXKEncryptResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        if (NPLoginActivity.getProgressDialog(parent.activity) != null && NPLoginActivity.getProgressDialog(parent.activity).isShowing()) {
            NPLoginActivity.getProgressDialog(parent.activity).dismiss();
        }
        
        if (result.errorCode == 0) {
            Intent intent = new Intent(parent.activity, NXUserAuthWebActivity.class);
            intent.putExtra("appcrypt", result.result.encrypt);
            intent.putExtra("toySession", NXJsonUtil.toJsonString(parent.session));
            // Request code 38934 comes back with this screen's result to the login activity.
            parent.activity.startActivityForResult(intent, 38934);
        } else {
            Toast.makeText(parent.activity, result.errorText, Toast.LENGTH_SHORT).show();
        }
    }
}
