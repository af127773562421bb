/*
 * Dialog dismiss listener that forwards each dismissal to the promotion show-content listener's
 * onDismiss without passing on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

public class PromotionDismissListener implements DialogInterface.OnDismissListener
{
	final NPPromotionShowContentListener listener;
	final NPBannerPromotion promotion;

	public PromotionDismissListener(NPBannerPromotion promotion, NPPromotionShowContentListener listener)
	{
		this.promotion = promotion;
		this.listener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		this.listener.onDismiss();
	}
}
