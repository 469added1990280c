package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;

/**
 * The progress dialog is shown in onStart and dismissed in onFinish, which runs after both success
 * and failure.
 */
class FoodSearchFragment$6 extends AsyncHttpResponseHandler {

    private FoodSearchFragment fragment;

    FoodSearchFragment$6(FoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.progressDialog.setMessage("正在查询,请稍候...");
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Rebinding the adapter after parsing refreshes the list. On a parse error it is not
        // rebound and only the stack trace is printed.
        try {
            FoodSearchFragment.parseFoods(fragment, content);
            fragment.foodList.setAdapter(fragment.queryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
