/*
 * Binds semicolon-separated strings to rows. A string with five fields is an item: a name, an
 * amount split over two fields, a category and a 0/1 flag. A string with one field is a category
 * header. Tapping an item's toggle view calls changeState, which rewrites the string at the same
 * position and triggers a rebind.
 */
package com.brarenia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haarman.listviewanimations.ArrayAdapter;
import com.brarenia.diabetes.R;

import java.util.List;

public class MyListActivity extends Activity {

	public class MyListAdapter extends ArrayAdapter<String> {

		private LayoutInflater inflate;
		private Context mContext;

		public MyListAdapter(Context context, List<String> items) {
			super(items);
			mContext = context;
			inflate = LayoutInflater.from(context);
		}

		/**
		 * Flips the trailing flag by replacing the string at its position, so "Milk;2;L;Dairy;0"
		 * becomes "Milk;2;L;Dairy;1" and a flag of "1" becomes "0"; it needs a five-field string,
		 * which is the only kind that shows the toggle view.
		 */
		protected void changeState(final int position) {
			String item = getItem(position);
			if (item.split(";")[4].equals("0")) {
				remove(item);
				item = item.substring(0, item.length() - 1);
				item = item + "1";
				add(position, item);
			} else {
				remove(item);
				item = item.substring(0, item.length() - 1);
				item = item + "0";
				add(position, item);
			}
			notifyDataSetChanged();
		}

		/**
		 * The id is the string's hash, so it changes whenever changeState rewrites the flag.
		 */
		@Override
		public long getItemId(int position) {
			return getItem(position).hashCode();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their earlier visibility and colors, so each branch below resets
			// every view it uses.
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.shopping_item, null);
			}

			TextView shoppingItemName = (TextView) convertView.findViewById(R.id.tv_shoppingitem_name);
			TextView shoppingItemNum = (TextView) convertView.findViewById(R.id.tv_shoppingitem_num);
			TextView shoppingItemFenlei = (TextView) convertView.findViewById(R.id.tv_shoppingitem_fenlei);
			TextView shoppingItemHave = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have);
			TextView shoppingItemHave2 = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have1);
			// A new listener is attached on each bind so it captures this row's position.
			shoppingItemHave2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					changeState(position);
				}
			});

			// A string that splits into any other count matches neither branch, and the row keeps
			// its last binding.
			String[] item = getItem(position).split(";");
			// *如果分割出来的条目数量为5，那么说明他就是个条目
			if (item.length == 5) {
				String itemName = item[0];
				// Fields 1 and 2 are joined with no separator, so "2" and "L" show as "2L".
				String itemSum = item[1] + item[2];
				shoppingItemNum.setVisibility(View.VISIBLE);
				shoppingItemNum.setText(itemSum);
				shoppingItemName.setTextColor(Color.parseColor("#434343"));
				convertView.setBackgroundColor(Color.parseColor("#FDFDFD"));
				shoppingItemName.setText(itemName);
				shoppingItemFenlei.setText(item[3]);
				shoppingItemFenlei.setVisibility(View.GONE);
				shoppingItemNum.setVisibility(View.VISIBLE);
				shoppingItemName.setVisibility(View.VISIBLE);
				shoppingItemHave2.setVisibility(View.VISIBLE);
				// A flag of "1" shows the marker view and greys the name and amount; any other
				// value hides the marker.
				if (item[4].equals("1")) {
					shoppingItemHave.setVisibility(View.VISIBLE);
					shoppingItemName.setTextColor(Color.parseColor("#CCCCCC"));
					shoppingItemNum.setTextColor(Color.parseColor("#CCCCCC"));
				} else {
					shoppingItemHave.setVisibility(View.GONE);
					shoppingItemNum.setTextColor(Color.parseColor("#434343"));
				}

			}
			// *如果分割出来的条目数量为1，那么说明他就是个类别
			else if (item.length == 1) {
				shoppingItemFenlei.setVisibility(View.VISIBLE);
				shoppingItemFenlei.setText(item[0]);
				shoppingItemNum.setVisibility(View.GONE);
				shoppingItemHave.setVisibility(View.GONE);
				shoppingItemName.setVisibility(View.GONE);
				shoppingItemHave2.setVisibility(View.GONE);
				convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
				// Even an empty listener makes the header clickable, so taps on it are consumed by
				// this view.
				shoppingItemFenlei.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	protected ArrayAdapter<String> createListAdapter(List<String> queries) {
		return new MyListAdapter(this, queries);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
