package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomizeFragment$DietRecommendResponseHandler extends AsyncHttpResponseHandler
{
  private CustomizeFragment fragment;

  CustomizeFragment$DietRecommendResponseHandler(CustomizeFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response)
  {
    super.onSuccess(response);
    Log.i("aaa", "download" + response);
    System.out.println(response);
    // Only success is overridden. Failures use the default handler behavior and never reach
    // onFoodDataLoaded.
    this.fragment.onFoodDataLoaded(response);
  }
}
