/*
 * Auth callback that discards every result it is given, doing nothing with the code, message or
 * data; the account passed in is only stored.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;

public class NoOpSnsAuthListener implements NXAuthListener {
    final NPAccount account;

    public NoOpSnsAuthListener(NPAccount account) {
        this.account = account;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int resultType, String errorMessage, Bundle data) {
    }
}
