/*
 * Handles the outcome of a runtime permission request: when isGrantsAllPermission accepts the
 * grant results it forwards the request code, permissions and grant results to the optional
 * listener; otherwise it shows the manager's permission alert with a localized follow-up message
 * and a DialogClickListener that carries the same values.
 */
package unnamed;

import android.app.Activity;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;

public class RuntimePermissionResultListener implements NXRuntimePermissionListener
{
	final NPAccount							account;
	final NXRuntimePermissionManager	manager;
	final NPRuntimePermissionListener	listener;
	final Activity							activity;

	public RuntimePermissionResultListener(NPAccount account, NXRuntimePermissionManager manager, NPRuntimePermissionListener listener, Activity activity)
	{
		this.account = account;
		this.manager = manager;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if(NXRuntimePermissionManager.isGrantsAllPermission(grantResults))
		{
			if(this.listener != null)
				this.listener.onResult(requestCode, permissions, grantResults);
		}
		else
		{
			String message = NPAccount.getLocalizedStrings(this.account).getString(R.string.npres_runtime_permission_message_after);
			// The listener is not called on this path; the DialogClickListener gets this handler
			// and the original arrays instead.
			this.manager.showPermissionAlert(this.activity, message, new DialogClickListener(this, requestCode, permissions, grantResults));
		}
	}
}
