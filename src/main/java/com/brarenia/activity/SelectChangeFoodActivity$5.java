package com.brarenia.activity;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.util.List;

/**
 * Handles the regional food list requested in onCreate. Unlike the keyword search, it also toasts
 * on success.
 */
class SelectChangeFoodActivity$5 extends AsyncHttpResponseHandler
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$5(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final Throwable error) {
        super.onFailure(error);
        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
    }
    
    /**
     * Runs whether the request succeeded or failed, so the dialog shown in onStart is always
     * dismissed.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.progressDialog.dismiss();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.searching_food));
        this.activity.progressDialog.show();
    }
    
    @Override
    public void onSuccess(final String content) {
        super.onSuccess(content);
        // A parse error leaves foods unchanged, because addAll only runs after a full parse.
        try {
            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
            this.activity.foods.addAll(foodss);
            MyToast.toast(this.activity.getApplicationContext(), R.string.query_success, Toast.LENGTH_SHORT);
        }
        catch (Exception e) {
            e.printStackTrace();
            MyToast.toast(this.activity.getApplicationContext(), R.string.query_failed, Toast.LENGTH_SHORT);
        }
    }
}
