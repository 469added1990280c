/*
 * The commit button only calls fragment.initView(). Unlike the start button, it does not call
 * connectPairedDevice, and it sends nothing.
 */
package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment1$CommitClickListener implements View.OnClickListener {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$CommitClickListener(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onClick(View v) {
        this.fragment.initView();
    }
}
