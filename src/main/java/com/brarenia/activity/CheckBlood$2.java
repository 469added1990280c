package com.brarenia.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.fragment.BodyIndexTabFragment;

class CheckBlood$2 implements View.OnClickListener {
	private CheckBlood activity;

		CheckBlood$2(CheckBlood cb) {
		this.activity=cb;
		}

		@Override
		public void onClick(View v) {
			// Each tap puts a new fragment in fragment_con, replacing what is there. The
			// transaction is not added to the back stack.
			BodyIndexTabFragment fragment = new BodyIndexTabFragment();
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.replace(R.id.fragment_con, fragment);
			transaction.commit();
		}
	}
