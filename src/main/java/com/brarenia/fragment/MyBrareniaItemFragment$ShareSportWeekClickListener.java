/*
 * Opens the weekly sport share dialog from a menu entry. It closes the calling menu dialog, builds
 * a themed Dialog from the sharemenu layout at 0.9 window alpha, and wires its three buttons to
 * the week weibo, group and weibo-plus-group listeners. Each listener gets the same dialog, the
 * fragment's year and week of year, the text field, the checkbox and the fragment's shared
 * progress dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;

class MyBrareniaItemFragment$ShareSportWeekClickListener implements View.OnClickListener {
	/**
	 * Supplies the fragment whose year, weekOfYear and progressDialog fields are read at click
	 * time.
	 */
	private ShareContext owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$ShareSportWeekClickListener(ShareContext owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		final MyBrareniaItemFragment fragment = owner.fragment;
		// These values are copied when the menu item is clicked, so later changes to the
		// fragment's week do not reach the listeners created here.
		final int year = owner.fragment.year;
		final int weekOfYear = owner.fragment.weekOfYear;
		final ProgressDialog progressDialog = owner.fragment.progressDialog;
		final Dialog d = new Dialog(fragment.getActivity(), R.style.dialog);
		Window window = d.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f;
		window.setAttributes(lp);
		View view = View.inflate(fragment.getActivity(), R.layout.sharemenu, null);
		d.setContentView(view);
		TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
		tv_sharemenuname.setText("分享周运动");
		View et_share = view.findViewById(R.id.et_share);
		View wb_share = view.findViewById(R.id.wb_share);
		View og_share = view.findViewById(R.id.og_share);
		View wbog_share = view.findViewById(R.id.wbog_share);
		CheckBox cb_sharemenu = (CheckBox) view.findViewById(R.id.cb_sharemenu);

		wb_share.setOnClickListener(new MyBrareniaItemFragment$WeekWeiboShareClickListener(fragment, d, year, weekOfYear, et_share,
				cb_sharemenu, progressDialog));
		og_share.setOnClickListener(new MyBrareniaItemFragment$WeekGroupShareClickListener(fragment, d, year, weekOfYear, et_share,
				cb_sharemenu, progressDialog));
		wbog_share.setOnClickListener(new MyBrareniaItemFragment$WeekWeiboGroupShareClickListener(fragment, d, year, weekOfYear, et_share,
				cb_sharemenu, progressDialog));
		d.show();
	}
}
