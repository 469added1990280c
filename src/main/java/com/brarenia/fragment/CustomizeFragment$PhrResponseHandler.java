/*
 * Handles the PHR submission reply. Start shows a progress dialog if the fragment has none.
 * Success updates the dialog text and calls saveFood. Failure shows an error and hides the
 * progress.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

import org.apache.http.Header;

class CustomizeFragment$PhrResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$PhrResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    // This override uses the status, headers and raw bytes form of onFailure. It runs without
    // checking that the fragment is still attached.
    super.onFailure(statusCode, headers, responseBody, error);
    Log.i("aaa", "提交phr失败");
    new BrareniaDialog.Builder(this.fragment.getActivity()).setMessage("PHR提交失败").setPositiveButton(R.string.confirm, null).show();
    this.fragment.hideProgress();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    if (this.fragment.progressDialog == null)
    {
      this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
      this.fragment.prepareProgress("正在提交PHR").show();
    }
  }

  @Override
  public void onSuccess(String response)
  {
    super.onSuccess(response);
    Log.i("aaa", "phr提交成功");
    this.fragment.prepareProgress("PHR提交成功,正在提交膳食配置...");
    this.fragment.saveFood();
  }
}
