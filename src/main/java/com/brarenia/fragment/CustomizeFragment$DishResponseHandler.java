/*
 * Handles the reply to the dish submission. Success updates the progress text and moves on to
 * saveSport, with no attachment check. Failure only shows an error dialog, and only while the
 * fragment is attached.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class CustomizeFragment$DishResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$DishResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Throwable error, String response)
  {
    System.out.println("提交膳食失败===：" + response);
    if (this.fragment.getActivity() != null)
    {
      // Failure maps the same two server phrases as the diet configuration handler, but it leaves
      // the progress dialog and the finish flags as they are.
      if (response != null && response.contains("Please fill in your energy_level info first"))
        response = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
      else if (response != null && response.contains("No enough times"))
        response = "您本周的运动定制次数已经用完";
      new BrareniaDialog.Builder(this.fragment.getActivity()).setTitle("膳食提交失败").setMessage(response).setPositiveButton(R.string.confirm, null).show();
      System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + response);
    }
  }

  @Override
  public void onSuccess(String response)
  {
    System.out.println("提交膳食成功2===：" + response);
    // The progress text changes before saveSport runs, as in the other diet success handler.
    this.fragment.prepareProgress("膳食喜好提交成功，正在提交运动喜好...");
    this.fragment.saveSport();
  }
}
