/*
 * Delays handling of a page switch by one second. Each selection stores the position in
 * currentPage and schedules message 10, with the position in arg1, on the fragment's handler.
 */
package com.brarenia.fragment;

import android.os.Message;
import android.support.v4.view.ViewPager;

class NewWeightFragment1$UserPageChangeListener implements ViewPager.OnPageChangeListener {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$UserPageChangeListener(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onPageSelected(int position) {
        // Any message 10 still pending is dropped first. Swiping from page 0 to 1 to 2 within a
        // second therefore delivers one message, with arg1 = 2, a second after the last swipe.
        this.fragment.handler.removeMessages(10);
        Message msg = new Message();
        msg.what = 10;
        msg.arg1 = position;
        this.fragment.currentPage = position;
        this.fragment.handler.sendMessageDelayed(msg, 1000);
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageScrollStateChanged(int arg0) {
    }
}
