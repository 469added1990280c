package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Any message rebuilds the history list adapter and its click listener. The message contents are
 * ignored.
 */
class HomePageFragment1$MyHandler extends Handler
{
  final HomePageFragment1 fragment;

  HomePageFragment1$MyHandler(HomePageFragment1 homePageFragment1)
  {
    this.fragment = homePageFragment1;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.fragment.historyAdapter = new HomePageFragment1$MyHistoryAdapter(this.fragment);
    this.fragment.scrollList.setAdapter(this.fragment.historyAdapter);

    this.fragment.scrollList.setOnItemClickListener(new HomePageFragment1$MyHandler$1(this));

    // The list keeps its own adapter reference, so clearing this field leaves the list as it is.
    this.fragment.historyAdapter = null;
  }
}
