/*
 * A selectable row built in code: a checkbox, a weighted column holding a title and a content
 * line, and an icon on the right. The checked flag lives in a field and is mirrored into the
 * background drawable and the checkbox, while the initial values come from the SportSelectButton
 * styleable attributes.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

public class SportSelectButton extends LinearLayout{
	
	private CheckBox checkBox;
	private TextView titleTv;
	private TextView contentTv;
	private ImageView iconIv;
	
	private boolean checked;

	/**
	 * This constructor builds the child views with default attribute values.
	 */
	public SportSelectButton(Context context) {
		super(context);
		init(null);
	}
	
	public SportSelectButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		setGravity(Gravity.CENTER_VERTICAL);
		Context context = getContext();
		checkBox = new CheckBox(context);
		// Not clickable, so the box changes only through setChecked and stays in step with the
		// field.
		checkBox.setClickable(false);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 20 dp right margin separates the checkbox from the text column.
		params.setMargins(0, 0, Utils.dp2px(context, 20), 0);
		addView(checkBox,params);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 lets the text column fill whatever the checkbox and icon leave.
		LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		addView(layout,layoutParams);
		titleTv = new TextView(context);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTv.setTextColor(getResources().getColor(R.color.font_black));
		layout.addView(titleTv);
		contentTv = new TextView(context);
		contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		contentTv.setTextColor(getResources().getColor(R.color.font_black));
		layout.addView(contentTv);
		iconIv = new ImageView(context);
		addView(iconIv);
		// Attributes are read by index: 0 checked, 1 title, 2 content, 3 icon; with null attrs all
		// fall back to defaults. The children must already exist, since the setters write to them.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportSelectButton);
		setChecked(typedArray.getBoolean(0, false));
		setTitle(typedArray.getString(1));
		setContent(typedArray.getString(2));
		int icon = typedArray.getResourceId(3, -1);
		// -1 marks a missing icon attribute, leaving the image view empty.
		if (icon != -1) 
			setIcon(icon);
		typedArray.recycle();
	}
	
	public String getContent() {
		return contentTv.getText().toString();
	}
	
	public String getTitle() {
		return titleTv.getText().toString();
	}
	
	public boolean isChecked() {
		// Reports the field, not the checkbox's own state.
		return checked;
	}
	
	public void setChecked(boolean isChecked) {
		checked = isChecked;
		// The background drawable is the main visual cue for the checked state.
		setBackgroundResource(isChecked ? R.drawable.checkable_layout_checked : R.drawable.checkable_layout);
		checkBox.setChecked(isChecked);
	}
	
	public void setContent(String content) {
		contentTv.setText(content);
	}
	
	public void setIcon(int res) {
		iconIv.setImageResource(res);
	}
	
	public void setTitle(String title) {
		titleTv.setText(title);
	}
}
