/*
 * Grid that lays out all of its rows at full height, so a scrolling parent does the scrolling
 * instead of the grid, and that turns off the over-scroll effect.
 */
package com.brarenia.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridView extends GridView {

	public ScrollGridView(Context context) {
		super(context);
		// setOverScrollMode exists from API level 9; Build.VERSION.SDK holds that level as a
		// string.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			  setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		}
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			  setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		}
	}

	public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			  setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部内容，便于嵌套在滚动视图中
		int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can hold; with AT_MOST the grid takes its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
