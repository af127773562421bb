/*
 * Toggles the "don't show today" mark for the full banner now on screen. The hide-today view's
 * visibility stands for the checkbox state. Checking stores today's date for the banner's sn in
 * banner preferences and shows a toast; unchecking stores an empty string.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class FullBannerHideTodayClickListener implements View.OnClickListener
{
    final NXToyFullBannerActivity activity;

    public FullBannerHideTodayClickListener(NXToyFullBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // An index equal to or past the list size means no banner is current, so the click does
        // nothing.
        if ( NXToyFullBannerActivity.getBannerIndex(this.activity) < NXToyFullBannerActivity.getBanners(this.activity).size() )
        {
            // GONE is read as unchecked, so this branch checks the box.
            if ( NXToyFullBannerActivity.getHideTodayView(this.activity).getVisibility() == View.GONE )
            {
                NXToyFullBannerActivity.setHideTodayChecked(this.activity);
                Toast.makeText(this.activity, NXToyLocaleManager.getInstance().getString(R.string.dont_show_today), Toast.LENGTH_SHORT).show();
                NXToyBanner banner = (NXToyBanner) NXToyFullBannerActivity.getBanners(this.activity).get(NXToyFullBannerActivity.getBannerIndex(this.activity));
                // The date is stored as a yyyyMMdd string: four digits of year, two of month, two
                // of day.
                NXToyFullBannerActivity.getBannerPreference(this.activity).setNotShowDateForBanner(banner.sn, NXDateUtil.getCurrentTimeFormat("yyyyMMdd"));
            }
            else
            {
                NXToyFullBannerActivity.setHideTodayUnchecked(this.activity);
                NXToyBanner banner = (NXToyBanner) NXToyFullBannerActivity.getBanners(this.activity).get(NXToyFullBannerActivity.getBannerIndex(this.activity));
                NXToyFullBannerActivity.getBannerPreference(this.activity).setNotShowDateForBanner(banner.sn, "");
            }
        }
    }
}
