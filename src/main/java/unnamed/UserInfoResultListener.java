/*
 * Callback for a plugin's user-info request that fills a shared NXToyUserInfoResult. On success it
 * writes the profile fields from the bundle, the given memType and the session's npsn into the
 * result's npsnUserInfo object. On failure it stores the code and puts the plugin's text into both
 * errorText and errorDetail. In both cases the result goes to listener only when one is set.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.listener.NPListener;

public class UserInfoResultListener implements NXAuthListener {

    final NXToyAuthManager authManager;
    final NXToyUserInfoResult userInfoResult;
    final int memType;
    final NPListener listener;

    public UserInfoResultListener(NXToyAuthManager authManager, NXToyUserInfoResult userInfoResult, int memType, NPListener listener) {
        this.authManager = authManager;
        this.userInfoResult = userInfoResult;
        this.memType = memType;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorText, Bundle extras) {
        if (errorCode == 0) {
            NXToyUserInfo userInfo;

            // Fills the object the result already holds instead of a new one, so npsnUserInfo must
            // be non-null before this runs.
            userInfo = userInfoResult.result.npsnUserInfo;

            userInfo.memType = memType;
            userInfo.subID = extras.getString("KEY_ID");
            userInfo.name = extras.getString("KEY_PERSON_NAME");
            userInfo.pictureUrl = extras.getString("KEY_PICTURE_URL");
            userInfo.npsn = NXToyAuthManager.getSessionManager(authManager).getSession().getNpsn();
            userInfo.email = extras.getString("KEY_EMAIL");
            // Bundle.getInt returns 0 for a missing key, so gender and the age bounds read 0 when
            // the plugin leaves them out; missing string keys read null.
            userInfo.gender = extras.getInt("KEY_GENDER");
            userInfo.age_range_max = extras.getInt("KEY_AGERANGE_MAX");
            userInfo.age_range_min = extras.getInt("KEY_AGERANGE_MIN");
            userInfo.birthDay = extras.getString("KEY_BIRTHDAY");
            userInfo.firstName = extras.getString("KEY_FIRSTNAME");
            userInfo.middleName = extras.getString("KEY_MIDDLENAME");
            userInfo.lastName = extras.getString("KEY_LASTNAME");

            if (listener != null) {
                listener.onResult(userInfoResult);
            }
        } else {
            userInfoResult.errorCode = errorCode;
            userInfoResult.errorText = errorText;
            userInfoResult.errorDetail = errorText;
            if (listener != null) {
                listener.onResult(userInfoResult);
            }
        }
    }
}
