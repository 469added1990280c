/*
 * Shows the weight check screen. Only the back image gets a listener, and it closes the screen
 * with a slide-out animation.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class CheckWeight extends BaseActivity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_weight);
		backButton = (ImageView) this.findViewById(R.id.about_back);
		this.findViewById(R.id.input_blood);
		this.findViewById(R.id.history1);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	static final class BackButtonClickListener implements View.OnClickListener {
		BackButtonClickListener(CheckWeight weightActivity) {
			this.weight = weightActivity;
		}

		private CheckWeight weight;
		@Override
		public void onClick(View v) {
			weight.finish();
			// It is called right after finish so that these animations replace the default exit
			// transition.
			weight.overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
		}
	}
}
