package com.brarenia.bbs.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

	/**
	 * Opens the creator's picture full screen. event.userPic is read at tap time, so a URL filled
	 * in later by EventInfoFragment$3 is used.
	 */
	class EventInfoFragment$1 implements View.OnClickListener {
		private EventInfoFragment fragment;

		EventInfoFragment$1(EventInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(fragment.getActivity(),
					PictureShowActivity.class);
			intent.putExtra("url", fragment.event.userPic);
			fragment.startActivity(intent);
		}
	}
