/*
 * Shows the collection screen, whose back image closes it with a left-in, right-out transition.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class CollectionActicity extends BaseActivity{
	
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.collection_aty);
		backButton = (ImageView)this.findViewById(R.id.collection_back);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	static final class BackButtonClickListener implements View.OnClickListener {
		BackButtonClickListener(CollectionActicity collectionActivity) {
			this.activity = collectionActivity;
		}

		private CollectionActicity activity;

		@Override
		public void onClick(View v) {
			this.activity.finish();
			// Calling this after finish sets the exit animation for this close only.
			this.activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
		}
	}
}
