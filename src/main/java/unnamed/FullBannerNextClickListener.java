package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;

public class FullBannerNextClickListener implements View.OnClickListener
{
    final NXToyFullBannerActivity activity;

    public FullBannerNextClickListener(NXToyFullBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Advances the full banner sequence: it marks the current banner as shown, then either
        // shows the next banner or, when the index has run past the list, asks the banner manager
        // to dismiss the activity.
        NXToyFullBannerActivity.markBannerShown(this.activity);
        // The index is read after markBannerShown, so this test sees whatever index that call
        // leaves.
        if ( NXToyFullBannerActivity.getBannerIndex(this.activity) < NXToyFullBannerActivity.getBanners(this.activity).size() )
        {
            NXToyFullBannerActivity.showNextBanner(this.activity);
        }
        else
        {
            NXToyFullBannerActivity.getBannerManager(this.activity).dismissBannerActivity(this.activity);
        }
    }
}
