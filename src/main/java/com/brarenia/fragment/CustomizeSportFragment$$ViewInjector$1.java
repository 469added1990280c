package com.brarenia.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class CustomizeSportFragment$$ViewInjector$1 implements CompoundButton.OnCheckedChangeListener {
    private CustomizeSportFragment fragment;

    CustomizeSportFragment$$ViewInjector$1(CustomizeSportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When keep is checked, the week row, titles and texts are disabled and the edit buttons
     * hidden. Unchecking reverses this. Only checking assigns
     * exerciseSubmitType.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button,boolean checked) {
        CustomizeSportFragment fragment = this.fragment;
        fragment.weekOrderLayout.setEnabled(checked ? false : true);
        fragment.weekOrderTitle.setEnabled(checked ? false : true);
        fragment.weekOrderText.setEnabled(checked ? false : true);
        int visibility = checked ? View.GONE : View.VISIBLE;
        fragment.aerobicEditButton.setVisibility(visibility);
        fragment.aerobicTitle.setEnabled(checked ? false : true);
        fragment.aerobicText.setEnabled(checked ? false : true);
        visibility = checked ? View.GONE : View.VISIBLE;
        fragment.muscleEditButton.setVisibility(visibility);
        fragment.muscleTitle.setEnabled(checked ? false : true);
        fragment.muscleText.setEnabled(checked ? false : true);
        visibility = checked ? View.GONE : View.VISIBLE;
        fragment.boneEditButton.setVisibility(visibility);
        fragment.boneTitle.setEnabled(checked ? false : true);
        fragment.boneText.setEnabled(checked ? false : true);
        if(checked) {
        	fragment.tabFragment.exerciseSubmitType = 1;
        }
    }
}
