/*
 * Handles the reply to the diet configuration request. On start it shows a progress dialog if the
 * fragment has none. Success hands over to saveDish while the fragment is attached. Failure shows
 * an error dialog and dismisses the progress.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class CustomizeFragment$DietConfigResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$DietConfigResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Throwable error, String response)
  {
    Log.i("aaa", "2.0fail--------------");
    System.out.println("提交膳食配置失败===：" + response);
    if (this.fragment.getActivity() != null)
    {
      // Two known server phrases are swapped for Chinese explanations; any other reply, null
      // included, goes to the dialog unchanged.
      if (response != null && response.contains("Please fill in your energy_level info first"))
        response = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
      else if (response != null && response.contains("No enough times"))
        response = "您本周的运动定制次数已经用完";
      new BrareniaDialog.Builder(this.fragment.getActivity()).setTitle("膳食提交配置失败").setMessage(response).setPositiveButton(R.string.confirm, null).show();
      System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + response);
      this.fragment.dismissProgress();
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // A dialog is created only when the fragment has none, so a dialog left from an earlier
    // request is kept as it is.
    if (this.fragment.progressDialog == null)
    {
      this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
      this.fragment.prepareProgress("正在提交膳食喜好").show();
    }
  }

  @Override
  public void onSuccess(String response)
  {
    Log.i("aaa", "2.0succ-----------");
    System.out.println("提交膳食配置成功1===：" + response);
    // When the fragment is detached, saveDish is not called and the submission chain stops at this
    // step.
    if (this.fragment.getActivity() != null)
      this.fragment.saveDish();
  }
}
