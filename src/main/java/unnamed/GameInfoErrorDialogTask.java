/*
 * Shows an alert titled with a failed game-info reply's errorText; its confirm button, worded by
 * the plate manager's locale manager, only closes it. GameInfoListener posts this task to the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.api.result.NXToyResult;

class GameInfoErrorDialogTask implements Runnable
{
	final GameInfoListener owner;
	final NXToyResult result;

	GameInfoErrorDialogTask(GameInfoListener owner, NXToyResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run()
	{
		new AlertDialog.Builder(owner.activity)
				.setTitle(result.errorText)
				.setPositiveButton(NXPlateManager.getLocaleManager(owner.plateManager).getString(R.string.confirm), null)
				.create().show();
	}
}
