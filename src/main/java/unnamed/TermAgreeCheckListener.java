/*
 * Click listener for a term's check image. It toggles the NXToyTerm stored in the view's tag
 * between isAgree 0 and 1 and swaps the drawable to match; the view must be an ImageView tagged
 * with a term.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class TermAgreeCheckListener implements View.OnClickListener {
    final NXToyTermsActivity activity;

    public TermAgreeCheckListener(NXToyTermsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ImageView imageView = (ImageView) view;
        NXToyTerm term = (NXToyTerm) imageView.getTag();
        // Only 0 counts as unchecked; any other value, not just 1, is set to 0 and shown with
        // check_n.
        if (term.isAgree == 0) {
            imageView.setImageResource(R.drawable.check_t);
            term.isAgree = 1;
            return;
        }
        imageView.setImageResource(R.drawable.check_n);
        term.isAgree = 0;
    }
}
