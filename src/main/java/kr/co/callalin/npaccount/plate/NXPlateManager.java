/*
 * Opens the account plate screens (customer service, grouped plates, terms, account info and game
 * info) from a caller's Activity through one process-wide instance. Plate lookups first try
 * base-plate JSON cached in NPCommonPrefCtl under the current locale code. If nothing is cached,
 * they fall back to an asynchronous server request whose listener receives this manager, the
 * Activity and the serialized params. The listener passed to the four-argument showPlate is kept
 * until onPlateActionPerformedResult forwards the plate's result to it, and the request listeners
 * reach the private dialog, preference and locale state through the static accessors.
 */
package kr.co.callalin.npaccount.plate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyUserInfoActivity;
import kr.co.callalin.toy.api.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetGameInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;

import unnamed.BasePlateListType;
import unnamed.CustomerServiceInfoListener;
import unnamed.GameInfoListener;
import unnamed.PlateInfoListener;
import unnamed.ShowLoadingDialogTask;
import unnamed.TermsListListener;

public class NXPlateManager {
    /**
     * Double-checked singleton; volatile so a thread that sees a non-null reference also sees the
     * fields set by the constructor.
     */
    public static volatile NXPlateManager instance;
	/**
	 * Not touched by this class except through the static getter and setter, and nothing here
	 * dismisses it.
	 */
	private ProgressDialog progressDialog;
	private NXToySessionManager sessionManager;
    private NXToyLocaleManager localeManager;
	private NPCommonPrefCtl prefCtl;
	/**
	 * Holds the listener from the most recent showPlate call; each call replaces it, even with
	 * null, so only the latest caller is notified.
	 */
	private NPPlateListener plateListener;

	// Accessors used by the plate request listeners
	public static ProgressDialog getProgressDialog(NXPlateManager manager) {
		return manager.progressDialog;
	}

	/**
	 * Returns the dialog it was given so a caller can assign it and use it in one expression.
	 */
	public static ProgressDialog setProgressDialog(NXPlateManager manager, ProgressDialog progressDialog) {
		manager.progressDialog = progressDialog;
		return progressDialog;
	}

	public static NPCommonPrefCtl getPrefCtl(NXPlateManager manager) {
		return manager.prefCtl;
	}

	public static NXToyLocaleManager getLocaleManager(NXPlateManager manager) {
		return manager.localeManager;
	}

    /**
     * Collaborators come from their own singletons; NPCommonPrefCtl.getInstance() returns null
     * until NPCommonPrefCtl.getInstance(Context, String) has run, so that call must come first or
     * prefCtl stays null for this instance.
     */
    public NXPlateManager(Context context) {
		sessionManager = NXToySessionManager.getInstance(context);
        localeManager = NXToyLocaleManager.getInstance();
		prefCtl = NPCommonPrefCtl.getInstance();
    }

