/*
 * Turns eight check-box answers into four risk codes and uploads them for the current user.
 * onActionSelected handles two positions. Position 1, matching the annotation's menu id, builds
 * the codes and calls NetEngine.submitHeredity with a handler. Position 0, the back item added in
 * getMenuItems, sets result 200 and finishes the activity. The handler shows the progress dialog
 * made in onActivityCreated while the request runs, and onStart calls setupAllMenu each time the
 * fragment starts.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import butterknife.InjectView;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

@FTitle(titleRes = R.string.heredity_check)
@FLayout(layout = R.layout.fragment_heredity_check)
@FMenu(menuIds = 1, titles = "完成", iconIds = 0, positions = FMenu.Position.RIGHT,fragments=Fragment.class)
public class HeredityCheckFragment extends FakeActionBarFragment {
	AppConfig serverConfig = App.getAppConfig();
	// 通讯对话框
	ProgressDialog progressDialog = null;

	@InjectView(R.id.heredity_cb1)
	CheckBox cb1;
	@InjectView(R.id.heredity_cb2)
	CheckBox cb2;
	@InjectView(R.id.heredity_cb3)
	CheckBox cb3;
	@InjectView(R.id.heredity_cb4)
	CheckBox cb4;
	@InjectView(R.id.heredity_cb5)
	CheckBox cb5;
	@InjectView(R.id.heredity_cb6)
	CheckBox cb6;
	@InjectView(R.id.heredity_cb7)
	CheckBox cb7;
	@InjectView(R.id.heredity_cb8)
	CheckBox cb8;

	/**
	 * All four codes are set again from the boxes on each submit before upload, so no earlier
	 * value carries over.
	 */
	private String firstRiskCode = null;
	// 0.无 ; 1.单项; 2.两项
	private String secondRiskCode = null;
	private String thirdRiskCode = null;
	private String fourthRiskCode = null;

	@Override
	protected final void onActionSelected(int position) {
		switch (position) {
		case 0:
			getActivity().setResult(200);
			getActivity().finish();
			break;
		case 1:
			// Either or both of cb1 and cb2 give 1, so this code never exceeds 1.
			if (cb1.isChecked()||cb2.isChecked()) {
				firstRiskCode = "1";
			}else{
				firstRiskCode = "0";
			}
			// Counts the checked boxes of cb3 and cb4: none gives 0, one gives 1, both give 2.
			if (cb3.isChecked() && cb4.isChecked()) {
				secondRiskCode = "2";
			}else if(!cb3.isChecked() && !cb4.isChecked()){
				secondRiskCode = "0";
			}else{
				secondRiskCode = "1";
			}
			// cb5 weighs 2 and cb6 weighs 1, and the code is their sum: only cb6 gives 1, only cb5
			// gives 2, both give 3. The fourth code uses cb7 and cb8 the same way.
			if (cb5.isChecked() && cb6.isChecked()) {
				thirdRiskCode = "3";
			}else if(cb5.isChecked()){
				thirdRiskCode = "2";
			}else if(cb6.isChecked()){
				thirdRiskCode = "1";
			}else{
				thirdRiskCode="0";
			}
			if (cb7.isChecked() && cb8.isChecked()) {
				fourthRiskCode = "3";
			}else if(cb7.isChecked()){
				fourthRiskCode="2";
			}else if(cb8.isChecked()){
				fourthRiskCode="1";
			}else{
				fourthRiskCode="0";
			}
			// The uid is joined to an empty string so it is passed as text.
			NetEngine.submitHeredity(firstRiskCode, secondRiskCode, thirdRiskCode,
					fourthRiskCode, serverConfig.getUid() + "",
					new HeredityUploadResponseHandler(this));
			break;
		}
	}

	/**
	 * The back item is added only while menuItems is null, and this relies on super.getMenuItems()
	 * to create it. Later calls (onStart rebuilds the bar) return the same items again.
	 */
	@Override
	protected final List<MenuItem> getMenuItems() {
		// Callers get a new list each time, so changing it doesn't alter menuItems.
		List<MenuItem> list = new ArrayList<MenuItem>();
		if (menuItems == null) {
			super.getMenuItems();
			MenuItem item = new MenuItem(0, FMenu.Position.LEFT, "", R.drawable.back_icon, Fragment.class);
			menuItems.add(item);
		}
		list.addAll(menuItems);
		return list;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The handler's onStart and onFinish use this dialog, so an upload relies on
		// onActivityCreated having run first.
		this.progressDialog = new ProgressDialog(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		setupAllMenu();
	}

	@SuppressWarnings("deprecation")
	static class HeredityUploadResponseHandler extends AsyncHttpResponseHandler {
		private HeredityCheckFragment checkFragment;

		HeredityUploadResponseHandler(HeredityCheckFragment checkFragment){
			this.checkFragment=checkFragment;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			System.out.println("遗传风险检查结果失败" + content + "===" + content);
			MyToast.toast(checkFragment.getActivity(), "上传失败", Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish runs after either outcome, so the dialog shown in onStart is closed on
			// success and on failure.
			checkFragment.progressDialog.dismiss();
		}

		@Override
		public void onStart() {
			super.onStart();
			checkFragment.progressDialog.setMessage("正在提交");
			checkFragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// Only the exact body "[true]" counts as success: it broadcasts com.brarenia.healthyasses
			// locally and goes back to the screen that opened the check. Any other body shows the
			// upload_failed toast and stays on screen.
			if ("[true]".equals(content)) {
				Intent intent = new Intent("com.brarenia.healthyasses");
				LocalBroadcastManager.getInstance(checkFragment.getActivity())
						.sendBroadcast(intent);
				checkFragment.goBack();
			} else {
				MyToast.toast(checkFragment.getActivity(),
						checkFragment.getResources()
								.getString(R.string.upload_failed),
						Toast.LENGTH_SHORT);
			}
		}

	}
}
