/*
 * Supplies the ten digit strings of the owning activity to a cyclic password wheel, so wheel index
 * i shows the digit i.
 */
package com.brarenia.activity;

import com.brarenia.yearweek.WheelAdapter;

class DigitWheelAdapter implements WheelAdapter {
	private SetPasswordActivity activity;

	DigitWheelAdapter(SetPasswordActivity activity){
		this.activity  = activity;
	}
	@Override
	public String getItem(int index) {
		return this.activity.digits[index];
	}

	@Override
	public int getItemsCount() {
		return 10;
	}

	@Override
	public int getMaximumLength() {
		return 5;
	}

}
