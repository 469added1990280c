/*
 * Screen with a back button that sets result code 100 and finishes, and an input button that
 * starts InputBlood for a result with request code 102.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;
import android.content.Intent;

public class CheckHebitary extends BaseActivity {
	private ImageView backButton;
	private ImageView inputBloodButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_hebitary);
		backButton = (ImageView) findViewById(R.id.about_back);
		inputBloodButton = (ImageView)findViewById(R.id.input_blood);
		backButton.setOnClickListener(new BackButtonClickListener(this));
		inputBloodButton.setOnClickListener(new InputBloodClickListener(this));
		
	}

	static class BackButtonClickListener implements View.OnClickListener {
	             private CheckHebitary activity;

				BackButtonClickListener(CheckHebitary ch) {
				this.activity=ch;
				}

				@Override
				public void onClick(View v) {
					// The result is set before finish so the caller receives 100.
					activity.setResult(100);
					activity.finish();
				}
			}

	static class InputBloodClickListener   implements View.OnClickListener {
	            private CheckHebitary activity;

		InputBloodClickListener(CheckHebitary ch) {
		this.activity=ch;
		}
				@Override
				public void onClick(View v) {
					// Started for a result with request code 102, but this class declares no
					// onActivityResult of its own to receive it.
					activity.startActivityForResult(new Intent(activity,
							InputBlood.class), 102);
				}
			}
}
