/*
 * Builds the invite list from the server reply to the GetNPSNs request sent by
 * InviteFriendsListener. Users and npsns are paired by index, so the sizes must match. A member is
 * invited only when its npsn is zero or below and it has no entry in linkWithSNS. Everyone else is
 * left out, and friends stays empty. The result is tagged GetFriends and carries the SNS hasNext
 * flag.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyFriendsResult;
import kr.co.callalin.toy.api.result.NXToyNPSNsResult;
import kr.co.callalin.toy.api.result.NXToyResult;

class NpsnInviteResultListener implements NXToyRequestListener {
    final InviteFriendsListener parent;
    final List users;
    final boolean hasMore;

    NpsnInviteResultListener(InviteFriendsListener parent, List users, boolean hasMore) {
        this.parent = parent;
        this.users = users;
        this.hasMore = hasMore;
    }

    @Override
    public void onComplete(NXToyResult toyResult) {
        NXLog.debug(toyResult.toString());
        if(toyResult.errorCode == 0) {
            NXToyNPSNsResult npsnsResult = (NXToyNPSNsResult) toyResult;
            Map linkWithSNS = npsnsResult.result.linkWithSNS;
            ArrayList<Long> npsnList = (ArrayList) npsnsResult.result.npSNs;
            NXToyFriendsResult friendsResult = new NXToyFriendsResult();
            friendsResult.requestTag = NXToyRequestType.GetFriends.getCode();
            friendsResult.result.friends = new ArrayList();
            friendsResult.result.invites = new ArrayList();
            // On a size mismatch, a plain NXToyResult coded 91001 is sent instead of a friends
            // result.
            if(npsnList.size() != this.users.size()) {
                NXLog.error("mismatch friend size from server");
                NXToyResult mismatchResult = new NXToyResult(91001, NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_mismatch_friend_size), "");
                this.parent.listener.onResult(mismatchResult);
                return;
            }

            for(int index = 0; index < npsnList.size(); ++index) {
                long npsn = npsnList.get(index);
                if(npsn <= 0L) {
                    NXAuthUser user = (NXAuthUser)this.users.get(index);
                    // A member with any linkWithSNS entry is not invited. For example, npsn 0 with
                    // linkWithSNS holding that memID drops the member, while npsn 0 with no entry
                    // invites it.
                    if(linkWithSNS == null || linkWithSNS.get(user.memID) == null) {
                        friendsResult.result.invites.add(NXToyAuthManager.makeUserInfo(this.parent.manager, user, npsn, this.parent.type));
                    }
                }
            }

            friendsResult.result.hasNext = this.hasMore ? 1 : 0;
            this.parent.listener.onResult(friendsResult);
        }
        else {
            // Server failures keep their code, text and detail, but unlike the success path they
            // get no GetFriends tag here.
            NXToyFriendsResult errorResult = new NXToyFriendsResult(toyResult.errorCode, toyResult.errorText, toyResult.errorDetail);
            this.parent.listener.onResult(errorResult);
        }

    }
}
