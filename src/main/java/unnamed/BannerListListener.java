/*
 * Handles the reply to a banner-list request. A failed reply goes straight to the banner
 * listener's onFailed. Otherwise the list is copied and filtered against a per-banner date kept in
 * the manager's preferences. The outcome is then either reported as a failure or written back into
 * the result set, which is handed to FullBannerLaunchTask on the activity's UI thread. The manager
 * supplies both the context for error strings and the preferences.
 */
package unnamed;

import android.app.Activity;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class BannerListListener implements NXToyRequestListener
{
	final NXBannerManager bannerManager;
	final NPBannerListener listener;
	final Activity activity;

	public BannerListListener(NXBannerManager manager, NPBannerListener listener, Activity activity)
	{
		this.bannerManager = manager;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		NPBannerListener errorListener = this.listener;
		if (result.errorCode != 0)
		{
			errorListener.onFailed(result);
			return;
		}
		else
		{
			// The cast is made only after errorCode is 0. The filter iterates over a copy, and the
			// result set's list is later replaced by the filtered one.
			List<NXToyBanner> bannerList = ((NXToyBannerListResult) result).result.bannerList;
			ArrayList<NXToyBanner> errorResult = new ArrayList(bannerList);
			if (errorResult.size() == 0)
			{
				// An empty list is reported as code 90001 with the not-registered text. It is
				// tagged with the GetBannerList request code so the listener can tell which
				// request failed.
				NXToyBannerListResult bannerListResult = new NXToyBannerListResult(90001, NXBannerManager.getContext(bannerManager).getString(R.string.npres_banner_not_registered));
				bannerListResult.requestTag = NXToyRequestType.GetBannerList.getCode();
				errorListener.onFailed(bannerListResult);
				return;
			}
			// Skip banners the user chose not to show again today
			ArrayList<NXToyBanner> filteredList = new ArrayList<>();
			// A banner is kept unless its stored date string equals today's date in this yyyyMMdd
			// format, compared ignoring case.
			String nowDateString = NXDateUtil.getCurrentTimeFormat("yyyyMMdd");
			Iterator<NXToyBanner> filterIterator = errorResult.iterator();
			do
			{
				if (!filterIterator.hasNext()) break;
				NXToyBanner banner = filterIterator.next();
				String notShowDate = NXBannerManager.getPreferences(bannerManager).getNotShowDateForBanner(banner.sn);
				if (!notShowDate.equalsIgnoreCase(nowDateString))
				{
					filteredList.add(banner);
				}

			} while (true);
			// When every banner is hidden for today, the failure uses code 90002 with the same
			// message text, distinct from the empty-list case.
			if (filteredList.size() == 0)
			{
				NXToyBannerListResult bannerListResult = new NXToyBannerListResult(90002, NXBannerManager.getContext(bannerManager).getString(R.string.npres_banner_not_registered));
				bannerListResult.requestTag = NXToyRequestType.GetBannerList.getCode();
				errorListener.onFailed(bannerListResult);
				return;
			}
			else
			{
				NXToyBannerListResult.ResultSet resultSet = ((NXToyBannerListResult) result).result;
				// The original result set is reused with only its list replaced, so the launched
				// screen receives only the banners that passed the filter.
				resultSet.bannerList = filteredList;
				activity.runOnUiThread(new FullBannerLaunchTask(this, resultSet));
				return;
			}
		}
	}
}
