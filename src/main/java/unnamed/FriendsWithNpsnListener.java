/*
 * Receives one page of SNS friends for a chosen listType. On success it sends their memIDs, in
 * list order, to the server as a GetNPSNs request for this.type. FriendsNpsnResponseListener
 * handles the reply: it reads listType, type, manager and listener from this object and pairs
 * npsns with the users list by index. The SNS hasNext flag is not passed on.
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

public class FriendsWithNpsnListener implements NXAuthFriendsListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    final String listType;
    final int type;

    public FriendsWithNpsnListener(NXToyAuthManager manager, NPListener listener, String listType, int type) {
        this.manager = manager;
        this.listener = listener;
        this.listType = listType;
        this.type = type;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, boolean hasNext, final List<NXAuthUser> users) {
        NXToyFriendsResult getFriendResult;
        if(errorCode != 0) {
            // Any SNS failure is reported as 91001 with the generic get-friends text. The SNS code
            // is dropped, and only errorDetail is kept.
            getFriendResult = new NXToyFriendsResult(91001, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_get_friend_failed), errorDetail);
            getFriendResult.requestTag = NXToyRequestType.GetFriends.getCode();
            this.listener.onResult(getFriendResult);
        } else {
            ArrayList<String> memberIds = new ArrayList();
            for(NXAuthUser user : users) {
                memberIds.add(user.memID);
            }

            NXToyGetNPSNsRequest request = (NXToyGetNPSNsRequest)NXToyRequestUtil.create(NXToyRequestType.GetNPSNs, NXToyAuthManager.getSessionManager(this.manager));
            request.setListener(new FriendsNpsnResponseListener(this, users));
            request.set(this.type, memberIds);
            this.manager.sendRequest(request);
        }

    }
}
