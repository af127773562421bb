/*
 * Receives the year and month confirmed in the date picker, stores both on the settlement activity
 * and shows them in its date text view. Cancelling leaves all of that unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.etc.NXToyDatePickerDialog;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;

public class SettlementDatePickListener implements NXToyDatePickerDialog.NXToyDatePickerDialogListener {

  final NXToySettlementFundActivity activity;

  public SettlementDatePickListener(NXToySettlementFundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClickConfirmButton(int selectedYear, int selectedMonth) {
    NXToySettlementFundActivity.setSelectedYear(this.activity, selectedYear);
    NXToySettlementFundActivity.setSelectedMonth(this.activity, selectedMonth);

    // The year and month are printed as passed, without padding. For example, year y and month 3
    // give "y年 3月".
    String displayText = String.format("%d年 %d月", selectedYear, selectedMonth);
    NXToySettlementFundActivity.getDateTextView(this.activity).setText(displayText);
  }

  @Override
  public void onClickCancelButton() {
  }
}
