/*
 * Shows the customer-support web page: on creation it asks for storage read permission, and the
 * web view is then pointed at the page server's auth endpoint with the client id, npsn and token,
 * redirecting to /cc. Pages are handled by a CsWebViewClient built around this activity. Three
 * static accessors return JSON strings built from the account and session: game meta plus device
 * info, locale, and email.
 */
package kr.co.callalin.toy.android.ui.board;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CsWebViewClient;
import unnamed.StoragePermissionListener;

public class NXToyCSActivity extends NXToyWebActivity {

	/**
	 * The static accessors let outside code reach the private builders. Each call builds a fresh
	 * JSON string, so the values always reflect the current account and session.
	 */
	public static String getMetaInfo(NXToyCSActivity activity) {
		return activity.buildMetaInfo();
	}

	public static String getLocaleInfo(NXToyCSActivity activity) {
		return activity.buildLocaleInfo();
	}

	public static String getEmailInfo(NXToyCSActivity activity) {
		return activity.buildEmailInfo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestStoragePermission();
	}

	@Override
	protected int getViewType() {
		return 1;
	}

	@Override
	public String getURL() {

		// Result looks like
		// "<pageServer>/auth?client_id=<id>&npsn=<npsn>&np_token=<token>&redirect_uri=/cc", with
		// each value appended as returned.
		StringBuilder sb = new StringBuilder();
		sb.append(NXToyRequestType.getPageServerURL());
		sb.append("/auth?");
		sb.append("client_id=");
		sb.append(commonPrefCtl.getServiceClientId());
		sb.append("&npsn=");
		sb.append(sessionManager.getSession().getNpsn());
		sb.append("&np_token=");
		sb.append(sessionManager.getSession().getNptoken());
		sb.append("&redirect_uri=/cc");
		
		return sb.toString();
	}
	
	@Override
	protected void initContentView() {
		super.initContentView();
		

	}
	
	@Override
	public WebViewClient getWebViewClient(){
		
		return new CsWebViewClient(this);
		
	}
	
	/**
	 * 게임에서 던져준 게임 메타 정보 및 폰의 정보를 알아내어 JSON으로 리턴 한다.
	 */
	private String buildMetaInfo(){

		// The "meta" extra is JSON text supplied by the game. A null or empty value gives an empty
		// object under gameMetaInfo, so that key is present unless parsing fails.
		String params = getIntent().getStringExtra("meta");

		JSONObject jsonObject = new JSONObject();
		
		// A JSONException is only printed, and the keys put before it are kept. With malformed
		// meta text, the result has language, country, os, device and sdk but no gameMetaInfo.
		try {
			jsonObject.put("language", npAccount.getLocale().getLocaleCode());
			jsonObject.put("country", npAccount.getCountry().getCountryCode());
			jsonObject.put("os", "Android " + Build.VERSION.RELEASE);
			jsonObject.put("device", Build.MODEL);
			// The sdk value is a fixed literal, not read from the build.
			jsonObject.put("sdk", "1.3.28");
			
			if(params != null && !params.equals("")){
				jsonObject.put("gameMetaInfo", new JSONObject(params));
			}else{
				jsonObject.put("gameMetaInfo", new JSONObject());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}
	
	/**
	 * 이메일 타입일 경우 이메일을 Accountid를 전달하고 아닌 경우 공백으로 전달 한다.
	 */
	private String buildEmailInfo(){
		
		JSONObject jsonObject = new JSONObject();

		try {
			// Only login type 4 sends the session account id. Every other type sends an empty
			// string, so emailAddr is always present when no exception occurs. Any exception is
			// caught and printed, and then "{}" or the partial object is returned.
			if(npAccount.getLoginType() == 4){
				jsonObject.put("emailAddr", sessionManager.getSession().getAccountId());
			}else{
				jsonObject.put("emailAddr", "");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}
	
	private String buildLocaleInfo(){
		JSONObject jsonObject = new JSONObject();
		// Same fallback as the meta builder: on a JSONException, whatever was put so far is
		// returned.
		try{
			jsonObject.put("language", npAccount.getLocale().getLocaleCode());
			jsonObject.put("country", npAccount.getCountry().getCountryCode());
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * Permission 서비스를 사용
	 */
	private void requestStoragePermission() {

		/**
		 * storage 권한 요청(내부 파일시스템 접근 권한)
		 */
		NXRuntimePermissionManager runtimePermissionManager = NXRuntimePermissionManager.getInstance();
		// Only the first array element is checked against the manifest. If the permission is not
		// declared there, no request is made and the inherited isPermission flag is set to false.
		String[] storagePermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
		if(runtimePermissionManager.isPermissionFromManifest(this, storagePermission[0]) == true){
			npAccount.requestPermissions(this, storagePermission, 100002, null, new StoragePermissionListener(this, runtimePermissionManager));
		}else{
			isPermission = false;
		}
	}
}
