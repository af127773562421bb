/*
 * Positive-button handler of PhoneCollectionDialog: it saves the "put" phone-collection state for
 * the dialog's user key and reports through the dialog's listener.
 */
package unnamed;

import android.content.DialogInterface;

class PhoneCollectionPutListener implements DialogInterface.OnClickListener
{
	final PhoneCollectionDialog owner;

	PhoneCollectionPutListener(PhoneCollectionDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		this.owner.authManager.savePhoneCollectionAgreementState("put", this.owner.userKey, this.owner.listener);
	}
}
