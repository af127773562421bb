/*
 * Sits in front of the auth manager's request listener. Error 1201 on request type 3 first
 * triggers a plugin logout, and LogoutRetryCallback forwards the result after that logout. Every
 * other result is forwarded at once.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class LogoutRetryListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final int requestType;
	final NXAuthPlugin plugin;

	public LogoutRetryListener(NXToyAuthManager authManager, int requestType, NXAuthPlugin plugin)
	{
		this.authManager = authManager;
		this.requestType = requestType;
		this.plugin = plugin;
	}

	public void onComplete(NXToyResult result)
	{
		// Error 1201 on type 3: log the plugin out before passing the result on
		if ((result.errorCode == 1201) && (requestType == 3))
		{
			if (this.plugin != null)
			{
				// The logout uses the manager's current activity, not an activity captured when
				// this listener was built.
				this.plugin.logout(NXToyAuthManager.getActivity(this.authManager), new LogoutRetryCallback(this, result));
			}
		}
		else
		{
			NXToyAuthManager.getRequestListener(this.authManager).onComplete(result);
		}
	}
}
