/*
 * Forwards every click to the static WeightFragment.startCheck, passing the fragment given at
 * construction.
 */
package com.brarenia.fragment;

import android.view.View;

class WeightFragment$CheckAgainClickListener
    implements View.OnClickListener
{

    private WeightFragment fragment;


    WeightFragment$CheckAgainClickListener(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        WeightFragment.startCheck(fragment);
    }
}
