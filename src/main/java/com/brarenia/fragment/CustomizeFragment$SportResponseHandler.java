/*
 * Handles the sport submission reply, the last step before onCommitSuccess. Both success and
 * failure mark sport as finished, store the fragment's PHR on the App instance, commit the
 * preference editor and call onCommitSuccess, so a sport error still completes the commit. All of
 * it is skipped when the fragment is detached.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class CustomizeFragment$SportResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$SportResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Throwable error, String response)
  {
    if (this.fragment.getActivity() != null)
    {
      if (response != null && response.contains("Please fill in your energy_level info first"))
        response = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
      else if (response != null && response.contains("No enough times"))
        response = "您本周的运动定制次数已经用完";
      new BrareniaDialog.Builder(this.fragment.getActivity()).setTitle("运动提交失败").setMessage(response).setPositiveButton(R.string.confirm, null).show();
      System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + response);
      // The order differs from success: here onCommitSuccess runs before the editor commit and the
      // PHR store, and the progress text is left unchanged.
      this.fragment.sportFinished = true;
      if (this.fragment.sportFinished)
        this.fragment.onCommitSuccess();
      this.fragment.prefsEditor.commit();
      App.getInstance().setPhr(this.fragment.phr);
    }
  }

  @Override
  public void onStart()
  {
    // Only the default start behavior runs; unlike the diet handlers, no progress dialog is
    // created here.
    super.onStart();
  }

  @Override
  public void onSuccess(String response)
  {
    System.out.println("提交运动成功===：" + response);
    if (this.fragment.getActivity() != null)
    {
      this.fragment.sportFinished = true;
      // The profile and editor are saved before the progress text changes and onCommitSuccess runs.
      App.getInstance().setPhr(this.fragment.phr);
      this.fragment.prefsEditor.commit();
      if (this.fragment.sportFinished)
      {
        this.fragment.prepareProgress("提交运动喜好成功");
        this.fragment.onCommitSuccess();
      }
    }
  }
}
