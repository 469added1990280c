package com.brarenia.fragment;

class EventListLatestFragment$UpdateListTask implements Runnable {
   private EventListLatestFragment fragment;


   EventListLatestFragment$UpdateListTask(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      // Switches from the loading views to the list once it has anything; an empty list leaves the
      // loading views unchanged.
      if(this.fragment.events.size() != 0) {
         this.fragment.iv_Loading.setVisibility(8);
         this.fragment.tv_Loading.setVisibility(8);
         this.fragment.mPullRefreshListView.setVisibility(0);
      }

      this.fragment.adapter.notifyDataSetChanged();
   }


}
