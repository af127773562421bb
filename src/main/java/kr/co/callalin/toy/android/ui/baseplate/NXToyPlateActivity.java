/*
 * Shows a plate screen and routes taps on its items. onCreate parses the plate from the launching
 * intent and gives its item list to NXToyPlateAdapter, which calls back onItemClick with a
 * position. onItemClick looks the item up again in the same plate.items list, so the adapter and
 * this activity must share that list and its order. Most codes start a board or settings screen
 * that gets the item title as extra "title". Three codes are handled by NXPlateManager instead,
 * and any code not matched opens a web page.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.board.NXToyCSActivity;
import kr.co.callalin.toy.android.ui.board.NXToyFAQActivity;
import kr.co.callalin.toy.android.ui.board.NXToyForumActivity;
import kr.co.callalin.toy.android.ui.board.NXToyNoticeActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;
import kr.co.callalin.toy.android.ui.etc.NXToyCouponActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

import unnamed.PlateActionResultListener;
import unnamed.PlateCallbackResultListener;

/**
 * A plate (extra "plateInfo", JSON of a plate; "params", the game's JSON parameters): its items
 * as buttons, each opening the screen its code names. Screens that answer with a result hand it
 * to NXPlateManager.onPlateActionPerformedResult, which closes the plate.
 */
public class NXToyPlateActivity extends NPActivity implements NXToyPlateAdapter.OnPlateItemClickListener {

	private NXToyBasePlate plate;
	private NXPlateManager plateManager;
	private NPAccount npAccount;

	/**
	 * Static accessor for the manager; it is null until onCreate has run.
	 */
	public static NXPlateManager getBasePlateAdapter(NXToyPlateActivity activity) {
		return activity.plateManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plate);
		plateManager = NXPlateManager.getInstance(getApplicationContext());
		npAccount = NPAccount.getInstance(getApplicationContext());

		// Gson returns null for a null string, so the launcher must always supply "plateInfo" or
		// the next line cannot read plate.title.
		plate = new Gson().fromJson(getIntent().getStringExtra("plateInfo"), NXToyBasePlate.class);
		((TextView) findViewById(R.id.tvPlateTitle)).setText(plate.title);
		((GridView) findViewById(R.id.plateItems)).setAdapter(new NXToyPlateAdapter(this, plate.items, this));
	}

	@Override
	public void onItemClick(int position) {
		// position is the adapter's index into this same list, so a tap on the third button reads
		// plate.items.get(2).
		NXToyCustomerServiceItemInfo item = plate.items.get(position);
		Intent intent;
		// code is the receiver of equals, so every item needs a non-null code.
		if (item.code.equals("notice")) {
			intent = new Intent(this, NXToyNoticeActivity.class);
		} else if (item.code.equals("faq")) {
			intent = new Intent(this, NXToyFAQActivity.class);
		} else if (item.code.equals("cs")) {
			intent = new Intent(this, NXToyCSActivity.class);
			// Only the CS screen gets the game's params, forwarded unchanged as extra "meta".
			intent.putExtra("meta", getIntent().getStringExtra("params"));
		} else if (item.code.equals("forum")) {
			intent = new Intent(this, NXToyForumActivity.class);
		} else if (item.code.equals("coupon")) {
			// The listener is stored on the shared NPAccount before the coupon screen starts, and
			// each new coupon tap replaces the previous one.
			npAccount.couponListener = new PlateActionResultListener(this);
			intent = new Intent(this, NXToyCouponActivity.class);
		} else if (item.code.equals("push")) {
			npAccount.pushSettingListener = new PlateCallbackResultListener(this);
			intent = new Intent(this, NXToyPushNSMSActivity.class);
		} else if (item.code.equals("help")) {
			intent = new Intent(this, NXToyHelpCenterActivity.class);
		} else if (item.code.equals("gameinfo")) {
			// These three codes return early, so they skip the "title" extra and the startActivity
			// call at the end.
			plateManager.showGameInfo(this);
			return;
		} else if (item.code.equals("terms")) {
			plateManager.showTermsList(this, item.title);
			return;
		} else if (item.code.equals("myaccount")) {
			plateManager.showMyAccount(this, item.title);
			return;
		} else {
			// Fallback for every other code: item.meta is appended to the page server URL as is,
			// with no separator added between them.
			intent = new Intent(this, NXToyWebActivity.class);
			intent.putExtra("url", NXToyRequestType.getPageServerURL() + item.meta);
		}
		// Reached only by the branches that build an intent, so every screen started here gets the
		// item title.
		intent.putExtra("title", item.title);
		startActivity(intent);
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
