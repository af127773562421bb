/*
 * Fetches the terms from the server, shows a row for each one to be agreed, and either hands the
 * agreement back to the caller or submits it through npAccount.agree. onCreate reads the intent
 * extras, shows the progress dialog and starts an async terms request whose result goes to
 * requestListener. The static helpers at the end give code outside the class access to the private
 * state and steps: storing terms, filtering them, adding rows and reading the toast flag.
 * onAgreeBtnClick needs every entry in terms to have isAgree 1 before it returns the terms as JSON
 * (when "useSave" is set) or submits them.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.app.NXToyRequestFactory;

import unnamed.TermsListResultListener;
import unnamed.TermAgreeCheckListener;
import unnamed.TermClickListener;
import unnamed.TermsCancelListener;
import unnamed.TermAgreeResultPoster;

public class NXToyTermsActivity extends NPActivity {

	/**
	 * Pattern for today's date in showToastOfPushAgreement when no date is passed.
	 */
	public static final String DATE_FORMAT_TYPE_B = "yyyy-MM-dd";
	public static final String DATE_FORMAT_TYPE_A = "yyyyMMddHHmmss";
	public static final int UTC_KOREA = 9;

	/**
	 * Intent extra holding term IDs; when present, filterTerms turns only these terms into rows
	 * and marks the rest as agreed.
	 */
	public static final String EXTRA_NEW_TERM_LIST = "newTermList";
	/**
	 * When true, back, close and disagree open showCancelConfirm instead of cancelling at once.
	 */
	public static final String EXTRA_CHECK_CANCEL_CONFIRM = "checkCancelConfirm";

	/**
	 * Every term from the response, set through setTerms; onAgreeBtnClick checks and sends all of
	 * them, including those filterTerms hid.
	 */
	private List<NXToyTerm> terms;
	/**
	 * Despite the name, these are the IDs whose terms are shown; null means every term is shown.
	 */
	private List<Integer> agreedTermIds;
	private LinearLayout termsLayout;
	private NXProgressDialog progressDialog;

	/**
	 * 약관 재동의 시 취소 버튼 클릭 시 컨펌 다이얼로그 노출 여부
	 */
	private boolean checkCancelConfirm;
	private NPAccount npAccount;
	private NXToySessionManager sessionManager;
	private NXToyLocaleManager localeManager;
	/**
	 * Set by filterTerms if any term type contains "toast", whether or not that term is shown.
	 */
	private boolean hasToastTerm;
	private boolean unusedFlag;
	private NXToyRequestListener requestListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npterms);

		agreedTermIds = getIntent().getIntegerArrayListExtra(EXTRA_NEW_TERM_LIST);
		checkCancelConfirm = getIntent().getBooleanExtra(EXTRA_CHECK_CANCEL_CONFIRM, false);
		npAccount = NPAccount.getInstance(this);
		sessionManager = NXToySessionManager.getInstance(getApplicationContext());
		localeManager = NXToyLocaleManager.getInstance();

		textViewSetting();

		progressDialog = new NXProgressDialog(this);
		progressDialog.show();

		// Must run before the request below, which takes requestListener.
		initRequestListener();

		termsLayout = (LinearLayout) findViewById(R.id.npterms_terms);

		// getCallingActivity is null unless this activity was started with startActivityForResult,
		// so that start is required here.
		String callerClass = getCallingActivity().getClassName();

		// Matched by substring of the caller's class name, so any class whose name contains one of
		// these gets the transparent background.
		if (callerClass.contains("NXToyLoginActivity") || callerClass.contains("NXToyLoginSelectActivity")
				|| callerClass.contains("NXToyTermsActivity") || callerClass.contains("NXToyLoginATypeSelectActivity")
				|| callerClass.contains("NXToyLoginBTypeSelectActivity") || callerClass.contains("NXToyEmailLoginActivity")
				|| callerClass.contains("NXToyEmailSignUpActivity")) {

			// This local shadows the termsLayout field and is a different view, R.id.terms_layout
			// rather than npterms_terms.
			LinearLayout termsLayout = (LinearLayout) findViewById(R.id.terms_layout);

			termsLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		// Global accounts ask for the terms list with method "app"; others use the single terms
		// request. Both report to the same listener.
		if (npAccount.isGlobal()) {
			NXToyGetTermsListRequest getTermsListRequest = (NXToyGetTermsListRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetTermsList,
					sessionManager.getSession());

			getTermsListRequest.setTermsMethod("app");
			getTermsListRequest.setListener(requestListener);
			getTermsListRequest.execAsync();
		} else {
			NXToyGetTermsRequest getTermsRequest = (NXToyGetTermsRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetTerms,
					sessionManager.getSession());

			getTermsRequest.setListener(requestListener);
			getTermsRequest.execAsync();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the localized header and button labels, as onConfigurationChanged also does.
		textViewSetting();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		textViewSetting();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the progress dialog is showing, which covers the first load and an
		// agree submission.
		if (!progressDialog.isShowing()) {
			if (checkCancelConfirm) {
				showCancelConfirm();
			} else {
				super.onBackPressed();
			}
		}
	}

	private void initRequestListener() {
		requestListener = new TermsListResultListener(this);
	}

	/**
	 * Returns the terms to show as rows. With agreedTermIds [2] and terms 1, 2, 3, terms 1 and 3
	 * get isAgree 1 and only term 2 is returned. The agree check then depends only on term 2. With
	 * a null list, every term is returned unchanged.
	 */
	private ArrayList<NXToyTerm> filterTerms() {
		ArrayList<NXToyTerm> targetTerms = new ArrayList<>();

		for (NXToyTerm nxToyTerm : terms) {

			if (agreedTermIds != null) {
				boolean isAgreed = false;

				for (int i = 0; i < agreedTermIds.size(); i++) {
					if (nxToyTerm.termID == agreedTermIds.get(i)) {
						isAgreed = true;
					}
				}

				if (!isAgreed) {
					nxToyTerm.isAgree = 1;
				} else {
					targetTerms.add(nxToyTerm);
				}
			} else {
				targetTerms.add(nxToyTerm);
			}

			if (nxToyTerm.type.contains("toast")) {
				hasToastTerm = true;
			}
		}

		return targetTerms;
	}

	/**
	 * Adds one row per term. Each row's checkbox and view button carry the term as their tag for
	 * their click listeners. nplogin_box is made visible only once a row is added, so an empty
	 * list leaves it as the layout set it.
	 */
	private void addTermViews(ArrayList<NXToyTerm> terms) {
		LayoutInflater inflater = getLayoutInflater();
		for (NXToyTerm nxToyTerm : terms) {
			View v = inflater.inflate(R.layout.npterms_item, null, false);

			ImageView checkbox = (ImageView) v.findViewById(R.id.npterms_item_checkbox);
			TextView title = (TextView) v.findViewById(R.id.npterms_item_title);
			Button termView = (Button) v.findViewById(R.id.npterms_item_view);

			title.setText(nxToyTerm.title);

			checkbox.setTag(nxToyTerm);
			checkbox.setOnClickListener(new TermAgreeCheckListener(this));

			termView.setTag(nxToyTerm);
			termView.setOnClickListener(new TermClickListener(this));

			termsLayout.addView(v);

			findViewById(R.id.nplogin_box).setVisibility(View.VISIBLE);

			textViewSetting_TermViewBtn(termView);

		}

	}

	/**
	 * Same as onDisagreeBtnClick: either confirm first or finish with RESULT_CANCELED.
	 */
	public void onCloseBtnClick(View v) {
		if (checkCancelConfirm) {
			showCancelConfirm();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * 약관 재동의 > 취소 버튼 처리
	 */
	public void onDisagreeBtnClick(View v) {
		if (checkCancelConfirm) {
			showCancelConfirm();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * 약관 재동의 > 취소 확인 팝업
	 */
	private void showCancelConfirm() {
		String confirm = localeManager.getString(R.string.confirm);
		String cancel = localeManager.getString(R.string.npres_cancel);
		String message = localeManager.getString(R.string.npres_term_cancel_confirm_msg);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The dialog can't be dismissed by back or outside touch; only the positive button runs
		// TermsCancelListener, and the negative one just closes it.
		builder.setMessage(message).setCancelable(false).setPositiveButton(confirm, new TermsCancelListener(NXToyTermsActivity.this)).setNegativeButton(cancel, null);

		builder.create().show();
	}

	public void onAgreeBtnClick(View v) {

		NXLog.debug(terms.toString());

		// One term without isAgree 1 is enough to show the toast and stop.
		for (NXToyTerm nxToyTerm : terms) {
			if (nxToyTerm.isAgree != 1) {
				Toast.makeText(NXToyTermsActivity.this, localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
				return;
			}
		}

		/**
		 * useSave 인 경우 동의 결과를 직접 저장하지 않고 호출한 쪽에 돌려줍니다.
		 */
		if (getIntent() != null && getIntent().getBooleanExtra("useSave", false)) {
			Intent data = new Intent();
			NXToyTermResult termResult = new NXToyTermResult();
			// This assigns the activity's own list, so blanking the text below also changes the
			// terms held here.
			termResult.result.terms = this.terms;

			for (NXToyTerm nxToyTerm : this.terms) {
				// Titles and contents are set to empty strings before serialization, so the JSON
				// extra does not carry the term text.
				nxToyTerm.contents = "";
				nxToyTerm.title = "";
			}

			// Korean locale only, and only if filterTerms saw a toast-type term; the toast shows
			// today's date.
			if (localeManager.getCountry() == NXLocale.COUNTRY.Korea && hasToastTerm) {
				showToastOfPushAgreement("");
			}

			data.putExtra("terms", new Gson().toJson(termResult.result));

			setResult(RESULT_OK, data);
			finish();
		} else {
			// Shown again so onBackPressed stays blocked while agree runs; TermAgreeResultPoster
			// receives the outcome.
			progressDialog.show();

			TermAgreeResultPoster termAgreeResultPoster = new TermAgreeResultPoster(this);

			npAccount.agree(NXToyTermsActivity.this, this.terms, termAgreeResultPoster);
		}

	}

	/**
	 * An empty date is replaced by today's date as yyyy-MM-dd. The toast reads "[service title]
	 * date", then the push-on text on a new line.
	 */
	public void showToastOfPushAgreement(String updatedDate) {
		if (updatedDate.equals("")) {
			updatedDate = NXDateUtil.getTodayDateString(DATE_FORMAT_TYPE_B);
		}

		NXToast.makeText(
				NXToyTermsActivity.this,
				String.format("[%s] %s \n%s",
						NPCommonPrefCtl.getInstance().getServiceTitle(),
						updatedDate,
						localeManager.getString(R.string.npres_push_receive_on)),
				Toast.LENGTH_SHORT,
				0).show();

	}



	public void textViewSetting() {
		((TextView) findViewById(R.id.npterms_title)).setText(localeManager.getString(R.string.npterms_terms_header));
		((Button) findViewById(R.id.npterms_agree)).setText(localeManager.getString(R.string.npterms_agree_btn));
		((Button) findViewById(R.id.npterms_disagree)).setText(localeManager.getString(R.string.npterms_disagree_btn));
	}

	public void textViewSetting_TermViewBtn(Button termView) {
		termView.setText(localeManager.getString(R.string.npterms_term_view_btn));

	}

	/**
	 * The static helpers from here to the end each take the activity and read a private field or
	 * run a private method on it.
	 */
	public static NPAccount getNpAccount(NXToyTermsActivity activity) {
		return activity.npAccount;
	}

	public static void setTerms(NXToyTermsActivity activity, List<NXToyTerm> terms) {
		activity.terms = terms;
	}

	public static ArrayList<NXToyTerm> callFilterTerms(NXToyTermsActivity activity) {
		return activity.filterTerms();
	}

	public static NXProgressDialog getProgressDialog(NXToyTermsActivity activity) {
		return activity.progressDialog;
	}

	public static void callAddTermViews(NXToyTermsActivity activity, ArrayList<NXToyTerm> terms) {
		activity.addTermViews(terms);
	}

	public static NXToyLocaleManager getLocaleManager(NXToyTermsActivity activity) {
		return activity.localeManager;
	}

	public static boolean hasToastTerm(NXToyTermsActivity activity) {
		return activity.hasToastTerm;
	}

}
