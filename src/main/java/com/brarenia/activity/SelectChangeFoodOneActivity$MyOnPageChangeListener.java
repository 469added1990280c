package com.brarenia.activity;

import android.support.v4.view.ViewPager;

public class SelectChangeFoodOneActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private SelectChangeFoodOneActivity activity;

    public SelectChangeFoodOneActivity$MyOnPageChangeListener( SelectChangeFoodOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Invalidates the wrapper on every scroll step so it is redrawn while the page moves.
        if(activity.pagerLayout!=null){
            activity.pagerLayout.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition picks the page uploadData submits; selectedIndex is also reset to the
        // page number.
        activity.currentPosition = position;
        activity.selectedIndex=position;
    }

}
