package com.brarenia.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;

/**
 * Handler for loadMore requests; only its success path clears isLoadingMore.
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
}
