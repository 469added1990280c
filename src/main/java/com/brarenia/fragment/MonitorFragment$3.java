package com.brarenia.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

class MonitorFragment$3 implements View.OnClickListener {
	private MonitorFragment fragment;
	private ImageView view;

	MonitorFragment$3(MonitorFragment fragment, ImageView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		// Hides the overlay, then stores false under isFristIn, the exact key onCreate reads, so
		// later creations skip the guide.
		this.view.setVisibility(View.GONE);
		SharedPreferences.Editor editor = fragment.sharedPreferences.edit(); // 获取编辑器
		editor.putBoolean("isFristIn", false);
		editor.commit(); // 提交修改
	}
}
