/*
 * A confirmation screen shown after a submission. Tapping finishView closes it and opens
 * MyConsultionActivity. Back closes it with a left-in, right-out slide.
 */
package com.brarenia.consult;

import android.os.Bundle;

import com.brarenia.activity.BaseTitleActivity;
import com.brarenia.diabetes.R;
import android.content.Intent;
import android.view.View;

public class AskFinishActivity extends BaseTitleActivity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The transition is set after finish so this screen exits with the slide animation.
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_finish);
		setTitleText("提交完成");
		findViewById(R.id.finishView).setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Holds the activity passed in, so the click can finish it and start the next screen from it.
	 */
	static class FinishClickListener implements android.view.View.OnClickListener {
		private AskFinishActivity activity;

		@Override
		public void onClick(View arg0) {
			// Closes this screen before starting MyConsultionActivity, so back does not return here.
			activity.finish();
			activity.startActivity(new Intent(activity,
					MyConsultionActivity.class));
		}

		FinishClickListener(AskFinishActivity activity) {
			this.activity = activity;
		}

	}
}
