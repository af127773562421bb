/*
 * Converts the SNS callback for the current player's leaderboard score into a result tagged
 * LoadCurrentPlayerScore and passes it to the listener. Success parses the score JSON from the
 * bundle into a typed result; failure sends a plain NXToyResult carrying the state and message.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLeaderboardScoreResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LeaderboardScoreListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public LeaderboardScoreListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, Bundle bundle)
	{
		if(state == 0)
		{
			NXToyLeaderboardScoreResult result = new NXToyLeaderboardScoreResult();
			result.requestTag = NXToyRequestType.LoadCurrentPlayerScore.getCode();
			String json = bundle.getString("KEY_PLAYER_SCORE");
			NXLog.debug("score json:" + json);
			// When isNotNull rejects the JSON, result.result is left as constructed and success is
			// still reported.
			if(NXStringUtil.isNotNull(json) == true)
				result.result = NXJsonUtil.fromObject(json, NXToyLeaderboardScoreResult.ResultSet.class);
			// Error fields are set after parsing; state is 0 here, so errorCode reports success.
			result.errorCode = state;
			result.errorText = message;
			result.errorDetail = message;
			this.listener.onResult(result);
		}
		else
		{
			NXToyResult result = new NXToyResult();
			result.errorCode = state;
			result.errorText = message;
			result.errorDetail = message;
			result.requestTag = NXToyRequestType.LoadCurrentPlayerScore.getCode();
			this.listener.onResult(result);
		}
	}
}
