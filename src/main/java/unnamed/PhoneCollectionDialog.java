/*
 * Runnable that asks the user whether phone-number collection is allowed. Agree saves the state
 * "put" through PhoneCollectionPutListener, and disagree saves "delete" through
 * PhoneCollectionDeleteListener. Both handlers read userKey, authManager and listener back from
 * this object.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneCollectionDialog implements Runnable
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final String userKey;
	final NPListener listener;

	public PhoneCollectionDialog(NXToyAuthManager authManager, Activity activity, String userKey, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.userKey = userKey;
		this.listener = listener;
	}

	public void run()
	{
		// The builder uses the activity for its window, while all texts come from the manager's
		// context.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
		// setCancelable(true) lets a back press dismiss the dialog; that runs neither button
		// handler, so no state is saved then.
		dialog.setTitle(NXToyAuthManager.getContext(this.authManager).getString(R.string.npres_phone_collect_on_off_setting)).setMessage(NXToyAuthManager.getContext(this.authManager).getString(R.string.npres_phone_collect_on_off_msg)).setCancelable(true).setPositiveButton(NXToyAuthManager.getContext(this.authManager).getString(R.string.npterms_agree_btn), new PhoneCollectionPutListener(this)).setNegativeButton(NXToyAuthManager.getContext(this.authManager).getString(R.string.npterms_disagree_btn), new PhoneCollectionDeleteListener(this));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}
}
