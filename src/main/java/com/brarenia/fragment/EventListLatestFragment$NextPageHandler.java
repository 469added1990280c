package com.brarenia.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;

/**
 * Handler for loadMore requests; isLoadingMore is cleared when a request finishes.
 */
class EventListLatestFragment$NextPageHandler extends JsonHttpResponseHandler {
   private EventListLatestFragment fragment;


   EventListLatestFragment$NextPageHandler(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(JSONArray response) {
      if(this.fragment.getActivity() != null) {
         // Cleared before parsing, so the next scroll to the end can request again.
         EventListLatestFragment.resetLoadingMore(this.fragment, false);
         EventListLatestFragment.onNextPageLoaded(this.fragment, response);
      }

   }

   @Override
   public void onFinish() {
      // Also runs after a failed or timed-out request, so the next page can be requested again.
      if(this.fragment.getActivity() != null) {
         EventListLatestFragment.resetLoadingMore(this.fragment, false);
      }
   }
}
