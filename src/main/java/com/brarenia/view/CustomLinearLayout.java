/*
 * Fills the layout with one child per adapter item, built with getView and no recycled view. The
 * children are rebuilt only when setAdapter or fillView is called. addFooterView inserts after the
 * item children.
 */
package com.brarenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

   
    private BaseAdapter mAdapter;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context) {
        super(context);
    }
    
    /**
     * Needs a non-null adapter already set; the index equals the item count, so the view lands
     * after the items.
     */
    public void addFooterView(View v){
       int childCount = mAdapter.getCount(); 
       this.addView(v, childCount);
    }
    
    public void fillView() {
        int childCount = mAdapter.getCount();
        // Clears every child first, so any footer added earlier is dropped as well.
        removeAllViews();
        for (int i = 0; i < childCount; i++) {
            final int postion = i;
            View child = mAdapter.getView(i, null, null);
            this.addView(child, postion);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            fillView();
        }
    }

}
