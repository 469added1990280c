/*
 * Screen that hands result code 100 to its caller, either from the back button or after returning
 * from InputBlood, which the input button opens with request code 101. Any result from InputBlood
 * makes this screen finish too.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class CheckDetary extends BaseActivity {
	private ImageView backButton;
	private ImageView inputBloodButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Neither the request code nor the result code is checked, so even a cancelled InputBlood
		// closes this screen with 100.
		setResult(100);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_detary);
		backButton = (ImageView) findViewById(R.id.about_back);
		inputBloodButton = (ImageView) findViewById(R.id.input_blood);
		backButton.setOnClickListener(new BackButtonClickListener(this));
		inputBloodButton.setOnClickListener(new InputBloodClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	static class BackButtonClickListener   implements View.OnClickListener {

		    private  CheckDetary activity;

		 BackButtonClickListener(CheckDetary cd) {
		 this.activity=cd;
		 }

		@Override
		public void onClick(View v) {
			activity.setResult(100);
			activity.finish();
		}
	}

	static class InputBloodClickListener implements View.OnClickListener {
		private CheckDetary activity;

		InputBloodClickListener(CheckDetary cd) {
			this.activity=cd;
		}

	     @Override
	     public void onClick(View v) {
		// Request code 101 comes back through onActivityResult above, which then finishes this
		// activity.
		activity.startActivityForResult(new Intent(activity,
				InputBlood.class), 101);
	}
	}
}
