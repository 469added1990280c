/*
 * Animates the BMI ring by posting values from 0.1 up to progress to fragment.uiHandler, one every
 * 10 ms. A BMI of 22.9 takes about 229 posts, a little over two seconds.
 */
package com.brarenia.fragment;

import android.os.Message;

/**
 * BMI进度动画线程
 */
class WeightFragment1$RunThread extends Thread {
    private WeightFragment1 fragment;
    private float progress;

    public WeightFragment1$RunThread(WeightFragment1 fragment, float progress) {
        super();
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        super.run();
        float f = 0;
        while (f < progress) {
            try {//休眠10毫秒
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            f += 0.1;
            // The final step is clamped to progress and marked with arg2 = 1. A progress of 0 or
            // less posts nothing.
            if (f > progress || f == progress) {
                f = progress;
                msg.arg2 = 1;
            } else {
                msg.arg2 = 0;
            }

            msg.obj = f;//设置获取的进度值
            fragment.uiHandler.sendMessage(msg);//展示出来
        }
    }

}
