/*
 * Handles a scroll to a position in the date strip. It updates the owner's selectedDate and
 * refreshes three text views from the GroupData1 entry at that index: the description, the value
 * and the date.
 */
package com.brarenia.fragment;

import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

class FatIndexFragment$DateScrollListener implements HorizontalListView.onHorizalScroll {
	    private FatIndexFragment owner;
		FatIndexFragment$DateScrollListener(FatIndexFragment owner) {
			this.owner = owner;
		}

		@Override
		public void scrolledTo(int index) {
			// The index must lie inside groupDataList; the date stored at that position becomes
			// the owner's selected date.
			owner.selectedDate = owner.groupDataList.get(index).getDate();
			int month = DateUtil.getMonth(owner.selectedDate.getTime());
			if (owner.currentMonth != month) {
			}
			// A null or empty description is replaced with a fixed prompt to measure regularly, so
			// the text view never stays blank.
			if (owner.groupDataList.get(index).getDes() == null
					|| owner.groupDataList.get(index).getDes().equals("")) {
				owner.juiceText.setText("本日没有测量数据，"
						+ "养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
			} else {
				owner.juiceText.setText(owner.groupDataList.get(index)
						.getDes());
			}
			// Prepending the empty string turns the numeric value into text; an entry with no data
			// shows its value of 0.
			owner.msgText
					.setText(""
							+ owner.groupDataList.get(index).getValue());
			// The date label is built as year, month and day, each followed by its Chinese unit
			// character.
			owner.dateText.setText(DateUtil.getYear(owner.selectedDate
					.getTime())
					+ "年"
					+ DateUtil.getMonth(owner.selectedDate.getTime())
					+ "月"
					+ DateUtil.getDay(owner.selectedDate.getTime()) + "日");
		}
	}
