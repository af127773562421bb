/*
 * Auth callback that ignores the result, message and Bundle it receives; the account it holds is
 * not read.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;

public class NoOpAuthListener implements NXAuthListener {
    final NPAccount account;

    public NoOpAuthListener(NPAccount account) {
        this.account = account;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String message, Bundle params) {
    }
}
