package com.brarenia.consult;

import android.os.Bundle;

import com.brarenia.activity.BaseTitleActivity;
import com.brarenia.diabetes.R;

public class AskFinishActivity extends BaseTitleActivity {
	/**
	 * Closes with the left-in, right-out slide animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_finish);
		setTitleText("提交完成");
		// Tapping finishView leaves this confirmation screen.
		findViewById(R.id.finishView).setOnClickListener(new AskFinishActivity$1(this));
	}
}
