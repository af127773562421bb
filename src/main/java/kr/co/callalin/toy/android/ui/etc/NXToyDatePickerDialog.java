/*
 * Shows a dialog without a title bar, holding two NumberPickers, and reports the chosen values
 * through NXToyDatePickerDialogListener. The constructor only stores the starting year and month;
 * the pickers are built in onCreate. Either button dismisses the dialog first and then calls the
 * listener.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.callalin.npaccount.R;

import java.util.Calendar;

/**
 * Picks a year and a month (1-12). The year runs from 100 years back to this year; a year of 0
 * opens on this year.
 */
public class NXToyDatePickerDialog extends Dialog implements View.OnClickListener {

	public interface NXToyDatePickerDialogListener {
		void onClickConfirmButton(int selectedYear, int selectedMonth);

		void onClickCancelButton();
	}

	/**
	 * Starting values; a month of 0 or less opens on 1.
	 */
	private final int year;
	private final int month;
	private final NXToyDatePickerDialogListener listener;
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;

	public NXToyDatePickerDialog(Context context, int year, int month, NXToyDatePickerDialogListener listener) {
		super(context);
		this.year = year;
		this.month = month;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.npdatepicker);

		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearPicker = (NumberPicker) findViewById(R.id.npdatepicker_year);
		// The range holds 101 years, both ends included: with this year as Y it runs from Y-100 to
		// Y.
		yearPicker.setMinValue(thisYear - 100);
		yearPicker.setMaxValue(thisYear);
		yearPicker.setValue(year > 0 ? year : thisYear);
		// The year wheel stops at both ends; the month wheel keeps its default setting.
		yearPicker.setWrapSelectorWheel(false);

		monthPicker = (NumberPicker) findViewById(R.id.npdatepicker_month);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// Months here run from 1 to 12, unlike the 0-based Calendar.MONTH.
		monthPicker.setValue(month > 0 ? month : 1);

		findViewById(R.id.npdatepicker_confirm).setOnClickListener(this);
		findViewById(R.id.npdatepicker_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the callback, for both buttons.
		dismiss();
		if (v.getId() == R.id.npdatepicker_confirm) {
			listener.onClickConfirmButton(yearPicker.getValue(), monthPicker.getValue());
		} else {
			// Any view other than the confirm button counts as cancel; only the two buttons are
			// wired to this method.
			listener.onClickCancelButton();
		}
	}
}
