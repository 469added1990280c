package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;

/**
 * Renders fragment.comments directly from the shared list, so every change to that list must be
 * followed by notifyDataSetChanged.
 */
class TopicInfoFragment$CommentAdapter extends BaseAdapter {
    private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
    private TopicInfoFragment fragment;

    TopicInfoFragment$CommentAdapter(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the comment, so callers index comments themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicInfoFragment$ViewHolder holder;
        // Row views are recycled with the ViewHolder kept in the tag, so findViewById runs once
        // per row view.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.topics_comment_item,
                    null);
            holder = new TopicInfoFragment$ViewHolder(fragment);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_topicscomment_name);
            holder.infoText = (TextView) convertView
                    .findViewById(R.id.tv_topicscomment_info);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_topicscomment_time);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.iv_topicscomment_head);
            holder.floorText = (TextView) convertView
                    .findViewById(R.id.tv_topicscomment_higher);
            convertView.setTag(holder);
        } else {
            holder = (TopicInfoFragment$ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(fragment.comments.get(position).getName());
        holder.infoText.setText(fragment.comments.get(position).getBody());
        String formatTime = DateUtil.formatTimeStampString(fragment.getActivity(),
                Long.parseLong(fragment.comments.get(position).getCreated() + "000"));
        holder.timeText.setText(formatTime);
        // Comment avatar paths are relative and get serverHost prefixed.
        String imgurl = NetEngine.serverHost
                + fragment.comments.get(position).getImg_url();
        if (imgurl != null) {
            App.imageLoader.displayImage(imgurl, holder.headImage,
                    AsyncImageUtils.optionperson, imageListener);
        }
        // The floor number is one-based, so position 0 shows "1楼".
        holder.floorText.setText((position + 1) + "楼");
        return convertView;
    }

}
