/*
 * Wraps one server promotion record. requestContent posts an image load task to the main looper,
 * and that task reaches the display options and the loaded flag through the static accessors.
 * showContent builds a dialog with no title from the npres_promotion layout and shows the image
 * with the same options. Both the image and the close button send their clicks to onClick. The
 * show listener is stored for onClick and is also passed to the dismiss listener attached to the
 * dialog.
 */
package kr.co.callalin.npaccount.promotion.Banner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.toy.api.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;

import unnamed.PromotionDismissListener;
import unnamed.PromotionImageLoadTask;

/**
 * One promotion: its image is loaded ahead into the memory cache, then shown in a dialog. A tap
 * on the image reports a click tagged with the promotion's click type; the close button
 * dismisses.
 */
public class NPBannerPromotion implements View.OnClickListener {
    private final NXToyBannerPromotion promotion;
    /**
     * Memory caching is the only option set, and showContent uses these same options, so an image
     * already cached in memory under them can be shown from there.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory().build();
    private boolean imageLoaded;
    private Dialog dialog;
    private NPPromotionShowContentListener showListener;

    public NPBannerPromotion(NXToyBannerPromotion promotion) {
        this.promotion = promotion;
    }

    public static DisplayImageOptions getImageOptions(NPBannerPromotion promotion) {
        return promotion.imageOptions;
    }

    public static void setImageLoaded(NPBannerPromotion promotion, boolean loaded) {
        promotion.imageLoaded = loaded;
    }

    /** The image loader is started on the main thread. */
    public void requestContent(NPPromotionRequestContentListener listener) {
        // Because the task is posted to a new main-looper Handler, callers on any thread can use
        // this method, and it returns before the load begins.
        new Handler(Looper.getMainLooper()).post(new PromotionImageLoadTask(this, promotion.imageUrl, listener));
    }

    public void showContent(Activity activity, NPPromotionShowContentListener listener) {
        showListener = listener;
        dialog = new Dialog(activity);
        // This must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.npres_promotion);
        ImageView image = (ImageView) dialog.findViewById(R.id.promotionImage);
        ImageLoader.getInstance().displayImage(promotion.imageUrl, image, imageOptions);
        image.setOnClickListener(this);
        dialog.findViewById(R.id.promotionClose).setOnClickListener(this);
        // A dialog's dismiss listener runs on every dismissal, whether from the close button, the
        // back key or a tap outside.
        dialog.setOnDismissListener(new PromotionDismissListener(this, listener));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The close button only dismisses; the caller hears of it through the dismiss listener,
        // not through onClick.
        if (view.getId() == R.id.promotionClose) {
            dialog.dismiss();
            return;
        }
        // Any other clicked view, here the image, produces a click result and leaves the dialog
        // open.
        NXToyPromotionShowContentClickResult result = new NXToyPromotionShowContentClickResult();
        result.requestTag = promotion.clickType;
        result.result.meta = promotion.meta;
        result.result.pid = promotion.pid;
        showListener.onClick(result);
    }
}
