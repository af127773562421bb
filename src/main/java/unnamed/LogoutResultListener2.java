/*
 * Logout callback that only writes the returned error code and detail to the debug log; the params
 * bundle is ignored.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class LogoutResultListener2 implements NXAuthListener
{
	final NXToyAuthManager authManager;

	public LogoutResultListener2(NXToyAuthManager manager)
	{
		authManager = manager;
	}

	@Override
	public void onResult(int errorCode, String errorDetail, Bundle params)
	{
		NXLog.debug("logout errorCode : " + errorCode + " / errorDetail : " + errorDetail);
	}
}
