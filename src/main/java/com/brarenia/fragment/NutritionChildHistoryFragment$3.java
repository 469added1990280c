package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

/**
 * Login button of the prompt in beginCheck, which opens LoginActivity. The range picker is not
 * shown afterwards, so the user has to tap again.
 */
class NutritionChildHistoryFragment$3 implements DialogInterface.OnClickListener {
    private NutritionChildHistoryFragment fragment;

    NutritionChildHistoryFragment$3(NutritionChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivity(intent);
    }
}
