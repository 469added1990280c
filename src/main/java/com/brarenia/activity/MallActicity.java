package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Mall screen with a back button and a link to the order list.
 */
public class MallActicity extends BaseActivity {

	private ImageView backButton;
	private TextView orderButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_aty);
		 
		
		backButton = (ImageView) findViewById(R.id.mall_back);
		backButton.setOnClickListener(new MallActicity$1(this));
		
		orderButton= (TextView) findViewById(R.id.myorder);
		orderButton.setOnClickListener(new MallActicity$2(this));
		
	}
}
