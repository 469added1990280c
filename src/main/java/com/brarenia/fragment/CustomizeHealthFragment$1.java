package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import timber.log.Timber;

/**
 * Handles the reply from getQuotaPhr. Code 190 saves the fragment's phr and quota back to
 * appConfig and then refreshes; 191 only logs.
 */
class CustomizeHealthFragment$1 extends Handler {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$1(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 190:
                Timber.d("成功获取phr和quota");
                this.fragment.appConfig.setPhr(this.fragment.phr);
                this.fragment.appConfig.setQuota(this.fragment.quota);
                // The refresh is skipped once the fragment has no activity, since updateViews
                // needs getActivity() and customizationTab.
                if (this.fragment.getActivity() != null) {
                    this.fragment.updateViews();
                    return;
                }
                return;
            case 191:
                Timber.d("失败获取phr和quota");
                return;
            default:
                return;
        }
    }
}
