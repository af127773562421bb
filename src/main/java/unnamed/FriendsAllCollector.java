/*
 * Accumulates friend pages into the shared list. Each successful page is appended, and while
 * hasNext is set it calls getFriends again with itself as listener, fetching one page per
 * callback.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.NXAuthUser;

/**
 * Gathers every page of the plugin's friend list, then reports them together.
 */
public class FriendsAllCollector implements NXAuthFriendsListener {
    final NXAuthPlugin plugin;
    final NXAuthFriendsListener listener;
    final ArrayList friendsAll;
    final Context context;

    public FriendsAllCollector(NXAuthPlugin plugin, NXAuthFriendsListener listener, ArrayList friendsAll, Context context) {
        this.plugin = plugin;
        this.listener = listener;
        this.friendsAll = friendsAll;
        this.context = context;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, boolean hasNext, List<NXAuthUser> users) {
        if (errorCode != 0) {
            // An error on any page ends the walk. The pages already gathered are not reported, and
            // the failing page's users are passed on.
            listener.onResult(errorCode, errorDetail, false, users);
            return;
        }
        if (users != null) {
            friendsAll.addAll(users);
        }
        if (hasNext) {
            plugin.getFriends(context, false, this);
        } else {
            // A copy is reported with hasNext false: pages of 50, 50 and 12 give 112 users.
            listener.onResult(errorCode, errorDetail, false, new ArrayList<NXAuthUser>(friendsAll));
        }
    }
}
