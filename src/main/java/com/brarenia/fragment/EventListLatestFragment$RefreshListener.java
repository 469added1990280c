package com.brarenia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EventListLatestFragment$RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
   private EventListLatestFragment fragment;


   EventListLatestFragment$RefreshListener(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Pull-to-refresh reloads the first page, which replaces the list instead of appending.
    */
   @Override
   public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
      this.fragment.loadEvents();
   }
}
