/*
 * Handles the server reply to a join or leave request sent by StateClickListener. On success it
 * flips the fragment's flagStatus between "0" and "1" and updates the member count, state label,
 * icon and right-side buttons to match.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class JoinResponseHandler extends AsyncHttpResponseHandler {
	private OneGroupTopicsFragment fragment;

	JoinResponseHandler(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// On failure only the toast appears, so flagStatus and the labels keep their old values.
		MyToast.toast(fragment.getActivity(), "处理失败:" + content, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println("处理的返回时+++++" + content);
		MyToast.toast(fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);
		// The count label is parsed as a plain integer and moved by one, e.g. "12" becomes "13" on
		// a join and "11" on a leave.
		if (fragment.flagStatus.equals("0")) {
			fragment.flagStatus = "1";
			String m = fragment.memberCountText.getText().toString();
			fragment.memberCountText.setText(""+(Integer.parseInt(m) + 1));
		} else {
			fragment.flagStatus = "0";
			String m = fragment.memberCountText.getText().toString();
			fragment.memberCountText.setText(""+(Integer.parseInt(m) - 1));
		}
		fragment.stateText.setText(fragment.flagStatus.equals("0") ? "未加入" : "已加入");
		fragment.stateIcon.setBackgroundResource(fragment.flagStatus.equals("0") ? R.drawable.weijiaru_icon : R.drawable.yijiaru_icon);
		// Right-side buttons appear only once the user has joined.
		if (fragment.flagStatus.equals("1")) {
			fragment.rightButtons.setVisibility(View.VISIBLE);
		}else {
			fragment.rightButtons.setVisibility(View.GONE);
		}
		
		
	}
}
