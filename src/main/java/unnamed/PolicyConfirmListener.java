/*
 * Starts policy validation on the settlement activity when any dialog button is clicked. The
 * button index passed to onClick is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;

public class PolicyConfirmListener implements DialogInterface.OnClickListener {

  final NXToySettlementFundActivity activity;

  public PolicyConfirmListener(NXToySettlementFundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.validatePolicy();
  }
}
