/*
 * A Gson TypeToken subclass that captures ArrayList<Integer> as a full generic type for
 * deserialization. It also holds a manager reference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class IntegerListTypeToken2 extends TypeToken<ArrayList<Integer>> {
    final NXToyAuthManager manager;

    public IntegerListTypeToken2(NXToyAuthManager manager) {
        this.manager = manager;
    }
}
