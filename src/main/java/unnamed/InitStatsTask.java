/*
 * Runnable that starts stats for the account under its own UUID, which is read when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;

public class InitStatsTask implements Runnable {
    final NPAccount account;

    public InitStatsTask(NPAccount account) {
        this.account = account;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.account.initStats(this.account.getUUID());
    }
}
