/*
 * Creates the Naver login plugin only when its SDK class can be loaded, registers it with the
 * account's auth manager and records a "createNaver" stats action. A missing SDK, or any exception
 * on the way, leaves the account's Naver channel set to null instead.
 */
package unnamed;

import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class NaverChannelCreator implements Runnable {
    final NPAccount account;

    public NaverChannelCreator(NPAccount account) {
        super();
        this.account = account;
    }

    @Override
    public void run() {
        try {
            // Throws ClassNotFoundException when the SDK is absent, so no plugin is built.
            Class.forName("com.nhn.android.naverlogin.OAuthLogin");
            NPAccount.setNaverChannel(account, new NPNaverChannel(NPAccount.getContext(account)));

            NPAccount.getAuthManager(account).addAuthPlugin(NPAccount.getNaverChannel(account));
            NPMapWrapper.action("createNaver", "");
        } catch (final ClassNotFoundException e) {
            NXLog.debug("naver sdk not found");
            // Cleared explicitly so that the absence of the SDK shows up as null to later readers.
            NPAccount.setNaverChannel(account, (NPNaverChannel) null);
        } catch (Exception e) {
            NXLog.debug(e.toString());
            NPAccount.setNaverChannel(account, (NPNaverChannel) null);
        }
    }
}
