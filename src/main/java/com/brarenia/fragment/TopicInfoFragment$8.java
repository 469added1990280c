package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;

/**
 * Handles comment requests. onFinish runs after both success and failure, so the loading header
 * and both spinners are always cleared.
 */
class TopicInfoFragment$8 extends AsyncHttpResponseHandler {
    private TopicInfoFragment fragment;

    TopicInfoFragment$8(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // A fragment left before the reply has no resources to read.
        if (fragment.isAdded()) {
            MyToast.toast(
                    fragment.getActivity(),
                    fragment.getResources().getString(
                            R.string.query_failed),
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.headerAnimation.stop();
        fragment.headerImage.setVisibility(View.GONE);
        fragment.commentList.removeHeaderView(fragment.headerView);
        fragment.footerImage.setVisibility(View.GONE);
        fragment.refreshAnimation.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.headerImage.setVisibility(View.VISIBLE);
        fragment.headerAnimation.start();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            // Malformed JSON leaves comments untouched and shows the query failure toast.
            fragment.parseComments(content);
        } catch (JSONException e) {
            MyToast.toast(
                    fragment.getActivity(),
                    fragment.getResources().getString(
                            R.string.query_failed),
                    Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }
}
