package com.brarenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the submit from uploadData; only the exact body "[true]" counts as success.
 */
class SelectChangeFoodOneActivity$5 extends AsyncHttpResponseHandler {
  final SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$5(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  /**
   * Network failures show no message here; onFinish still dismisses the progress dialog.
   */
  @Override public void onFailure(java.lang.Throwable arg0, java.lang.String arg1) {
    super.onFailure(arg0, arg1);
  }
  @Override public void onFinish() {
    super.onFinish();
    activity.progressDialog.dismiss();
  }
  @Override public void onStart() {
    super.onStart();
    activity.progressDialog.setMessage("远程云健康服务器正在优化您的菜单，请耐心等待.....");
    activity.progressDialog.show();
  }
  @Override public void onSuccess(java.lang.String arg0) {
    super.onSuccess(arg0);
    String successResult="[true]";
    if(arg0.equals(successResult)){
      // First-run flow ends here: MainActivity1 is opened with "init" true and this screen
      // finishes.
      if(activity.getIntent().hasExtra("first")){
        MyToast.toast(activity.getApplicationContext(),"定制成功,初始化完成",Toast.LENGTH_SHORT);
        Intent intent=new Intent( activity,MainActivity1.class);
        intent.putExtra("init",true);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
      else{
        // Lets onBackPressed send the broadcast and RESULT_OK later.
        activity.menuChanged=true;
        new AlertDialog.Builder(activity).setMessage("是否继续选择下一天菜单?").setPositiveButton("是",new SelectChangeFoodOneActivity$5$2(this)).setNegativeButton("结束定制",new SelectChangeFoodOneActivity$5$1(this)).show();
      }
      activity.overridePendingTransition(R.anim.animation_right_in,R.anim.animation_left_out);
    }
    else{
      // Any other body shows upload_failed; during first run the app still moves on to
      // MainActivity, without "init".
      MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.upload_failed),Toast.LENGTH_SHORT);
      if(activity.getIntent().hasExtra("first")){
        MyToast.toast(activity.getApplicationContext(),"定制失败,以后定制",Toast.LENGTH_SHORT);
        Intent intent=new Intent( activity,MainActivity1.class);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
    }
  }
}
