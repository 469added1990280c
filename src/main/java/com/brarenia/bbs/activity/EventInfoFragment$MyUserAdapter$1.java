package com.brarenia.bbs.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

	/**
	 * Opens an attendee's avatar full screen. The URL is looked up at tap time by the position
	 * captured when the row was bound.
	 */
	class EventInfoFragment$MyUserAdapter$1 implements View.OnClickListener {
		private EventInfoFragment$MyUserAdapter adapter;
		private int position;

		EventInfoFragment$MyUserAdapter$1(
				EventInfoFragment$MyUserAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.adapter.fragment.getActivity(),
					PictureShowActivity.class);
			intent.putExtra("url", this.adapter.fragment.users
					.get(this.position).img_url);
			this.adapter.fragment.startActivity(intent);
		}
	}
