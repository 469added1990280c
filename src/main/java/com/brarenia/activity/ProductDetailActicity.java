package com.brarenia.activity;

import android.os.Bundle;

import com.brarenia.diabetes.R;

/**
 * Hosts ProductDetailFragment, which shows the mall product picked in MallFragment (through
 * DataTrans.transferIndex).
 */
public class ProductDetailActicity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productdetail_aty);
	}
}
