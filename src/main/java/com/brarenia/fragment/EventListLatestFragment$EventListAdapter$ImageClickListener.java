package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;
import com.brarenia.database.Event;

/**
 * Opens PictureShowActivity with the image URL under "url". It holds the Event bound in getView,
 * not a position.
 */
class EventListLatestFragment$EventListAdapter$ImageClickListener implements View.OnClickListener {
   private EventListLatestFragment$EventListAdapter adapter;
   private Event event;


   EventListLatestFragment$EventListAdapter$ImageClickListener(EventListLatestFragment$EventListAdapter adapter, Event event) {
      this.adapter = adapter;
      this.event = event;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.adapter.fragment.activity, PictureShowActivity.class);
      intent.putExtra("url", this.event.imgUrl);
      adapter.fragment.startActivity(intent);
   }


}
