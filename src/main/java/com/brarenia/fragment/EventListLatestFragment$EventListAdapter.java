package com.brarenia.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.util.AsyncImageUtils;

/**
 * Adapter over fragment.events; the count and rows always read the current list.
 */
final class EventListLatestFragment$EventListAdapter extends BaseAdapter {
   final EventListLatestFragment fragment;
   private ImageLoadingListener imageLoadingListener = new AsyncImageUtils.AnimateFirstDisplayListener();


   private EventListLatestFragment$EventListAdapter(EventListLatestFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The byte argument is not read; it only selects this constructor.
    */
   EventListLatestFragment$EventListAdapter(EventListLatestFragment fragment, byte marker) {
      this(fragment);
   }

   @Override
   public final int getCount() {
      return this.fragment.events.size();
   }

   @Override
   public final Object getItem(int position) {
      // Returns the boxed position, not the Event; callers needing the event must index events
      // themselves.
      return Integer.valueOf(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(final int position, View convertView, ViewGroup parent) {
      EventListLatestFragment$ViewHolder holder;
      // Child views are found once per inflated row; recycled rows take the holder from the tag.
      if(convertView == null) {
         convertView = View.inflate(this.fragment.activity, R.layout.event_item, (ViewGroup)null);
         holder = new EventListLatestFragment$ViewHolder(this.fragment, (byte) 0);
         holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_event_item);
         holder.dateText = (TextView)convertView.findViewById(R.id.tv_riqi);
         holder.weekdayText = (TextView)convertView.findViewById(R.id.tv_xingqi);
         holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
         holder.locationText = (TextView)convertView.findViewById(R.id.tv_location);
         holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
         holder.contentImage = (ImageView)convertView.findViewById(R.id.iv_eventitem_content);
         holder.timeLayout = (LinearLayout)convertView.findViewById(R.id.ll_time);
         convertView.setTag(holder);
      } else {
         holder = (EventListLatestFragment$ViewHolder)convertView.getTag();
      }

      // Listeners are replaced on every bind because a recycled row can show a different position.
      holder.itemLayout.setOnClickListener(new EventListLatestFragment$EventListAdapter$ItemClickListener(this, position));
      final Event event = this.fragment.events.get(position);
      holder.dateText.setText(EventListLatestFragment.formatMonthDay(event.startRiqi));
      holder.weekdayText.setText(this.fragment.getWeekdayName(event.startRiqi));
      holder.titleText.setText(event.title);
      holder.locationText.setText("地点:" + event.location);
      holder.timeText.setText("时间:" + event.startRiqi + " " + event.startShijian);
      int flagStatus = event.flagStatus;
      // Only flag_status 0 and 1 set the style; other values keep whatever the recycled row had.
      if(flagStatus == 0) {
         holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
         holder.weekdayText.setTextColor(Color.parseColor("#487BB5"));
      } else if(flagStatus == 1) {
         holder.timeLayout.setBackgroundResource(R.drawable.event_attend);
         holder.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
      }

      // A null or literal "null" URL hides the image. Any other value shows it, and loading starts
      // only when the field is non-null.
      if(event.imgUrl == null || "null".equals(event.imgUrl)) {
         holder.contentImage.setVisibility(View.GONE);
      } else {
         holder.contentImage.setVisibility(View.VISIBLE);
         if(event.imgUrl != null) {
            App.imageLoader.displayImage(event.imgUrl, holder.contentImage, AsyncImageUtils.options, this.imageLoadingListener);
         }

         // The image listener is attached only when the image is visible.
         holder.contentImage.setOnClickListener(new EventListLatestFragment$EventListAdapter$ImageClickListener(this, event));
      }

      return convertView;
   }

}
