/*
 * Handles the diet submission reply in a flow that keeps separate diet and sport finish flags.
 * Start shows a progress dialog if none exists. Success marks the diet done and calls saveSport.
 * Failure explains the error. Finish dismisses any showing progress dialog after either outcome.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class CustomizeFragment$LastDietResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$LastDietResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Throwable error, String response)
  {
    System.out.println("膳食提交失败==" + response);
    if (this.fragment.getActivity() != null)
    {
      // A null reply becomes empty so that contains is safe. The history message takes precedence
      // over the quota one, so a reply containing both phrases shows the history text.
      if (response == null)
        response = "";
      String message = response.contains("No enough times")
        ? "您本周的膳食定制次数已经用完" : response;
      String dialogMessage = response.contains("There is no historical data")
        ? "没有历史数据，无法定制" : message;
      new BrareniaDialog.Builder(this.fragment.getActivity()).setTitle("膳食提交失败").setMessage(dialogMessage).setPositiveButton(R.string.confirm, null).show();
      this.fragment.dietFinished = true;
      // The progress is dismissed here only if the sport part has already finished.
      if (this.fragment.sportFinished)
        this.fragment.dismissProgress();
    }
  }

  @Override
  public void onFinish()
  {
    super.onFinish();
    if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing()))
      this.fragment.progressDialog.dismiss();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    if (this.fragment.progressDialog == null)
    {
      this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
      this.fragment.prepareProgress("正在提交膳食喜好").show();
    }
  }

  @Override
  public void onSuccess(String response)
  {
    System.out.println("膳食提交成功==" + response);
    if (this.fragment.getActivity() != null)
    {
      this.fragment.dietFinished = true;
      if (this.fragment.dietFinished)
        this.fragment.saveSport();
    }
  }
}
