/*
 * Creates a new dialog from the captured builder and shows it each time it runs, so running it
 * twice shows two dialogs; Android expects this to run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class ShowDialogRunnable implements Runnable {
	final NXToyAuthManager authManager;
	final AlertDialog.Builder builder;

	public ShowDialogRunnable(NXToyAuthManager authManager, AlertDialog.Builder builder) {
		this.authManager = authManager;
		this.builder = builder;
	}

	@Override
	public void run() {
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
