/*
 * Sits between a login request and its caller and decides where the result goes. If the manager
 * has any registered result listeners, the result goes to every one of them. Otherwise it either
 * triggers a fresh login retry or goes straight to the captured listener. Only the first matching
 * branch runs, so registered listeners suppress both the retry and the direct callback.
 */
package unnamed;

import android.app.Activity;


import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRetryListener3 implements NPListener {
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;
	
	public LoginRetryListener3(NXToyAuthManager authManager, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
	}
	
    @Override
    public void onResult(NXToyResult result) {

        if (NXToyAuthManager.getResultListeners(authManager) != null && NXToyAuthManager.getResultListeners(authManager).size() > 0) {
            // The loop variable shadows the field, so inside the loop listener means each
            // registered listener, not the captured one.
            for (NPListener listener : NXToyAuthManager.getResultListeners(authManager)) {
                listener.onResult(result);
            }
        }

        else if (result.requestTag == NXToyRequestType.LoginWithGameCenter.getCode() && result.errorCode != 0
                && !activity.getClass().getSimpleName().contains("NXToyLoginATypeSelectActivity")) {
            // A failed game center login is retried with login type 0 unless the activity's simple
            // class name contains "NXToyLoginATypeSelectActivity"; the retry reports to the same
            // captured listener.
            authManager.login(activity, 0, listener);
        }
        else
            listener.onResult(result);
    } 
};
