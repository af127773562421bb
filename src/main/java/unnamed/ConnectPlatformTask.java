/*
 * Runnable that starts a game platform login for the stored activity; the result comes back
 * through a ConnectPlatformAuthListener that reads this task's listener.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class ConnectPlatformTask implements Runnable {
    final NPAccount account;
    final Activity activity;
    final NPListener listener;

    public ConnectPlatformTask(NPAccount account, Activity activity, NPListener listener) {
        this.account = account;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The platform is looked up when the task runs, not when it is built.
        NPAccount.getGamePlatform(this.account).login(this.activity, new ConnectPlatformAuthListener(this));
    }
}
