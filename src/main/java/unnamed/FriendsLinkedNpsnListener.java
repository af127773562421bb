/*
 * This is the second stage of a friends lookup begun in FriendsListener2. It receives the server's
 * npsn list for the SNS members that were sent and builds an NXToyFriendsResult tagged GetFriends
 * for the parent's NPListener. The users list and the npsn list are matched by position, so the
 * server must answer with one npsn per member in the same order. Members with npsn 0 are dropped
 * and the rest become friends. The hasMore flag captured from the SNS page becomes hasNext, and
 * invites is returned empty on success.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Iterator;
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
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

class FriendsLinkedNpsnListener implements NXToyRequestListener {
    final FriendsListener2 parent;
    final List users;
    final boolean hasMore;

    FriendsLinkedNpsnListener(FriendsListener2 parent, List users, boolean hasMore) {
        this.parent = parent;
        this.users = users;
        this.hasMore = hasMore;
    }

    @Override
    public void onComplete(NXToyResult toyResult) {
        NXLog.debug(toyResult.toString());
        if(toyResult.errorCode == 0) {
            NXToyNPSNsResult result = (NXToyNPSNsResult) toyResult;
            Map linkWithSNS = result.result.linkWithSNS;
            ArrayList<Long> npsnList = (ArrayList) result.result.npSNs;
            NXToyFriendsResult getFriendsResult = new NXToyFriendsResult();
            getFriendsResult.requestTag = NXToyRequestType.GetFriends.getCode();
            getFriendsResult.result.friends = new ArrayList();
            getFriendsResult.result.invites = new ArrayList();
            // Position matching needs equal sizes. On a mismatch the whole page is rejected with
            // 91001, and no partial list is sent.
            if(npsnList.size() != this.users.size()) {
                NXLog.error("mismatch friend size from server");
                NXToyFriendsResult NXToyFriendsResult1 = new NXToyFriendsResult(91001, NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_mismatch_friend_size), "");
                this.parent.listener.onResult(NXToyFriendsResult1);
                return;
            }

            for(int index = 0; index < npsnList.size(); ++index) {
                long npsn = npsnList.get(index);
                // A zero npsn skips the member entirely. Any other value, negative included, adds
                // a friend.
                if(npsn != 0L) {
                    NXAuthUser user = (NXAuthUser)this.users.get(index);
                    NXToyUserInfo userInfo = NXToyAuthManager.makeUserInfo(this.parent.manager, user, npsn, this.parent.type);
                    getFriendsResult.result.friends.add(userInfo);
                    // one extra friend entry per npsn linked to the same SNS member
                    if(linkWithSNS != null && linkWithSNS.get(user.memID) != null) {
                        // Each linked npsn gets a copy of the member's user info with only npsn
                        // replaced. A member with two linked values therefore yields three
                        // entries: the primary one and two copies.
                        Iterator linkedIterator = ((List)linkWithSNS.get(user.memID)).iterator();

                        while(linkedIterator.hasNext()) {
                            Long linkedNpsn = (Long)linkedIterator.next();
                            NXToyUserInfo linkedInfo = new NXToyUserInfo();
                            linkedInfo.copyFrom(userInfo);
                            linkedInfo.npsn = linkedNpsn.longValue();
                            getFriendsResult.result.friends.add(linkedInfo);
                        }
                    }
                }
            }

            // hasNext is 1 when the SNS page reported more members, otherwise 0.
            getFriendsResult.result.hasNext = this.hasMore ? 1 : 0;
            this.parent.listener.onResult(getFriendsResult);
        } else {
            // A failed server call keeps its code, text and detail, and is tagged GetFriends like
            // the success case.
            NXToyFriendsResult NXToyFriendsResult = new NXToyFriendsResult(toyResult.errorCode, toyResult.errorText, toyResult.errorDetail);
            NXToyFriendsResult.requestTag = NXToyRequestType.GetFriends.getCode();
            this.parent.listener.onResult(NXToyFriendsResult);
        }

    }
}
