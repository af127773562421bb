/*
 * Relays a dialog button click to the owner's listener, passing the index, item names and checked
 * flags captured when this object was built; the dialog and the clicked button are ignored.
 */
package unnamed;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
    final RuntimePermissionResultListener owner;

    final int index;

    final String[] items;

    final int[] checkedItems;

    DialogClickListener(RuntimePermissionResultListener owner, int index, String[] items, int[] checkedItems)
    {
        this.owner = owner;
        this.index = index;
        this.items = items;
        this.checkedItems = checkedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // owner.listener is read at each click and may be null, in which case the click does
        // nothing.
        if (owner.listener != null)
        {
            owner.listener.onResult(index, items, checkedItems);
        }
    }
}
