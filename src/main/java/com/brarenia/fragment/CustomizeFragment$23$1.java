package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Fetches food names for the chosen home town.
 */
class CustomizeFragment$23$1 extends AsyncHttpResponseHandler
{
  private CustomizeFragment$23 listener;

  CustomizeFragment$23$1(CustomizeFragment$23 listener)
  {
    super();
    this.listener = listener;
  }

  @Override
  public void onFailure(Throwable error, String response)
  {
    super.onFailure(error, response);
    System.out.println("获取失败");
  }

  @Override
  public void onSuccess(String response)
  {
    super.onSuccess(response);
    System.out.println("获取菜品喜好成功====" + response);
    try
    {
      // Any exception from parsing is printed and swallowed, so a malformed response shows nothing
      // to the user.
      this.listener.fragment.parseFoodNames(response);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
