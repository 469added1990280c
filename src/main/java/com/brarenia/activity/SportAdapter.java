/*
 * Renders the shared weeks as a two-level list whose data lives in the owning SharePaActivity.
 * Each week group is labelled from its key and has exactly one child row. That row holds a nested
 * EveryExpandableListView whose adapter is built on the spot from the week's tracks, with one
 * group per day and one row per track. groupTracks does the day split, and every day group of the
 * nested list is expanded after its adapter is set.
 */
package com.brarenia.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;
import com.brarenia.view.EveryExpandableListView;

import java.util.ArrayList;
import java.util.List;

final class SportAdapter extends BaseExpandableListAdapter {
	/**
	 * Owner whose groupKeys, groupTracks and inflater are read directly; this adapter keeps no
	 * copy, so the activity's lists must be changed before notifyDataSetChanged.
	 */
	private SharePaActivity activity;
	// Splits a week's tracks into one group per day of week
	private static void groupTracks(List<SportTrack> sportTracks,
			List<String> days, List<List<SportTrack>> twoDSportTracks) {
		// temp mirrors days, so days must start empty for temp.size() - 1 to point at the group
		// just added. For example, days "3", "5", "3" give days [3, 5] and groups [[first, third],
		// [second]].
		List<String> temp = new ArrayList<String>();
		for (int i = 0; i < sportTracks.size(); i++) {
			SportTrack t = sportTracks.get(i);
			String dow = t.getDayOfWeek();
			if (!temp.contains(dow)) {
				temp.add(dow);
				days.add(dow);
				twoDSportTracks.add(new ArrayList<SportTrack>());
				twoDSportTracks.get(temp.size() - 1).add(t);
			} else {
				// A repeated day is matched by scanning days for its index, and the track is
				// appended to that group, which keeps input order within each day.
				for (int j = 0; j < days.size(); j++) {
					if (t.getDayOfWeek()
							.equals(days.get(j))) {
						twoDSportTracks.get(j).add(t);
					}
				}
			}
		}
	}

	SportAdapter(SharePaActivity activity){
		this.activity=activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.activity.groupTracks.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandableListAdapter adapter = null;
		if (convertView == null) {
			convertView = this.activity.inflater.inflate(R.layout.apl_childs_item,
					null);
		}
		// The day split is recomputed on every call, so the nested list always reflects the week's
		// current track list.
		final List<SportTrack> sportTracks = this.activity.groupTracks.get(groupPosition);
		final List<String> days = new ArrayList<String>();
		final List<List<SportTrack>> twoDSportTracks = new ArrayList<List<SportTrack>>();
		groupTracks(sportTracks, days, twoDSportTracks);
		EveryExpandableListView everyExpandableListView = (EveryExpandableListView) convertView
				.findViewById(R.id.elv_recipecheck_everymeal);
		// The inner adapter's positions are the day index and the track index within that day,
		// both resolved through the local lists captured above.
		adapter = new BaseExpandableListAdapter() {

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return twoDSportTracks.get(groupPosition).get(childPosition);
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public View getChildView(int groupPosition, final int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = activity.inflater.inflate(R.layout.everychildsport, null);
				}
				TextView type = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_type);
				TextView canbie = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_canbie);
				TextView foodname = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_foodname);
				TextView foodmount = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_foodmount);
				SportTrack t = twoDSportTracks.get(groupPosition).get(
						childPosition);
				type.setBackgroundColor(0xff444444);
				canbie.setText(t.getSportName());
				foodname.setText(t.getSportDuration() + "分钟");
				foodmount.setText("运动量:" + t.getSportAmount());

				return convertView;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return twoDSportTracks.get(groupPosition).size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return groupPosition;
			}

			@Override
			public int getGroupCount() {
				return days.size();
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = activity.inflater.inflate(
							R.layout.everygroupsport, null);
					convertView.setBackgroundColor(Color.parseColor("#ECF2FC"));
				}
				TextView sportTypeText = (TextView) convertView
						.findViewById(R.id.tv_everysport_type);
				sportTypeText.setTextColor(Color.parseColor("#0082C9"));
				sportTypeText.setTextSize(17);
				// The day string must parse as an integer, and the header shows what Utils.parser
				// returns for it.
				sportTypeText.setText(Utils.parser(Integer.parseInt(days
						.get(groupPosition))));
				ImageView image = (ImageView) convertView
						.findViewById(R.id.iv_everysport);
				// The expander image reflects expansion through drawable state: enabled plus
				// expanded when open, enabled alone when closed; a view with no background is left
				// as it is.
				Drawable d = image.getBackground();
				if (d != null) {
					if (isExpanded) {
						d.setState(new int[] { android.R.attr.state_enabled,
								android.R.attr.state_expanded });
					} else {
						d.setState(new int[] { android.R.attr.state_enabled });
					}
				}
				return convertView;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isChildSelectable(int groupPosition,
					int childPosition) {
				return false;
			}
		};
		everyExpandableListView.setGroupIndicator(null);
		everyExpandableListView.setAdapter(adapter);
		// Every day group is expanded, so all tracks are visible without taps.
		for (int i = 0; i < days.size(); i++) {
			everyExpandableListView.expandGroup(i);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each week has a single child row, which is the nested day list.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.activity.groupKeys.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.activity.groupKeys.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.activity.inflater.inflate(R.layout.apl_groups, null);
		}
		TextView type = (TextView) convertView
				.findViewById(R.id.tv_aplgroups_name);
		TextView num = (TextView) convertView
				.findViewById(R.id.tv_aplgroups_num);
		// The key must contain a "-" followed by at least six characters: the first four are shown
		// as the year and the next two as the week, so a second part of "201512" reads 2015年 12周.
		String[] yw = this.activity.groupKeys.get(groupPosition).split("-");
		type.setText(yw[1].substring(0, 4) + "年  " + yw[1].substring(4, 6)
				+ "周");

		type.setTextColor(Color.parseColor("#000000"));
		num.setVisibility(View.GONE);
		ImageView image = (ImageView) convertView
				.findViewById(R.id.iv_aplitem_next);
		Drawable d = image.getBackground();
		if (d != null) {
			if (isExpanded) {
				d.setState(new int[] { android.R.attr.state_enabled,
						android.R.attr.state_expanded });
			} else {
				d.setState(new int[] { android.R.attr.state_enabled });
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are simply the group and child positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
