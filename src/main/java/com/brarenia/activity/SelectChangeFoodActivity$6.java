package com.brarenia.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.util.List;

/**
 * Handles one load-more page. It uses the list footer instead of the progress dialog.
 */
class SelectChangeFoodActivity$6 extends AsyncHttpResponseHandler
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$6(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final Throwable error, final String content) {
        super.onFailure(error, content);
        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success or failure, so isLoading is cleared and a failed page can be
        // requested again.
        this.activity.isLoading = false;
        this.activity.foodList.stopLoadMore();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        this.activity.isLoading = true;
    }
    
    @Override
    public void onSuccess(final String content) {
        super.onSuccess(content);
        try {
            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
            this.activity.foods.addAll(foodss);
            // This handler refreshes the adapter itself, because its onFinish does not.
            this.activity.adapter.notifyDataSetChanged();
            MyToast.toast(this.activity.getApplicationContext(), "获取成功", Toast.LENGTH_SHORT);
        }
        catch (Exception e) {
            MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }
}
