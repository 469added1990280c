package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the topic body request. On success it hides the spinner, shows the body view and
 * requests comments with page size 20.
 */
class TopicInfoFragment$7 extends AsyncHttpResponseHandler {
    private TopicInfoFragment fragment;

    TopicInfoFragment$7(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        MyToast.toast(
                fragment.getActivity(),
                fragment.getResources().getString(
                        R.string.check_network),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.refreshAnimation.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.refreshAnimation.start();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        try {
            JSONObject jsonTopicsBody = new JSONObject(content);
            // A missing "body" throws JSONException, which is caught and printed, so comments are
            // then not requested.
            String body = jsonTopicsBody.getString("body");
            fragment.imageRefresh.setVisibility(View.GONE);
            fragment.tvTopicsInfo.setText(body);
            fragment.tvTopicsInfo.setVisibility(View.VISIBLE);
            TopicInfoFragment.callLoadComments(fragment,
                    new String[]{fragment.page + "", "20", fragment.topic.getNid()});
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
