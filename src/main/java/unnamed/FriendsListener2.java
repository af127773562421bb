/*
 * This is the first stage of a friends lookup: it receives one page of SNS friends and asks the
 * server for their npsns. On an SNS error it reports npres_get_friend_failed with the SNS code and
 * detail, and stops. Otherwise it sends a GetNPSNs request for this.type. It passes the same users
 * list and hasNext to FriendsLinkedNpsnListener, which pairs the reply with users by index.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyGetNPSNsRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyFriendsResult;
import kr.co.callalin.toy.listener.NPListener;

public class FriendsListener2 implements NXAuthFriendsListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    final int type;

    public FriendsListener2(NXToyAuthManager manager, NPListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, boolean hasNext, List<NXAuthUser> users) {
        if(errorCode != 0) {
            NXToyFriendsResult getFriendsResult = new NXToyFriendsResult(errorCode, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_get_friend_failed), errorDetail);
            getFriendsResult.requestTag = NXToyRequestType.GetFriends.getCode();
            this.listener.onResult(getFriendsResult);
        } else {
            // memberIds keeps the order of users, which the reply listener relies on. An empty
            // page still sends a request, with an empty list.
            ArrayList memberIds = new ArrayList();
            for(NXAuthUser user : users) {
                memberIds.add(user.memID);
            }
            NXToyGetNPSNsRequest request = (NXToyGetNPSNsRequest) NXToyRequestUtil.create(NXToyRequestType.GetNPSNs, NXToyAuthManager.getSessionManager(this.manager));
            request.setListener(new FriendsLinkedNpsnListener(this, users, hasNext));
            request.set(this.type, memberIds);
            this.manager.sendRequest(request);
        }
    }
}
