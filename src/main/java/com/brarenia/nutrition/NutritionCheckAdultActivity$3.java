package com.brarenia.nutrition;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Upload callbacks. onStart shows the progress dialog, and onFinish dismisses it after both
 * success and failure.
 */
class NutritionCheckAdultActivity$3 extends AsyncHttpResponseHandler
{
  private NutritionCheckAdultActivity activity;

  NutritionCheckAdultActivity$3(NutritionCheckAdultActivity activity)
  {
    this.activity = activity;
  }

  public void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    MyToast.toast(this.activity.getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
  }

  public void onFinish()
  {
    super.onFinish();
    this.activity.progressDialog.dismiss();
  }

  public void onStart()
  {
    super.onStart();
    this.activity.progressDialog.setMessage("提交中,请稍候...");
    this.activity.progressDialog.show();
  }

  public void onSuccess(String response)
  {
    super.onSuccess(response);
    // Any response body containing "true" counts as success. Anything else shows the failure toast
    // and leaves the activity open.
    if (response.contains("true"))
    {
      MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
      // Both broadcasts are sent before finish() closes the activity.
      this.activity.sendBroadcast(new Intent("com.brarenia.myyesudoo"));
      this.activity.sendBroadcast(new Intent("com.brarenia.yueshi"));
      this.activity.finish();
      return;
    }
    MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
  }
}
