package com.brarenia.fragment;

import android.widget.Button;
import android.widget.TextView;

class BuyVipQualificationFragment$ProductAdapter$ViewHolder {
	TextView titleText;
    TextView priceText;
    TextView bodyText;
    Button buyButton;

    BuyVipQualificationFragment$ProductAdapter$ViewHolder(BuyVipQualificationFragment$ProductAdapter adapter) {}
}
