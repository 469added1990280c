package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.database.NewsLetter;
import com.brarenia.diabetes.R;
import com.brarenia.util.AsyncImageUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter over fragment.newsletters. It reads the field on every call, so swapping or changing the
 * list takes effect after notifyDataSetChanged.
 */
public class NewsLetterListFragment1$MyListAdapter extends BaseAdapter {
    private DateFormat dateFormat;
    private NewsLetterListFragment1 fragment;
    public NewsLetterListFragment1$MyListAdapter(NewsLetterListFragment1 fragment) {
        super();
        this.fragment = fragment;
        // Dates are shown as year-month-day, for example 2000-01-31.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getCount() {
        System.out.println("size:"+fragment.newsletters.size());
        return fragment.newsletters.size();
    }// method

    @Override
    public Object getItem(int position) {
        return fragment.newsletters.get(position);
    }// method

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which the fragment's click handler uses as an index into
        // newsletters.
        return position;
    }// method

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsLetterListFragment1$MyListAdapter$ViewHolder viewHolder;
        // Only fresh rows are inflated and looked up. Recycled rows get their holder back from the
        // tag set here.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.newsletterlist_item,null);
            viewHolder = new NewsLetterListFragment1$MyListAdapter$ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.art_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.art_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.art_time);
            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.art_commentcount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsLetterListFragment1$MyListAdapter$ViewHolder) convertView.getTag();
        }// if{else}
        NewsLetter n = fragment.newsletters.get(position);

        viewHolder.title.setText(n.title);
        // n.time is treated as milliseconds since the epoch.
        viewHolder.time.setText(dateFormat.format(new Date(n.time)));
        viewHolder.commentCount.setText(n.comment_count);
        // The image is only requested when img_url is non-null.
        if(n.img_url!=null)
            App.imageLoader.displayImage(n.img_url, viewHolder.icon, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
        else
            viewHolder.icon.setImageDrawable(null);
        return convertView;
    }// method

}// class
