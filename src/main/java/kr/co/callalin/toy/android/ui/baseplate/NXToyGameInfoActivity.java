/*
 * Reads the game info JSON from the starting intent and shows its title plus three rows: version,
 * developer and homepage.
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
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;

/**
 * Shows the game info NXPlateManager.showGameInfo fetched (extra "gameInfo", JSON).
 */
public class NXToyGameInfoActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plate_list);

		// The extra must hold a game info object, because Gson returns null for a null or empty
		// string and its fields are read next.
		NXToyGameInfoResult.ResultSet gameInfo = new Gson().fromJson(getIntent().getStringExtra("gameInfo"), NXToyGameInfoResult.ResultSet.class);
		((TextView) findViewById(R.id.tvPlateTitle)).setText(gameInfo.title);

		LinearLayout rows = (LinearLayout) findViewById(R.id.plateRows);
		// Version and developer are formatted into their string resources, while the homepage row
		// shows the value as it is.
		rows.addView(NXUIUtil.makeTextView(this, getString(R.string.npplate_game_version, gameInfo.version), 8));
		rows.addView(NXUIUtil.makeTextView(this, getString(R.string.npplate_game_developer, gameInfo.developer), 8));
		rows.addView(NXUIUtil.makeTextView(this, gameInfo.homepage, 8));
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
