/*
 * Handles the promotion request reply. Error replies pass to the listener unchanged. A successful
 * reply with no banners becomes a code 95001 failure, and a non-empty banner list goes to
 * NPPromotionManager.handleBannerPromotions with the promotion type given at construction.
 */
package unnamed;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;
import kr.co.callalin.toy.listener.NPListener;

public class PromotionRequestListener implements NXToyRequestListener
{
	final NPPromotionManager promotionManager;

	final NPListener listener;

	final String promotionType;

	public PromotionRequestListener(NPPromotionManager manager, NPListener listener, String s)
	{
		promotionManager = manager;
		this.listener = listener;
		promotionType = s;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			List<NXToyBannerPromotion> bannerList = ((NXToyPromotionResult) result).result.bannerList;
			// A null banner list and an empty one are treated alike.
			if (bannerList == null || bannerList.size() == 0)
			{
				// The same localized text fills both message fields, and the result is tagged with
				// the GetPromotion request code so the listener can tell which request failed.
				NXToyPromotionResult error = new NXToyPromotionResult(95001,
						NPPromotionManager.getContext(promotionManager).getString(R.string.npres_get_promotion_info_fail),
						NPPromotionManager.getContext(promotionManager).getString(R.string.npres_get_promotion_info_fail));
				error.requestTag = NXToyRequestType.GetPromotion.getCode();
				listener.onResult(error);
			}
			else
			{
				NPPromotionManager.handleBannerPromotions(promotionManager, promotionType, bannerList, listener);
			}
		}
		else
		{
			listener.onResult(result);
		}
	}
}
