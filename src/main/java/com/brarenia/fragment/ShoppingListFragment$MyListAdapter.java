package com.brarenia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haarman.listviewanimations.ArrayAdapter;
import com.brarenia.diabetes.R;

import java.util.List;

/**
 * Shows two row kinds: a one-field category header and a five-field item
 * "name;amount;unit;category;flag".
 */
public class ShoppingListFragment$MyListAdapter extends ArrayAdapter<String> {

		private LayoutInflater inflater;
		
		public ShoppingListFragment$MyListAdapter(final ShoppingListFragment fragment, final Context context,
				final List<String> items) {
			super(items);
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public long getItemId(final int position) {
			// The id is the row object's identity, so it follows the row when rows above it are
			// removed, and identical rows get distinct ones. Toggling the flag makes a new row.
			return System.identityHashCode(this.getItem(position));
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
		
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Views are recycled across both row kinds. Each branch below must therefore set every
			// visibility it relies on.
			if(convertView == null) {
				convertView = this.inflater.inflate(R.layout.shopping_item, null);
			}			
			final TextView name = (TextView) convertView.findViewById(R.id.tv_shoppingitem_name);
			final TextView amount = (TextView) convertView.findViewById(R.id.tv_shoppingitem_num);
			final TextView fenlei = (TextView) convertView.findViewById(R.id.tv_shoppingitem_fenlei);
			final TextView have = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have);
			final TextView have1 = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have1);
			// The listener is re-created on each bind so its captured position matches this row.
			have1.setOnClickListener(new ShoppingListFragment$MyListAdapter$1(this, position));
			final String item = this.getItem(position);
			final String[] itemArr = item.split(";");
			if (itemArr.length == 5) {
				final String itemName = itemArr[0];
				// Amount and unit are joined without a space, so "2" and "kg" show as "2kg".
				final String itemAmount = itemArr[1] + itemArr[2];
				amount.setVisibility(View.VISIBLE);
				amount.setText(itemAmount);
				// Colours are reset first because a recycled view may still carry the grey of a
				// flagged row.
				name.setTextColor(Color.parseColor("#434343"));
				convertView.setBackgroundColor(Color.parseColor("#FDFDFD"));
				name.setText(itemName);
				fenlei.setText(itemArr[3]);
				fenlei.setVisibility(View.GONE);
				amount.setVisibility(View.VISIBLE);
				name.setVisibility(View.VISIBLE);
				have1.setVisibility(View.VISIBLE);
				// Flag "1" shows the "have" mark and greys the name and amount.
				if (itemArr[4].equals("1")) {
					have.setVisibility(View.VISIBLE);
					name.setTextColor(Color.parseColor("#CCCCCC"));
					amount.setTextColor(Color.parseColor("#CCCCCC"));
				} else {
					have.setVisibility(View.GONE);
					amount.setTextColor(Color.parseColor("#434343"));
				}

			} else if (itemArr.length == 1) {

				// For a header row only the category label is visible.
				fenlei.setVisibility(View.VISIBLE);
				fenlei.setText(itemArr[0]);
				amount.setVisibility(View.GONE);
				have.setVisibility(View.GONE);
				name.setVisibility(View.GONE);
				have1.setVisibility(View.GONE);
				convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
				fenlei.setOnClickListener(new ShoppingListFragment$MyListAdapter$2(this));
			}

			return convertView;
		}

	}
