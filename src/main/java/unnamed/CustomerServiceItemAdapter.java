/*
 * Builds each row of the customer service list as a single button, with a landscape or portrait
 * layout picked by screen width. The button's text comes from the item's title and its tag holds
 * the whole item info. Its click listener is chosen by the item's code, and each listener reads
 * that tag and calls the matching method on the activity held here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

public class CustomerServiceItemAdapter extends ArrayAdapter<String>
{
    final NXToyCustomerServiceActivity activity;
    private ArrayList<NXToyCustomerServiceItemInfo> items;

    /**
     * ArrayAdapter counts rows from objects, but getView reads title and code from items at the
     * same position, so items must hold at least as many entries as objects.
     */
    public CustomerServiceItemAdapter(NXToyCustomerServiceActivity activity, Context context, int resource, ArrayList objects, ArrayList items)
    {
        super(context, resource, objects);
        this.activity = activity;
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Wide screens use the landscape item layout
        int width = NXToyCustomerServiceActivity.getDisplayMetrics(this.activity).widthPixels;
        if ( convertView == null )
        {
            // Example: at 720 pixels wide the landscape layout and the customerServiceItems id are
            // used; at exactly 480 the portrait ones are.
            if ( width > 480 )
                convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.customerservice_item_landscape, null);
            else
                convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.customerservice_item_portrait, null);
        }
        String title = ( this.items.get(position) ).title;
        String code = ( this.items.get(position) ).code;
        Button button;
        // The button id is chosen by the same width test as the layout, so a row inflated here
        // finds its button; if no button is found, the row is returned unchanged.
        if ( width > 480 )
            button = (Button) convertView.findViewById(R.id.customerServiceItems);
        else
            button = (Button) convertView.findViewById(R.id.customerServiceItemsPortrait);
        if ( ( title != null ) && ( !title.equals("") ) )
        {
            NXLog.debug("Log: CustomerCenter Button Click");
            if ( button != null )
            {
                button.setText(title);
                button.setTag(this.items.get(position));
                // A code outside these four values gets no listener.
                if ( code.equals("question") )
                    button.setOnClickListener(new CustomerServiceQuestionClickListener(this));
                else if ( code.equals("faq") )
                    button.setOnClickListener(new CustomerServiceFaqClickListener(this));
                else if ( code.equals("notice") )
                    button.setOnClickListener(new CustomerServiceNoticeClickListener(this));
                else if ( code.equals("term") )
                    button.setOnClickListener(new CustomerServiceTermClickListener(this));
                else
                    button.setOnClickListener(null);
            }
        }
        else if ( button != null )
        {
            // Rows are recycled through convertView, so a row without a title must drop the text,
            // tag and listener left over from the item it showed before.
            button.setText("");
            button.setTag(null);
            button.setOnClickListener(null);
        }
        return convertView;
    }
}
