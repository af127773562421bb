/*
 * Handles a click on a FAQ row button from CustomerServiceItemAdapter. It reads the item info the
 * adapter stored as the button's tag and passes that item's type and meta to the activity's FAQ
 * method.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

class CustomerServiceFaqClickListener extends NXClickListener
{
    final CustomerServiceItemAdapter adapter;

    CustomerServiceFaqClickListener(CustomerServiceItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        super.onClick(view);
        NXToyCustomerServiceItemInfo itemInfo = (NXToyCustomerServiceItemInfo) view.getTag();
        this.adapter.activity.FAQ(itemInfo.type, itemInfo.meta);
    }
}
