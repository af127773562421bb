/*
 * Opens the text of the term attached to the clicked view. For global accounts it loads a web page
 * built from the page server URL and termID in NXToyWebActivity. Other accounts show the title and
 * contents carried in the term itself in NXToyTermViewActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import kr.co.callalin.toy.android.ui.auth.NXToyTermViewActivity;
import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class TermClickListener implements View.OnClickListener {
    final NXToyTermsActivity activity;

    public TermClickListener(NXToyTermsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent;
        NXToyTerm term = (NXToyTerm) v.getTag();
        if (NXToyTermsActivity.getNpAccount(this.activity).isGlobal()) {
            // For example, termID 12 gives getPageServerURL() followed by "/term/text/12".
            String url = NXToyRequestType.getPageServerURL() + "/term/text/" + term.termID;
            Intent webIntent = new Intent(this.activity, NXToyWebActivity.class);
            webIntent.putExtra("title", term.title);
            webIntent.putExtra("url", url);
            intent = webIntent;
        } else {
            intent = new Intent(this.activity, NXToyTermViewActivity.class);
            intent.putExtra("termTitle", term.title);
            intent.putExtra("termContent", term.contents);
        }
        // The two branches put their extras under different keys, title and url versus termTitle
        // and termContent, and each target activity reads its own pair.
        this.activity.startActivity(intent);
    }
}
