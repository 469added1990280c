package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Share entry of the week menu: closes it and opens a share menu for the same year and week.
 */
class CollectSportWeekFragment$SportAdapter$1$1$2 implements View.OnClickListener {
	private Dialog dialog;
	private CollectSportWeekFragment$SportAdapter$1$1 outer;

	CollectSportWeekFragment$SportAdapter$1$1$2(CollectSportWeekFragment$SportAdapter$1$1 outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 分享
		dialog.dismiss();
		BaseFragment f = outer.outer.adapter.fragment;
		// Year and week come from the inner adapter, parsed from the week's date id.
		int year = outer.outer.year;
		int week = outer.outer.week;
		ProgressDialog progressDialog = outer.outer.adapter.fragment.progressDialog;
		// Uses the same dialog style and 0.9 alpha as the week menu.
		Dialog shareDialog = new Dialog(f.getActivity(), R.style.dialog);
		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.9f;
		dialogWindow.setAttributes(lp);
		View menu = f.getActivity().getLayoutInflater().inflate(R.layout.sharemenu, null);
		((TextView) menu.findViewById(R.id.menutitlename)).setText("分享周运动");
		View shareText = menu.findViewById(R.id.et_share);
		View weiboShare = menu.findViewById(R.id.wb_share);
		View ogShare = menu.findViewById(R.id.og_share);
		View weiboOgShare = menu.findViewById(R.id.wbog_share);
		CheckBox shareCheck = (CheckBox) menu.findViewById(R.id.cb_sharemenu);
		// Only the first listener receives shareDialog. All three get the same year, week, text
		// view, checkbox and progress dialog.
		weiboShare.setOnClickListener(new BaseFragment$19(f, shareDialog, year, week, shareText, shareCheck, null, progressDialog));
		ogShare.setOnClickListener(new BaseFragment$20(f, year, week, shareText, shareCheck, null, progressDialog));
		weiboOgShare.setOnClickListener(new BaseFragment$21(f, year, week, shareText, shareCheck, null, progressDialog));
		shareDialog.setContentView(menu);
		shareDialog.show();
	}
}
