/*
 * Shows progress and the result of a request that collects a single food, in the loopj order
 * onStart, onSuccess or onFailure, onFinish. The progress dialog passed in by the caller is shown
 * at start and closed at finish, and each callback does its UI work only while the fragment is
 * attached to an activity.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 收藏食物的网络反馈处理类
 */
class FoodCollectResponseHandler extends AsyncHttpResponseHandler {

    private MyBrareniaItemFragment fragment;
    private ProgressDialog dialog;

    FoodCollectResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        System.out.println("收藏失败" + error + "==and==" + content);
        if (fragment.getActivity() != null) {
            // A transport failure asks the user to check the network, rather than reporting an
            // upload failure as the success path does.
            MyToast.toast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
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
            if ("[true]".equals(response)) {
                MyToast.toast(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT);
            } else {
                System.out.println(response);
                // Here the duplicate reply ends with a full stop. Any other non-true body is
                // appended to the failure text shown to the user, so a body [false] yields that
                // text followed by [false].
                if (response.equals("[\"This food had been saved.\"]")) {
                    MyToast.toast(fragment.getActivity(), "你已经收藏过了", Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(fragment.getActivity(), "收藏失败" + response, Toast.LENGTH_SHORT);
                }
            }
        }

    }
}
