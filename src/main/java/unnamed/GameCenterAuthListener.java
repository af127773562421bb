/*
 * Handles the result of a game-services sign-in. On failure it reports error 90611 with a
 * localized how-to-login message to the caller's listener. On success it passes the signed-in game
 * id to the auth manager's new-id check, and that check continues the login with the same activity
 * and listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPGoogleGame;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GameCenterAuthListener implements NXAuthListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;
	final Activity activity;
	final NPGoogleGame gameCenter;

	public GameCenterAuthListener(NXToyAuthManager authManager, NPListener listener, Activity activity, NPGoogleGame gameCenter)
	{
		this.authManager = authManager;
		this.listener = listener;
		this.activity = activity;
		this.gameCenter = gameCenter;
	}

	public void onResult(int code, String message, Bundle bundle)
	{
		// Any nonzero code counts as a failure, and a null listener means the failure is dropped
		// without a report.
		if (code != 0)
		{
			if (this.listener != null)
			{
				this.listener.onResult(new NXToyResult(90611, NXToyAuthManager.getContext(this.authManager).getString(R.string.npres_gamecenter_not_connected_how_to_login), "", NXToyRequestType.LoginWithGameCenter.getCode()));
			}

		}
		else
			NXToyAuthManager.checkNewGcId(this.authManager, this.activity, this.gameCenter.getGcId(), this.listener);
	}
}
