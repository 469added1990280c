/*
 * Delays the reaction to a user page switch. Each selection records currentPage and schedules
 * message 10, with the page in arg1, on messageHandler one second later.
 */
package com.brarenia.fragment;

import android.os.Message;
import android.support.v4.view.ViewPager;

class NewWeightFragment$UserPageChangeListener implements ViewPager.OnPageChangeListener {
   private NewWeightFragment fragment;

   NewWeightFragment$UserPageChangeListener(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void onPageSelected(int i) {
      // Pending message 10 is removed first, so during rapid swipes only the last page's message
      // is delivered, 1000 ms after the final selection.
      this.fragment.messageHandler.removeMessages(10);
      Message message = new Message();
      message.what = 10;
      message.arg1 = i;
      this.fragment.currentPage = i;
      this.fragment.messageHandler.sendMessageDelayed(message, 1000L);
   }

   public void onPageScrolled(int i, float v, int i1) {
   }

   public void onPageScrollStateChanged(int i) {
   }
}
