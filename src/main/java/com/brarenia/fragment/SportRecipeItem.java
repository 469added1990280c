/*
 * Pager-item fragment declared with the sport_pager_item layout through FLayout. It keeps the date
 * last passed to onDateCahnged, and its gotoSport button is wired by
 * SportRecipeItem$$ViewInjector.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.FragmentDateListener1;

import java.util.Date;

@FLayout(layout = R.layout.sport_pager_item)
@FTitle(titleRes = -1)
public class SportRecipeItem extends FakeActionBarFragment implements OnClickListener, FragmentDateListener1 {
	private Date date;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("=======================2222");
	}

	@Override
	public void onClick(View v) {
		// No id has its own case, so every click reaching this method goes to default and does
		// nothing; gotoSport uses the listener its injector sets.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onDateCahnged(Date date, MySportFragment parentFragment) {
		this.date = date;
		DateUtil.getYear(this.date.getTime());
		DateUtil.getWeekofYear(this.date.getTime());
		DateUtil.getDayofWeek(date);
	}

}
