/*
 * Builds a read-only account screen, adding two text rows under the title; it reuses the
 * plate_list layout of the terms screen.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;

/**
 * My account: the user id (extra "title"), the login type (extra "loginTypeCode") and the npsn the
 * server gave this session.
 */
public class NXToyUserInfoActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plate_list);

		((TextView) findViewById(R.id.tvPlateTitle)).setText(getIntent().getStringExtra("title"));

		LinearLayout rows = (LinearLayout) findViewById(R.id.plateRows);
		// When the "loginTypeCode" extra is missing, -1 is formatted into the string.
		rows.addView(NXUIUtil.makeTextView(this, getString(R.string.npplate_login_type, getIntent().getIntExtra("loginTypeCode", -1)), 8));
		// The npsn is read once from the current session at creation, so getSession() must not be
		// null here, and the row does not change while the screen stays open.
		rows.addView(NXUIUtil.makeTextView(this, getString(R.string.npplate_npsn, NXToySessionManager.getInstance(getApplicationContext()).getSession().getNpsn()), 8));
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
