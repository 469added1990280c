package com.brarenia.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the delete request. The progress dialog is shown in onStart and dismissed in onFinish on
 * every outcome.
 */
class TopicInfoFragment$9 extends AsyncHttpResponseHandler {
    private TopicInfoFragment fragment;

    TopicInfoFragment$9(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        MyToast.toast(
                fragment.getActivity(),
                fragment.getResources().getString(
                        R.string.delete_failed),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.progressDialog.setMessage("正在删除,请稍后...");
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Only the exact body "[true]" counts as deleted. Any other response shows the delete
        // failure toast.
        if ("[true]".equals(content)) {
            Intent intent = new Intent(
                    "com.brarenia.bbs.delreceiver");
            intent.putExtra("pid", fragment.topic.getNid());
            fragment.getActivity().sendBroadcast(intent);
            fragment.finishAfterDelete();
        } else {
            MyToast.toast(
                    fragment.getActivity(),
                    fragment.getResources().getString(
                            R.string.delete_failed),
                    Toast.LENGTH_SHORT);
        }
    }
}
