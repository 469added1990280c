package com.brarenia.fragment;

import android.view.View;

class WeightFragment$1
    implements View.OnClickListener
{

    private WeightFragment fragment;


    WeightFragment$1(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        WeightFragment.startCheck(fragment);
    }
}
