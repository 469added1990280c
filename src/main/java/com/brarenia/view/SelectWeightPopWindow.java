/*
 * Shows a panel with one picker that lists the strings in bStr, plus a title and a confirm label.
 * The constructor builds the view, makes the picker scroll-only, sets its range through init and
 * attaches a value listener. The listener stores each chosen index in the public p1 and calls
 * update. The caller's confirm listener reads p1 as an index into bStr. getIndex returns the index
 * passed to the constructor.
 */
package com.brarenia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import net.simonvt.numberpicker.NumberPicker;
import net.simonvt.numberpicker.NumberPicker.OnValueChangeListener;

public class SelectWeightPopWindow extends PopupWindow {

	private NumberPicker picker1;

	public int p1 = 0;

	private String[] bStr;
	public int index = 0;

	/**
	 * Returns the index given to the constructor; nothing in this class changes it afterwards.
	 */
	public int getIndex() {
		return index;
	}

	private View mMenuView;
	private TextView sure;
	private TextView cancle;
	private TextView title;

	@SuppressWarnings("deprecation")
	public SelectWeightPopWindow(Activity context, int index,
			String titleString, String sureText, OnClickListener itemListener,
			String[] bStr) {
		super(context);
		this.bStr = bStr;
		this.index = index;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.weight_dialog, null);
		cancle = (TextView) mMenuView.findViewById(R.id.dialog_cancle);
		sure = (TextView) mMenuView.findViewById(R.id.dialog_sure);
		picker1 = (NumberPicker) mMenuView.findViewById(R.id.before_eat);
		title = (TextView) mMenuView.findViewById(R.id.dialog_title);
		title.setText(titleString);
		sure.setText(sureText);
		// The picker's first child is used as its text field. Making it unfocusable with TYPE_NULL
		// blocks typed values.
		final EditText editText = (EditText) picker1.getChildAt(0);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		editText.setInputType(InputType.TYPE_NULL);
		// 设置按钮监听
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		sure.setOnClickListener(itemListener);

		// Stores the newly chosen index in p1, then redraws the picker through update so it stays
		// on that index.
		OnValueChangeListener listener = new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				p1 = newVal;
				update();

			}
		};

		init();

		// The listener is attached after init, so the range already exists when changes begin.
		picker1.setOnValueChangedListener(listener);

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

			// Returning true consumes touches that no child took, so the panel's empty space does
			// not react.
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

	}

	/**
	 * Sets picker1 to the indices of bStr and shows the strings instead of numbers. For example,
	 * ten labels give 0..9, and value 9 shows bStr[9]. A null bStr throws NullPointerException.
	 */
	public void init() {
		picker1.setMinValue(0);

		picker1.setMaxValue(bStr.length - 1);
		picker1.setDisplayedValues(bStr);

	}

	/**
	 * Overrides PopupWindow.update() to reapply the range and labels, then select p1.
	 */
	@Override
	public void update() {
		picker1.setMinValue(0);

		picker1.setMaxValue(bStr.length - 1);
		picker1.setDisplayedValues(bStr);
		picker1.setValue(p1);

	}

}
