/*
 * Keeps a list of loaded promotions for each placement name. getPromotion sends a GetPromotion
 * request for the placement asynchronously. handleBannerPromotions wraps each returned banner
 * promotion and loads their content one at a time through a shared list iterator: a chain listener
 * moves to the next item, and a cache listener holds the name and the list. showPromotion takes
 * the list for a name, and showContent shows the iterator's next item and hands that same iterator
 * to its show listener. The listeners reach the map and the context through the static accessors.
 */
package kr.co.callalin.npaccount.promotion;

import android.app.Activity;
import android.content.Context;

import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyGetPromotionRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PromotionCacheListener;
import unnamed.PromotionRequestChainListener;
import unnamed.PromotionRequestListener;
import unnamed.PromotionShowListener;

/**
 * Fetches the promotions of a placement with their images, keeps them by placement name, and
 * shows them one after another. A shown promotion leaves the cache.
 */
public class NPPromotionManager {
    private final Context context;
    private final NXToySessionManager sessionManager;
    /**
     * The values are raw Lists; their items are NPBannerPromotion objects and are cast back when
     * iterated.
     */
    private final Map<String, List> promotions = new HashMap<String, List>();

    public NPPromotionManager(Context context, NXToySessionManager sessionManager) {
        this.context = context.getApplicationContext();
        this.sessionManager = sessionManager;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public static Context getContext(NPPromotionManager manager) {
        return manager.context;
    }

    public static Map<String, List> getPromotions(NPPromotionManager manager) {
        return manager.promotions;
    }

    /** Loads the next item's content; the chain listener moves on to the one after. */
    public static void requestNextContent(NPPromotionManager manager, ListIterator iterator, NPPromotionRequestContentListener listener) {
        ((NPBannerPromotion) iterator.next()).requestContent(new PromotionRequestChainListener(manager, iterator, listener));
    }

    /**
     * bannerList must hold at least one item, because requestNextContent calls next() at once, and
     * next() throws NoSuchElementException on an empty iterator.
     */
    public static void handleBannerPromotions(NPPromotionManager manager, String name, List<NXToyBannerPromotion> bannerList, NPListener listener) {
        List<NPBannerPromotion> list = new ArrayList<NPBannerPromotion>();
        for (NXToyBannerPromotion promotion : bannerList) {
            list.add(new NPBannerPromotion(promotion));
        }
        // All items are wrapped before loading starts; the iterator runs over the same list the
        // cache listener receives.
        requestNextContent(manager, list.listIterator(), new PromotionCacheListener(manager, name, list, listener));
    }

    public void getPromotion(String name, NPListener listener) {
        NXToyGetPromotionRequest request = NXToyRequestUtil.create(NXToyRequestType.GetPromotion, sessionManager);
        // The placement ID sent to the server is the same name that is used as the map key.
        request.setPlacementId(name);
        request.setListener(new PromotionRequestListener(this, listener, name));
        request.execAsync();
    }

    /** Call on the UI thread. Nothing loaded for name answers 95001. */
    public void showPromotion(Activity activity, String name, NPListener listener) {
        List list = promotions.get(name);
        // A missing key and an empty list are handled the same way.
        if (list == null || list.isEmpty()) {
            String text = context.getString(R.string.npres_get_promotion_info_fail);
            // The same localized text fills both message arguments; the listener gets this result
            // directly, with no request sent, and requestTag carries the ShowPromotion code.
            NXToyPromotionResult result = new NXToyPromotionResult(95001, text, text);
            result.requestTag = NXToyRequestType.ShowPromotion.getCode();
            listener.onResult(result);
            return;
        }
        showContent(activity, list.listIterator(), listener);
    }

    /**
     * The iterator must have a next item; the same iterator, the listener and the activity go to
     * the show listener.
     */
    public void showContent(Activity activity, ListIterator iterator, NPListener listener) {
        ((NPBannerPromotion) iterator.next()).showContent(activity, new PromotionShowListener(this, iterator, listener, activity));
    }
}
