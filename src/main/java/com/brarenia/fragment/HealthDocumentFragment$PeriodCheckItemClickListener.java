package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

/**
 * which is the chosen item's position. It indexes Constants.PERIOD_CHECK and is stored as
 * pressureValue, so the dialog items must stay in the same order.
 */
class HealthDocumentFragment$PeriodCheckItemClickListener implements DialogInterface.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$PeriodCheckItemClickListener(HealthDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.checkView.setText(Constants.PERIOD_CHECK[which]);
        this.fragment.pressureValue = which;
    }
}
