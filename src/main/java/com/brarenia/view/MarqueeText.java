/*
 * A TextView that always reports focus, so focus-dependent behavior such as marquee scrolling
 * keeps running.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯控件实现
 *
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeText(Context context) {
		super(context);
	}

	/**
	 * Left empty, so focus changes never reach TextView's own handling.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
