/*
 * Receives the server's npsn list for the members sent by FriendsWithNpsnListener and splits them
 * into friends and invites for the parent's NPListener. Members and npsns are paired by index, so
 * the sizes must match. Members with npsn 0 go to invites and the others to friends, subject to a
 * filter on the parent's listType. No requestTag or hasNext is set on the result here.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyFriendsResult;
import kr.co.callalin.toy.api.result.NXToyNPSNsResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

class FriendsNpsnResponseListener implements NXToyRequestListener {
    final FriendsWithNpsnListener parent;
    final List users;

    FriendsNpsnResponseListener(FriendsWithNpsnListener parent, List users) {
        this.parent = parent;
        this.users = users;
    }

    @Override
    public void onComplete(NXToyResult toyResult) {
        NXLog.debug(toyResult.toString());
        if(toyResult.errorCode == 0) {
            NXToyNPSNsResult getFriendResult1 = (NXToyNPSNsResult)toyResult;
             NXToyFriendsResult getFriendResult = new NXToyFriendsResult();
            getFriendResult.result.friends = new ArrayList();
            getFriendResult.result.invites = new ArrayList();
            ArrayList<Long> npsnList = (ArrayList) getFriendResult1.result.npSNs;
            // A size mismatch is answered with a plain NXToyResult coded 91001, not an
            // NXToyFriendsResult, and nothing is listed.
            if(npsnList.size() != this.users.size()) {
                NXLog.error("mismatch friend size from server");
                this.parent.listener.onResult(new NXToyResult(91001, NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_mismatch_friend_size), ""));
                return;
            }

            for(int index = 0; index < npsnList.size(); ++index) {
                long npsn = npsnList.get(index);
                if((this.parent.listType != "friends" || npsn != 0L) && (this.parent.listType != "invites" || npsn <= 0L)) {
                    NXAuthUser user = (NXAuthUser)this.users.get(index);
                    NXToyUserInfo userInfo = NXToyAuthManager.makeUserInfo(this.parent.manager, user, npsn, this.parent.type);
                    // A zero npsn goes to invites. Any other value, negative included, goes to
                    // friends.
                    if(npsn == 0L) {
                        getFriendResult.result.invites.add(userInfo);
                    } else {
                        getFriendResult.result.friends.add(userInfo);
                    }
                }
            }

            this.parent.listener.onResult(getFriendResult);
        } else {
             // Server failures pass their code, text and detail through in an NXToyFriendsResult.
             NXToyFriendsResult getFriendResult1 = new NXToyFriendsResult(toyResult.errorCode, toyResult.errorText, toyResult.errorDetail);
            this.parent.listener.onResult(getFriendResult1);
        }

    }
}
