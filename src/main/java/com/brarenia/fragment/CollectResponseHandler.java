/*
 * Collects a week's schedule over HTTP and reports the outcome on screen, as the loopj client
 * calls onStart, then onSuccess or onFailure, then onFinish. The ProgressDialog passed in is shown
 * at start and dismissed at finish. Every UI step is skipped once the fragment is no longer
 * attached to an activity.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class CollectResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private ProgressDialog dialog;

    CollectResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // getActivity returns null after the fragment is detached, and getResources would then
        // fail, so the toast is skipped.
        if (fragment.getActivity() != null) {
            MyToast.toast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.upload_failed),
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.getActivity() != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.getActivity() != null) {
            dialog.setMessage("正在上传,请稍后...");
            dialog.show();
        }

    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (fragment.getActivity() != null) {
            // Success is decided by exact text. [true] means saved, the one duplicate message
            // below means already collected, and any other body, even with extra spaces, gives the
            // generic upload-failed toast.
            if ("[true]".equals(response)) {
                MyToast.toast(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT);
            } else {
                System.out.println("收藏失败====" + response);
                if (response.equals("[\"This schedule had been saved!\"]")) {
                    MyToast.toast(fragment.getActivity(), "您已经收藏过了", Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(fragment.getActivity(),
                            fragment.getResources().getString(R.string.upload_failed),
                            Toast.LENGTH_SHORT);
                }
            }
        }

    }
}
