package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarenia.bean.GroupData1;

import java.util.ArrayList;
import java.util.Date;

/**
 * Applies worker-thread results to the views, on the looper of the thread that created it.
 */
class IndexFragment$MyHandler extends Handler {
    private IndexFragment fragment;

    IndexFragment$MyHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        GroupData1 groupData;
        super.handleMessage(msg);
        // Message 0 converts every bean with the current metricType and re-centers on
        // selectedDate.
        if(msg.what == 0) {
            synchronized (this.fragment.dataList) {
                this.fragment.dataList.clear();
                ArrayList tempList = new ArrayList();
                int i;
                for(i = 0; i < this.fragment.beanList.size(); ++i) {
                    groupData = IndexFragment.toGroupData(this.fragment.beanList.get(i), this.fragment.metricType);
                    tempList.add(groupData);
                }

                this.fragment.dataList.addAll(tempList);
            }
            this.fragment.dateList.setAdapter(new IndexFragment$MyAdapter(this.fragment, this.fragment.dataList));
            this.fragment.dateList.setMidSelection(this.fragment.indexOfDate(this.fragment.selectedDate));
        }
        else if(msg.what == 1) {
            if(this.fragment.dataList.size() == 0) {
                return;
            }
            else {
                this.fragment.adapter = new IndexFragment$MyAdapter(this.fragment, this.fragment.dataList);
                this.fragment.dateList.setAdapter(this.fragment.adapter);
                this.fragment.dateView.setText("今天");
                this.fragment.dateList.setOnScrollLisnner(new IndexFragment$2(this.fragment));
                this.fragment.dateList.setMidSelection(this.fragment.indexOfDate(new Date(System.currentTimeMillis())));
            }
        }
    }
}
