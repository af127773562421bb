/*
 * Runnable that shows a short toast naming the account type that just logged in. The login type
 * selects an icon and a localized message, and every type except guest has the account name
 * formatted into that message.
 */
package unnamed;

import android.content.Context;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class LoginTypeToast implements Runnable
{
	final NXToyAuthManager authManager;
	final int loginType;
	final String accountName;
	final Context context;

	public LoginTypeToast(NXToyAuthManager authManager, int loginType, String accountName, Context context)
	{
		this.authManager = authManager;
		this.loginType = loginType;
		this.accountName = accountName;
		this.context = context;
	}

	public void run()
	{
		// These defaults remain when loginType matches no case, so the toast then receives icon 0
		// and a null message.
		String loginMessage = null;
		int iconResourceId = 0;

		switch (this.loginType)
		{
		// For example, type 4 pairs the email icon with String.format(emailTemplate, accountName).
		case 1:
			iconResourceId = R.drawable.btn_account_nexon;
			loginMessage = String.format(NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_nxcom), this.accountName);
			break;
		case 4:
			iconResourceId = R.drawable.btn_account_email;
			loginMessage = String.format(NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_email), this.accountName);
			break;
		case 103:
			iconResourceId = R.drawable.btn_account_google;
			loginMessage = String.format(NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_google), this.accountName);
			break;
		case 101:
			iconResourceId = R.drawable.btn_account_facebook;
			loginMessage = String.format(NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_facebook), this.accountName);
			break;
		case 102:
			iconResourceId = R.drawable.btn_account_twitter;
			loginMessage = String.format(NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_twitter), this.accountName);
			break;
		// The guest message takes no format argument, so accountName is not used for this type.
		case 9999:
			iconResourceId = R.drawable.btn_account_guest;
			loginMessage = NXToyAuthManager.getContext(this.authManager).getString(R.string.nplogin_login_text_msg_guest);
		}

		// The toast is made on the context passed to the constructor, while every string is read
		// from the manager's context.
		NXToast.make(this.context, iconResourceId, loginMessage, 2, 0).show();
	}
}
