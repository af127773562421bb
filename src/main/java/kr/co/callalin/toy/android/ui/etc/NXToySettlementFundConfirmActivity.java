package kr.co.callalin.toy.android.ui.etc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * Settlement fund answer 2503: a minor's purchase is under a monthly limit. The user goes on
 * (RESULT_OK) or stops (RESULT_CANCELED).
 */
public class NXToySettlementFundConfirmActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.npsettlement_fund_confirm);

		((TextView) findViewById(R.id.npsettlement_item_name)).setText(getIntent().getStringExtra("itemName"));
		((TextView) findViewById(R.id.npsettlement_item_price)).setText(getIntent().getStringExtra("itemPrice"));
	}

	public void onConfirmClick(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void onCancelClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
