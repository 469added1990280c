package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

	/**
	 * Stores the picked date in the shared calendar, then refreshes the button. monthOfYear is
	 * zero-based, as Calendar.MONTH expects, so no offset is applied.
	 */
	class WeightExamineFragment$1 implements DatePickerDialog.OnDateSetListener {
		private WeightExamineFragment fragment;
		WeightExamineFragment$1(WeightExamineFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			fragment.calendar.set(Calendar.YEAR, year);
			fragment.calendar.set(Calendar.MONTH, monthOfYear);
			fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			fragment.updateDateText();
		}
	}
