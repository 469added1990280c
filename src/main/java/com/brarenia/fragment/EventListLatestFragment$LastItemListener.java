package com.brarenia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EventListLatestFragment$LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
   private EventListLatestFragment fragment;


   EventListLatestFragment$LastItemListener(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Fires on every scroll to the end; loadMore drops calls while a request runs or after paging
    * ended.
    */
   @Override
   public final void onLastItemVisible() {
      EventListLatestFragment.loadMore(this.fragment);
   }


}
