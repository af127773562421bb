/*
 * Shows a titled list of terms as plain text rows. For each term in the parsed "termsList" extra,
 * a title row and then a contents row are appended, in list order.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

/**
 * Lists the terms NXPlateManager.showTermsList fetched (extras "termsList", JSON, and "title").
 */
public class NXToyTermsListActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plate_list);

		((TextView) findViewById(R.id.tvPlateTitle)).setText(getIntent().getStringExtra("title"));

		// The extra is parsed straight into NXToyTermsListResult.ResultSet; the loop below needs
		// both the result and its terms list to be non-null.
		NXToyTermsListResult.ResultSet termsList = new Gson().fromJson(getIntent().getStringExtra("termsList"), NXToyTermsListResult.ResultSet.class);
		LinearLayout rows = (LinearLayout) findViewById(R.id.plateRows);
		for (NXToyTerm term : termsList.terms) {
			// The last argument passed to NXUIUtil.makeTextView is 8 for the title row and 16 for
			// the contents row.
			rows.addView(NXUIUtil.makeTextView(this, term.title, 8));
			rows.addView(NXUIUtil.makeTextView(this, term.contents, 16));
		}
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
