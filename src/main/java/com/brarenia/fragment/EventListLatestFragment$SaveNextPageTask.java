package com.brarenia.fragment;

import com.brarenia.database.Event;

import java.util.List;

class EventListLatestFragment$SaveNextPageTask implements Runnable {
   final EventListLatestFragment fragment;
   private List<Event> newEvents;


   EventListLatestFragment$SaveNextPageTask(EventListLatestFragment fragment, List<Event> events) {
      this.fragment = fragment;
      this.newEvents = events;
   }

   @Override
   public void run() {
      EventListLatestFragment.saveEvents(this.fragment, this.newEvents);

      // Appended after saving so new items carry their stored flags; events already listed are not
      // filtered out.
      this.fragment.events.addAll(this.newEvents);
      this.fragment.activity.runOnUiThread(new EventListLatestFragment$SaveNextPageTask$UiRefresh(this));
   }


}
