/*
 * Posted to the UI thread by BannerListListener. Serializes the filtered banner result set with
 * Gson and starts the full-banner activity with that JSON under the NPGetBannerListResultSet
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;

import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;

class FullBannerLaunchTask implements Runnable
{
	final BannerListListener owner;
	final NXToyBannerListResult.ResultSet resultSet;

	FullBannerLaunchTask(BannerListListener owner, NXToyBannerListResult.ResultSet set)
	{
		this.owner = owner;
		resultSet = set;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(owner.activity, NXToyFullBannerActivity.class);
		intent.putExtra("NPGetBannerListResultSet", new Gson().toJson(resultSet, NXToyBannerListResult.ResultSet.class));
		owner.activity.startActivity(intent);
	}
}
