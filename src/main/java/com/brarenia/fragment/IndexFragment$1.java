package com.brarenia.fragment;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.util.DateUtil;

import java.util.Date;

class IndexFragment$1 extends Thread {
    private IndexFragment fragment;

    IndexFragment$1(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        // On day 15 of a month this is 2000 - (15 + 30) = 1955.
        this.fragment.todayIndex = 2000 - (DateUtil.getDayOfMonth(new Date()) + 30);
        this.fragment.dataList.clear();
        this.fragment.beanList.clear();
        Date zeroTime = DateUtil.getTodayZeroHour();
        int i;
        for(i = 0; i < 2000; ++i) {
            HealthIndexBean healthIndexBean = new HealthIndexBean();
            GroupData1 groupData = new GroupData1();
            groupData.setValue(0f);
            groupData.setMax(0f);
            // The offset is i + 1 - todayIndex. With todayIndex 1955, slot 1954 gets offset 0 and
            // slot 0 gets -1954.
            groupData.setDate(DateUtil.getRoundDate(zeroTime, i + 1 - this.fragment.todayIndex));
            // Kept in seconds to match the timestamp query in the adapter.
            healthIndexBean.setTime(groupData.getDate().getTime() / 1000L);
            this.fragment.dataList.add(groupData);
            this.fragment.beanList.add(healthIndexBean);
        }

        this.fragment.handler.sendEmptyMessage(1);
    }
}
