/*
 * Receives the service-info result on the join web screen, stores a load state on the activity,
 * then runs the encryption request with the stored name and email. The state is the returned
 * nxkATL on success and 1 on failure; the URL task later sets needverify=1 only when the load
 * state it reads is 2.
 */
package unnamed;

import com.callalin.android.ui.NXNXComWebActivity;

import kr.co.callalin.toy.api.request.NXToyEncryptForJoinNXKWithGPlus;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyServiceInfoResult;

public class NXComJoinEncryptListener implements NXToyRequestListener {
    final NXNXComWebActivity activity;
    final NXToyEncryptForJoinNXKWithGPlus encryptRequest;
    final String userName;
    final String userEmail;

    public NXComJoinEncryptListener(NXNXComWebActivity activity, NXToyEncryptForJoinNXKWithGPlus encryptRequest, String userName, String userEmail) {
        this.activity = activity;
        this.encryptRequest = encryptRequest;
        this.userName = userName;
        this.userEmail = userEmail;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        NXToyServiceInfoResult.ResultSet resultSet = ((NXToyServiceInfoResult) result).result;
        
        if (result.errorCode == 0) {
            NXNXComWebActivity.setLoadState(activity, resultSet.nxkATL);
        } else {
            NXNXComWebActivity.setLoadState(activity, 1);
        }
        
        // The encryption request runs on both paths, after the state has been stored.
        encryptRequest.set(userName, userEmail);
        encryptRequest.exec();
    }
}
