/*
 * Opens NXToyTermViewActivity with the title and contents of the first term in the list, from the
 * activity held by the CustomerServiceTermsRequestListener that posted it.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

import kr.co.callalin.toy.android.ui.auth.NXToyTermViewActivity;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

class TermsViewStarter implements Runnable
{
    final CustomerServiceTermsRequestListener owner;
    final List terms;

    TermsViewStarter(CustomerServiceTermsRequestListener listener, List terms)
    {
        this.owner = listener;
        this.terms = terms;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(this.owner.activity, NXToyTermViewActivity.class);
        // Only index 0 is shown; an empty list makes get(0) throw IndexOutOfBoundsException.
        intent.putExtra("termTitle", ((NXToyTerm) this.terms.get(0)).title);
        intent.putExtra("termContent", ((NXToyTerm) this.terms.get(0)).contents);
        this.owner.activity.startActivity(intent);
    }
}
