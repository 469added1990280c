package com.brarenia.fragment;

import com.brarenia.database.Event;

import java.util.List;

class EventListLatestFragment$SaveFirstPageTask implements Runnable {
   final EventListLatestFragment fragment;
   private List<Event> pendingEvents;


   EventListLatestFragment$SaveFirstPageTask(EventListLatestFragment fragment, List<Event> events) {
      this.fragment = fragment;
      this.pendingEvents = events;
   }

   @Override
   public void run() {
      // saveEvents copies the stored flags into these objects, so it must run before they become
      // the shown list.
      EventListLatestFragment.saveEvents(this.fragment, this.pendingEvents);

      final List<Event> savedEvents = this.pendingEvents;
      final Runnable uiRefresh = new EventListLatestFragment$SaveFirstPageTask$UiRefresh(this);
      this.fragment.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            fragment.events = savedEvents;
            uiRefresh.run();
         }
      });
   }


}
