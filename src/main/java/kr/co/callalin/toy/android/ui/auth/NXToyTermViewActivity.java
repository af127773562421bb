/*
 * Displays one term's title and body, taken from the starting intent's extras, and finishes when
 * close is tapped.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * Shows one term: the title and text it is started with ("termTitle", "termContent").
 */
public class NXToyTermViewActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npterm_view);

		((TextView) findViewById(R.id.npterm_view_title)).setText(getIntent().getStringExtra("termTitle"));
		((TextView) findViewById(R.id.npterm_view_content)).setText(getIntent().getStringExtra("termContent"));
	}

	/**
	 * Finishing sets no result, so the caller sees RESULT_CANCELED.
	 */
	public void onCloseBtnClick(View v) {
		finish();
	}
}
