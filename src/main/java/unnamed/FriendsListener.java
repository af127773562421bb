/*
 * Turns an SNS friends page into an NXToyMapResult tagged GetFriends and passes it to the
 * listener, either as a localized failure or as a map holding the friends list and a paging flag.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyMapResult;
import kr.co.callalin.toy.listener.NPListener;

public class FriendsListener implements NXAuthFriendsListener
{
	final NPAccount account;
	final NPListener listener;

	public FriendsListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, boolean hasNext, List<NXAuthUser> friends)
	{
		// Any nonzero state counts as failure; friends and hasNext are then ignored.
		if(state != 0)
		{
			NXToyMapResult result = new NXToyMapResult(state, NPAccount.getLocalizedStrings(this.account).getString(R.string.npres_get_friend_failed), message);
			result.requestTag = NXToyRequestType.GetFriends.getCode();

			this.listener.onResult(result);
		}
		else
		{
			NXToyMapResult result = new NXToyMapResult();
			result.requestTag = NXToyRequestType.GetFriends.getCode();
			result.result.put("friends", friends);
			// hasNext is stored as an int, so a page with more friends to fetch puts 1 under
			// hasNext and the last page puts 0.
			result.result.put("hasNext", hasNext ? 1 : 0);
			this.listener.onResult(result);
		}
	}
}
