package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarenia.bbs.activity.EventInfoFragment;

/**
 * Opens the detail fragment for the row's position, passing the nid under the key "event".
 */
class EventListLatestFragment$EventListAdapter$ItemClickListener implements View.OnClickListener {
   private EventListLatestFragment$EventListAdapter adapter;
   private int position;


   EventListLatestFragment$EventListAdapter$ItemClickListener(EventListLatestFragment$EventListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      EventInfoFragment eventinfo = new EventInfoFragment();
      Bundle bundle = new Bundle();
      // Reads events at click time, so the position indexes the list as it is when clicked.
      bundle.putInt("event", adapter.fragment.events.get(this.position).nid);
      eventinfo.setArguments(bundle);
      adapter.fragment.showFragment(eventinfo);
   }


}
