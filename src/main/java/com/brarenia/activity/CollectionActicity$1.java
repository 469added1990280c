package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

final class CollectionActicity$1 implements View.OnClickListener {
	CollectionActicity$1(CollectionActicity collectionActivity) {
		this.activity = collectionActivity;
	}

	private CollectionActicity activity;

	@Override
	public void onClick(View v) {
		this.activity.finish();
		// Called right after finish to replace the default exit transition with animation_left_in
		// and animation_right_out.
		this.activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}
}
