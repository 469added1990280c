/*
 * Draws one cell of the date strip for each GroupData1: a day label, a point marker and a bar
 * whose value comes from the entry. Cells are recycled through a FatIndexFragment$ViewHolder
 * stored as the view's tag. For positions up to todayOffset, each getView call looks the day up in
 * the HealthIndexBean table. When a row exists, the list entry is replaced with one rebuilt for
 * the fragment's selectedType; when none exists, a one-day history request starts.
 */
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

class FatIndexFragment$MyAdapter extends BaseAdapter {
		private FatIndexFragment owner;
		private ArrayList<GroupData1> groupDataList;

		/**
		 * The handler and the tab clicks both pass owner.groupDataList here, so getCount and the
		 * lookups in getView read the same list.
		 */
		public FatIndexFragment$MyAdapter(FatIndexFragment owenr, ArrayList groupDataList) {
			this.owner = owenr;
			this.groupDataList = groupDataList;
		}

		@Override
		public int getCount() {
			return groupDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return groupDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FatIndexFragment$ViewHolder holder;
			// First use inflates index1_item and caches its three child views; a recycled view
			// skips both the inflation and the findViewById calls.
			if (convertView == null) {
				holder = new FatIndexFragment$ViewHolder(owner);
				convertView = View.inflate(owner.getActivity(),
						R.layout.index1_item, null);
				holder.dayIndexText = (TextView) convertView
						.findViewById(R.id.dayindex);
				holder.barView = (ListBar1) convertView.findViewById(R.id.bar);
				holder.pointImage = (ImageView) convertView
						.findViewById(R.id.point);
				convertView.setTag(holder);
			} else {
				holder = (FatIndexFragment$ViewHolder) convertView.getTag();
			}
			GroupData1 mEntity = owner.groupDataList.get(position);
			// Day 1 shows the value of DateUtil.getMonth followed by 月. Days 5, 10, 15, 20 and 25
			// show their own number. Day 30 and every other day get no label and the point_0
			// marker.
			if (DateUtil.theDayOfMonth(mEntity.getDate().getTime()) == 1) {
				holder.dayIndexText.setText(DateUtil.getMonth(mEntity.getDate()
						.getTime()) + "月");
				holder.pointImage.setImageResource(R.drawable.point_1);
			} else if ((DateUtil.theDayOfMonth(mEntity.getDate().getTime()) % 5 == 0)
					&& (DateUtil.theDayOfMonth(mEntity.getDate().getTime()) != 30)) {
				holder.dayIndexText.setText(DateUtil.theDayOfMonth(mEntity
						.getDate().getTime())
						+ "");
				holder.pointImage.setImageResource(R.drawable.point_1);
			} else {
				holder.pointImage.setImageResource(R.drawable.point_0);
				holder.dayIndexText.setText("");
			}
			// days up to today are read from the database, or fetched when missing
			if (position < (owner.todayOffset + 1)) {
				Date date1 = mEntity.getDate();
				// The timestamp column is matched against the entry's date in whole seconds, so a
				// date of 86,400,000 ms looks for 86400; only the first match is used.
				List<HealthIndexBean> list1 = MainActivity1
						.getInstance()
						.getDbHelper()
						.getHealthIndexDao()
						.queryForEq("timestamp", date1.getTime() / 1000l);
				if (list1.size() > 0) {
					HealthIndexBean temp = list1.get(0);
					try {
						GroupData1 temp1 = FatIndexFragment.buildGroupData(temp, owner.selectedType);
						// Writing the rebuilt entry back lets the bar show the value for the
						// selected type from the stored row.
						owner.groupDataList.set(position, temp1);
						mEntity = temp1;
					} catch (Exception e) {
						System.out.println("从数据库取数据异常------"+position+e.getMessage());
					}
				} else {
					// The request window is one day wide, starting at the entry's date in seconds:
					// 86400 asks for 86400 to 172800.
					long todayZeroTimeSpan = date1.getTime() / 1000l;
					long nextDayZero = todayZeroTimeSpan + 86400;
					System.out.println("=========="+"开始联网"+todayZeroTimeSpan + "==="
							+ nextDayZero);
					NetEngine.getHealthHistory("" + App.getInstance().getUid(),
							todayZeroTimeSpan, nextDayZero,
							new FatIndexFragment$HealthHistoryResponseHandler(owner));
				}
			}
			
			if (mEntity != null) {
				holder.barView.setValue(mEntity);
				System.out.println("======"+mEntity.getJudge()+">>"+mEntity.getValue());
			}
			return convertView;
		}
	}
