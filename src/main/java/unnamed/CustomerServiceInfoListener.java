/*
 * Receives the customer-service info reply and moves all handling onto the activity's UI thread by
 * posting CustomerServiceResultTask, which reads this listener's manager, activity and params
 * string.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class CustomerServiceInfoListener implements NXToyRequestListener
{
	final NXPlateManager plateManager;
	final Activity activity;
	final String params;

	public CustomerServiceInfoListener(NXPlateManager manager, Activity activity, String s)
	{
		plateManager = manager;
		this.activity = activity;
		params = s;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		activity.runOnUiThread(new CustomerServiceResultTask(this, result));
	}
}
