/*
 * Receives Tapjoy placement callbacks and reports them to activity.y and to the counter returned
 * by GameActivity.k(activity). A request with no content, a failed request and dismissed content
 * each decrement that counter once. Ready content calls y.a(placement, true) and leaves the
 * counter alone. Purchase requests either go toward a web page for http product ids or start an
 * in-app purchase. Both action callbacks mark their request completed.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public class TapjoyPlacementListener implements TJPlacementListener
{
	final GameActivity activity;
	
	public TapjoyPlacementListener(GameActivity _activity)
	{
		activity = _activity;
	}
	
	@Override
    public void onRequestSuccess(TJPlacement placement)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRequestSuccess : isContentAvailable - %b", placement.getName(), placement.isContentAvailable()));
        // Content is not available
        if (!placement.isContentAvailable())
        {
        	activity.y.a(placement, false);
        	GameActivity.k(activity).decrementAndGet();
        }
    }
	
	@Override
    public void onRequestFailure(TJPlacement placement, TJError error)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRequestFailure : error - %s", placement.getName(), error.message));
        activity.y.a(placement, false);
        GameActivity.k(activity).decrementAndGet();
    }
	
	@Override
    public void onContentDismiss(TJPlacement placement)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentDismiss", placement.getName()));
        activity.y.a(placement);
        GameActivity.k(activity).decrementAndGet();
    }

	@Override
    public void onContentReady(TJPlacement placement)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentReady", placement.getName()));
        activity.y.a(placement, true);
    }

	@Override
    public void onContentShow(TJPlacement placement)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentShow", placement.getName()));
    }

	@Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onPurchaseRequest : productId - %s", placement.getName(), productId));
        // The check ignores case, so a product id starting with "HTTP" or "http" takes the web
        // branch.
        if (productId.toLowerCase().startsWith("http".toLowerCase()))
        {
            // When GameActivity.l(activity) holds false, the id goes to GameActivity.a(activity,
            // productId) instead of opening the web view with the "HIT" tag.
            if (!GameActivity.l(activity).get())
            {
                GameActivity.Log.debug("[Tapjoy] ToyCallSafe Is false");
                GameActivity.a(activity, productId);
            }
            else
            {
            	activity.AndroidThunkJava_Toy_ShowWeb("HIT", productId);
            }
        }
        else if (activity.AndroidThunkJava_IapIsAllowedToMakePurchases())
        {
        	activity.nativePurchaseAtPlacement(productId);
        }
        // Runs on every branch, including when no purchase was started.
        request.completed();
    }

	@Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
    {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRewardRequest : itemId - %s, quantity - %d", placement.getName(), itemId, quantity));
        request.completed();
    }
}
