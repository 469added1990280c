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
import com.brarenia.view.EveryExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter: one group per week key, each with one child row that hosts a nested list of days.
 */
final class CollectSportWeekFragment$SportAdapter extends
		BaseExpandableListAdapter {
	final CollectSportWeekFragment fragment;

	private CollectSportWeekFragment$SportAdapter(
			CollectSportWeekFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The byte parameter only separates this constructor from the private one.
	 */
	CollectSportWeekFragment$SportAdapter(CollectSportWeekFragment fragment, byte b) {
		this(fragment);
	}

	/**
	 * 把数据分组
	 * 
	 * @param tracks
	 * @param groupDeatials
	 *            返回的日期对象集合
	 * @param maps
	 *            每组存放SportTracks集合
	 */
	private static void groupByDate(List<SportTrack> tracks,
			List<String> groupDeatials, List<List<SportTrack>> maps) {
		// Days keep first-seen order: days A, B, A give groups [A, B] holding 2 and 1 tracks. res
		// tracks keys added here, so res.size() - 1 indexes the new group only if groupDeatials
		// starts empty.
		List<String> res = new ArrayList<String>();
		List<SportTrack> trackSportTracks = null;

		for (int i = 0; i < tracks.size(); i++) {
			SportTrack sportTrack = tracks.get(i);

			if (!res.contains(sportTrack.getDayOfWeek())) {
				res.add(sportTrack.getDayOfWeek());
				groupDeatials.add(sportTrack.getDayOfWeek());
				trackSportTracks = new ArrayList<SportTrack>();
				maps.add(trackSportTracks);
				maps.get(res.size() - 1).add(sportTrack);
			} else {
				// A repeated day goes to every group whose key equals it. Keys are unique, so that
				// is exactly one group.
				for (int j = 0; j < groupDeatials.size(); j++) {
					sportTrack = tracks.get(i);
					if (sportTrack.getDayOfWeek().equals(groupDeatials.get(j))) {
						maps.get(j).add(sportTrack);
					}
				}
			}

		}

	}

	public Object getChild(int groupPosition, int childPosition) {
		// Returns the week's whole track list, since each week has a single child.
		return fragment.groupTracks.get(groupPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.apl_childs_item, null);
		}
		EveryExpandableListView elv_childs = (EveryExpandableListView) convertView
				.findViewById(R.id.elv_recipecheck_everymeal);
		// The nested grouping and adapter are rebuilt on every bind, so they follow the current
		// groupTracks.
		List<String> groupDeatials = new ArrayList<String>();
		List<List<SportTrack>> maps = new ArrayList<List<SportTrack>>();
		groupByDate(fragment.groupTracks.get(groupPosition),
				groupDeatials, maps);

		// The date id part after the first "-" holds a 4-digit year then a 2-digit week:
		// "a-123407" gives 1234 and 7. An id without "-" makes [1] throw.
		String str = fragment.dateIds.get(groupPosition).split("-")[1];
		String year = str.substring(0, 4);
		int zong = Integer.parseInt(year);
		int n1 = Integer.parseInt(str.substring(4, 6));
		CollectSportWeekFragment$SportAdapter$1 adapter1 = new CollectSportWeekFragment$SportAdapter$1(
				this, groupDeatials, maps, zong, n1, groupPosition);

		elv_childs.setGroupIndicator(null);
		elv_childs.setAdapter(adapter1);
		// Every day inside the week is expanded at once.
		for (int i = 0; i < groupDeatials.size(); i++) {
			elv_childs.expandGroup(i);
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Each week has exactly one child: the row with the nested day list.
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return fragment.groupKeys.get(groupPosition);
	}

	public int getGroupCount() {
		return fragment.groupKeys.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.apl_groups, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_aplgroups_name);
		TextView num = (TextView) convertView.findViewById(R.id.tv_aplgroups_num);
		String str = fragment.groupKeys.get(groupPosition);
		String[] arr = str.split("-");
		// The header shows the two week digits as stored, as in "07周".
		String date = arr[1].substring(0, 4) + "年  " + arr[1].substring(4, 6)
				+ "周";
		textView.setText(date);

		textView.setTextColor(Color.parseColor("#000000"));
		num.setVisibility(View.GONE);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_aplitem_next);
		Drawable d = iv.getBackground();

		// The share click is attached only when the arrow has a background and the fragment was
		// opened from chat.
		if (d != null) {
			if (isExpanded) {
				d.setState(new int[] { android.R.attr.state_enabled,
						android.R.attr.state_expanded });
			} else {
				d.setState(new int[] { android.R.attr.state_enabled });
			}
			if (fragment.fromChat) {
				convertView
						.setOnClickListener(new CollectSportWeekFragment$SportAdapter$2(this,groupPosition));
			}
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
