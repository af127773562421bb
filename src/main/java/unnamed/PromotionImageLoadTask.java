/*
 * Starts an asynchronous load of one promotion image through the shared Universal Image Loader
 * instance, using the promotion's image options. PromotionImageLoadingListener then marks the
 * promotion loaded or not and reports the outcome to the stored request-content listener.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

public class PromotionImageLoadTask implements Runnable
{
	final NPBannerPromotion promotion;
	final String url;
	final NPPromotionRequestContentListener listener;

	public PromotionImageLoadTask(NPBannerPromotion promotion, String s, NPPromotionRequestContentListener listener)
	{
		this.promotion = promotion;
		url = s;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		ImageLoader.getInstance().loadImage(url, NPBannerPromotion.getImageOptions(promotion), new PromotionImageLoadingListener(this));
	}
}
