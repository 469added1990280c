/*
 * Receives the animation steps that RunThread posts and passes each value and arg2 to the calories
 * ring; arg2 is 1 only on the final step.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 圆环动画
 */
class WeightFragment$MyHandler1 extends Handler
{

    private WeightFragment fragment;

    WeightFragment$MyHandler1(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        this.fragment.caloriesRing.setValues(((Float)msg.obj).floatValue(), msg.arg2);
    }
}
