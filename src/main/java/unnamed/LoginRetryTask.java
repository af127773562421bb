/*
 * Restarts login on the owner's activity, reading the owner's two stored arguments only when the
 * task runs.
 */
package unnamed;

import com.callalin.android.ui.NPLoginActivity;

class LoginRetryTask implements Runnable {
    final NPLoginRetryListener owner;

    LoginRetryTask(NPLoginRetryListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        NPLoginActivity.startLogin(owner.activity, owner.primaryArg, owner.secondaryArg);
    }
}
