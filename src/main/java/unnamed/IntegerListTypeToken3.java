/*
 * Gson type token for ArrayList<Integer>, which keeps the generic element type available at
 * runtime. The dialog field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

public class IntegerListTypeToken3 extends TypeToken<ArrayList<Integer>> {
    final NPAccountMenuChangeDialog dialog;
    public IntegerListTypeToken3(NPAccountMenuChangeDialog owner) { dialog = owner; }
}
