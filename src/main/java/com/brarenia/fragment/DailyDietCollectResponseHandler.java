/*
 * Shows progress and the outcome of a request that collects a whole day's diet, in the loopj
 * callback order onStart, then onSuccess or onFailure, then onFinish. The caller's ProgressDialog
 * is shown with an uploading message at start and dismissed at finish. Each callback skips its UI
 * work when the fragment has no activity, since the reply can arrive after the user has left the
 * screen.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 收藏本日饮食的网络反馈处理类
 */
class DailyDietCollectResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private ProgressDialog dialog;

    DailyDietCollectResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog dialog) {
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
        System.out.println("收藏本日食谱失败");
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
            // Only the exact body [true] counts as success. The duplicate check compares against
            // the meal wording with an exclamation mark, so a reply that differs in any character
            // falls through to the upload-failed toast.
            if ("[true]".equals(response)) {
                MyToast.toast(fragment.getActivity(),
                        fragment.getResources().getString(R.string.upload_success),
                        Toast.LENGTH_SHORT);
            } else {
                System.out.println(response);
                if (response.equals("[\"This meal had been saved!\"]")) {
                    MyToast.toast(fragment.getActivity(), "你已经收藏过了", Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(fragment.getActivity(),
                            fragment.getResources().getString(R.string.upload_failed),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
