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

    /**
     * Unlike the Naver and Daum creators, any exception here propagates out of run().
     */
    @Override
    public void run() {
        NPAccount.a(account, new NPFacebook(NPAccount.a(account)));
        NPAccount.d(account).addAuthPlugin(NPAccount.b(account));

        NPMapWrapper.action("createFacebook", "");
    }
}
