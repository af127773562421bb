/*
 * Builds the coupon request: the pin from setCouponPin is sent under the short key "cpPin", and
 * the reply is parsed as NXToyPutCouponResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPutCouponResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyPutCouponRequest extends NXToyRequest {
	private String couponPin;
	
	public NXToyPutCouponRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// The parameter name is "cpPin", not "couponPin", and an unset pin is passed as null.
		addParam("cpPin", couponPin);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyPutCouponResult.class;
	}
	
	public void setCouponPin(String couponPin)
	{
		this.couponPin = couponPin;
	}
}
