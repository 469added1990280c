package com.brarenia.fragment;

/**
 * Runs on the UI thread after a further page is stored, to redraw the list.
 */
class EventListLatestFragment$SaveNextPageTask$UiRefresh implements Runnable {
   private EventListLatestFragment$SaveNextPageTask task;


   EventListLatestFragment$SaveNextPageTask$UiRefresh(EventListLatestFragment$SaveNextPageTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.fragment.refreshEventList();
   }
}
