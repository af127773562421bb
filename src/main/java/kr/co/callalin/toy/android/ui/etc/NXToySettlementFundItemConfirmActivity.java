/*
 * Shows an item's name and price with the policy terms passed in the starting intent, and asks the
 * user to confirm the purchase. onCreate reads the three extras, parsing "policyTerms" as a JSON
 * list of terms with Gson, and fills three text views. onConfirmClick opens a dialog whose
 * positive button is handled by ItemConfirmDismissListener. onCancelClick ends the screen with
 * RESULT_CANCELED.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

import unnamed.ItemConfirmDismissListener;
import unnamed.ItemTermsTypeToken;

/**
 * Settlement fund answer 2504 (or policy 2504 directly): shows the item and the policy terms; the
 * user confirms the purchase (RESULT_OK) or leaves (RESULT_CANCELED).
 */
public class NXToySettlementFundItemConfirmActivity extends NPActivity {

	/**
	 * Kept in fields because onConfirmClick repeats them in its dialog message long after onCreate
	 * has run.
	 */
	private String itemName;
	private String itemPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.npsettlement_fund_item_confirm);

		itemName = getIntent().getStringExtra("itemName");
		itemPrice = getIntent().getStringExtra("itemPrice");
		// Gson returns null when the extra is missing, and the null check below then leaves the
		// terms view empty.
		ArrayList<NXToyTerm> terms = new Gson().fromJson(getIntent().getStringExtra("policyTerms"), new ItemTermsTypeToken(this).getType());

		((TextView) findViewById(R.id.npsettlement_item_name)).setText(itemName);
		((TextView) findViewById(R.id.npsettlement_item_price)).setText(itemPrice);

		// Each term adds its title, a newline, its contents and a blank line; trim then drops the
		// last blank line, so terms A/x and B/y show as "A\nx\n\nB\ny".
		StringBuilder text = new StringBuilder();
		if (terms != null) {
			for (NXToyTerm term : terms) {
				text.append(term.title).append('\n').append(term.contents).append("\n\n");
			}
		}
		((TextView) findViewById(R.id.npsettlement_terms)).setText(text.toString().trim());
	}

	public void onConfirmClick(View view) {
		// The cancel button has no listener, so it only dismisses the dialog and the screen stays
		// open.
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.npres_settlement_item_check, itemName, itemPrice))
				.setPositiveButton(R.string.npres_settlement_ok, new ItemConfirmDismissListener(this))
				.setNegativeButton(R.string.npres_settlement_cancel, null)
				.show();
	}

	public void onCancelClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
