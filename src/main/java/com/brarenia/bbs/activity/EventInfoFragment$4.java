package com.brarenia.bbs.activity;

import android.graphics.Color;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Users;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.Iterator;

	/**
	 * Handles the reply to a flag or unflag request and flips the local attendance state.
	 */
	class EventInfoFragment$4 extends AsyncHttpResponseHandler {
		private EventInfoFragment fragment;

		EventInfoFragment$4(EventInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			MyToast.toast(this.fragment.getActivity(), "执行错误", Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			this.fragment.progressDialog.dismiss();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// Only the exact bodies [true] or [false] count as success. Either one flips the
			// state, which follows the local flagStatus, not the reply value.
			if (("[true]".equals(content)) || ("[false]".equals(content))) {
				MyToast.toast(this.fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);
				if (this.fragment.event.flagStatus != 0) {
					this.fragment.event.flagStatus = 0;
					this.fragment.event.myAttend = false;
					this.fragment.statusButton.setText("我要参加");
					this.fragment.stateText.setText("是否参加:未参加");
					// index ends at users.size() when the current user is not listed, and then
					// nothing is removed.
					int index = 0;
					Iterator<Users> it = this.fragment.users.iterator();
					while (it.hasNext()) {
						Users user = it.next();
						if (user.uid
								.equals("" + this.fragment.appConfig.getUid()))
							break;
						index++;
					}
					if (this.fragment.users.size() > index)
						this.fragment.users.remove(index);
				} else {
					this.fragment.event.flagStatus = 1;
					this.fragment.event.myAttend = true;
					this.fragment.statusButton.setText("我要退出");
					this.fragment.stateText.setText("是否参加:已参加");
					// On this path the picture path always gets serverHost prepended.
					this.fragment.users.add(new Users("" + this.fragment.appConfig.getUid(),
							this.fragment.appConfig.getUsername(), NetEngine.serverHost
									+ this.fragment.appConfig.getUserPic(), ""));
				}
				((MainActivity1) this.fragment.getActivity()).getDbHelper()
						.getEventDao().update(this.fragment.event);
				// Same colours as initViews. The DAO update above has already saved the new
				// state.
				if (this.fragment.event.flagStatus == 0) {
					this.fragment.timeLayout.setBackgroundResource(R.drawable.event_exit);
					this.fragment.weekdayText
							.setTextColor(Color.parseColor("#487BB5"));
				} else {
					this.fragment.timeLayout.setBackgroundResource(R.drawable.event_attend);
					this.fragment.weekdayText
							.setTextColor(Color.parseColor("#E65D3D"));
				}
				// Redraws the attendee list after the add or removal.
				this.fragment.userAdapter.notifyDataSetChanged();
				return;
			}
			MyToast.toast(this.fragment.getActivity(), "处理失败", Toast.LENGTH_SHORT);
		}
	}
