/*
 * Converts the SNS callback for Google player stats into a GetPlayerStats result for an optional
 * listener. A state of 0 yields an NXToyGooglePlayerStatsResult whose stats are parsed from the
 * bundle's KEY_PLAYER_STATS JSON; any other state yields a plain NXToyResult with the state and
 * message.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyGooglePlayerStatsResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyGooglePlayerStats;
import kr.co.callalin.toy.listener.NPListener;

public class PlayerStatsListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public PlayerStatsListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, Bundle bundle)
	{
		if(state == 0)
		{
			NXToyGooglePlayerStatsResult result = new NXToyGooglePlayerStatsResult(state, message, message);
			result.requestTag = NXToyRequestType.GetPlayerStats.getCode();
			String json = bundle.getString("KEY_PLAYER_STATS");
			NXLog.debug("playerStats json:" + json);
			// If isNotNull rejects the JSON, googlePlayerStats stays as constructed yet success is
			// still reported.
			if(NXStringUtil.isNotNull(json) == true)
				result.result.googlePlayerStats = NXJsonUtil.fromObject(json, NXToyGooglePlayerStats.class);
			// A null listener drops the result in either branch.
			if(this.listener != null)
				this.listener.onResult(result);
		}
		else
		{
			NXToyResult result = new NXToyResult(state, message, message);
			result.requestTag = NXToyRequestType.GetPlayerStats.getCode();
			if(this.listener != null)
				this.listener.onResult(result);
		}
	}
}
