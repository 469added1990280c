/*
 * Shows the my-order layout and wires its back image to finish the activity. It holds no other
 * state and loads no orders.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/***
 * 我的订单的页面
 * 
 * 
 */
public class OrderActicity extends BaseActivity {

	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_aty);
		backView = (ImageView) super.findViewById(R.id.myorder_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
