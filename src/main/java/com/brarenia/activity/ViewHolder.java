/*
 * Holds one food row's views so MealAdapter can rebind a recycled row without repeated lookups.
 */
package com.brarenia.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView canbieView;

	public TextView foodNameView;

	public TextView amountView;

	public ImageView foodImageView;

	public ViewHolder(ShareMealActivity activity) {
	}

}
