package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compose screen. The argument "type" picks what is sent: "create" posts a new topic to the group
 * in "group", "forward" forwards the weibo in "bbsItem" (or the one with id "wid") with a message,
 * "comment" comments on the weibo with id "wid"; without a type it writes a new post, with a
 * picture from the gallery when one was picked (uploaded first, then sent by its fid). Sent by the
 * right menu entry, or by SendMessageActivity's send button when hosted there.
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
	private String picPath = "";
	ImageView picView;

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
		picView = (ImageView) getView().findViewById(R.id.iv_send_pic);
		View pickButton = getView().findViewById(R.id.btn_send_pic);
		pickButton.setVisibility("".equals(type) ? View.VISIBLE : View.GONE);
		pickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(intent, 156);
			}
		});
		progressDialog = new ProgressDialog(getActivity());
	}

	/** The gallery answers the picture's uri; a file uri is its own path, else the media store gives it. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 156 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			picPath = uri.getPath();
			if (!"file".equals(uri.getScheme())) {
				Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						picPath = cursor.getString(0);
					}
					cursor.close();
				}
			}
			picView.setVisibility(View.VISIBLE);
			picView.setImageBitmap(BitmapFactory.decodeFile(picPath));
		}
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
		} else if (picPath.equals("")) {
			NetEngine.sendWeibo("" + appConfig.getUid(), content, "", "", new SendHandler());
		} else {
			NetEngine.uploadImageToPath(new File(picPath), "sites/default/files/weibo/", appConfig.getUid(), new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String reply) {
					try {
						NetEngine.sendWeibo("" + appConfig.getUid(), contentEdit.getText().toString(), new JSONObject(reply).getString("fid"), "", new SendHandler());
					} catch (JSONException e) {
						onFailure(e, reply);
					}
				}

				@Override
				public void onFailure(Throwable error, String reply) {
					if (getActivity() != null) {
						MyToast.toast(getActivity(), "图片上传失败", Toast.LENGTH_SHORT);
					}
				}
			});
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
