package com.brarenia.fragment;

import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

/**
 * Updates the date, description and value text for the day scrolled to the centre.
 */
class ActivityIndexFragment$2 implements HorizontalListView.onHorizalScroll {
	private ActivityIndexFragment fragment;
	
	ActivityIndexFragment$2(ActivityIndexFragment fragment2) {
		fragment=fragment2;
	}

	@Override
	public void scrolledTo(int position) {
		fragment.selectedDate = fragment.dataList.get(position).getDate();
		DateUtil.getMonth(fragment.selectedDate.getTime());
		int month = fragment.currentMonth;
		// A null or empty description falls back to the default prompt text.
		if (fragment.dataList.get(position).getDes() != null && !fragment.dataList.get(position).getDes().equals(""))
		{
			fragment.descText.setText(fragment.dataList.get(position).getDes());;
		}
		else
		{
			fragment.descText.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
		}
		
		fragment.valueText.setText(fragment.dataList.get(position).getValue()+"");
		// Formats the date as year 年, month 月, day 日.
		fragment.dateText.setText(DateUtil.getYear(fragment.selectedDate.getTime())+"年"+DateUtil.getMonth(fragment.selectedDate.getTime())+"月"+DateUtil.getDay(fragment.selectedDate.getTime())+"日");
	}
}
