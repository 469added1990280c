package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class YueYouFragment$NutrientsAdapter$Holder {
    TextView titleTv;
    TextView contentTv;
    /**
     * Binds the row views from nview at construction.
     */
    public YueYouFragment$NutrientsAdapter$Holder(YueYouFragment$NutrientsAdapter adapter, View nview) {
        ButterKnife.inject(this, nview);
    }
}
