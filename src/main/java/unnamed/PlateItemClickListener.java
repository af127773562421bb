/*
 * Click listener for plate items. It runs the base click handling first, then reports the clicked
 * view's Integer tag to the adapter's item click listener, if one is set.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateAdapter;

public class PlateItemClickListener  extends NXClickListener{
	
	final NXToyPlateAdapter adapter;
	
	public PlateItemClickListener(NXToyPlateAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if(NXToyPlateAdapter.getItemClickListener(adapter) != null) {
			// A non-Integer tag throws ClassCastException, and a null tag fails on unboxing.
			NXToyPlateAdapter.getItemClickListener(adapter).onItemClick((Integer)v.getTag());
		}
	}
}
