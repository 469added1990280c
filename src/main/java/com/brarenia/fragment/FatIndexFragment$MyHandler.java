/*
 * Carries out the fragment's strip updates on the looper this handler was created with. Message 0
 * rebuilds the bar entries from healthIndexList for the selected type and centres the strip on
 * selectedDate again. Message 1 installs the strip, labels it 今天 and centres it on today.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarenia.bean.GroupData1;

import java.util.ArrayList;
import java.util.Date;

class FatIndexFragment$MyHandler extends Handler {
	    private FatIndexFragment owner;

		FatIndexFragment$MyHandler(FatIndexFragment owner) {
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// The list is cleared and refilled in place, so any adapter holding this same list
				// sees the new entries.
				owner.groupDataList.clear();
				ArrayList<GroupData1> tempList = new ArrayList<GroupData1>();
				for (int i = 0; i < owner.healthIndexList.size(); i++) {
					GroupData1 mGroupData = FatIndexFragment.buildGroupData(
							owner.healthIndexList.get(i), owner.selectedType);
					tempList.add(mGroupData);
				}
				owner.groupDataList.addAll(tempList);
				owner.dateList.setAdapter(new FatIndexFragment$MyAdapter(owner,
						owner.groupDataList));

				owner.dateList.setMidSelection(owner.indexOfDate(owner.selectedDate));
			} else if (msg.what == 1) {
				// An empty list leaves the strip, the label and the scroll listener untouched.
				if (owner.groupDataList.size() == 0) {
					return;
				}
				owner.adapter = new FatIndexFragment$MyAdapter(owner, owner.groupDataList);
				owner.dateList.setAdapter(owner.adapter);
				owner.dateText.setText("今天");
				owner.dateList.setOnScrollLisnner(new FatIndexFragment$DateScrollListener(owner));
				owner.dateList.setMidSelection(owner.indexOfDate(new Date(System
						.currentTimeMillis())));
			}
		}

	}
