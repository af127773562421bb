/*
 * Confirmation screen shown after a reset request succeeds. It fills the title, the main message
 * and a sub-message built from the email extra, then offers go-back, back and close buttons.
 * Go-back returns to the email login screen, and close reports RESULT_CLOSE so the reset screen
 * that started this one also finishes.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;

public class NPEmailResetPasswordSuccessActivity extends NPActivity {
	private TextView titleView;
	private TextView mainMessageView;
	private TextView subMessageView;
	private NXCommmonButton goBackButton;
	private NXLocalizedStringWrapper stringWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reset_passwd_success);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		initViews();

		// keep only FLAG_FULLSCREEN and FLAG_LAYOUT_INSET_DECOR
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= 0x10400;
		getWindow().setAttributes(attrs);
	}

	private void initViews()
	{
		titleView = (TextView) findViewById(R.id.title);
		mainMessageView = (TextView) findViewById(R.id.tvMainMessage);
		subMessageView = (TextView) findViewById(R.id.tvMessageArea);
		goBackButton = (NXCommmonButton) findViewById(R.id.btGoBack);

		titleView.setText(stringWrapper.getString(R.string.np_email_reset_password_title));
		mainMessageView.setText(stringWrapper.getString(R.string.np_email_reset_success_msg));

		// The localized template gets the email extra through String.format; if the template uses
		// %s, a missing extra shows as the text null.
		String subMsg = String.format(stringWrapper.getString(R.string.np_email_reset_success_sub_msg),
				getIntent().getStringExtra("email"));
		subMessageView.setText(subMsg);
		goBackButton.setText(stringWrapper.getString(R.string.np_btn_go_back));
	}

	public void onGoBackBtnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(NPEmailResetPasswordSuccessActivity.this, 
				NPEmailLoginActivity.class);
		// If a login activity is already in the task, CLEAR_TOP with SINGLE_TOP reuses it and
		// finishes the activities above it, instead of stacking a new login screen.
		intent.addFlags
		(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP
				);
		startActivity(intent);
	}

	public void onBackBtnClick(View view)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onCloseBtnClick(View view)
	{
		setResult(NXEmail.RESULT_CLOSE);
		finish();
	}

	/**
	 * Left empty because this screen starts no activity for a result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}


}
