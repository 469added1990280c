package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The picker month is 0-based, hence the +1, and there is no zero padding: 1990, 0, 5 gives
 * 1990-1-5.
 */
class CustomizeHealthFragment$3 implements DatePickerDialog.OnDateSetListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$3(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        String str = i + "-" + (i2 + 1) + "-" + i3;
        this.fragment.birthdayView.setText(str);
        this.fragment.customizationTab.setBirthday(str);
    }
}
