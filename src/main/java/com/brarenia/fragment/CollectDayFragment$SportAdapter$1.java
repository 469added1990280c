package com.brarenia.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import java.util.List;

/**
 * Nested adapter for one day. Groups are meal names and children are SportTrack foods. groupIndex
 * is the day's outer position, and year, week and dayOfWeek come from its date id.
 */
class CollectDayFragment$SportAdapter$1 extends BaseExpandableListAdapter {
  final CollectDayFragment$SportAdapter adapter;
  final int week;
  final int dayOfWeek;
  private List childTracks;
  final List groupNames;
  final int year;
  final int groupIndex;

  CollectDayFragment$SportAdapter$1 (
      CollectDayFragment$SportAdapter adapter, List groupNames,
      List childTracks, int groupIndex, int year, int week, int dayOfWeek) {
    this.adapter = adapter;
    this.groupNames = groupNames;
    this.childTracks = childTracks;
    this.groupIndex = groupIndex;
    this.year = year;
    this.week = week;
    this.dayOfWeek = dayOfWeek;
  }

  /**
   * childGroupPosition is the meal index within this day.
   */
  @Override public Object getChild(final int childGroupPosition,
      int childChildPosition) {
    return ((List<?>) childTracks.get(childGroupPosition)).get(childChildPosition);
  }

  @Override public long getChildId(int groupPosition, int childPosition) {

    return childPosition;
  }

  @Override public View getChildView(final int childGroupPosition,
      int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    final SportTrack sportTrack = (SportTrack) ((List<?>) childTracks.get(
        childGroupPosition)).get(childPosition);

    CollectDayFragment$ViewHolder holder;
    // Recycled rows reuse their ViewHolder instead of calling findViewById again.
    if (convertView == null) {
      convertView = adapter.fragment.layoutInflater.inflate(R.layout.everychild,
          null);
      holder = new CollectDayFragment$ViewHolder(adapter.fragment);
      holder.canbieView = (TextView) convertView
          .findViewById(R.id.tv_aplchilds_canbie);
      holder.foodAmountView = (TextView) convertView
          .findViewById(R.id.tv_aplchilds_foodmount);
      holder.foodNameView = (TextView) convertView
          .findViewById(R.id.tv_aplchilds_foodname);
      holder.imageView = (ImageView) convertView
          .findViewById(R.id.everychildimageview);
      // The canbie field is hidden on every row.
      holder.canbieView.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (CollectDayFragment$ViewHolder) convertView.getTag();
    }

    holder.foodNameView.setText(sportTrack.getSportName());
    // getSportDuration carries the amount, which is shown with a "人份" suffix.
    holder.foodAmountView.setText(sportTrack.getSportDuration() + "人份");

    // getSportType carries the image path relative to serverHost. CJK characters in it are
    // percent-encoded before loading.
    String imageUrl = NetEngine.serverHost + sportTrack.getSportType();
    final ImageView imgView = holder.imageView;
    App.imageLoader.displayImage(CollectDayFragment.encodeChineseText(imageUrl), imgView,
        adapter.fragment.displayOptions, adapter.imageListener);

    // The listener is replaced on every bind because rows are recycled. isChildSelectable is
    // false, so the row handles clicks itself.
    convertView.setClickable(true);
    convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
    convertView.setOnClickListener(new CollectDayFragment$SportAdapter$1$1(
        this, sportTrack, childGroupPosition));

    return convertView;
  }

  @Override public int getChildrenCount(int groupPosition) {
    return ((List<?>) childTracks.get(groupPosition)).size();
  }

  @Override public Object getGroup(int groupPosition) {
    // Returns the position as an Integer, not the meal name.
    return groupPosition;
  }

  @Override public int getGroupCount() {
    return groupNames.size();
  }

  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = adapter.fragment.layoutInflater.inflate(
          R.layout.everygroupsport, null);
    }
    TextView sportTypeView = (TextView) convertView
        .findViewById(R.id.tv_everysport_type);
    sportTypeView.setTextColor(Color.parseColor("#0082C9"));
    sportTypeView.setTextSize(17);
    // endsWith is true when the name is a suffix of the literal, so "加餐", "餐" or "" all match.
    // "加餐" becomes "下午茶" before the "零食" check runs. Swapping the two checks would turn "零食" into
    // "下午茶".
    String mealType = (String) groupNames.get(groupPosition);
    if ("加餐".endsWith(mealType)) {
      mealType = "下午茶";
    }
    if ("零食".endsWith(mealType)) {
      mealType = "加餐";
    }
    sportTypeView.setText(mealType);
    ImageView imageView = (ImageView) convertView
        .findViewById(R.id.iv_everysport);
    Drawable drawable = imageView.getBackground();
    imageView.setVisibility(View.GONE);
    sportTypeView.setTextColor(Color.parseColor("#434343"));
    if (drawable != null) {
      if (isExpanded)
        drawable.setState(new int[] { android.R.attr.state_enabled,
            android.R.attr.state_expanded });
      else drawable
          .setState(new int[] { android.R.attr.state_enabled });
    }
    return convertView;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override public boolean isChildSelectable(int groupPosition,
      int childPosition) {
    return false;
  }
}
