/*
 * Counts from 0 up to the target in steps of 0.2 every 10 ms and posts each value to handler1,
 * which animates the BMI ring. The last message carries the exact target with arg2 set to 1. A
 * target of 0 or less sends nothing; a target of 22.86 sends about 115 messages over about 1.15 s.
 */
package com.brarenia.fragment;

import android.os.Message;

class NewWeightFragment1$RunThread extends Thread {
    private NewWeightFragment1 fragment;
    private float to = 0.0f;

    public NewWeightFragment1$RunThread(NewWeightFragment1 newWeightFragment1, float val) {
        this.fragment = newWeightFragment1;
        this.to = val;
    }

    public void run() {
        super.run();
        float i = 0.0f;
        while (i < this.to) {
            try {
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            // Repeated float sums drift, which is why the clamp tests > as well as ==.
            i = (float) (((double) i) + 0.2d);
            if (i > this.to || ((double) i) == ((double) this.to)) {
                i = this.to;
                msg.arg2 = 1;
            } else {
                msg.arg2 = 0;
            }
            msg.obj = Float.valueOf(i);
            msg.obj = Float.valueOf(i);
            this.fragment.handler1.sendMessage(msg);
        }
    }
}
