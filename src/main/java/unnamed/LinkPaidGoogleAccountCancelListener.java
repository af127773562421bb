/*
 * Dialog button handler for declining the paid Google account link: it reports code 90011 with the
 * localized user-cancel text, tagged LinkPaidGoogleAccount, to the listener. The dialog and button
 * arguments are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LinkPaidGoogleAccountCancelListener implements DialogInterface.OnClickListener
{
	final NPAccount account;
	final NPListener listener;

	public LinkPaidGoogleAccountCancelListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		NXToyResult result = new NXToyResult(90011, NPAccount.getLocalizedStrings(this.account).getString(R.string.npres_user_cancle_link_google_account));
		result.requestTag = NXToyRequestType.LinkPaidGoogleAccount.getCode();
		this.listener.onResult(result);
	}
}
