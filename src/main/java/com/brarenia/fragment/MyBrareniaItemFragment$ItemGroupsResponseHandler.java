/*
 * Handles the group list needed before sharing an item. On success it parses the groups, copies
 * their titles into fragment.pickerItems in the same order and opens the item picker. An empty
 * list shows a toast asking the user to join a group first. Parse errors and request failures show
 * the query_failed toast.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;

class MyBrareniaItemFragment$ItemGroupsResponseHandler extends AsyncHttpResponseHandler {
	private MyBrareniaItemFragment fragment;
	private int recordId;
	private String foodId;
	private String foodName;
	private String category;
	private String detail;
	private String amount;
	private boolean openRosterOnSuccess;
	private ProgressDialog progressDialog;

	MyBrareniaItemFragment$ItemGroupsResponseHandler(MyBrareniaItemFragment fragment, int recordId, String foodId, String foodName,
			String category, String detail, String amount, boolean openRosterOnSuccess,
			ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.recordId = recordId;
		this.foodId = foodId;
		this.foodName = foodName;
		this.category = category;
		this.detail = detail;
		this.amount = amount;
		this.openRosterOnSuccess = openRosterOnSuccess;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if (this.fragment.getActivity() != null) {
			MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(String content) {
		// Nothing runs once the fragment is detached, since getActivity returns null and the
		// toasts and the picker need an activity.
		if (this.fragment.getActivity() != null) {
			super.onSuccess(content);
			try {
				// groups and pickerItems are replaced together, so a position chosen in the picker
				// maps to the same entry in groups.
				this.fragment.groups = this.fragment.parseGroups(content);
				this.fragment.pickerItems = new String[this.fragment.groups.size()];
				if (this.fragment.pickerItems.length > 0) {
					for (int i = 0; i < this.fragment.pickerItems.length; i++) {
						this.fragment.pickerItems[i] =  this.fragment.groups.get(i).title;
					}
					this.fragment.showItemPicker(this.recordId, this.foodId, this.foodName, this.category, this.amount,
							this.openRosterOnSuccess, this.progressDialog);
					// Returning here skips the join-group toast below.
					return;
				}
				MyToast.toast(this.fragment.getActivity(), "请先加入社区小组，再分享话题", Toast.LENGTH_SHORT);
			} catch (JSONException e) {
			    MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
				e.printStackTrace();
			}
		}
	}
}
