/*
 * Negative-button handler of PhoneCollectionDialog: it saves the "delete" phone-collection state
 * for the dialog's user key and reports through the dialog's listener.
 */
package unnamed;

import android.content.DialogInterface;

class PhoneCollectionDeleteListener implements DialogInterface.OnClickListener
{
	final PhoneCollectionDialog owner;

	PhoneCollectionDeleteListener(PhoneCollectionDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		this.owner.authManager.savePhoneCollectionAgreementState("delete", this.owner.userKey, this.owner.listener);
	}
}
