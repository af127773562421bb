/*
 * Lists customer-service items from the JSON in the customerService extra and opens a screen for
 * each kind. onCreate parses the info into a field, collects the item titles, and gives the titles
 * and items to the list adapter. The public Question, FAQ, Notice and Term methods take an item's
 * type and meta. FAQ and notice pass on the title of the item whose code matches, and the term
 * request runs asynchronously with its own listener.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.android.ui.board.NXToyFAQActivity;
import kr.co.callalin.toy.android.ui.board.NXToyNCSActivity;
import kr.co.callalin.toy.android.ui.board.NXToyNoticeActivity;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

import unnamed.CustomerServiceItemAdapter;
import unnamed.CustomerServiceTermsRequestListener;

/**
 * Customer service (extras "customerService", JSON of the service info, and optional "params"):
 * one button per item; question, FAQ, notice and term each open their screen. An item's meta is
 * its page path on the page server.
 */
public class NXToyCustomerServiceActivity extends NPActivity {

	/**
	 * Static accessor for this activity's display metrics.
	 */
	public static DisplayMetrics getDisplayMetrics(NXToyCustomerServiceActivity activity) {
		return activity.getResources().getDisplayMetrics();
	}

	/**
	 * Parsed once in onCreate and read again by titleOf.
	 */
	private NXToyCustomerServiceInfoResult.ResultSet info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerservice);

		info = new Gson().fromJson(getIntent().getStringExtra("customerService"), NXToyCustomerServiceInfoResult.ResultSet.class);
		ArrayList<String> titles = new ArrayList<String>();
		// The JSON must carry an items list; a null list fails here.
		for (NXToyCustomerServiceItemInfo item : info.items) {
			titles.add(item.title);
		}
		((ListView) findViewById(R.id.customerServiceList)).setAdapter(new CustomerServiceItemAdapter(this, this, R.layout.customerservice_item_portrait, titles, info.items));
	}

	/**
	 * The question form gets the game's "params" (its "questionInfos" become P3, P4, ...).
	 */
	public void Question(String type, String meta) {
		Intent intent = new Intent(this, NXToyNCSActivity.class);
		// Meta is appended as given: meta "/qna" becomes <page server URL>/qna?client_id=<stored
		// client id>.
		intent.putExtra("url", NXToyRequestType.getPageServerURL() + meta + "?client_id=" + NPCommonPrefCtl.getInstance().getServiceClientId());
		// Passed on unchanged; it is null when the caller gave no params.
		intent.putExtra("params", getIntent().getStringExtra("params"));
		startActivity(intent);
	}

	public void FAQ(String type, String meta) {
		// type and meta are unused here; the title comes from the item with code "faq", or is null
		// if none matches.
		startActivity(new Intent(this, NXToyFAQActivity.class).putExtra("title", titleOf("faq")));
	}

	public void Notice(String type, String meta) {
		startActivity(new Intent(this, NXToyNoticeActivity.class).putExtra("title", titleOf("notice")));
	}

	/** The title of the item with that code, as the plate passes its item's title. */
	private String titleOf(String code) {
		// The first item with a matching code wins; with no match the method returns null and the
		// started screen gets a null title.
		for (NXToyCustomerServiceItemInfo item : info.items) {
			if (code.equals(item.code)) {
				return item.title;
			}
		}
		return null;
	}

	public void Term(String type, String meta) {
		// Uses the application context for the session manager rather than this activity.
		NXToyGetTermsRequest request = NXToyRequestUtil.create(NXToyRequestType.GetTerms, NXToySessionManager.getInstance(getApplicationContext()));
		request.setListener(new CustomerServiceTermsRequestListener(this));
		request.execAsync();
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
