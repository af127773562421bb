/*
 * Handles a click on a question row button from CustomerServiceItemAdapter. It reads the item info
 * the adapter stored as the button's tag and passes that item's type and meta to the activity's
 * Question method.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

class CustomerServiceQuestionClickListener extends NXClickListener
{
    final CustomerServiceItemAdapter adapter;

    CustomerServiceQuestionClickListener(CustomerServiceItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        super.onClick(view);
        NXToyCustomerServiceItemInfo itemInfo = (NXToyCustomerServiceItemInfo) view.getTag();
        this.adapter.activity.Question(itemInfo.type, itemInfo.meta);
    }
}
