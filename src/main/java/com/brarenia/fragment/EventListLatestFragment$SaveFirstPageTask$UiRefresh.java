package com.brarenia.fragment;

/**
 * Runs on the UI thread after the first page is stored, to redraw the list.
 */
class EventListLatestFragment$SaveFirstPageTask$UiRefresh implements Runnable {
   private EventListLatestFragment$SaveFirstPageTask task;


   EventListLatestFragment$SaveFirstPageTask$UiRefresh(EventListLatestFragment$SaveFirstPageTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.fragment.refreshEventList();
   }
}
