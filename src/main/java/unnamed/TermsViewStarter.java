package unnamed;

import android.content.Intent;

import java.util.List;

import kr.co.callalin.toy.android.ui.auth.NXToyTermViewActivity;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

/**
 * Opens the term viewer for the given term list.
 */
class TermsViewStarter implements Runnable
{
    final CustomerServiceTermsRequestListener owner;
    final List terms;

    TermsViewStarter(CustomerServiceTermsRequestListener paramCustomerServiceTermsRequestListener, List paramList)
    {
        this.owner = paramCustomerServiceTermsRequestListener;
        this.terms = paramList;
    }

    @Override
    public void run()
    {
        Intent localIntent = new Intent(this.owner.activity, NXToyTermViewActivity.class);
        // Only the first term is shown. Later entries in the list are ignored.
        localIntent.putExtra("termTitle", ((NXToyTerm) this.terms.get(0)).title);
        localIntent.putExtra("termContent", ((NXToyTerm) this.terms.get(0)).contents);
        this.owner.activity.startActivity(localIntent);
    }
}
