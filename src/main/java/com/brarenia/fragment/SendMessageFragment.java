package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.BBSItem;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;

/**
 * Compose screen. The argument "type" picks what is sent: "create" posts a new topic to the group
 * in "group", "forward" forwards the weibo in "bbsItem" (or the one with id "wid") with a message,
 * "comment" comments on the weibo with id "wid". Sent by the right menu entry, or by
 * SendMessageActivity's send button when hosted there.
 */
@FLayout(layout = R.layout.send_message)
@FTitle(titleRes = R.string.send_message)
@FMenu(menuIds = { 1 }, titles = { "发送" }, iconIds = { 0 }, positions = { Position.RIGHT }, fragments = { Fragment.class })
public class SendMessageFragment extends FakeActionBarFragment {

	EditText titleEdit;
	EditText contentEdit;
	ProgressDialog progressDialog;

	private String type = "";
	private Groups group;
	private BBSItem bbsItem;
	private String wid = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			type = arguments.getString("type", "");
			group = (Groups) arguments.getSerializable("group");
			bbsItem = (BBSItem) arguments.getSerializable("bbsItem");
			wid = arguments.getString("wid", "");
		}
		titleEdit = (EditText) getView().findViewById(R.id.et_send_title);
		contentEdit = (EditText) getView().findViewById(R.id.et_send_content);
		// Only a new topic has a title.
		titleEdit.setVisibility("create".equals(type) ? View.VISIBLE : View.GONE);
		progressDialog = new ProgressDialog(getActivity());
	}

	@Override
	protected void onActionSelected(int actionId) {
		if (actionId == 1) {
			sendMessage();
		}
	}

	public void sendMessage() {
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		if ("create".equals(type) && title.equals("")) {
			MyToast.toast(getActivity(), "话题标题不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if (content.equals("")) {
			MyToast.toast(getActivity(), "内容不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if ("create".equals(type)) {
			// Same fields as SendTopicsActivity: title, "microblog", body, no picture, group id.
			NetEngine.sendTopics(title, "microblog", content, "", group.getNid(), new SendHandler());
		} else if ("forward".equals(type)) {
			String forwardId = bbsItem != null ? bbsItem.pId : wid;
			NetEngine.sendWeibo("" + appConfig.getUid(), content, "", forwardId, new SendHandler());
		} else if ("comment".equals(type)) {
			NetEngine.postWeiboComment(wid, content, "" + appConfig.getUid(), new SendHandler());
		}
	}

	/**
	 * An empty, "null" or "[]" body counts as a failure. On success the screen closes: the host
	 * activity when this fragment stands alone in it, else the page it was shown on.
	 */
	private class SendHandler extends AsyncHttpResponseHandler {

		@Override
		public void onStart() {
			super.onStart();
			progressDialog.setMessage("正在发送,请稍候...");
			progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (getActivity() == null) {
				return;
			}
			if (content == null || content.equals("") || content.equals("null") || content.equals("[]")) {
				MyToast.toast(getActivity(), "发送失败", Toast.LENGTH_SHORT);
				return;
			}
			MyToast.toast(getActivity(), "发送成功", Toast.LENGTH_SHORT);
			if ("create".equals(type)) {
				getActivity().sendBroadcast(new Intent("com.brarenia.bbs.topic"));
			}
			if (getParentFragment() == null) {
				getActivity().finish();
			} else {
				goBack();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			if (getActivity() != null) {
				MyToast.toast(getActivity(), "发送失败", Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
