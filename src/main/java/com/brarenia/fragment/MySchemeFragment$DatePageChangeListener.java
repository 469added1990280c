/*
 * Keeps fragment.currentDate in step with the date ViewPager and refreshes the date title on each
 * page selection.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;

import com.brarenia.util.DateUtil;

/**
 * 
 * 功能说明 : 响应ViewPager滑动事件
 * 
 */
class MySchemeFragment$DatePageChangeListener implements ViewPager.OnPageChangeListener {

    private MySchemeFragment fragment;

    MySchemeFragment$DatePageChangeListener(MySchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // initialMealIndex holds the last selected page, so getRoundDate receives a relative
        // offset. Moving from page 5 to 7 passes 2, and then from 7 to 6 passes -1. The index is
        // updated only after the shift, which keeps the offset correct.
        fragment. currentDate = DateUtil.getRoundDate(
                fragment.currentDate, i - fragment.initialMealIndex);
        fragment.updateDateTitle();
        fragment.initialMealIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
