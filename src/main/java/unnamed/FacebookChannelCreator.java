/*
 * Builds the Facebook login plugin from the account's context, registers it with the account's
 * auth manager and records a "createFacebook" stats action. Unlike the Daum and Naver creators, it
 * neither checks for the SDK class nor catches exceptions.
 */
package unnamed;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class FacebookChannelCreator implements Runnable {
    final NPAccount account;

    public FacebookChannelCreator(NPAccount account) {
        super();
        this.account = account;
    }

    @Override
    public void run() {
        NPAccount.setFacebook(account, new NPFacebook(NPAccount.getContext(account)));
        NPAccount.getAuthManager(account).addAuthPlugin(NPAccount.getFacebook(account));

        NPMapWrapper.action("createFacebook", "");
    }
}
