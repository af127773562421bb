/*
 * Handles the plate-info reply. On errorCode 0 it serializes the result set to JSON and starts the
 * plate activity with it under the plateInfo extra, along with the params string. Otherwise it
 * logs the result and posts PlateInfoErrorDialogTask to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class PlateInfoListener implements NXToyRequestListener
{
	final NXPlateManager plateManager;
	final Activity activity;
	final String params;

	public PlateInfoListener(NXPlateManager manager, Activity activity, String s)
	{
		plateManager = manager;
		this.activity = activity;
		params = s;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			NXToyPlateInfoResult.ResultSet resultSet = ((NXToyPlateInfoResult) result).result;
			Intent intent = new Intent(activity, NXToyPlateActivity.class);
			intent.putExtra("plateInfo", new Gson().toJson(resultSet, NXToyPlateInfoResult.ResultSet.class));
			// params is put even when null, unlike the customer-service path, which adds it only
			// when it is non-null.
			intent.putExtra("params", params);
			activity.startActivity(intent);
		}
		else
		{
			NXLog.error(result.toString());
			activity.runOnUiThread(new PlateInfoErrorDialogTask(this, result));
		}
	}
}
