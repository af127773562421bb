/*
 * Receives the encryption result for user authentication on the login screen and posts a task on
 * the UI thread that starts the auth web screen with the encrypted value and this listener's
 * session.
 */
package unnamed;

import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXKEncryptRequestListener implements NXToyRequestListener {
    final NPLoginActivity activity;
    final NXToySession session;

    public NXKEncryptRequestListener(NPLoginActivity activity, NXToySession session) {
        this.activity = activity;
        this.session = session;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        // The cast happens before posting, so a result of another type fails here and not on the
        // UI thread.
        NXToyNXKEncryptResult encryptResult = (NXToyNXKEncryptResult) result;
        activity.runOnUiThread(new UserAuthWebStartTask(this, encryptResult));
    }
}
