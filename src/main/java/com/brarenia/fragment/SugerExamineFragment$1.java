package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Copies the picked date into the fragment's calendar. monthOfYear is zero-based like
 * Calendar.MONTH, so it is stored unchanged.
 */
class SugerExamineFragment$1 implements DatePickerDialog.OnDateSetListener {private SugerExamineFragment fragment;

	SugerExamineFragment$1(SugerExamineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Must run after all three sets, so the button shows the complete new date.
		fragment.updateDateText();
	}
}
