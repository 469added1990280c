package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's child views so getView skips findViewById on reuse; the fragment argument is not
 * stored.
 */
class EventListLatestFragment$ViewHolder {
   RelativeLayout itemLayout;
   TextView dateText;
   TextView weekdayText;
   TextView titleText;
   TextView locationText;
   TextView timeText;
   ImageView contentImage;
   LinearLayout timeLayout;

   private EventListLatestFragment$ViewHolder(EventListLatestFragment fragment) {
   }

   EventListLatestFragment$ViewHolder(EventListLatestFragment fragment, byte marker) {
      this(fragment);
   }
}
