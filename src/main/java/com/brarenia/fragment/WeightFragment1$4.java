package com.brarenia.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.engine.NetEngine;

/**
 * Positive button of the confirmation dialog. It repeats startCheck's choice: fetch the PHR when
 * it is missing or its height is under 0.1 m, otherwise show the warning screen (request 109) or
 * connect in the background.
 */
class WeightFragment1$4 implements DialogInterface.OnClickListener {
    final WeightFragment1 fragment;

    WeightFragment1$4(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.appConfig.loadPhr() == null || fragment.appConfig.loadPhr().getHeight() < 0.1) {
            NetEngine.getPhr(fragment.appConfig.getUid() + "", new WeightFragment1$4$1(this));
        } else {
            SharedPreferences warn = fragment.getActivity().getSharedPreferences("notice_" + fragment.appConfig.getUid(), Context.MODE_PRIVATE);
            if (warn.getBoolean("continue_weight", true)) {

                fragment.startActivityForResult(new Intent(fragment.getActivity(), WeightWarnActivity.class), 109);
            } else {
                new WeightFragment1$4$2(this).start();
            }
        }
    }
}
