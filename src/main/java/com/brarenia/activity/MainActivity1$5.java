package com.brarenia.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

class MainActivity1$5 implements View.OnClickListener {

	private MainActivity1 activity;
	private ProgressBar pbar;
	private TextView tv_num;
	private Dialog dialog;
	private String downloadUrl;
	private Button btn_ok;
	private Button btn_cancel;

	MainActivity1$5(MainActivity1 activity, ProgressBar pbar, TextView tv_num, Dialog dialog,
			String downloadUrl, Button btn_ok, Button btn_cancel) {
		this.activity = activity;
		this.pbar = pbar;
		this.tv_num = tv_num;
		this.dialog = dialog;
		this.downloadUrl = downloadUrl;
		this.btn_ok = btn_ok;
		this.btn_cancel = btn_cancel;
	}

	/**
	 * Switches the dialog into download mode. It shows 0%, starts the download, hides OK and
	 * relabels cancel so it aborts the download.
	 */
	@Override
	public void onClick(View v) {
		pbar.setVisibility(View.VISIBLE);
		tv_num.setVisibility(View.VISIBLE);
		tv_num.setText("0%");
		activity.startDownload(dialog, pbar, tv_num, downloadUrl);
		btn_ok.setVisibility(Button.GONE);
		btn_cancel.setText("取消更新");

	}
}
