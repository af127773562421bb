/*
 * Passes each callback result straight to the base plate adapter's onPlateActionPerformedResult
 * along with the activity; the adapter is fetched when the result arrives.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PlateCallbackResultListener implements NPListener {
	final NXToyPlateActivity activity;
	
	public PlateCallbackResultListener(NXToyPlateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(NXToyResult data) {
		NXToyPlateActivity.getBasePlateAdapter(activity).onPlateActionPerformedResult(activity, data);
	}
}
