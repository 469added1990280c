package com.brarenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Shows each entry of the activity's items list with its name and check state. Row state always
 * comes from items, not from the check boxes.
 */
class MultiSelectActivity$MultiSelectAdapter extends BaseAdapter {

		private MultiSelectActivity activity;

		public MultiSelectActivity$MultiSelectAdapter(MultiSelectActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.items.size();// 总的个数
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is given. Its holder is stored as the
			// tag, so recycled rows skip the findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.mutiselect_list_item, null);

				activity.itemViews = new MultiSelectActivity$SelectListItemViews();
				activity.itemViews.nameView = (TextView) convertView
						.findViewById(R.id.name);
 				activity.itemViews.checkBox = (CheckBox) convertView
						.findViewById(R.id.delete_list_item);
				convertView.setTag(activity.itemViews);
			}
			MultiSelectActivity$SelectListItemViews views = (MultiSelectActivity$SelectListItemViews) convertView.getTag();

			views.nameView.setText((String) activity.items
					.get(position).get("name"));

			// Set on every bind so a recycled row never keeps the previous item's state.
			views.checkBox.setChecked((Boolean) activity.items
					.get(position).get("check"));

			return convertView;
		}
	}
