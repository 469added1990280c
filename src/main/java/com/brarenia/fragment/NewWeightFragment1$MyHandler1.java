/*
 * Applies RunThread's progress values to the ring on the pager's current page. The page is found
 * by its position id; obj is the value, and arg2 is 1 on the last step.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarenia.diabetes.R;
import com.brarenia.view.CaloriesRing7;

class NewWeightFragment1$MyHandler1 extends Handler {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$MyHandler1(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ((CaloriesRing7) this.fragment.viewPager.findViewById(this.fragment.viewPager.getCurrentItem())
                .findViewById(R.id.circle)).setValues(((Float) msg.obj).floatValue(), msg.arg2);
    }
}
