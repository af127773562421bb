package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

/**
 * Opens the notice screen for the tapped customer service item.
 */
class CustomerServiceNoticeClickListener extends NXClickListener
{
    final CustomerServiceItemAdapter adapter;

    CustomerServiceNoticeClickListener(CustomerServiceItemAdapter paramCustomerServiceItemAdapter)
    {
        this.adapter = paramCustomerServiceItemAdapter;
    }

    public void onClick(View paramView)
    {
        // The base class handling runs before the item is read from the tag.
        super.onClick(paramView);
        NXToyCustomerServiceItemInfo itemInfo = (NXToyCustomerServiceItemInfo) paramView.getTag();
        this.adapter.activity.Notice(itemInfo.type, itemInfo.meta);
    }
}
