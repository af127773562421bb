/*
 * Turns an achievement list reply into an NXToyAchievementsResult tagged LoadAchievementData. On
 * success it parses the JSON list from the Bundle; on failure it fills in a fixed error code, a
 * localized message and the platform's detail.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyAchievementsResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoadAchievementsAuthListener implements NXAuthListener {
    final NPAccount account;
    final NPListener listener;

    public LoadAchievementsAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int errorCode, String errorDetail, Bundle params) {
        NXToyAchievementsResult result = new NXToyAchievementsResult();
        result.requestTag = NXToyRequestType.LoadAchievementData.getCode();
        if (errorCode == 0) {
            // On success the Bundle must be present, and the list is read from its KEY_ACH_LIST
            // string; the error code is left as the result was built.
            result.result = NXJsonUtil.fromObject(params.getString("KEY_ACH_LIST"), NXToyAchievementsResult.ResultSet.class);
            this.listener.onResult(result);
            return;
        }
        // The listener is called on both paths without a null check, so a listener must be
        // supplied.
        result.errorCode = 90605;
        result.errorText = NPAccount.getContext(this.account).getString(R.string.npres_load_achievement_data_fail);
        result.errorDetail = errorDetail;
        this.listener.onResult(result);
    }
}
