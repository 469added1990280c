package com.brarenia.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the submit request. The fragment's progress dialog is shown in onStart and dismissed in
 * onFinish.
 */
class NutritionCheckAdultFragment$3 extends AsyncHttpResponseHandler
{
  private NutritionCheckAdultFragment fragment;

  NutritionCheckAdultFragment$3(NutritionCheckAdultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    // The failure text is shown as given, after a fixed prefix.
    MyToast.toast(this.fragment.getActivity(), "失败:" + content, Toast.LENGTH_SHORT);
  }

  public void onFinish()
  {
    super.onFinish();
    this.fragment.progressDialog.dismiss();
  }

  public void onStart()
  {
    super.onStart();
    this.fragment.progressDialog.setMessage("提交中,请稍候...");
    this.fragment.progressDialog.show();
  }

  /**
   * Any body containing the substring "true" counts as success. On success two broadcasts are sent
   * and the check goes back to the screen that opened it. Any other body only shows the failure
   * toast and leaves the page open.
   */
  public void onSuccess(String content)
  {
    super.onSuccess(content);
    if (content.contains("true")) {
      MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
      this.fragment.getActivity().sendBroadcast(new Intent("com.brarenia.myyesudoo"));
      this.fragment.getActivity().sendBroadcast(new Intent("com.brarenia.yueshi"));
      this.fragment.goBack();
      return;
    }
    MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
  }
}
