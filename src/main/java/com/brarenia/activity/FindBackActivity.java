/*
 * Shows a screen with a back image and two buttons that share one click handler. Only the back
 * image's id has a case, which finishes the screen; clicks on find_by_message and find_by_question
 * reach default and do nothing.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class FindBackActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private Button findByMessageButton;
	private Button findByQuestionButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secretfind1);
		backButton = (ImageView) findViewById(R.id.find_back);
		backButton.setOnClickListener(this);
		findByMessageButton = (Button) findViewById(R.id.find_by_message);
		findByQuestionButton = (Button) findViewById(R.id.find_by_question);
		findByMessageButton.setOnClickListener(this);
		findByQuestionButton.setOnClickListener(this);
		
	}

}
