package kr.co.callalin.npaccount.listener;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public interface NPBannerListener {
    void onFailed(NXToyResult result);

    /** type: for the full banner 0 = the image in the page, 1 = the banner button; for the ending banner the button index. */
    void onClick(NXToyBanner banner, int type);

    void onDismiss();
}
