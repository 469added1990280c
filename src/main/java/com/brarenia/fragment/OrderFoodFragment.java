/*
 * Declares a seven-tab screen with one DayOrderListFragment per weekday, titled 1 to 7. Each tab's
 * indicator is built from the top_tabfor_orderfood layout: the tab whose number equals today's
 * weekday shows the current month, and each other tab shows a short Chinese weekday name.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.util.DateUtil;

import java.util.Calendar;

@FTab(titles = { "1", "2", "3", "4", "5", "6", "7" }, fragments = {
		DayOrderListFragment.class, DayOrderListFragment.class,
		DayOrderListFragment.class, DayOrderListFragment.class,
		DayOrderListFragment.class, DayOrderListFragment.class,
		DayOrderListFragment.class })
@FTitle(titleRes = -1)
public class OrderFoodFragment extends TabFragment {

	// Computed at construction and again in onActivityCreated, from DateUtil.getDayofWeek of the
	// current time.
	private int todayOfWeek = DateUtil.getDayofWeek(System.currentTimeMillis());

	@Override
	public final View createIndicatorView(String title) {
		View tabIndicator = View.inflate(getActivity(),
				R.layout.top_tabfor_orderfood, null);
		TextView textView = ButterKnife.findById(tabIndicator, R.id.titleTv);
		ButterKnife.findById(tabIndicator, R.id.circle);
		// Titles must be digit strings, since Integer.parseInt throws NumberFormatException for
		// anything else.
		int weekday = Integer.parseInt(title);
		Calendar calendar = Calendar.getInstance();
		// 如果是今天就显示月份,如果不是就显示星期几
		if (weekday == todayOfWeek) {
			// Calendar.MONTH counts from 0, so 1 is added; for example MONTH 2 is shown as 3.
			textView.setText((calendar.get(Calendar.MONTH) + 1) + "月");
		} else {
			textView.setText(DateUtil.getDayOfWeekInChineseShort(weekday));
		}
		int differwek=weekday-(todayOfWeek+1);//算出差几天
		calendar.add(Calendar.DATE, differwek);//按照天数添加几月几号
		return tabIndicator;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		todayOfWeek = DateUtil.getDayofWeek(System.currentTimeMillis());

	}
}
