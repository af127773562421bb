package kr.co.callalin.android.sns;

import java.util.List;

/**
 * One page of a plugin's friend list; hasNext tells whether more pages follow.
 */
public interface NXAuthFriendsListener {
    void onResult(int errorCode, String errorDetail, boolean hasNext, List<NXAuthUser> users);
}
