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
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;

/**
 * Renders fragment.events directly. Every change to that list must be followed by
 * notifyDataSetChanged.
 */
final class SearchEventFragment$PtrlvAdapter extends BaseAdapter {
	final SearchEventFragment fragment;

	SearchEventFragment$PtrlvAdapter(SearchEventFragment fragment) {
		this.fragment = fragment;
	}

	private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

	@Override
	public int getCount() {
		return this.fragment.events.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Event. Callers must index events themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchEventFragment$ViewHolder holder;
		if (null == convertView) {
			// Inflated without a parent, so the root layout params of event_item are not applied.
			convertView = this.fragment.inflater.inflate(R.layout.event_item, null);
			holder = new SearchEventFragment$ViewHolder(this.fragment);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_event_item);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_riqi);
			holder.weekText = (TextView) convertView.findViewById(R.id.tv_xingqi);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_eventitem_content);
			holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);

			convertView.setTag(holder);
		} else {
			holder = (SearchEventFragment$ViewHolder) convertView.getTag();
		}

		// 进入活动详情信息
		holder.itemLayout.setOnClickListener(new SearchEventFragment$PtrlvAdapter$1(this, position));

		final Event event = this.fragment.events.get(position);
		holder.dateText.setText(SearchEventFragment.formatMonthDay(event.startRiqi));
		holder.weekText.setText(this.fragment.getWeekday(event.startRiqi));
		holder.titleText.setText(event.title);
		holder.locationText.setText("地点:" + event.location);
		holder.timeText.setText("时间:" + event.startRiqi + " " + event.startShijian);

		// Only 0 and 1 restyle the row. Other statuses keep whatever background and color the
		// recycled view last had.
		int status = event.flagStatus;
		if (status == 0) {
			holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
			holder.weekText.setTextColor(Color.parseColor("#487BB5"));
		} else if (1 == status) {
			holder.timeLayout.setBackgroundResource(R.drawable.event_attend);
			holder.weekText.setTextColor(Color.parseColor("#E65D3D"));
		}
		/** Image */
		if (event.imgUrl == null || "null".equals(event.imgUrl)) {
			holder.contentImage.setVisibility(View.GONE);
		} else {
			holder.contentImage.setVisibility(View.VISIBLE);
			if (null != event.imgUrl) {
				App.imageLoader.displayImage(event.imgUrl, holder.contentImage, AsyncImageUtils.options, imageListener);
			}
			// 查看大图
			holder.contentImage.setOnClickListener(new SearchEventFragment$PtrlvAdapter$2(this, event));
		}
		return convertView;
	}
}
