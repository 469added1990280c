/*
 * A TextView whose typeface is set to GeosansLight, loaded from the app's assets.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithFont extends TextView {


    public TextViewWithFont(Context context) {
		this(context,null);
	}


	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(mTypeface==null)
			mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/GeosansLight.ttf");
		setTypeface(mTypeface);
	}


	public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(mTypeface==null)
			mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/GeosansLight.ttf");
		setTypeface(mTypeface);
	}

	/**
	 * Static and shared by every instance; the font file is read only at the first construction in
	 * the process, and later views reuse it.
	 */
	private static Typeface mTypeface;

}
