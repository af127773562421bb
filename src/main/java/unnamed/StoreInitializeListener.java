/*
 * Store init callback that calls NPAccount.onStoreInitialized with the held account and listener;
 * the Error argument is not read, so success and failure take one path.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class StoreInitializeListener implements NexonStore.InitializeCallback
{
	final NPAccount	account;
	final NPListener	listener;

	public StoreInitializeListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onInitialized(NexonStore.Error error)
	{
		NPAccount.onStoreInitialized(this.account, this.listener);
	}
}
