/*
 * Shows progress and the result of a request that collects one meal, with loopj calling onStart
 * first, onSuccess or onFailure next and onFinish last. The ProgressDialog passed in is shown with
 * an uploading message at start and dismissed at finish. All toasts and dialog calls happen only
 * while the fragment still has an activity.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 本餐收藏的网络访问反馈处理类
 */
class MealCollectResponseHandler extends AsyncHttpResponseHandler {

    private MyBrareniaItemFragment fragment;
    private ProgressDialog dialog;

    MealCollectResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }


    /**
     * The failure is printed and the user is shown an upload-failed toast.
     */
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        System.out.println("收藏本餐埔失败" + error.getMessage() + "content==" + content);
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
        // Here super.onSuccess runs only inside the attached check, so a reply that reaches a
        // detached fragment skips it as well as the toast.
        if (fragment.getActivity() != null) {
            super.onSuccess(response);
            if ("[true]".equals(response)) {
                MyToast.toast(fragment.getActivity(),
                        fragment.getResources().getString(R.string.upload_success),
                        Toast.LENGTH_SHORT);
            } else {
                System.out.println(response);
                // The duplicate reply must match exactly, full stop included. Any other non-true
                // body is appended to the upload-failed text, so [false] gives that text followed
                // by [false].
                if (response.equals("[\"This meal had been saved.\"]")) {
                    MyToast.toast(fragment.getActivity(), "你已经收藏了", Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(fragment.getActivity(),
                            fragment.getResources().getString(R.string.upload_failed) + response,
                            Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
