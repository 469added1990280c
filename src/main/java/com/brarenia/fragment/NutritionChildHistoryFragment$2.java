package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Cancel button of the login prompt; nothing happens beyond the dialog closing.
 */
class NutritionChildHistoryFragment$2 implements DialogInterface.OnClickListener {

    NutritionChildHistoryFragment$2(NutritionChildHistoryFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
