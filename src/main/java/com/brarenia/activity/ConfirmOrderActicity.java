/*
 * Shows the order confirmation screen, whose back image simply finishes the activity.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class ConfirmOrderActicity extends BaseActivity{
	
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.confirmorder_aty);
		backButton = (ImageView)this.findViewById(R.id.confirm_back);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	static final class BackButtonClickListener implements View.OnClickListener {
		BackButtonClickListener(ConfirmOrderActicity confirmOrderActivity) {
			this.activity = confirmOrderActivity;
		}

		private ConfirmOrderActicity activity;

		@Override
		public void onClick(View v) {
			// No transition is overridden here, so the platform's default exit animation is used.
			this.activity.finish();
		}
	}
}
