/*
 * Forwards every plate action result, unchanged, to the activity's base plate adapter along with
 * the activity. It does the same as PlateCallbackResultListener and PlateResultListener.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PlateActionResultListener implements NPListener {
	final NXToyPlateActivity activity;
	
	public PlateActionResultListener(NXToyPlateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(NXToyResult data){
		NXToyPlateActivity.getBasePlateAdapter(activity).onPlateActionPerformedResult( activity, data );
	}
}
