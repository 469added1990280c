/*
 * Screen with a back button that closes it and a history button that swaps a BodyIndexTabFragment
 * into the fragment_con container. Each button has its own static listener that holds the
 * activity.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import com.brarenia.fragment.BodyIndexTabFragment;

public class CheckBlood extends BaseActivity {
	private ImageView backButton;
	private ImageView historyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_blood);
		backButton = (ImageView) findViewById(R.id.about_back);
		historyButton = (ImageView) findViewById(R.id.historys);
		backButton.setOnClickListener(new BackButtonClickListener(this));
		historyButton.setOnClickListener(new HistoryClickListener(this));
	}

	static class BackButtonClickListener implements View.OnClickListener {
	       private CheckBlood activity;

			BackButtonClickListener(CheckBlood cb) {
			this.activity=cb;
			}

			@Override
			public void onClick(View v) {
				activity.finish();
				// The parent-stay and right-out animations replace the default closing transition.
				activity.overridePendingTransition(
						R.anim.animation_parent_stay,
						R.anim.animation_right_out1);
			}
		}

	static class HistoryClickListener implements View.OnClickListener {
		private CheckBlood activity;

			HistoryClickListener(CheckBlood cb) {
			this.activity=cb;
			}

			@Override
			public void onClick(View v) {
				// Each tap creates a new fragment, and replace removes whatever fragment is
				// already in fragment_con.
				BodyIndexTabFragment fragment = new BodyIndexTabFragment();
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragment_con, fragment);
				// commit schedules the swap asynchronously, and the transaction is not added to
				// the back stack.
				transaction.commit();
			}
		}
}
