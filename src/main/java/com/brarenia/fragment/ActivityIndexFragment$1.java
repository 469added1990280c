package com.brarenia.fragment;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.util.DateUtil;

import java.util.Date;

/**
 * Fills the lists with 2000 placeholder days, each with value and max 0, then posts message 1.
 */
class ActivityIndexFragment$1 extends Thread {
	private ActivityIndexFragment fragment;
	
	
	
	ActivityIndexFragment$1(ActivityIndexFragment fragment2) {
		super();
		this.fragment=fragment2;
	}



	@Override
	public void run() {
		super.run();
		// For example, on the 10th this gives 2000-40=1960.
		fragment.todayOffset=2000-(DateUtil.getDayOfMonth(new Date())+30);
		fragment.dataList.clear();
		fragment.beanList.clear();
		Date date=DateUtil.getTodayZeroHour();
		for(int i=0;i<2000;i++){
			HealthIndexBean bean=new HealthIndexBean();
			GroupData1 data=new GroupData1();
			data.setValue(0);
			data.setMax(0);
			
			Date d=DateUtil.getRoundDate(date, i+1-fragment.todayOffset);
			data.setDate(d);
			// Seconds, the same unit toGroupData and the database lookup by timestamp use.
			bean.setTime(d.getTime()/1000);
			fragment.dataList.add(data);
			fragment.beanList.add(bean);
		}
		fragment.handler.sendEmptyMessage(1);
	}
}
