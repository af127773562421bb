/*
 * Hands each result to the base plate adapter's onPlateActionPerformedResult together with the
 * activity, and does no handling of its own.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PlateResultListener implements NPListener{
	final NXToyPlateActivity activity;
	
	public PlateResultListener(NXToyPlateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(NXToyResult data) {
		NXToyPlateActivity.getBasePlateAdapter(activity).onPlateActionPerformedResult(activity, data);
	}
}
