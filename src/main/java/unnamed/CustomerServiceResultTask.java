/*
 * Runs on the UI thread after a customer-service info request. It closes the manager's progress
 * dialog and caches a successful reply as JSON in the manager's preference controller. It then
 * decides from the cached value whether to show an error alert or open the customer-service
 * screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.api.result.NXToyResult;

class CustomerServiceResultTask implements Runnable
{
	final CustomerServiceInfoListener owner;
	final NXToyResult result;

	CustomerServiceResultTask(CustomerServiceInfoListener owner, NXToyResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run()
	{
		// The dialog may not exist or may already be closed, so it is checked for null and
		// visibility before it is dismissed.
		if (NXPlateManager.getProgressDialog(owner.plateManager) != null && NXPlateManager.getProgressDialog(owner.plateManager).isShowing())
		{
			NXPlateManager.getProgressDialog(owner.plateManager).dismiss();
		}
		if (result.errorCode == 0)
		{
			NXToyCustomerServiceInfoResult.ResultSet resultSet = ((NXToyCustomerServiceInfoResult) result).result;
			NXPlateManager.getPrefCtl(owner.plateManager).setCustomerService(new Gson().toJson(resultSet, NXToyCustomerServiceInfoResult.ResultSet.class));
		}
		else
		{
			NXLog.error(result.toString());
		}
		// Falls back to the cached customer service info when the request failed
		if (NXPlateManager.getPrefCtl(owner.plateManager).getCustomerService().equals(""))
		{
			// An empty cached value leads to an alert titled with the reply's errorText, with one
			// confirm button that only closes it.
			new AlertDialog.Builder(owner.activity)
					.setTitle(result.errorText)
					.setNegativeButton(NXPlateManager.getLocaleManager(owner.plateManager).getString(R.string.confirm), null)
					.create()
					.show();
		}
		else
		{
			Intent intent = new Intent(owner.activity, NXToyCustomerServiceActivity.class);
			intent.putExtra("customerService", NXPlateManager.getPrefCtl(owner.plateManager).getCustomerService());
			// params is optional, and the extra is added only when it is non-null.
			if (owner.params != null)
			{
				intent.putExtra("params", owner.params);
			}
			owner.activity.startActivity(intent);
		}
	}
}
