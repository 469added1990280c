package com.brarenia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Sport strip with one item per sportNames entry. selectedIndex starts at 0, which matches the
 * default selectedSport.
 */
class MyAdapter1 extends BaseAdapter {

	int selectedIndex = 0;
	private SportSettingAty activity;

	MyAdapter1(SportSettingAty sportSettingAty) {
		activity = sportSettingAty;
	}

	@Override
	public int getCount() {
		return SportSettingAty.sportNames.length;
	}

	@Override
	public Object getItem(int position) {
		return SportSettingAty.sportNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		SportSettingAty$ViewHolder holder = null;
		if (convertView == null) {
			holder = new SportSettingAty$ViewHolder();
			convertView = activity.inflater.inflate(R.layout.sport_item,
					null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.sport_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.sport_item_name);
			convertView.setTag(holder);
		} else {
			holder = (SportSettingAty$ViewHolder) convertView.getTag();
		}

		// Both branches set the state, because a recycled row may still carry the highlight from
		// another position.
		if (selectedIndex == position) {
			holder.iconView.setSelected(true);
			holder.nameView.setSelected(true);
		} else {
			holder.iconView.setSelected(false);
			holder.nameView.setSelected(false);
		}

		holder.nameView.setText(SportSettingAty.sportNames[position]);
		// Every position that reaches this line needs a matching entry in iconResIds.
		if (position != 10)
			holder.iconView.setBackgroundResource(SportSettingAty.iconResIds[position]);

		return convertView;
	}
}
