package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

/**
 * paramInt is the chosen item's position. It indexes Constants.PERIOD_CHECK and is stored as
 * pressureValue, so the dialog items must stay in the same order.
 */
class HealthDocumentFragment$10 implements DialogInterface.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$10(HealthDocumentFragment paramHealthDocumentFragment) {
        this.fragment = paramHealthDocumentFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.fragment.checkView.setText(Constants.PERIOD_CHECK[paramInt]);
        this.fragment.pressureValue = paramInt;
    }
}
