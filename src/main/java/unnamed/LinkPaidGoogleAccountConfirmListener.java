/*
 * Dialog button handler for accepting the paid Google account link: it builds a
 * LinkPaidGoogleAccount request from the account's session manager, sets the Google account, and
 * runs it asynchronously, with LinkAccountResultListener relaying the response to this handler's
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyLinkPaidGoogleAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.listener.NPListener;

public class LinkPaidGoogleAccountConfirmListener implements DialogInterface.OnClickListener
{
	final NPAccount				account;
	final NPListener			listener;
	final String					googleAccount;

	public LinkPaidGoogleAccountConfirmListener(NPAccount account, NPListener listener, String googleAccount)
	{
		this.account = account;
		this.listener = listener;
		this.googleAccount = googleAccount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The cast relies on NXToyRequestUtil.create returning the request class that matches the
		// LinkPaidGoogleAccount type.
		NXToyLinkPaidGoogleAccount request = (NXToyLinkPaidGoogleAccount)NXToyRequestUtil.create(NXToyRequestType.LinkPaidGoogleAccount, NPAccount.getSessionManager(this.account));
		request.setListener(new LinkAccountResultListener(this));
		request.setGoogleAccount(this.googleAccount);
		request.execAsync();
	}
}
