/*
 * Backs a GridView with the list it is given, which is stored by reference, so the count and
 * positions follow that list. Each button's tag holds its position, and every bind attaches a
 * click listener built on this adapter.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

import unnamed.PlateItemClickListener;

/**
 * One button per plate item; a tap reports the item's position.
 */
public class NXToyPlateAdapter extends BaseAdapter {

	public interface OnPlateItemClickListener {
		void onItemClick(int position);
	}

	private final Context context;
	private final List<NXToyCustomerServiceItemInfo> items;
	private final OnPlateItemClickListener itemClickListener;

	public NXToyPlateAdapter(Context context, List<NXToyCustomerServiceItemInfo> items, OnPlateItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.itemClickListener = listener;
	}

	/**
	 * Returns the listener given to the constructor.
	 */
	public static OnPlateItemClickListener getItemClickListener(NXToyPlateAdapter adapter) {
		return adapter.itemClickListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id stays stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused and retitled; the cast assumes the grid only hands back
		// Buttons made here.
		Button button = convertView != null ? (Button) convertView : new Button(context);
		button.setText(items.get(position).title);
		// The tag is set on every bind because a recycled button may still carry an old position.
		button.setTag(position);
		// A new listener object is made on each bind instead of being reused.
		button.setOnClickListener(new PlateItemClickListener(this));
		return button;
	}
}
