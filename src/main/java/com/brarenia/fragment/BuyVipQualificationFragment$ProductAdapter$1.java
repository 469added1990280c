package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

class BuyVipQualificationFragment$ProductAdapter$1 implements View.OnClickListener{
	private BuyVipQualificationFragment$ProductAdapter adapter;
	private Intent intent;
	BuyVipQualificationFragment$ProductAdapter$1(BuyVipQualificationFragment$ProductAdapter baseAdapter, Intent intent){
		this.adapter = baseAdapter;
		this.intent = intent;
	}
	@Override
	public void onClick(View v) {
		adapter.fragment.startActivity(intent);
	}
	
}
