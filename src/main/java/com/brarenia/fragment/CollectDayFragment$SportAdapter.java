package com.brarenia.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;
import com.brarenia.view.EveryExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter with one group per entry in groupKeys. Each day has a single child that hosts a
 * nested EveryExpandableListView of its meals.
 */
final class CollectDayFragment$SportAdapter extends BaseExpandableListAdapter {
  /**
   * There is one listener per adapter, but the record of displayed URLs is static and shared.
   */
  ImageLoadingListener imageListener = new CollectDayFragment$AnimateFirstDisplayListener();
  final CollectDayFragment fragment;

  CollectDayFragment$SportAdapter (CollectDayFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the whole track list of the day, not a single track.
   */
  @Override public final Object getChild(int groupPosition, int childPosition) {
    return fragment.childTracks.get(groupPosition);
  }

  @Override public final long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Splits tracks into groups by getDayOfWeek in first-seen order, appending to groupKeys and
   * childTracks in parallel. Both output lists must start empty, because temp.size() - 1 indexes
   * childTracks. Example: keys A, B, A give groups [A, B] with children [[t1, t3], [t2]].
   */
  private static void groupTracksByKey(List<SportTrack> tracks,
      List<String> groupKeys, List<List<SportTrack>> childTracks) {
    List<String> temp = new ArrayList<String>();
    for (int i = 0; i < tracks.size(); i++) {
      SportTrack track = tracks.get(i);
      if (!temp.contains(track.getDayOfWeek())) {
        temp.add(track.getDayOfWeek());
        groupKeys.add(track.getDayOfWeek());
        childTracks.add(new ArrayList<SportTrack>());
        childTracks.get(temp.size() - 1).add(track);
      } else {
        for (int j = 0; j < groupKeys.size(); j++) {
          if (track.getDayOfWeek().equals(groupKeys.get(j))) {
            childTracks.get(j).add(track);
          }
        }
      }
    }
  }

  @Override public final View getChildView(final int groupPosition,
      int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    if (convertView == null) {
      convertView = fragment.layoutInflater.inflate(R.layout.apl_childs_item,
          null);
    }
    // Fresh groups and a fresh nested adapter are built on every bind.
    List<String> groupNames = new ArrayList<String>();
    List<List<SportTrack>> childs = new ArrayList<List<SportTrack>>();
    groupTracksByKey(fragment.childTracks.get(groupPosition), groupNames,
        childs);
    EveryExpandableListView everyExpandableListView = (EveryExpandableListView) convertView
        .findViewById(R.id.elv_recipecheck_everymeal);
    // the part after "-" holds year (4 digits), week (2) and day of week (1)
    String weekStr = fragment.dateIds.get(groupPosition).split("\\-")[1];
    // Example: "k-1234056" gives year 1234, week 5 and dayOfWeek 6. A part after "-" shorter than
    // 7 characters, or a non-digit in it, throws.
    final int year = Integer.parseInt(weekStr.substring(0, 4));
    final int week = Integer.parseInt(weekStr.substring(4, 6));
    final int dayOfWeek = Integer.parseInt(weekStr.substring(6, 7));
    BaseExpandableListAdapter apdater = new CollectDayFragment$SportAdapter$1(
        this, groupNames, childs, groupPosition, year, week, dayOfWeek);
    everyExpandableListView.setGroupIndicator(null);
    everyExpandableListView.setAdapter(apdater);
    // Every meal group is expanded so the nested list shows all of its foods.
    for (int i = 0; i < groupNames.size(); i++) {
      everyExpandableListView.expandGroup(i);
    }
    return convertView;
  }

  @Override public final int getChildrenCount(int groupPosition) {
    // Every day has exactly one child: the nested meal list.
    return 1;
  }

  @Override public final Object getGroup(int groupPosition) {
    return fragment.groupKeys.get(groupPosition);
  }

  @Override public final int getGroupCount() {
    return fragment.groupKeys.size();
  }

  @Override public final long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public final View getGroupView(final int groupPosition,
      boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = fragment.layoutInflater.inflate(R.layout.apl_groups, null);
    }

    TextView nameView = (TextView) convertView
        .findViewById(R.id.tv_aplgroups_name);
    TextView numView = (TextView) convertView.findViewById(R.id.tv_aplgroups_num);
    // Group keys use the same format, so keys taken from dmid also need a "-" followed by at least
    // 7 digits.
    String day = fragment.groupKeys.get(groupPosition);
    String[] strings = day.split("\\-");
    String showText = strings[1].substring(0, 4) + "年  "
        + strings[1].substring(4, 6) + "周  "
        + Utils.parser(Integer.parseInt(strings[1].substring(
            6, 7)));
    nameView.setText(showText);
    nameView.setTextColor(Color.parseColor("#000000"));
    numView.setVisibility(View.GONE);
    ImageView imageView = (ImageView) convertView
        .findViewById(R.id.iv_aplitem_next);
    Drawable drawable = imageView.getBackground();
    if (drawable != null) {
      if (isExpanded)
        drawable.setState(new int[] { android.R.attr.state_enabled,
            android.R.attr.state_expanded });
      else drawable
          .setState(new int[] { android.R.attr.state_enabled });
      // The share listener is attached only when the arrow has a background and the screen was
      // opened from chat.
      if (fragment.fromChat) {
        convertView.setOnClickListener(new CollectDayFragment$SportAdapter$2(
            this, groupPosition));
      }
    }

    return convertView;
  }

  @Override public final boolean hasStableIds() {
    return true;
  }

  @Override public final boolean isChildSelectable(int groupPosition,
      int childPosition) {
    return true;
  }
}
