package com.brarenia.bbs.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

	class EventInfoFragment$5 extends AsyncHttpResponseHandler {
		private EventInfoFragment fragment;

		EventInfoFragment$5(EventInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			this.fragment.usersRefreshImage.setVisibility(View.GONE);
			this.fragment.usersRefreshAnimation.stop();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// Replies shorter than 3 characters, such as [] (length 2), count as no attendees and
			// empty the list.
			if (content.length() < 3) {
				this.fragment.users.clear();
				this.fragment.userListView.setAdapter(this.fragment.userAdapter);
				return;
			}
			try {
				// Cleared first because loadUsers appends. Setting the adapter again redraws the
				// list.
				this.fragment.users.clear();
				this.fragment.loadUsers(content);
				this.fragment.userListView.setAdapter(this.fragment.userAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
