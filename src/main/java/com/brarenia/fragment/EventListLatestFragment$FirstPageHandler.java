package com.brarenia.fragment;

import android.view.View;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.diabetes.R;

import org.json.JSONArray;

/**
 * Response handler for the first-page request made by loadEvents.
 */
class EventListLatestFragment$FirstPageHandler extends JsonHttpResponseHandler {
   private EventListLatestFragment fragment;


   EventListLatestFragment$FirstPageHandler(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(JSONArray response) {
      // Responses that arrive after the fragment has left its activity are ignored.
      if(this.fragment.getActivity() != null) {
         // An empty list here means nothing was cached, so the no-data text shows until the save
         // task redraws.
         if(this.fragment.events.isEmpty()) {
            this.fragment.loadingAnimation.stop();
            this.fragment.tv_Loading.setText("没有数据");
         } else {
            this.fragment.mPullRefreshListView.onRefreshComplete();
         }

         EventListLatestFragment.onFirstPageLoaded(this.fragment, response);
      }
   }

   @Override
   public void onFailure(Throwable error, String content) {
      if(this.fragment.getActivity() != null) {
         // The image is hidden because RetryClickListener reacts only while it is not visible.
         this.fragment.loadingAnimation.stop();
         this.fragment.iv_Loading.setVisibility(View.GONE);
         this.fragment.tv_Loading.setText(R.string.no_data_click_to_refresh);
         this.fragment.mPullRefreshListView.onRefreshComplete();
      }
   }

   @Override
   public void onFinish() {
      if(this.fragment.getActivity() != null) {
         this.fragment.loadingAnimation.stop();
         this.fragment.iv_Loading.setVisibility(View.GONE);
      }
   }
}
