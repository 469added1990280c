package com.brarenia.fragment;

import android.view.View;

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
         this.fragment.iv_Loading.setVisibility(View.GONE);
         this.fragment.tv_Loading.setVisibility(View.GONE);
         this.fragment.mPullRefreshListView.setVisibility(View.VISIBLE);
      }

      this.fragment.adapter.notifyDataSetChanged();
   }


}
