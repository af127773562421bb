/*
 * Receives the terms request's result, logs it and hands its list of terms to a TermsViewStarter,
 * which opens the term view from the customer service activity.
 */
package unnamed;

import java.util.List;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class CustomerServiceTermsRequestListener implements NXToyRequestListener
{
    final NXToyCustomerServiceActivity activity;

    public CustomerServiceTermsRequestListener(NXToyCustomerServiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(NXToyResult result)
    {
        // The result must be an NXToyTermResult, or this cast throws ClassCastException.
        NXToyTermResult termResult = (NXToyTermResult) result;
        NXLog.debug(termResult.toString());
        List<NXToyTerm> list = termResult.result.terms;
        // runOnUiThread runs the starter at once when already on the UI thread and posts it to
        // that thread otherwise, so the activity is started from the UI thread.
        this.activity.runOnUiThread(new TermsViewStarter(this, list));
    }
}
