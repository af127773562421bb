/*
 * Builds the invite list for one page of SNS friends. On an SNS error it reports 91001 with the
 * get-friends text. For type 101 it skips the server and lists every user as an invite with npsn
 * 0. For any other type it sends the users' memIDs as a GetNPSNs request, and
 * NpsnInviteResultListener builds the list from the reply. On both paths the SNS hasNext flag ends
 * up as the result's hasNext.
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

public class InviteFriendsListener implements NXAuthFriendsListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    final int type;

    public InviteFriendsListener(NXToyAuthManager manager, NPListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, boolean hasNext, final List<NXAuthUser> users) {
        if(errorCode != 0) {
            NXToyFriendsResult failResult = new NXToyFriendsResult(91001, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_get_friend_failed), errorDetail);
            failResult.requestTag = NXToyRequestType.GetFriends.getCode();
            this.listener.onResult(failResult);
        } else {
            // memberIds is built in users order on both paths, but only the server path sends it.
            ArrayList memberIds = new ArrayList();
            for(NXAuthUser user : users) {
                memberIds.add(user.memID);
            }

            NXToyFriendsResult friendsResult;
            if(this.type == 101) {
                 friendsResult = new NXToyFriendsResult();
                friendsResult.requestTag = NXToyRequestType.GetFriends.getCode();
                friendsResult.result.friends = new ArrayList();
                friendsResult.result.invites = new ArrayList();
                // Every user becomes an invite and friends stays empty, so a page of 3 users gives
                // 3 invites and 0 friends.
                for(int index = 0; index < users.size(); ++index) {
                     NXAuthUser user = users.get(index);
                    friendsResult.result.invites.add(NXToyAuthManager.makeUserInfo(this.manager, user, 0L, this.type));
                }

                friendsResult.result.hasNext = hasNext?1:0;
                this.listener.onResult(friendsResult);
            } else {
                 NXToyGetNPSNsRequest request = (NXToyGetNPSNsRequest)NXToyRequestUtil.create(NXToyRequestType.GetNPSNs, NXToyAuthManager.getSessionManager(this.manager));
                // users and hasNext travel with the reply listener, so it can pair npsns with
                // members by index and pass hasNext on.
                request.setListener(new NpsnInviteResultListener(this, users, hasNext));
                request.set(this.type, memberIds);
                this.manager.sendRequest(request);
            }
        }

    }
}
