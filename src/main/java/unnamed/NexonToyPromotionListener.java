/*
 * Answers a promotion query for the name given at construction. On code 0 it shows that promotion
 * through npAccount.showPromotion, passing GameActivity.a and a new
 * NexonToyPromotionClickListener. Otherwise it only logs the code.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 *  프로모션 조회 응답 리스너
 *  조회에 성공하면 showPromotion 으로 프로모션을 표시합니다.
 */
public class NexonToyPromotionListener implements NPListener
{
	final GameActivity activity;
	final String promotionName;
	
	public NexonToyPromotionListener(GameActivity _activity, String name)
	{
		activity = _activity;
		promotionName = name;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		if(result.errorCode == 0)
		{
			GameActivity.Log.debug("[Toy] GetPromotion errorcode == 0");
			// The click listener gets this object as its owner and reaches the activity through
			// its activity field.
			activity.npAccount.showPromotion(GameActivity.a, promotionName, new NexonToyPromotionClickListener(this));
		}
		else
		{
			GameActivity.Log.debug("[Toy] GetPromotion error code :" + result.errorCode);
		}
	}
}
