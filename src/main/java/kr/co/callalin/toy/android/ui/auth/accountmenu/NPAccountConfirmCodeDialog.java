/*
 * A dialog for linking another device: the user types a 16-character code split over four
 * 4-character boxes. The four boxes share one filter array and one text watcher, and the fourth
 * box alone gets a key listener. validateCode joins the boxes, keeps the result in mgToken and
 * sends an async token validation only when it is exactly 16 characters long. migrate later sends
 * that stored mgToken with the session's gcId in a migration request. showCodeError and
 * showMessage post their work to the UI thread through mActivity.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyMigrationForGcidRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AccountCodeTextWatcher;
import unnamed.AccountCodeKeyListener;
import unnamed.AccountCodeClickListener;
import unnamed.AccountCodeLinkResultListener;
import unnamed.ForwardingRequestListener3;
import unnamed.ShowLinkConfirmRunnable;
import unnamed.DismissOnResultListener;
import unnamed.GcidMigrationRequestListener;
import unnamed.ShowMessageRunnable;

public class NPAccountConfirmCodeDialog extends NXCustomDialog {

	/**
	 * Equals the four boxes times CODE_PART_LENGTH: 4 × 4 = 16.
	 */
	private static final int TOKEN_LENGTH = 16;
	private static final int CODE_PART_LENGTH = 4;

	private EditText firstCodeInput;
	private EditText secondCodeInput;
	private EditText thirdCodeInput;
	private EditText fourthCodeInput;

	private TextView descText;
	private Button confirmButton;
	private String mgToken;

	/**
	 * One array shared by all four boxes: each box holds at most 4 characters and input is turned
	 * to upper case.
	 */
	private InputFilter[] inputFilters = {
			new InputFilter.LengthFilter(CODE_PART_LENGTH),
			new InputFilter.AllCaps()
	};

/**
 * One watcher instance serves all four boxes.
 */
