/*
 * Sends a trimmed pin to the server as a PutCoupon request built on the current session. An empty
 * pin stops before any request, and a CouponRegErrorDialog runs on the UI thread instead. A
 * progress dialog is shown while the request runs, and the answer goes to
 * CouponResultListener.onResult. The static getters expose the dialog, the NPAccount and the
 * resources to outside code.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyPutCouponRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.CouponRegErrorDialog;
import unnamed.CouponResultListener;

/**
 * Registers a coupon pin. A registered pin goes to NPAccount's couponListener and closes the
 * screen; a refused one shows the server's text.
 */
public class NXToyCouponActivity extends NPActivity {

	private NXProgressDialog progressDialog;
	private NPAccount npAccount;

	public static NXProgressDialog getProgressDialog(NXToyCouponActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the NPAccount got in onCreate; the plate screen sets couponListener on
	 * NPAccount.getInstance before starting this screen.
	 */
	public static NPAccount getListenerHolder(NXToyCouponActivity activity) {
		return activity.npAccount;
	}

	public static Resources getStringResources(NXToyCouponActivity activity) {
		return activity.getResources();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon);
		progressDialog = new NXProgressDialog(this);
		npAccount = NPAccount.getInstance(getApplicationContext());
	}

	public void onRegisterBtnClick(View v) {
		// The pin is trimmed first, so a pin of only spaces counts as empty.
		String pin = ((EditText) findViewById(R.id.etCouponPin)).getText().toString().trim();
		if (pin.length() == 0) {
			runOnUiThread(new CouponRegErrorDialog(this));
			return;
		}
		// Shown only once the pin is non-empty; nothing in this class dismisses it.
		progressDialog.show();
		NXToyPutCouponRequest request = NXToyRequestUtil.create(NXToyRequestType.PutCoupon, NXToySessionManager.getInstance(getApplicationContext()));
		request.setCouponPin(pin);
		// A fresh result listener is made on each tap, and only its onResult is registered.
		request.setListener(new CouponResultListener(this)::onResult);
		request.execAsync();
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
