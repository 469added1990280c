/*
 * Animates the calories ring from 0 up to a target value. It posts one step every 10 ms through
 * the fragment's chartHandler, which applies the steps on that handler's thread.
 */
package com.brarenia.fragment;

import android.os.Message;

class WeightFragment$RunThread extends Thread
{

    private WeightFragment fragment;
    private float targetValue;

    public WeightFragment$RunThread(WeightFragment fragment, float targetValue)
    {
        super();
        this.fragment = fragment;
        this.targetValue = targetValue;
    }

    @Override
    public void run()
    {
        super.run();
        float value = 0.0F;
        while (value < this.targetValue)
        {
            try
            {
                sleep(10L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            Message message = new Message();
            // Steps of 0.1: a target of 22.86 takes about 229 messages. The step that reaches or
            // passes the target is clamped to it and flagged with arg2 = 1, which also ends the
            // loop. A target of 0 or less sends nothing.
            value = (float)(value + 0.1);
            if (!(value > this.targetValue) && value != this.targetValue)
            {
                message.arg2 = 0;
            }
            else
            {
                value = this.targetValue;
                message.arg2 = 1;
            }
            message.obj = Float.valueOf(value);
            fragment.chartHandler.sendMessage(message);
        }
    }
}
