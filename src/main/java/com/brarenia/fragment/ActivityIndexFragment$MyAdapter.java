package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.view.ListBar1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * items and fragment.dataList are the same list, so getView and getCount read one source.
 */
class ActivityIndexFragment$MyAdapter extends BaseAdapter {

	private ArrayList<GroupData1> items;
	private ActivityIndexFragment fragment;
	
	
	public ActivityIndexFragment$MyAdapter(ActivityIndexFragment fragment2,ArrayList items_) {
		fragment=fragment2;
		items=items_;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup viewGroup) {
		ActivityIndexFragment$ViewHolder holder;
		// Inflates a row only when no recycled view is given; otherwise it reuses the cached
		// holder.
		if (v == null) {
			holder = new ActivityIndexFragment$ViewHolder(fragment);
			v = View.inflate(fragment.getActivity(), R.layout.index1_item, null);
			holder.dayIndexText = (TextView) v.findViewById(R.id.dayindex);
			holder.bar = (ListBar1) v.findViewById(R.id.bar);
			holder.pointImage = (ImageView) v.findViewById(R.id.point);
			v.setTag(holder);
		} else {
			holder = (ActivityIndexFragment$ViewHolder) v.getTag();
		}

		GroupData1 groupData1 = fragment.dataList.get(position);
		// Day 1 shows the month name. Days 5, 10, 15, 20 and 25 show their number (30 is
		// excluded). All other days get a blank label and the point_0 image.
		if (DateUtil.theDayOfMonth(groupData1.getDate().getTime()) == 1) {
			holder.dayIndexText.setText(DateUtil.getMonth(groupData1
					.getDate().getTime())
					+ "月");
			holder.pointImage.setImageResource(R.drawable.point_1);
		} else if (DateUtil.theDayOfMonth(groupData1.getDate().getTime()) % 5 == 0
				&& DateUtil.theDayOfMonth(groupData1.getDate().getTime()) != 30) {
			holder.dayIndexText.setText(DateUtil.theDayOfMonth(groupData1
					.getDate().getTime())
					+ "");
			holder.pointImage.setImageResource(R.drawable.point_1);

		} else {
			holder.pointImage.setImageResource(R.drawable.point_0);
			holder.dayIndexText.setText("");
		}
		// Only positions up to todayOffset look for stored data; later days stay as placeholders.
		if (position <=fragment.todayOffset) {// 有数据
			Date date = groupData1.getDate();

			// Matches the exact timestamp in seconds, so a stored row must use the same zero-hour
			// second value as the entry.
			List<HealthIndexBean> beans =MainActivity1.getInstance().getDbHelper().getHealthIndexDao().queryForEq("timestamp", date.getTime() / 1000);	
			if (beans.size() > 0) {

				HealthIndexBean healthIndexBean = beans.get(0);
				try {
					groupData1 = ActivityIndexFragment.toGroupData(healthIndexBean,fragment.indexType);
					// Replacing the entry lets the scroll listener read the converted value for
					// this day.
					fragment.dataList.set(position, groupData1);
				} catch (Exception e2) {
					System.out
							.println("从数据库取数据异常------"
									+ position
									+ e2.getMessage());
				}
			} else {
				// The window is 86400 s (24 h) from the start of the day. A request is sent
				// each time this row is bound while no stored row exists.
				long starttime = date.getTime() / 1000;
				long endtime = (long) (date.getTime() / 1000 + 86400.0);// 取一天的数据
				System.out.println("==========开始联网"+starttime+"==="+endtime);
				NetEngine.getHealthHistory("" + App.getInstance().getUid(), starttime, endtime,new ActivityIndexFragment$3(fragment));
			}
			
		}
		if (groupData1 != null) {
			holder.bar.setValue(groupData1);
			System.out.println("======" + groupData1.getJudge()
					+ ">>" + groupData1.getValue());
		}
		return v;
	}
	
}
