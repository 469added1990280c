package com.brarenia.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

import java.util.List;

/**
 * Adapter for the list inside one week's row: groups are days, and children are that day's tracks.
 */
class CollectSportWeekFragment$SportAdapter$1 extends
		BaseExpandableListAdapter {
	/**
	 * types and childTracks are parallel, as built by groupByDate. Entry i of types is the day key
	 * for the tracks in entry i of childTracks.
	 */
	private List childTracks;
	final CollectSportWeekFragment$SportAdapter adapter;
	private List types;
	/**
	 * year and week are parsed from the week's date id. groupPosition is the outer week index that
	 * delete relies on.
	 */
	final int year;
	final int week;
	final int groupPosition;

	CollectSportWeekFragment$SportAdapter$1(
			CollectSportWeekFragment$SportAdapter adapter, List types,
			List childTracks, int year, int week, int groupPosition) {
		this.adapter = adapter;
		this.types = types;
		this.childTracks = childTracks;
		this.year = year;
		this.week = week;
		this.groupPosition = groupPosition;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) childTracks.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused through convertView. Every field is set again below, so a reused row
			// shows current data.
			convertView = adapter.fragment.inflater.inflate(R.layout.everychildsport, null);
		}
		TextView type = (TextView) convertView.findViewById(R.id.tv_aplchilds_type);
		TextView canbie = (TextView) convertView.findViewById(R.id.tv_aplchilds_canbie);
		TextView foodname = (TextView) convertView
				.findViewById(R.id.tv_aplchilds_foodname);
		TextView foodmount = (TextView) convertView
				.findViewById(R.id.tv_aplchilds_foodmount);

		SportTrack track = (SportTrack) ((List) childTracks.get(groupPosition))
				.get(childPosition);

		type.setBackgroundColor(Color.DKGRAY);
		canbie.setText("项目 :  " + track.getSportName());
		foodname.setText("时间 :  " + track.getSportDuration() + "分钟");
		foodmount.setText("运动量 :  " + track.getSportAmount());
		// Rows are made clickable to open the week menu. isChildSelectable returns false, so the
		// list's own selection is not used.
		convertView.setClickable(true);
		convertView.setOnClickListener(new CollectSportWeekFragment$SportAdapter$1$1(this));

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) childTracks.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	public int getGroupCount() {
		return types.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = adapter.fragment.inflater.inflate(R.layout.everygroupsport, null);
		}
		TextView typeview = (TextView) convertView.findViewById(R.id.tv_everysport_type);
		typeview.setTextColor(Color.parseColor("#0082C9"));
		typeview.setTextSize(17.0f);

		// The day key must be an integer string; parseInt throws on anything else.
		typeview.setText(Utils.parser(Integer.parseInt((String) types
				.get(groupPosition))));
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_everysport);
		Drawable d = iv.getBackground();
		// The expand arrow is hidden, but its drawable state is still kept in step with expansion.
		iv.setVisibility(View.GONE);
		typeview.setTextColor(Color.parseColor("#434343"));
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

	/**
	 * Ids are plain positions, which shift when data changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
