package com.brarenia.activity;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.util.List;

/**
 * Handles a keyword search. Results are appended to foods, which searchFood has just cleared.
 */
class SelectChangeFoodActivity$4 extends AsyncHttpResponseHandler
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$4(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final Throwable error, final String content) {
        super.onFailure(error, content);
        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
    }
    
    /**
     * Runs after both success and failure, so the list always refreshes and the dialog always
     * closes.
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
        try {
            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
            this.activity.foods.addAll(foodss);
        }
        catch (Exception e) {
            e.printStackTrace();
            MyToast.toast(this.activity.getApplicationContext(), R.string.query_failed, Toast.LENGTH_SHORT);
        }
    }
}
