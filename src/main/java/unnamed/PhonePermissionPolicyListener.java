/*
 * Reads the policy list returned by a policy check and decides whether to ask for the phone-state
 * permission. When any policy has code 2505, it builds a localized rationale and requests
 * READ_PHONE_STATE with request code 100001. The outcome of that request goes to
 * PhonePermissionResultListener. Otherwise it shows the settings view with false.
 */
package unnamed;

import android.Manifest;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 수집 정책 검증 후 동의 여부 확인 후 알림 설정 화면 번호 자동 입력 체크를 위한 Listener
 */
public class PhonePermissionPolicyListener implements NPListener {
	final NXToyPushNSMSActivity activity;
	
	public PhonePermissionPolicyListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * code 값이 2505라면 전화번호 수집 동의를 하지 않았음을 의미...
	 */
	@Override
	public void onResult(NXToyResult data) {

		// A result that is not an NXToyPolicyResult throws ClassCastException here.
		List<NXToyPolicy> policyList = ((NXToyPolicyResult)data).result.policy;

		boolean agree = false;
		
		// A null or empty list leaves agree false and goes straight to the settings view.
		if(policyList != null && policyList.size() != 0) {
			for(NXToyPolicy policy : policyList) {

				if(policy.code == 2505) {
					agree = true;
					break;
				}
			}
		}
		
		if(agree) {
			
			String[] permissions = new String[]{ Manifest.permission.READ_PHONE_STATE };
			
			// String.format puts the localized phone group name into the placeholder of the
			// before-request message.
			String message = 
					String.format( 
								NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_runtime_permission_message_before),
							NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_runtime_permission_group_phone)
									);
            
			NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();
            permissionManager.requestPermissions( activity, permissions, 100001, message, new PhonePermissionResultListener(this, permissionManager));
		}
		else {
			NXToyPushNSMSActivity.showSettingView(activity, false);			
		}
	}
		
}
