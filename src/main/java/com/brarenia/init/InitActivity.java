package com.brarenia.init;

import android.content.Intent;

import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;

/**
 * Base of the older setup screens. Each step opens the next one for result 412; when a later
 * step ends the setup with RESULT_OK, every screen of the chain passes RESULT_OK back and closes.
 */
public class InitActivity extends BaseActivity {

	/**
	 * Opens the next setup step, sliding in from the right.
	 */
	protected void openActivity(Intent intent) {
		startActivityForResult(intent, 412);
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 412 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
