/*
 * Collects a birth year and month, asks the user to confirm them, then sends a ValidatePolicy
 * request that carries them with POLICY_SETTLEMENT_FUND. The picker's answer goes to
 * SettlementDatePickListener. The request's answer goes to SettlementPolicyRequestListener, which
 * is built with the SettlementFundResultListener that validatePolicy supplies. The static
 * accessors expose the item extras, the progress dialog and the date view, and let outside code
 * set the chosen date. A screen started with REQUEST_CODE has its result copied into this screen's
 * result before this screen closes.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyValidatePolicyRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PolicyConfirmListener;
import unnamed.SettlementDatePickListener;
import unnamed.SettlementFundResultListener;
import unnamed.SettlementPolicyRequestListener;

/**
 * Settlement fund check (policy 2502): the user gives the year and month of birth, the server
 * answers which confirm screen follows. That screen's result goes back to the caller as this
 * screen's result.
 */
public class NXToySettlementFundActivity extends NPActivity {

	public static final int POLICY_SETTLEMENT_FUND = 2502;
	/**
	 * A follow-up screen must be started with this request code for onActivityResult to forward
	 * its result.
	 */
	public static final int REQUEST_CODE = 38950;

	private NXProgressDialog progressDialog;
	private String itemName;
	private String itemPrice;
	private String policyTerms;
	/**
	 * Both are 0 until a date is set; a selectedYear of 0 means no date yet.
	 */
	private int selectedYear;
	private int selectedMonth;
	private TextView dateTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.npsettlement_fund);

		Intent intent = getIntent();
		itemName = intent.getStringExtra("itemName");
		itemPrice = intent.getStringExtra("itemPrice");
		policyTerms = intent.getStringExtra("policyTerms");

		((TextView) findViewById(R.id.npsettlement_item_name)).setText(itemName);
		((TextView) findViewById(R.id.npsettlement_item_price)).setText(itemPrice);
		dateTextView = (TextView) findViewById(R.id.npsettlement_date);

		progressDialog = new NXProgressDialog(this);
	}

	public void onDateClick(View view) {
		// Reopens the picker on the last chosen date; with none yet (0, 0) the picker opens on
		// this year and on month 1.
		new NXToyDatePickerDialog(this, selectedYear, selectedMonth, new SettlementDatePickListener(this)).show();
	}

	/**
	 * Asks the user to check the date before it is sent; nothing is asked before a date is picked.
	 */
	public void onConfirmClick(View view) {
		// Only the year is tested; while it is 0 the tap does nothing.
		if (selectedYear == 0) {
			return;
		}
		// The negative button only closes the alert, so the date can still be changed before
		// anything is sent.
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.npres_settlement_date_check, selectedYear, selectedMonth))
				.setPositiveButton(R.string.npres_settlement_ok, new PolicyConfirmListener(this))
				.setNegativeButton(R.string.npres_settlement_cancel, null)
				.show();
	}

	public void onCancelClick(View view) {
		// Tells the caller that the user stopped without a check.
		setResult(RESULT_CANCELED);
		finish();
	}

	public void validatePolicy() {
		// The progress dialog is shown before the request; this class never dismisses it.
		progressDialog.show();
		requestValidatePolicy(new SettlementFundResultListener(this));
	}

	private void requestValidatePolicy(NPListener npListener) {
		NXToySessionManager sessionManager = NXToySessionManager.getInstance(getApplicationContext());
		// The created request is cast here; the push screen calls the same factory without a cast.
		NXToyValidatePolicyRequest request = (NXToyValidatePolicyRequest) NXToyRequestUtil.create(NXToyRequestType.ValidatePolicy, sessionManager);
		// The policy code, year and month fill the three slots that the push screen fills with
		// 2505, 0, 0.
		request.set(POLICY_SETTLEMENT_FUND, selectedYear, selectedMonth);
		// The caller's listener is wrapped inside SettlementPolicyRequestListener instead of being
		// registered directly.
		request.setListener(new SettlementPolicyRequestListener(this, npListener));
		request.execAsync();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A screen started with REQUEST_CODE passes its result code and data through unchanged,
		// and this screen closes too; answers to other request codes leave it open.
		if (requestCode == REQUEST_CODE) {
			setResult(resultCode, data);
			finish();
		}
	}

	public static NXProgressDialog getProgressDialog(NXToySettlementFundActivity activity) {
		return activity.progressDialog;
	}

	public static String getItemName(NXToySettlementFundActivity activity) {
		return activity.itemName;
	}

	public static String getItemPrice(NXToySettlementFundActivity activity) {
		return activity.itemPrice;
	}

	public static String getPolicyTerms(NXToySettlementFundActivity activity) {
		return activity.policyTerms;
	}

	/**
	 * Set only from outside the class; onDateClick, onConfirmClick and requestValidatePolicy read
	 * the values.
	 */
	public static void setSelectedYear(NXToySettlementFundActivity activity, int year) {
		activity.selectedYear = year;
	}

	public static void setSelectedMonth(NXToySettlementFundActivity activity, int month) {
		activity.selectedMonth = month;
	}

	public static TextView getDateTextView(NXToySettlementFundActivity activity) {
		return activity.dateTextView;
	}
}
