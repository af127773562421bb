/*
 * Logs the new terms as JSON in an "agreeUIResult" stats action, then opens the terms activity
 * with them and waits for its result under requestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;

public class TermsActivityLauncher implements Runnable {

    final NXToyAuthManager manager;

    final Activity activity;

    final ArrayList termList;

    final int requestCode;

    public TermsActivityLauncher(NXToyAuthManager manager, Activity activity, ArrayList termList, int requestCode) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.termList = termList;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, NXToyTermsActivity.class);
        // An ArrayList is passed through the Serializable overload of putExtra, so its elements
        // must be serializable for the intent to be delivered.
        intent.putExtra("newTermList", termList);

        // Gson serializes the raw list element by element, so the logged JSON reflects the fields
        // of each term object.
        NPMapWrapper.action("agreeUIResult", new Gson().toJson(termList));

        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
