/*
 * Measures its height with AT_MOST and a very large limit, so the list reports the full height of
 * all its rows. This lets it sit inside a scrolling parent without scrolling itself.
 */
package com.brarenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class EveryExpandableListView extends ExpandableListView{

	public EveryExpandableListView(Context context) {
		super(context);
	}
	
	public EveryExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
  
	public EveryExpandableListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	 @Override    
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
	        // The size is shifted right by 2 because a MeasureSpec keeps the mode in its top two
	        // bits, leaving 30 bits for the size.
	        super.onMeasure(widthMeasureSpec,    
	                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,    
	                        MeasureSpec.AT_MOST));    
	    }    
	
}
