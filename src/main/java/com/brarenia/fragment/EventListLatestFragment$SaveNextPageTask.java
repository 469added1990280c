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
      final EventListLatestFragment$SaveNextPageTask task = this;
      this.fragment.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            task.fragment.events.addAll(task.newEvents);
            new EventListLatestFragment$SaveNextPageTask$UiRefresh(task).run();
         }
      });
   }


}
