/*
 * Applies each step from WeightFragment1$RunThread to the calories ring on the main thread; obj
 * holds the value and arg2 is 1 on the last step.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

class WeightFragment1$MyHandler1 extends Handler {//重写handle
    private WeightFragment1 fragment;

    WeightFragment1$MyHandler1(WeightFragment1 weightFragment1) {
        this.fragment = weightFragment1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        fragment.caloriesRing.setValues((Float) msg.obj, msg.arg2);

    }
}
