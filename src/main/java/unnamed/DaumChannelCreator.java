/*
 * Creates the Daum login plugin only when its SDK is on the classpath, registers it with the
 * account's auth manager and records a "createDaum" stats action. If the SDK class is missing or
 * any step throws, the account's Daum field is set to null, so callers find null rather than a
 * plugin that was only partly set up.
 */
package unnamed;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class DaumChannelCreator implements Runnable {

    final NPAccount account;

    public DaumChannelCreator(NPAccount account) {
        super();
        this.account = account;
    }

    @Override
    public void run() {
        try {
            // Class.forName throws ClassNotFoundException when the SDK is not bundled, which skips
            // the construction below.
            Class.forName("net.daum.mf.oauth.impl.OAuthUtils");

            NPAccount.setDaum(account, new NPDaum(NPAccount.getContext(account)));

            NPAccount.getAuthManager(account).addAuthPlugin(NPAccount.getDaum(account));
            NPMapWrapper.action("createDaum", "");
        } catch (ClassNotFoundException e) {
            NXLog.debug("daum sdk not found");
            NPAccount.setDaum(account, (NPDaum) null);
        } catch (Exception e) {
            NXLog.debug(e.toString());
            NPAccount.setDaum(account, (NPDaum) null);
        }
    }
}
