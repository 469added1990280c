/*
 * Rebuilds the owner's two parallel lists on a background thread as a strip of 2000 consecutive
 * days, each day holding zeroed data. When both lists are filled, it posts message 1 to the
 * owner's handler.
 */
package com.brarenia.fragment;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.util.DateUtil;

import java.util.Date;

class FatIndexFragment$DateStripLoadThread extends Thread {
	    private FatIndexFragment owner;
		FatIndexFragment$DateStripLoadThread(FatIndexFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			super.run();
			// position of today within the 2000-day strip
			owner.todayOffset = (2000 - (DateUtil.getDayOfMonth(new Date()) + 30));
			// Both lists are cleared together so that index i in groupDataList and in
			// healthIndexList always refers to the same day.
			owner.groupDataList.clear();
			owner.healthIndexList.clear();
			Date firstDate = DateUtil.getTodayZeroHour();
			HealthIndexBean mEntity;
			for (int i = 0; i < 2000; i++) {
				mEntity = new HealthIndexBean();
				GroupData1 mGroupData = new GroupData1();
				mGroupData.setValue(0);
				mGroupData.setMax(0);
				// The offset passed is i + 1 - todayOffset; with todayOffset 1955, i = 1954 gives
				// 0, which is today's zero-hour date.
				Date date11 = DateUtil.getRoundDate(firstDate, i + 1
						- owner.todayOffset);
				mGroupData.setDate(date11);
				// The entity stores the time in seconds, so the millisecond value is divided by
				// 1000.
				mEntity.setTime(date11.getTime() / 1000l);
				owner.groupDataList.add(mGroupData);
				owner.healthIndexList.add(mEntity);
			}
			// The message is sent only after the loop ends, so the handler never sees half-built
			// lists.
			owner.handler.sendEmptyMessage(1);
		}
	}
