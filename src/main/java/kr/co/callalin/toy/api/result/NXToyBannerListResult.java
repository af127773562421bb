/*
 * Result that holds a banner list. The two-argument error constructor, through NXToyResult, copies
 * errorText into errorDetail as well, and bannerList stays null.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class NXToyBannerListResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyBannerListResult() {
    }

    public NXToyBannerListResult(int errorCode, String errorText) {
        super(errorCode, errorText);
    }

    public static class ResultSet {
        public List<NXToyBanner> bannerList;
    }
}
