/*
 * Handles the reply to a token request. On success it opens the data backup screen on top of the
 * stored activity, passing the new token, the title and the caller's class name; on failure it
 * hands the result to the listener instead. The listener is not called on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class BackupActivityLauncher implements NXToyRequestListener {
    final NPAccount account;
    final Activity activity;
    final String title;
    final NPListener listener;

    public BackupActivityLauncher(NPAccount account, Activity activity, String str, NPListener nPListener) {
        this.account = account;
        this.activity = activity;
        this.title = str;
        this.listener = nPListener;
    }

    @Override // kr.co.callalin.toy.api.request.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // A zero error code is taken to mean the result is an NXToyCreateMGTokenResult; a
            // result of any other type here would throw ClassCastException.
            NXToyCreateMGTokenResult mgResult = (NXToyCreateMGTokenResult) result;
            Intent intent = new Intent(this.activity, NXToyDataBackupActivity.class);
            intent.putExtra("parentClass", this.activity.getClass().getName());
            intent.putExtra("mgToken", mgResult.result.mgToken);
            intent.putExtra("title", this.title);
            this.activity.startActivity(intent);
        } else if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
