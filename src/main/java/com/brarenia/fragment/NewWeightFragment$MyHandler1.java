/*
 * Moves the ring on the current page. Each message from RunThread carries a value in obj and a
 * done flag in arg2, and both are passed to the CaloriesRing7 inside the page whose id equals the
 * current item.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarenia.diabetes.R;
import com.brarenia.view.CaloriesRing7;

class NewWeightFragment$MyHandler1 extends Handler {
   private NewWeightFragment fragment;

   NewWeightFragment$MyHandler1(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      CaloriesRing7 ring_chart_loss = (CaloriesRing7)this.fragment.viewPager.findViewById(this.fragment.viewPager.getCurrentItem()).findViewById(R.id.circle);
      ring_chart_loss.setValues(((Float)msg.obj).floatValue(), msg.arg2);
   }
}
