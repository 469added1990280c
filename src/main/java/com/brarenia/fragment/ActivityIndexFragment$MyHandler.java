package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarenia.bean.GroupData1;

import java.util.ArrayList;
import java.util.Date;

/**
 * Runs messages on the thread whose Looper it was created on.
 */
class ActivityIndexFragment$MyHandler extends Handler {
	private ActivityIndexFragment fragment;
	
	
	
	ActivityIndexFragment$MyHandler(ActivityIndexFragment fragment2) {
		this.fragment=fragment2;
	}



	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 rebuilds every entry from beanList with the current indexType and keeps the
		// selected date centred. Message 1 is the first display after the loader thread.
		if(msg.what == 0)
		{
			synchronized (fragment.dataList) {
				fragment.dataList.clear();
				ArrayList<GroupData1> list=new ArrayList<GroupData1>();
				for(int i=0;i<fragment.beanList.size();i++)
				{
					list.add(ActivityIndexFragment.toGroupData(fragment.beanList.get(i),fragment.indexType));
				}
				fragment.dataList.addAll(list);
			}
			fragment.dayList.setAdapter(new ActivityIndexFragment$MyAdapter(fragment,fragment.dataList));
			fragment.dayList.setMidSelection(fragment.indexOfDate(fragment.selectedDate));
		}
		else if(msg.what==1)
		{
			// An empty list leaves the view without an adapter or scroll listener.
			if(fragment.dataList.size()!=0)
			{
				
				fragment.adapter = new ActivityIndexFragment$MyAdapter(fragment,fragment.dataList);
				fragment.dayList.setAdapter(fragment.adapter);
				fragment.dateText.setText("今天");
				fragment.dayList.setOnScrollLisnner(new ActivityIndexFragment$2(fragment));
				fragment.dayList.setMidSelection(fragment.indexOfDate(new Date(System.currentTimeMillis())));
			}
		}
	}
	
}
