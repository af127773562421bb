/*
 * Adapts an NXToyRequestListener callback to an NPListener: each completed request's result is
 * passed unchanged to the listener given at construction.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class DialogRequestListener implements NXToyRequestListener
{
    final NPAccountMenuSelectPlatformDialog dialog;
    final NPListener listener;

    public DialogRequestListener(NPAccountMenuSelectPlatformDialog dialog, NPListener listener)
    {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result)
    {
        // errorCode is not checked here; the NPListener decides what success and failure mean.
        this.listener.onResult(result);
    }
}
