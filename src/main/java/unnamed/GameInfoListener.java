/*
 * Handles the game-info reply. On errorCode 0 it serializes the result set to JSON and starts the
 * game-info activity with it under the gameInfo extra. Otherwise it logs the result and posts
 * GameInfoErrorDialogTask to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NXToyGameInfoActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class GameInfoListener implements NXToyRequestListener
{
	final NXPlateManager plateManager;
	final Activity activity;

	public GameInfoListener(NXPlateManager manager, Activity activity)
	{
		plateManager = manager;
		this.activity = activity;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			// The cast to NXToyGameInfoResult happens only on success; error replies are used as
			// plain NXToyResult.
			NXToyGameInfoResult.ResultSet resultSet = ((NXToyGameInfoResult) result).result;
			Intent intent = new Intent(activity, NXToyGameInfoActivity.class);
			intent.putExtra("gameInfo", new Gson().toJson(resultSet, NXToyGameInfoResult.ResultSet.class));
			activity.startActivity(intent);
		}
		else
		{
			NXLog.error(result.toString());
			activity.runOnUiThread(new GameInfoErrorDialogTask(this, result));
		}
	}

}
