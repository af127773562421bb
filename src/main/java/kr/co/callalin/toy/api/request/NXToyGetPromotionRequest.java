/*
 * Builds the promotion request for one placement: placementId is sent as "placementId" in
 * onPreExec, and the reply is parsed as NXToyPromotionResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPromotionRequest extends NXToyRequest {
	private String placementId;
	
	public NXToyGetPromotionRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		// placementId is added even when it was never set, in which case null is passed to
		// addParam.
		addParam("placementId", placementId);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyPromotionResult.class;
	}
	
	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}
	
	
}
