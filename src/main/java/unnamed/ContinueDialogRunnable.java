/*
 * Decides whether the flow continues. In debug mode with a debug activity it shows a
 * non-cancelable YES/NO dialog whose listeners call the callback; otherwise it calls the callback
 * at once with a null error.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;

public final class ContinueDialogRunnable
        implements Runnable
{
    final String title;
    final ErrorCallback callback;

    public ContinueDialogRunnable(String title, ErrorCallback callback)
    {
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // With no dialog and a null callback, nothing further happens.
        if ((NexonStore.isDebugEnabled()) && (NexonStore.getActivityForDebug() != null)) {
            new android.app.AlertDialog.Builder(NexonStore.getActivityForDebug())
                    .setTitle(this.title).setMessage("Continue?")
                    .setCancelable(false)
                    .setPositiveButton("YES", new ContinueYesClickListener(this))
                    .setNegativeButton("NO", new ContinueNoClickListener(this))
                    .create().show();
        } else if (this.callback != null) {
            this.callback.handleError(null);
        }
    }
}
