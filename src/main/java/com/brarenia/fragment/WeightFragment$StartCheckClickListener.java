/*
 * Forwards every start click to the static WeightFragment.startCheck, passing the fragment given
 * at construction.
 */
package com.brarenia.fragment;

import android.view.View;

class WeightFragment$StartCheckClickListener
    implements View.OnClickListener
{

    private WeightFragment fragment;

    WeightFragment$StartCheckClickListener(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        WeightFragment.startCheck(fragment);
    }
}
