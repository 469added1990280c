package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Click handler for birthdayRl. It builds the date dialog once, opened on today's date, and later
 * clicks reuse that same dialog.
 */
final class CustomizeHealthFragment$$ViewInjector$4 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$4(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        CustomizeHealthFragment customizeHealthFragment = this.fragment;
        if (customizeHealthFragment.birthdayDialog == null) {
            Calendar instance = Calendar.getInstance();
            customizeHealthFragment.birthdayDialog = new DatePickerDialog(customizeHealthFragment.getActivity(), new CustomizeHealthFragment$3(customizeHealthFragment), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        }
        customizeHealthFragment.birthdayDialog.show();
    }
}
