/*
 * A Gson TypeToken subclass that captures ArrayList of NXToyBasePlate, so such a list can be
 * deserialized with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;

public class BasePlateListType extends TypeToken<ArrayList<NXToyBasePlate>>
{
	final NXPlateManager plateManager;

	public BasePlateListType(NXPlateManager manager)
	{
		plateManager = manager;
	}
}
