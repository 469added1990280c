package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomizeFragment$SportPlanResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$SportPlanResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response)
  {
    super.onSuccess(response);
    Log.i("aaa", "downSportPlan");
    System.out.println(response);
    // Only success is overridden. Failures use the default handler behavior and never reach
    // onSportDataLoaded.
    this.fragment.onSportDataLoaded(response);
  }
}
