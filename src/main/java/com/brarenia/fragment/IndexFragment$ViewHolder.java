package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.view.ListBar1;

class IndexFragment$ViewHolder {
    TextView dayText;
    ListBar1 bar;
    ImageView pointIcon;

    IndexFragment$ViewHolder(IndexFragment fragment) {
    }
}
