/*
 * List that measures to the full height of all its items, so a scrolling parent does the
 * scrolling, and that turns off over-scroll in two of its constructors.
 */
package com.brarenia.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

	/**
	 * Unlike the other constructors, this one leaves the over-scroll mode unchanged.
	 */
	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			  setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			  setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部内容，便于嵌套在滚动视图中
		int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// AT_MOST with the largest size a MeasureSpec can hold lets the list take the height of
		// every item instead of a scrolling window.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
