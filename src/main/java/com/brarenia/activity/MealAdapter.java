/*
 * Feeds the share-meal expandable list from the activity's lists. groupTitles gives one header per
 * meal, and mealContents at the same index gives that meal's food rows as maps. The adapter keeps
 * no data of its own, so the activity must fill both lists in step and call notifyDataSetChanged
 * afterwards. Child rows reuse their views through a ViewHolder tag and load thumbnails with the
 * app's shared image loader. Each row also gets a listener that opens the food detail screen.
 */
package com.brarenia.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

final class MealAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so ChildClickListener can reach the activity's data and start screens from
	 * it.
	 */
	final ShareMealActivity activity;

	MealAdapter(ShareMealActivity activity){
		this.activity=activity;
	}
	
	/**
	 * One listener is shared by every child row this adapter binds.
	 */
	private ImageLoadingListener imageLoadingListener = new AsyncImageUtils.AnimateFirstDisplayListener();

	public final Object getChild(int groupPosition, int childPosition) {
		return activity.mealContents.get(groupPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(final int groupPosition,
			final int childPosition, boolean isLastchild, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up once; recycled rows get their holder back from the view
		// tag.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.everychild, null);
			holder = new ViewHolder(activity);
			holder.canbieView = (TextView) convertView
					.findViewById(R.id.tv_aplchilds_canbie);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_aplchilds_foodmount);

			holder.foodNameView = (TextView) convertView
					.findViewById(R.id.tv_aplchilds_foodname);
			
			holder.foodImageView = (ImageView) convertView.findViewById(R.id.everychildimageview);

			// The canbie view is hidden only at inflation, and nothing re-shows it, so recycled
			// rows keep it hidden.
			holder.canbieView.setVisibility(View.GONE);
		    convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView .getTag();
		}
		holder.foodNameView.setText((String) activity.mealContents.get(groupPosition)
				.get(childPosition).get("foodname"));
		// The amount is shown with "人份" appended, e.g. "2" becomes "2人份".
		holder.amountView.setText((String) activity.mealContents.get(groupPosition)
				.get(childPosition).get("amount") + "人份");
		if(activity.mealContents.get(groupPosition).get(childPosition).get("thumbpath")!=null){
			// The URL is the server host plus the thumbpath, with runs of Chinese characters
			// percent-encoded.
			App.imageLoader.displayImage(activity.encodeChineseChars(NetEngine.serverHost+(String) activity.mealContents.get(groupPosition).get(childPosition).get("thumbpath")), holder.foodImageView, activity.displayOptions, imageLoadingListener);
		} else {
			// A recycled view may still be loading or showing another row's image, so both are
			// cleared.
			App.imageLoader.cancelDisplayTask(holder.foodImageView);
			holder.foodImageView.setImageDrawable(null);
		}
		// A new listener is set on every bind so the captured positions match the row now shown.
		convertView.setOnClickListener(new ChildClickListener(MealAdapter.this, groupPosition, childPosition));
		return convertView;
	}

	public final int getChildrenCount(int groupPosition) {
		return activity.mealContents.get(groupPosition).size();
	}

	public final Object getGroup(int groupPosition) {
		return activity.groupTitles.get(groupPosition);
	}

	public final int getGroupCount() {
		return activity.groupTitles.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.apl_groups, null);
		}
		TextView groupTitle = (TextView) convertView
				.findViewById(R.id.tv_aplgroups_name);
		TextView foodCount = (TextView) convertView
				.findViewById(R.id.tv_aplgroups_num);
		// Only the meal title is shown in the header.
		foodCount.setVisibility(View.GONE);
		String title = activity.groupTitles.get(groupPosition);
		if("零食".equals(title)){
			title="加餐";
		}
		groupTitle.setText(title);
		ImageView indicator = (ImageView) convertView
				.findViewById(R.id.iv_aplitem_next);
		// Adding state_expanded lets a state-list background swap its indicator image when the
		// group opens.
		Drawable d = indicator.getBackground();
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
	 * Ids are the positions themselves.
	 */
	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int groupPosition,
			int childPosition) {
		return true;
	}
}
