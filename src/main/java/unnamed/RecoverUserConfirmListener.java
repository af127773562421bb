/*
 * Starts account recovery when the confirm button is clicked, using the temporary user login info
 * that the login result handlers saved into the session after a failed login. It backs up the
 * current session and records the pending login type. It then sends either a gcId-based or an id
 * and password recover request, whose completion is relayed through RecoverGcidListener or
 * RecoverIdListener to the manager's login request listener. Any exception is printed and
 * swallowed, so in that case the caller's listener hears nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Map;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyRecoverUserRequest;
import kr.co.callalin.toy.api.request.NXToyRecoverUserWithGcidRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserConfirmListener implements
		DialogInterface.OnClickListener {
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;
	
	public RecoverUserConfirmListener(NXToyAuthManager authManager, Activity activity, NPListener listener) {
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Map<String, Object> session = NXToyAuthManager.getSessionManager(authManager).getSession().getTempUserLoginInfo();

			// With no temporary login info the click does nothing and no result reaches the
			// listener.
			if (session != null) {
				NXToyAuthManager.backupCurrentSession(authManager);

				// the stored login type may be either a Double or an Integer
				Object object = session.get("loginType");
				// A missing loginType, or one of any class other than Double or Integer, throws
				// inside the try and ends the recovery silently; e.g. a Double 9998.0 becomes the
				// int 9998.
				String type = object.getClass().getName();
				if (type.contains("Double")) {
					NXToyAuthManager.setPendingLoginType(authManager, ((Double) object).intValue());
				} else {
					NXToyAuthManager.setPendingLoginType(authManager, ((Integer) object).intValue());
				}

				// The login request listener is obtained before branching, so both request paths
				// report to it through their relay.
				NXToyRequestListener callbakc = NXToyAuthManager.getLoginRequestListener(authManager, activity, listener);

				// Pending type 9998 takes the gcId path, reading "gcId" from the saved info; every
				// other type sends the saved "id" and "pw" instead. In both paths the values are
				// stored on the manager first and read back from it when filling the request.
				if (NXToyAuthManager.getPendingLoginType(authManager) == 9998) {
					NXToyAuthManager.setGcId(authManager, (String) session.get("gcId"));
					NXToyRecoverUserWithGcidRequest request = (NXToyRecoverUserWithGcidRequest) NXToyRequestUtil.create(NXToyRequestType.RecoverUserWithGcid, NXToyAuthManager.getSessionManager(authManager));

					request.setListener(new RecoverGcidListener(this, callbakc));

					request.set(NXToyAuthManager.getGcId(authManager), NXToyAuthManager.getPendingLoginType(authManager));
					authManager.sendRequest(request);
				} else {
					NXToyAuthManager.setLoginId(authManager, (String) session.get("id"));
					NXToyAuthManager.setLoginPassword(authManager, (String) session.get("pw"));

					NXToyRecoverUserRequest request = (NXToyRecoverUserRequest) NXToyRequestUtil.create(NXToyRequestType.RecoverUser, NXToyAuthManager.getSessionManager(authManager));
					request.setListener(new RecoverIdListener(this, callbakc));

					request.set(NXToyAuthManager.getLoginId(authManager), NXToyAuthManager.getLoginPassword(authManager), NXToyAuthManager.getPendingLoginType(authManager));
					authManager.sendRequest(request);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
