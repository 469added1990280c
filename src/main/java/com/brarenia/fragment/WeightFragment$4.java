package com.brarenia.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.engine.NetEngine;

class WeightFragment$4
    implements DialogInterface.OnClickListener
{

    final WeightFragment fragment;

    WeightFragment$4(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        if (fragment.user.getPhr() != null && !(fragment.user.getPhr().getHeight() < 0.1))
        {
            if (fragment.getActivity().getSharedPreferences("notice_" + fragment.user.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true))
                this.fragment.startActivityForResult(new Intent(fragment.getActivity(), WeightWarnActivity.class), 109);
            else
                new WeightFragment$4$2(this).start();
        }
        else
        {
            NetEngine.getPhr("" + fragment.user.getUid(), new WeightFragment$4$1(this));
        }
    }
}