	/**
	 * Only the Context of the first call is used; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static NXPlateManager getInstance(Context context) {
		if (instance == null) {
			synchronized (NXPlateManager.class) {
                if (instance == null) {
                    instance = new NXPlateManager(context);
                }
			}
		}
		return instance;
	}
	

	public void showCustomerService(final Activity activity) {
		showCustomerService(activity, null);
	}
	
	public void showCustomerService(final Activity activity, Map<String, Object> plateParams) {
		showCustomerService(activity, plateParams, null);
	}

	public void showCustomerService(final Activity activity, Map<String, Object> plateParams, NPPlateListener listener) {
        Map<String, Object> statsParams = new HashMap<String, Object>();
        // Concatenation records the map's toString, or "null" when no params were given.
        statsParams.put("params", ""+plateParams);
        NPMapWrapper.action("showCustomerService", statsParams);

		// Stays null for null or empty params, or when Gson fails; the customer-service listener
		// receives that value unchanged.
		String paramsStr = null;
		if (plateParams != null && plateParams.size() > 0) {
			try {
                paramsStr = new Gson().toJson(plateParams);
			} catch (Exception e){
                e.printStackTrace();
			}
		}
		NXLog.debug(""+paramsStr);

		// Global sessions show the group 0 plate with the caller's listener. Other sessions ignore
		// the listener, show a loading dialog on the UI thread and then fetch the customer-service
		// info asynchronously.
		if ( sessionManager.getSession().isGlobal() ) {
			showPlate(activity, 0, plateParams, listener);
		} else {
			activity.runOnUiThread(new ShowLoadingDialogTask(NXPlateManager.this, activity));

			NXToyGetCustomerServiceInfoRequest request = (NXToyGetCustomerServiceInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetSvcInfoForCS, sessionManager);
			request.setListener(new CustomerServiceInfoListener(this, activity, paramsStr));
			request.execAsync();
		}
	}

	public void showPlate(final Activity activity, Map<String, Object> plateParams) {
		showPlate(activity, 0, plateParams, null);
	}

	public void showPlate(final Activity activity, final int group, Map<String, Object> plateParams) {
		showPlate(activity, group, plateParams, null);
	}
	
	public void showPlate(final Activity activity, final int group, Map<String, Object> plateParams, NPPlateListener listener) {
        Map<String, Object> statsParams = new HashMap<String, Object>();
        statsParams.put("group", ""+group);
        statsParams.put("params", ""+plateParams);
        NPMapWrapper.action("showPlate", statsParams);

		plateListener = listener;

		// Null or empty params become "{}" for the plate activity, but a Gson failure leaves null
		// instead of that default.
		String params = "{}";
		if (plateParams != null && plateParams.size() > 0) {
            params = null;
            try {
                params = new Gson().toJson(plateParams);
            } catch (Exception e){
            }
		}
		NXLog.debug(""+params);

        // Cached base plates are keyed per locale code, so after a locale switch the cache misses
        // and the plate comes from the server.
        String basePlatesJson = prefCtl.getBasePlate(localeManager.getLocale().getLocaleCode());
		if (NXStringUtil.isNotNull(basePlatesJson)) {
            Type listType = new BasePlateListType(this).getType();
            List<NXToyBasePlate> basePlates = (List<NXToyBasePlate>) NXJsonUtil.fromObject(basePlatesJson, listType);

            // Opens the first cached plate whose group matches and stops. If none matches, nothing
            // starts and no request is made: group 2 against cached groups 0 and 1 does nothing.
            for (int i=0; i<basePlates.size(); i++){
                NXToyBasePlate plate = basePlates.get(i);
                if (plate.group == group) {
                    // plate activity 시작
                    Intent intent = new Intent(activity, NXToyPlateActivity.class);
                    intent.putExtra("plateInfo", new Gson().toJson(plate, NXToyBasePlate.class));
                    intent.putExtra("params", params);
                    activity.startActivity(intent);
                    break;
                }
            }
        } else {
            NXToyGetPlateInfoRequest request = (NXToyGetPlateInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetPlateInfo, sessionManager);
            request.setListener(new PlateInfoListener(this, activity, params));
            // The server request is limited to the requested group, while the cache path filters
            // the full list locally.
            request.setGroup(group);
            request.execAsync();
        }
	}

	public void showTermsList(final Activity activity, final String userID) {
		NPMapWrapper.action("showTermsList", "");

		NXToyGetTermsListRequest request = (NXToyGetTermsListRequest) NXToyRequestUtil.create(NXToyRequestType.GetTermsList, sessionManager);
		request.setListener(new TermsListListener(this, activity, userID));
		// Asks for the terms list under the "baseplate" method; TermsListListener receives the
		// userID along with this manager and the Activity.
		request.setTermsMethod("baseplate");
		request.execAsync();
	}
	
	public void showMyAccount(final Activity activity, String userID) {
		NPMapWrapper.action("showMyAccount", "");
		// A session type of -1 skips the screen with no callback; otherwise the type goes out as
		// loginTypeCode and the userID as the title extra.
		if (sessionManager.getSession().getType() != -1) {
            Intent intent = new Intent(activity, NXToyUserInfoActivity.class);
            intent.putExtra("loginTypeCode", sessionManager.getSession().getType());
            intent.putExtra("title", userID);
            activity.startActivity(intent);
		}
	}

	public void showGameInfo(final Activity activity) {
		NPMapWrapper.action("showGame", "");

		NXToyGetGameInfoRequest request = (NXToyGetGameInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetGameInfo, sessionManager);
		request.setListener(new GameInfoListener(this, activity));
		request.execAsync();
	}

	/**
	 * The plate Activity is told to finish before the stats action and the listener call; with no
	 * listener stored, the result is dropped.
	 */
	public void onPlateActionPerformedResult(final Activity activity, NXToyResult result) {
		activity.finish();
		NPMapWrapper.action("onPlateActionPerformed", "");

		if (plateListener != null) {
			plateListener.onActionPerformedResult(result);
		}
	}
}
