/*
 * Supplies a wheel with one label per integer from min to max inclusive, each written as the
 * number, two spaces and the suffix; the last label sets the maximum length.
 */
package com.brarenia.activity;

import com.brarenia.yearweek.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

class DoubleWheelAdapter implements WheelAdapter {
	private List<String> items = null;

	public DoubleWheelAdapter(int min, int max, String suffix) {
		items = new ArrayList<String>();
		for (int i = min; i <= max; i++) {
			items.add(i + "  " + suffix);
		}
	}

	@Override
	public String getItem(int index) {
		return items.get(index);
	}
	@Override
	public int getItemsCount() {
		return items.size();
	}
	@Override
	public int getMaximumLength() {
		return items.get(items.size() - 1).length();
	}

}
