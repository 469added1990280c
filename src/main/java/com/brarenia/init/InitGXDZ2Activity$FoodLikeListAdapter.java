package com.brarenia.init;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.view.ScrollGridView;

/**
 * One row per food type, with a title, a select-all toggle and a grid of that type's foods.
 */
class InitGXDZ2Activity$FoodLikeListAdapter extends BaseAdapter {
	final InitGXDZ2Activity activity;

	InitGXDZ2Activity$FoodLikeListAdapter(InitGXDZ2Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.foodTypes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return activity.foodTypes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every row's text, icon, click listener and grid adapter are set
		// again for the current position.
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.foodlikeitem,
					null);
		}
		final InitGXDZ2Activity$FoodType type = activity.foodTypes.get(position);
		TextView tv = (TextView) convertView
				.findViewById(R.id.tv_foodlikeitem);
		final ImageView selectAllIcon = (ImageView) convertView
				.findViewById(R.id.iv_foodlikeitem);
		ScrollGridView gv = (ScrollGridView) convertView
				.findViewById(R.id.gv_foodlikeitem);
		LinearLayout ll = (LinearLayout) convertView
				.findViewById(R.id.ll_foodlike_quanxuan);
		tv.setText(type.name);
		tv.setBackgroundResource(type.imageRes);
		if (type.selected) {
			selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_light);
		} else {
			selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_normal);
		}
		// toggles selection of every food in this type
		ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The whole list is refreshed so the grid redraws with the new isChecked values.
				// Clicking single foods never changes type.selected.
				type.selected =!type.selected;
				if(type.selected){
					selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_light);
					for(int i=0;i < type.foods.size();i++){
						type.foods.get(i).isChecked = true;
					}
					activity.foodAdapter.notifyDataSetChanged();
				}else{
					selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_normal);
					for(int i=0;i < type.foods.size();i++){
						type.foods.get(i).isChecked = false;
					}
					activity.foodAdapter.notifyDataSetChanged();
				}
			}
		});
		// A new grid adapter for each bind. It captures the final position, so it always reads
		// this row's type.
		BaseAdapter adapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return activity.foodTypes.get(position).foods.size();
			}

			@Override
			public Object getItem(int arg0) {
				return arg0;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				final FoodLike like = activity.foodTypes.get(position).foods
						.get(arg0);
				final InitGXDZ2Activity$ViewHolder holder;
				// The holder keeps the cell's views as its tag, so reused cells skip findViewById.
				if (arg1 == null) {
					holder = new InitGXDZ2Activity$ViewHolder(activity);
					arg1 = activity.layoutInflater.inflate(R.layout.gv_item, null);
					holder.nameView = (TextView) arg1
							.findViewById(R.id.tv_gvitem_foodname);
					holder.imageView = (ImageView) arg1
							.findViewById(R.id.iv_gvitem_foodpic);
					holder.layout = (LinearLayout) arg1
							.findViewById(R.id.ll_gvitem);
					arg1.setTag(holder);
				} else {
					holder = (InitGXDZ2Activity$ViewHolder) arg1.getTag();
				}
				holder.nameView.setText(like.getFood_name());
				if (like.getFood_img() != null) {
					App.imageLoader.displayImage(like.getFood_img(), holder.imageView,
							AsyncImageUtils.options,
							new AsyncImageUtils.AnimateFirstDisplayListener());
				}
				if (like.isChecked) {
					holder.layout.setBackgroundResource(R.drawable.shapered);
				} else {
					holder.layout.setBackgroundResource(R.drawable.shapegray);
				}
				arg1.setClickable(true);
				arg1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only this cell's flag and background change. startNext reads isChecked
						// later to build the like_food list.
						like.isChecked = !like.isChecked;
						if (like.isChecked) {
							holder.layout
									.setBackgroundResource(R.drawable.shapered);
						} else {
							holder.layout
									.setBackgroundResource(R.drawable.shapegray);
						}
					}
				});
				return arg1;
			}
		};
		gv.setAdapter(adapter);
		return convertView;
	}
}
