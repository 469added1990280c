package com.brarenia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the menu request from loadFoods and shows the progress dialog while it runs.
 */
class SelectChangeFoodOneActivity$3 extends AsyncHttpResponseHandler {
  private SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$3(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  @Override public void onFailure(java.lang.Throwable arg0, java.lang.String arg1) {
    super.onFailure(arg0, arg1);
    MyToast.toast(activity.getApplicationContext(),activity.getString(R.string.check_network),Toast.LENGTH_SHORT);
  }
  @Override public void onFinish() {
    super.onFinish();
    activity.progressDialog.dismiss();
  }
  @Override public void onStart() {
    super.onStart();
    activity.progressDialog.setMessage("数据获取中...");
    activity.progressDialog.show();
  }
  @Override public void onSuccess(java.lang.String arg0) {
    super.onSuccess(arg0);
    try {
      java.util.List<java.util.List<com.brarenia.bean.FoodLike>> templist=activity.parseFoodLists(arg0);
      // An empty response keeps the current pages; dayMenus is replaced only when at least one
      // page arrived.
      if(activity.parsedMenus.size()==0){
        MyToast.toast(activity.getApplicationContext(),"没有更多数据",Toast.LENGTH_SHORT);
        activity.progressDialog.dismiss();
      }
      else{
        activity.dayMenus.clear();
        // Copied into dayMenus because templist is parsedMenus, which the next parse clears.
        activity.dayMenus.addAll(templist);
        activity.pagerAdapter.notifyDataSetChanged();
        if(App.showRecipeWarning){
          activity.startActivity(new Intent(activity,RecipeWarnActivity.class));
          // The warning screen opens once per process, on the first successful load.
          App.showRecipeWarning=false;
        }
      }
    }
     catch (Exception e) {
      // Parse errors are logged and reported to the user; the previous pages stay in place.
      e.printStackTrace();
      MyToast.toast(activity.getApplicationContext(),"数据获取失败",Toast.LENGTH_SHORT);
    }
  }
}
