/*
 * Listener for the item confirmation dialog. A click sets RESULT_OK and then finishes the
 * activity, so the settlement screen that started it with request code 38950 receives OK.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundItemConfirmActivity;

public class ItemConfirmDismissListener implements DialogInterface.OnClickListener {

  final NXToySettlementFundItemConfirmActivity activity;

  public ItemConfirmDismissListener(NXToySettlementFundItemConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The result must be set before finish so that it reaches the starting activity.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
