/*
 * Shows a panel with the platform TimePicker, a title and a confirm label. The constructor sets
 * the starting hour and minute, and a time-change listener copies each new hour and minute into
 * the public p1 and p2. Cancel dismisses the panel, and confirm runs the caller's listener, which
 * reads p1 and p2.
 */
package com.brarenia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.brarenia.diabetes.R;

public class SelectTimePopWindow extends PopupWindow {

	private TimePicker picker1;

	public int p1 = 0;
	public int p2 = 0;

	private String[] bStr;

	public int index = 0;

	public int getIndex() {
		return index;
	}

	private View mMenuView;
	private TextView sure;
	private TextView cancle;
	private TextView title;

	@SuppressWarnings("deprecation")
	public SelectTimePopWindow(Activity context, int hour, int minute,
			String titleString, String surText,
			OnClickListener itemListener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.time1_dialog, null);
		cancle = (TextView) mMenuView.findViewById(R.id.dialog_cancle);
		sure = (TextView) mMenuView.findViewById(R.id.dialog_sure2);
		picker1 = (TimePicker) mMenuView.findViewById(R.id.time);
		// The picker is set to the starting time before the listener is attached.
		picker1.setCurrentHour(hour);
		picker1.setCurrentMinute(minute);
		// p1 and p2 start at the given time because the listener only fires on changes. For
		// example, opening at 8 and 30 and confirming without scrolling yields p1 8 and p2 30.
		this.p1 = hour;
		this.p2 = minute;

		title = (TextView) mMenuView.findViewById(R.id.dialog_title);
		title.setText(titleString);
		sure.setText(surText);

		// 设置按钮监听
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		sure.setOnClickListener(itemListener);
		// Keeps p1 as hour of day and p2 as minute, mirroring the picker's current time.
		picker1.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				SelectTimePopWindow.this.p1 = hourOfDay;
				SelectTimePopWindow.this.p2 = minute;
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为浅灰
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#dedede"));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView拦截所有触摸事件
		mMenuView.setOnTouchListener(new OnTouchListener() {

			// Consumes touches that no child handled, so blank areas of the panel do nothing.
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

	}

}
