/*
 * Shows the nutrition check screen, where one image closes it and another opens InputBlood for a
 * result with request code 102. The request code is never checked: whenever any activity started
 * from here returns, onActivityResult closes this screen too. Each listener keeps a reference to
 * the activity it acts on.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class CheckNutri extends BaseActivity {
	private ImageView aboutBack, inputBlood;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for every request and result code, so even backing out of InputBlood without
		// saving closes this screen.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_nutri);
		aboutBack = (ImageView) this.findViewById(R.id.about_back);
		inputBlood = (ImageView) this.findViewById(R.id.input_blood);
		aboutBack.setOnClickListener(new BackButtonClickListener(this));
		inputBlood.setOnClickListener(new InputBloodClickListener(this));
	}

	static final class BackButtonClickListener implements View.OnClickListener {
		BackButtonClickListener(CheckNutri nutriActivity) {
			this.nutri = nutriActivity;
		}

		private CheckNutri nutri;
		@Override
		public void onClick(View v) {
			nutri.finish();
		}
	}

	static final class InputBloodClickListener implements View.OnClickListener {
		InputBloodClickListener(CheckNutri nutriActivity) {
			this.nutri = nutriActivity;
		}

		private CheckNutri nutri;
		@Override
		public void onClick(View v) {
			nutri.startActivityForResult(new Intent(nutri, InputBlood.class), 102);
		}
	}
}
