package com.brarenia.bbs.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

	/**
	 * Opens the event picture full screen. It is attached only when imgUrl is not the string
	 * "null".
	 */
	class EventInfoFragment$2 implements View.OnClickListener {
		private EventInfoFragment fragment;

		EventInfoFragment$2(EventInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.fragment.getActivity(),
					PictureShowActivity.class);
			intent.putExtra("url", this.fragment.event.imgUrl);
			this.fragment.startActivity(intent);
		}
	}