private TextWatcher codeWatcher = new AccountCodeTextWatcher(this);


	public NPAccountConfirmCodeDialog(Activity activity, NPListener npListener) {
		super(activity, npListener);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_menu_link_other_device_code);
		setFrame();
		initViews();
		setOnClickListener();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After the base back handling, the link menu dialog reopens unless a request is in
		// progress.
		if (!isProcessing) {
			new NPAccountMenuLinkDialog(mActivity, listener).show();
		}
	}

	@Override
	public void onBackBtnClick() {
		super.onBackBtnClick();
	}

	@Override
	public void onCloseBtnClick() {
		super.onCloseBtnClick();
	}

	private void initViews() {
		setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

		descText = (TextView) findViewById(R.id.account_menu_link_other_device_code_desc);
		confirmButton = (Button) findViewById(R.id.account_menu_link_other_device_code_btn);

		descText.setText(localeManager.getString(R.string.npres_account_menu_receive_link_other_device_code_desc));
		confirmButton.setText(localeManager.getString(R.string.confirm));

		// 문자입력창 설정
		firstCodeInput = (EditText) findViewById(R.id.account_menu_link_other_device_code_a);
		// A private IME hint that only keyboards reading this option act on.
		firstCodeInput.setPrivateImeOptions("defaultInputmode=english;");
		firstCodeInput.setFilters(inputFilters);
		firstCodeInput.addTextChangedListener(codeWatcher);

		secondCodeInput = (EditText) findViewById(R.id.account_menu_link_other_device_code_b);
		secondCodeInput.setPrivateImeOptions("defaultInputmode=english;");
		secondCodeInput.setFilters(inputFilters);
		secondCodeInput.addTextChangedListener(codeWatcher);

		thirdCodeInput = (EditText) findViewById(R.id.account_menu_link_other_device_code_c);
		thirdCodeInput.setPrivateImeOptions("defaultInputmode=english;");
		thirdCodeInput.setFilters(inputFilters);
		thirdCodeInput.addTextChangedListener(codeWatcher);

		fourthCodeInput = (EditText) findViewById(R.id.account_menu_link_other_device_code_d);
		fourthCodeInput.setPrivateImeOptions("defaultInputmode=english;");
		fourthCodeInput.setFilters(inputFilters);
		fourthCodeInput.addTextChangedListener(codeWatcher);

		// 텍스트 색상 및 버튼 세팅
		if (NXStringUtil.isNotNull(textColor)) {
			descText.setTextColor(Color.parseColor(textColor));
		}

		if (NXStringUtil.isNotNull(btnTextColor)) {
			confirmButton.setTextColor(Color.parseColor(btnTextColor));
			setImage(confirmButton, BUTTON_IMG_NAME);
		}

		// The grey multiply tint is applied whether or not the button colours above were set.
		confirmButton.getBackground().setColorFilter(Color.parseColor("#ffaaaaaa"), PorterDuff.Mode.MULTIPLY);
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();

		fourthCodeInput.setOnKeyListener(new AccountCodeKeyListener(this));
		confirmButton.setOnClickListener(new AccountCodeClickListener(this));
	}

	private void validateCode() {
		// mgToken is stored even when it is not 16 characters. With boxes "ABCD", "EFGH", "IJKL"
		// and "MN", 14 characters are kept but no request is sent.
		mgToken = getCodeText();

		if (NXStringUtil.isNotNull(mgToken)) {
			if (mgToken.length() == TOKEN_LENGTH) {
				validateToken(mgToken, new AccountCodeLinkResultListener(this));
			}
		}
	}

	private void validateToken(String token, NPListener npListener) {
		NXToyValidateMGTokenRequest request = (NXToyValidateMGTokenRequest) NXToyRequestUtil.create(NXToyRequestType.ValidateMGTokenForGcid, sessionManager);
		request.set(token);
		// The raw request result is wrapped so that the outcome reaches npListener.
		request.setListener(new ForwardingRequestListener3(this, npListener));
		request.execAsync();
	}

	private String getCodeText() {
		String code = firstCodeInput.getText().toString() + secondCodeInput.getText().toString() + thirdCodeInput.getText().toString() + fourthCodeInput.getText().toString();

		// Spaces are removed after joining, so "AB C" in one box counts as 3 characters.
		return code.replace(" ", "");
	}

	private void showCodeError() {
		mActivity.runOnUiThread(new ShowLinkConfirmRunnable(this));
	}

	private void migrate() {
		// Uses the token kept by the last validateCode call; nothing is sent if
		// NXStringUtil.isNotNull rejects it.
		if (NXStringUtil.isNotNull(mgToken)) {
			requestMigration(new DismissOnResultListener(this));
		}
	}

	private void requestMigration(NPListener npListener) {
		NXToyMigrationForGcidRequest request = (NXToyMigrationForGcidRequest) NXToyRequestUtil.create(NXToyRequestType.MigrationForGcid, sessionManager);
		request.setMGToken(mgToken);
		// The gcId is read from the session at the time of the call.
		request.setGcId(sessionManager.getSession().getGcId());
		request.setListener(new GcidMigrationRequestListener(this, npListener));
		request.execAsync();
	}

	private void showMessage(String message) {
		// Posted to the UI thread so this can be called from any thread.
		mActivity.runOnUiThread(new ShowMessageRunnable(this, message));
	}

	// Entry points used by the listener classes.
	public static String getCodeText(NPAccountConfirmCodeDialog dialog) {
		return dialog.getCodeText();
	}

	public static Button getConfirmButton(NPAccountConfirmCodeDialog dialog) {
		return dialog.confirmButton;
	}

	public static EditText getSecondCodeInput(NPAccountConfirmCodeDialog dialog) {
		return dialog.secondCodeInput;
	}

	public static EditText getThirdCodeInput(NPAccountConfirmCodeDialog dialog) {
		return dialog.thirdCodeInput;
	}

	public static EditText getFourthCodeInput(NPAccountConfirmCodeDialog dialog) {
		return dialog.fourthCodeInput;
	}

	public static void callValidateCode(NPAccountConfirmCodeDialog dialog) {
		dialog.validateCode();
	}

	public static void callShowCodeError(NPAccountConfirmCodeDialog dialog) {
		dialog.showCodeError();
	}

	public static void callShowMessage(NPAccountConfirmCodeDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void callMigrate(NPAccountConfirmCodeDialog dialog) {
		dialog.migrate();
	}
}
