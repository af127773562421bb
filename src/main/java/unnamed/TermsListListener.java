/*
 * Handles the terms-list reply. On errorCode 0 it serializes the result set to JSON and starts the
 * terms-list activity with it under the termsList extra. Otherwise it logs the result and posts
 * TermsListErrorDialogTask to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NXToyTermsListActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;

public class TermsListListener implements NXToyRequestListener
{
	final NXPlateManager plateManager;
	final Activity activity;
	final String title;

	public TermsListListener(NXPlateManager manager, Activity activity, String s)
	{
		plateManager = manager;
		this.activity = activity;
		title = s;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			NXToyTermsListResult.ResultSet resultSet = ((NXToyTermsListResult) result).result;
			Intent intent = new Intent(activity, NXToyTermsListActivity.class);
			intent.putExtra("termsList", new Gson().toJson(resultSet, NXToyTermsListResult.ResultSet.class));
			// The title given at construction travels to the terms screen as the title extra, even
			// when it is null.
			intent.putExtra("title", title);
			activity.startActivity(intent);
		}
		else
		{
			NXLog.error(result.toString());
			activity.runOnUiThread(new TermsListErrorDialogTask(this, result));
		}
	}
}
