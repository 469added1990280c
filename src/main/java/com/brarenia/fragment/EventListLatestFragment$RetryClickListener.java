package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;

class EventListLatestFragment$RetryClickListener implements View.OnClickListener {
   private EventListLatestFragment fragment;


   EventListLatestFragment$RetryClickListener(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // A visible loading image means a request is underway, so clicks do nothing then.
      if(this.fragment.iv_Loading.getVisibility() != View.VISIBLE) {
         this.fragment.iv_Loading.setVisibility(View.VISIBLE);
         this.fragment.tv_Loading.setText(R.string.pulling_data);
         this.fragment.loadEvents();
      }

   }


}
