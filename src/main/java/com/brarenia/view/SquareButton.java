/*
 * A clickable tile holding a 25 dp icon above a 14 sp caption inside a background selector, padded
 * 4 dp on every side. Its checked state picks which attribute-named icon is shown, resolved
 * through ImageUtil.getImageResource, and whether the caption uses a fixed pressed color or a
 * color selector. Only the attribute constructor exists, so it is meant to be declared in a
 * layout.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.Utils;

public class SquareButton extends RelativeLayout{
	
	String mIconTitle;	//未选中时图标后缀
	String mIconCheckedTitle;	//选中时图标后缀
	String mTitle;	//图片下方提示文字
	private boolean mChecked;	//是否选中
	
	ImageView mIconIv;
	TextView mTitleTv;

	public SquareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		setClickable(true);
		// Indices follow the SquareButton styleable: 0 unchecked icon name, 1 checked icon name, 2
		// caption, 3 initial checked flag.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareButton);
		mIconTitle = typedArray.getString(0);
		mIconCheckedTitle = typedArray.getString(1);
		mTitle = typedArray.getString(2);
		mChecked = typedArray.getBoolean(3, false);
		typedArray.recycle();
		setPadding(Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4));
		LinearLayout mainLl = new LinearLayout(context);
		mainLl.setOrientation(LinearLayout.VERTICAL);
		mainLl.setGravity(Gravity.CENTER);
		mainLl.setBackgroundResource(R.drawable.square_button_bg_selector);
		mIconIv = new ImageView(context);
		mIconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mainLl.addView(mIconIv, Utils.dp2px(context, 25), Utils.dp2px(context, 25));
		mTitleTv = new TextView(context);
		mTitleTv.setGravity(Gravity.CENTER);
		mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTitleTv.setText(mTitle);
		mainLl.addView(mTitleTv);
		// Must run after both child views exist, since setChecked writes to them.
		setChecked(mChecked);
		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mainLl, mainParams);
	}
	
	public String getIconTitle() {
		// Returns the name used for the unchecked icon.
		return mIconTitle;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public boolean isChecked() {
		return mChecked;
	}
	
	public void setChecked(boolean isChecked) {
		mChecked = isChecked;
		if (isChecked) {
			mIconIv.setImageResource(ImageUtil.getImageResource(getContext(), mIconCheckedTitle));
			// Checked uses a single color, so the caption no longer reacts to presses.
			mTitleTv.setTextColor(getResources().getColor(R.color.square_button_font_pressed));
		}
		else {
			mIconIv.setImageResource(ImageUtil.getImageResource(getContext(), mIconTitle));
			// Unchecked uses the selector, letting the caption color follow the view's pressed
			// state.
			ColorStateList colorStateList = getResources().getColorStateList(R.color.square_button_font_selector);
			mTitleTv.setTextColor(colorStateList);
		}
	}
	
	public void setTitle(String title) {
		// Updates the stored title and the displayed text.
		mTitle = title;
		mTitleTv.setText(title);
	}

}
