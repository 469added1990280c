/*
 * Shows the mall screen with two controls: the back arrow finishes it with a
 * slide-out-to-the-right animation, and "my orders" opens OrderActicity sliding in from the right.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import android.view.View;
import android.content.Intent;

public class MallActicity extends BaseActivity {

	private ImageView backButton;
	private TextView orderButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_aty);
		 
		
		backButton = (ImageView) findViewById(R.id.mall_back);
		backButton.setOnClickListener(new BackButtonClickListener(this));
		
		orderButton= (TextView) findViewById(R.id.myorder);
		orderButton.setOnClickListener(new OrderClickListener(this));
		
	}

	static class BackButtonClickListener implements View.OnClickListener {

		private MallActicity activity;

		BackButtonClickListener(MallActicity activity) {
			this.activity = activity;
		}

				/**
				 * The transition is set right after finish so the closing screen slides out to the
				 * right instead of using the default animation.
				 */
				@Override
				public void onClick(View v) {  
					activity.finish();
					activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
				}
	}

	static class OrderClickListener implements View.OnClickListener {

		private MallActicity activity;

		OrderClickListener(MallActicity activity) {
			this.activity = activity;
		}

				@Override
				public void onClick(View v) {

					Intent intent =new Intent(activity,OrderActicity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);

				}
	}
}
