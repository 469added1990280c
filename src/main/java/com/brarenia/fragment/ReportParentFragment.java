/*
 * Finds the dish id and the text box in onActivityCreated, so a menu action must come after it;
 * onActionSelected then checks the text and posts it through NetEngine, whose handler shows the
 * progress dialog at start, toasts the outcome, and hides the dialog at finish.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;

/**
 * Reports a problem with a planned dish: the text is posted as a comment on the dish's node (the
 * "yesudooid" argument). The right menu entry submits; success closes the page.
 */
@FLayout(layout = R.layout.report_food)
@FTitle(titleRes = R.string.report_food)
@FMenu(menuIds = { 1 }, titles = { "提交" }, iconIds = { 0 }, positions = { Position.RIGHT }, fragments = { Fragment.class })
public class ReportParentFragment extends FakeActionBarFragment {

	EditText contentEdit;
	ProgressDialog progressDialog;
	private int foodId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getInt yields 0 when "yesudooid" is missing, so the comment would then go to node "0".
		foodId = getArguments().getInt("yesudooid");
		contentEdit = (EditText) getView().findViewById(R.id.et_report_content);
		progressDialog = new ProgressDialog(getActivity());
	}

	@Override
	protected void onActionSelected(int actionId) {
		// Only menu id 1, the right "提交" entry, submits; any other id is ignored.
		if (actionId != 1) {
			return;
		}
		// Trimming makes a body of only spaces count as empty, so it is refused before any request
		// is made.
		String content = contentEdit.getText().toString().trim();
		if (content.equals("")) {
			MyToast.toast(getActivity(), "内容不能为空", Toast.LENGTH_SHORT);
			return;
		}
		// Both ids go out as strings built by prefixing "" to the ints; for example, id 42 becomes
		// "42".
		NetEngine.createNodeComment("" + foodId, "" + appConfig.getUid(), appConfig.getUsername(), content,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在提交,请稍候...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						// The response can arrive after the page was left; with no activity, the
						// toast and goBack are skipped.
						if (getActivity() != null) {
							MyToast.toast(getActivity(), "提交成功", Toast.LENGTH_SHORT);
							goBack();
						}
					}

					@Override
					public void onFailure(Throwable error, String response) {
						super.onFailure(error, response);
						if (getActivity() != null) {
							MyToast.toast(getActivity(), "提交失败", Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish follows both success and failure, so the dialog is hidden
						// either way; the isShowing check skips a dialog that is not showing.
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				});
	}
}
