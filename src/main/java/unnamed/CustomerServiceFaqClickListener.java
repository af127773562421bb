package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

/**
 * Opens the FAQ screen for the tapped customer service item.
 */
class CustomerServiceFaqClickListener extends NXClickListener
{
    final CustomerServiceItemAdapter adapter;

    CustomerServiceFaqClickListener(CustomerServiceItemAdapter paramCustomerServiceItemAdapter)
    {
        this.adapter = paramCustomerServiceItemAdapter;
    }

    public void onClick(View paramView)
    {
        // The base class handling runs before the item is read from the tag.
        super.onClick(paramView);
        NXToyCustomerServiceItemInfo itemInfo = (NXToyCustomerServiceItemInfo) paramView.getTag();
        this.adapter.activity.FAQ(itemInfo.type, itemInfo.meta);
    }
}
