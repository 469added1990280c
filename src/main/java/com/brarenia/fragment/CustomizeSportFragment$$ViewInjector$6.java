package com.brarenia.fragment;

import android.widget.CompoundButton;

final class CustomizeSportFragment$$ViewInjector$6 implements CompoundButton.OnCheckedChangeListener {
    private CustomizeSportFragment fragment;

    CustomizeSportFragment$$ViewInjector$6(CustomizeSportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only checking sets exerciseSubmitType to 2. Between the two radio listeners, the option
     * checked last decides the submit type.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button,boolean checked) {
        CustomizeSportFragment fragment = this.fragment;
        if(checked) {
        	fragment.tabFragment.exerciseSubmitType = 2;
        }
    }
}
