/*
 * Receives the storage permission outcome for the customer-service screen. When every permission
 * is granted it only logs; otherwise it sets the activity's isPermission to false.
 */
package unnamed;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.toy.android.ui.board.NXToyCSActivity;

public class StoragePermissionListener implements NPRuntimePermissionListener {
	final NXToyCSActivity activity;
	final NXRuntimePermissionManager manager;			 		
			
	public StoragePermissionListener(NXToyCSActivity activity, NXRuntimePermissionManager manager) {
		this.activity = activity;
		this.manager = manager;
	}
	
	@Override
	public void onResult(int requestCode, String[] permissions, int[] grantResults) {
		if( NXRuntimePermissionManager.isGrantsAllPermission(grantResults) == true ) {
			
			NXLog.debug("Has External Storage");
			
		}
		else {
			// Only the denied case writes the field; a grant leaves isPermission as it was.
			activity.isPermission = false;
		}
	}
}
