/*
 * Receives the click result from the promotion shown by NexonToyPromotionListener. On code 0 with
 * the METANPID request tag, it starts a purchase with the pid from the click result through
 * owner.activity. Other tags and non-zero codes are only logged.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/*
 *  PROMOTION_CLICK_TYPE_METANPID 처리
 *      프로모션 결과는 NXToyPromotionShowContentClickResult 로 반환되며, 결과의 pid 로 아이템 구매를 진행 합니다.
 */
class NexonToyPromotionClickListener implements NPListener
{
	final NexonToyPromotionListener owner;
	
	NexonToyPromotionClickListener(NexonToyPromotionListener _owner)
	{
		owner = _owner;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		if(result.errorCode == 0)
		{
			GameActivity.Log.debug("[Toy] GetPromotion last banner dismissed");

			if(result.requestTag == NPAccount.PROMOTION_CLICK_TYPE_METANPID)
			{
				// The cast relies on the result being an NXToyPromotionShowContentClickResult
				// whenever the tag is PROMOTION_CLICK_TYPE_METANPID. Any other result type would
				// throw ClassCastException here.
				NXToyPromotionShowContentClickResult clickCallback = (NXToyPromotionShowContentClickResult)result;
				String meta = clickCallback.result.meta;
				String pid = clickCallback.result.pid;
				GameActivity.Log.debug("[Toy] result.requestTag == NPAccount.PROMOTION_CLICK_TYPE_METANPID PID :" + pid);
				owner.activity.nativePurchaseAtPlacement(pid);
			}
			else
			{
				 // 구현 되어 있지 않음.
				GameActivity.Log.debug("[Toy] result.requestTag != NPAccount.PROMOTION_CLICK_TYPE_METANPID");
			}
		}
		else
		{
			// 배너 출력 안됨 또는 오늘 하루 닫기
			GameActivity.Log.debug("[Toy] GetPromotion StopTodayShow OR NoBanner, error code :" + result.errorCode);
		}
	}
}
