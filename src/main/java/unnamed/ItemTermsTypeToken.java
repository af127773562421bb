/*
 * Gson type token for ArrayList<NXToyTerm>. Subclassing keeps the generic element type past
 * erasure, so a JSON array of terms can be parsed into that list type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundItemConfirmActivity;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class ItemTermsTypeToken extends TypeToken<ArrayList<NXToyTerm>> {

  final NXToySettlementFundItemConfirmActivity activity;

  public ItemTermsTypeToken(NXToySettlementFundItemConfirmActivity activity) {
    this.activity = activity;
  }
}
