/*
 * Result that holds promotion banners, each with an image URL, a click type, meta and pid. The
 * error constructor leaves bannerList null, so callers check errorCode first.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;

public class NXToyPromotionResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyPromotionResult() {
    }

    public NXToyPromotionResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public List<NXToyBannerPromotion> bannerList;
    }
}
