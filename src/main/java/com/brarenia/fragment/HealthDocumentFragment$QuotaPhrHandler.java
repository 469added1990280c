package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives the load result for phr and quota on the looper of the thread that created it. It keeps
 * a strong reference to the fragment while messages are pending.
 */
class HealthDocumentFragment$QuotaPhrHandler extends Handler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$QuotaPhrHandler(HealthDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 190:
                Log.i("aaa", "成功获取phr和quota");
                // phr and quota are saved to the config even when the fragment is detached. Only
                // loadSavedData waits for getActivity() to be non-null.
                this.fragment.app.setPhr(this.fragment.phr);
                this.fragment.app.setQuota(this.fragment.quota);
                if (this.fragment.getActivity() != null)
                    this.fragment.loadSavedData();
                break;
            case 191:
                Log.i("aaa", "失败获取phr和quota");
                break;
            default:
                break;
        }
    }
}
