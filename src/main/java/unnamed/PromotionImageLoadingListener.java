/*
 * Image-load callbacks for PromotionImageLoadTask, each of which logs the URL. Success sets the
 * promotion's loaded flag to true and calls onSuccess. Failure or cancellation sets the flag to
 * false and calls onFailed with code 95002 and a message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

class PromotionImageLoadingListener implements ImageLoadingListener
{
	final PromotionImageLoadTask owner;

	PromotionImageLoadingListener(PromotionImageLoadTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String url, View view)
	{
		NXLog.debug("onLoadingStarted:" + url);
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason failReason)
	{
		NXLog.debug("onLoadingFailed:" + url);
		// The flag is cleared before the listener runs, so any code reacting to onFailed already
		// sees the promotion as not loaded.
		NPBannerPromotion.setImageLoaded(PromotionImageLoadingListener.this.owner.promotion, false);
		// Some failures (e.g. decoding errors) carry no cause
		String message = failReason.getCause() != null ? failReason.getCause().getMessage() : String.valueOf(failReason.getType());
		// Failure and cancellation share code 95002 and differ only in the message: the cause's
		// message, the fail type, or Load Cancel.
		PromotionImageLoadingListener.this.owner.listener.onFailed(95002, message);
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap)
	{
		NXLog.debug("onLoadingComplete:" + url);
		NPBannerPromotion.setImageLoaded(PromotionImageLoadingListener.this.owner.promotion, true);
		PromotionImageLoadingListener.this.owner.listener.onSuccess();
	}

	@Override
	public void onLoadingCancelled(String url, View view)
	{
		NXLog.debug("onLoadingCancelled:" + url);
		NPBannerPromotion.setImageLoaded(PromotionImageLoadingListener.this.owner.promotion, false);
		PromotionImageLoadingListener.this.owner.listener.onFailed(95002, "Load Cancel");
	}
}
