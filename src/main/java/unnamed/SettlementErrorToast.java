/*
 * Holds a failed settlement result for display. SettlementFundResultListener posts it with
 * runOnUiThread, because a toast has to be shown from the UI thread.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

class SettlementErrorToast implements Runnable {

  final SettlementFundResultListener listener;

  final NXToyResult result;

  SettlementErrorToast(SettlementFundResultListener listener, NXToyResult result) {
    this.listener = listener;
    this.result = result;
  }

  @Override
  public void run() {
    // Shows the server errorText briefly with the activity as context.
    Toast.makeText(this.listener.activity, this.result.errorText, Toast.LENGTH_SHORT).show();
  }
}
