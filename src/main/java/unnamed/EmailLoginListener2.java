/*
 * A step that runs after an earlier request: when that request succeeds, it starts emailLogin with
 * the stored email and password and hands the final listener on to it; when it fails, it reports
 * that failure instead.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class EmailLoginListener2 implements NPListener {
    final NPAccount account;
    final Activity activity;
    final String email;
    final String password;
    final NPListener listener;

    public EmailLoginListener2(NPAccount account, Activity activity, String email, String password, NPListener listener) {
        this.account = account;
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.listener = listener;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        if (result.errorCode == 0) {
            // On success the listener is not called here; it receives the emailLogin outcome. A
            // failure with no listener is dropped.
            this.account.emailLogin(this.activity, this.email, this.password, this.listener);
        } else if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
