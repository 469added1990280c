/*
 * Shows a panel with two label pickers and two caption lines. The pickers get their entries from
 * bStr and aStr, and the captions come from the constructor's strings. After the view is built and
 * the ranges are set through init, one listener tracks both pickers. It writes the chosen index
 * into the public p1 or p2 and calls update. Confirm goes to the caller's listener, which reads p1
 * and p2 as array indices.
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

public class SelectSugerPopupWindow extends PopupWindow {

	/**
	 * picker1 is backed by bStr and p1; picker2 is backed by aStr and p2.
	 */
	NumberPicker picker1;
	NumberPicker picker2;

	public int p1 = 0;
	public int p2 = 0;

	private String[] aStr;
	private String[] bStr;
	private View mMenuView;
	private TextView sure;
	private TextView cancle;
	private TextView tv1;
	private TextView tv2;


	@SuppressWarnings("deprecation")
    public SelectSugerPopupWindow(Activity context,
			String validTimeBefore, String validTimeAffter, OnClickListener itemListener,
			String[] bStr,String[] aStr) {
		super(context);
		this.bStr=bStr;
		this.aStr=aStr;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.suger_dialog, null);
        cancle = (TextView) mMenuView.findViewById(R.id.dialog_cancle);
		sure = (TextView) mMenuView.findViewById(R.id.dialog_sure);
		picker1 = (NumberPicker) mMenuView.findViewById(R.id.before_eat);
		picker2 = (NumberPicker) mMenuView.findViewById(R.id.after_eat);
		tv1 =(TextView) mMenuView.findViewById(R.id.tv1);
		tv2= (TextView) mMenuView.findViewById(R.id.tv2);
		tv1.setText(validTimeBefore);
		tv2.setText(validTimeAffter);
		// Each picker's first child is used as its edit field. Disabling focus and setting
		// TYPE_NULL keeps the pickers scroll-only.
		final EditText editText = (EditText)picker1.getChildAt(0);
        final EditText editText2 = (EditText)picker2.getChildAt(0);
        editText.setFocusable(false);        
        editText.setFocusableInTouchMode(false);
     
        editText2.setFocusable(false);        
        editText2.setFocusableInTouchMode(false);
        
               
        editText.setInputType(InputType.TYPE_NULL);
        editText2.setInputType(InputType.TYPE_NULL);

        cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置按钮监听
		sure.setOnClickListener(itemListener);

		// Identifies the moved picker by reference, so a single listener covers both; after
		// storing the index it calls update to redraw both pickers.
		OnValueChangeListener listener = new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				try {
					if (picker == picker1) {
						p1 = newVal;
					} else if (picker == picker2) {
						p2 = newVal;
					}
				} catch (Exception e) {
					return;
				}
				update();

			}
		};
		
		init();
		
		// These are attached after init, so the range setup is complete before any change is
		// reported.
		picker1.setOnValueChangedListener(listener);
		picker2.setOnValueChangedListener(listener);
		
		//设置弹出窗体的View
		this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为浅灰
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#dedede"));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView拦截所有触摸事件
        mMenuView.setOnTouchListener(new OnTouchListener() {

            // Touches that no child consumes stop here, so blank parts of the panel ignore taps.
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

	}

	/**
	 * Gives each picker the range 0..length-1 and the matching labels. For example, five strings
	 * in aStr let picker2 take 0..4, with value 4 showing aStr[4]. Passing a null array throws
	 * NullPointerException.
	 */
	public void init() {
		picker1.setMinValue(0);
		
		picker1.setMaxValue(bStr.length - 1);
		picker1.setDisplayedValues(bStr);

		picker2.setMinValue(0);
		
		picker2.setMaxValue(aStr.length - 1);
		picker2.setDisplayedValues(aStr);
	}

	/**
	 * Overrides PopupWindow.update(). It repeats init's setup and then sets picker1 to p1 and
	 * picker2 to p2.
	 */
	@Override
	public void update() {
		picker1.setMinValue(0);
		
		picker1.setMaxValue(bStr.length - 1);
		picker1.setDisplayedValues(bStr);
		picker1.setValue(p1);

		picker2.setMinValue(0);
		
		picker2.setMaxValue(aStr.length - 1);
		picker2.setDisplayedValues(aStr);
		picker2.setValue(p2);
	}

}
