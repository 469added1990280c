package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.view.ListBar1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter over the day slots. Binding a past slot reads the local database, and when the day has
 * no row it requests that day from the server.
 */
class IndexFragment$MyAdapter extends BaseAdapter {
    private IndexFragment fragment;
    private ArrayList<GroupData1> items;

    /**
     * getCount uses items while getView reads fragment.dataList. Every caller here passes
     * dataList, so both are the same list.
     */
    public IndexFragment$MyAdapter(IndexFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexFragment$ViewHolder holder;
        if(convertView == null) {
            holder = new IndexFragment$ViewHolder(this.fragment);
            convertView = View.inflate(this.fragment.getActivity(), R.layout.index1_item, ((ViewGroup)null));
            holder.dayText = (TextView)convertView.findViewById(R.id.dayindex);
            holder.bar = (ListBar1)convertView.findViewById(R.id.bar);
            holder.pointIcon = (ImageView)convertView.findViewById(R.id.point);
            convertView.setTag(holder);
        }
        else {
            holder = (IndexFragment$ViewHolder)convertView.getTag();
        }

        GroupData1 groupData = this.fragment.dataList.get(position);
        // Day 1 shows the month. Days 5, 10, 15, 20 and 25 show their number. Day 30 and all other
        // days stay blank with point_0.
        if(DateUtil.theDayOfMonth(groupData.getDate().getTime()) == 1) {
            holder.dayText.setText(String.valueOf(DateUtil.getMonth(groupData.getDate().getTime())) + "月");
            holder.pointIcon.setImageResource(R.drawable.point_1);
        }
        else if(DateUtil.theDayOfMonth(groupData.getDate().getTime()) % 5 == 0 && DateUtil.theDayOfMonth(groupData.getDate().getTime()) != 30) {
            holder.dayText.setText(DateUtil.theDayOfMonth(groupData.getDate().getTime()) + "");
            holder.pointIcon.setImageResource(R.drawable.point_1);
        }
        else {
            holder.pointIcon.setImageResource(R.drawable.point_0);
            holder.dayText.setText("");
        }

        // Only slots up to todayIndex are looked up; later slots keep their placeholder values.
        if(position < this.fragment.todayIndex + 1) {
            Date date = groupData.getDate();
            try {
                // Matches the exact second of the slot's start, so stored rows must carry that
                // same timestamp.
                List<HealthIndexBean> beans = MainActivity1.getInstance().getDbHelper().getHealthIndexDao().queryForEq("timestamp", date.getTime() / 1000L);
                if(beans.size() > 0) {
                    try {
                        groupData = IndexFragment.toGroupData(beans.get(0), this.fragment.metricType);
                        // The converted entry replaces the slot using the metric selected at bind
                        // time.
                        this.fragment.dataList.set(position, groupData);
                    }
                    catch(Exception e) {
                        System.out.println("从数据库取数据异常------" + position + e.getMessage());
                    }
                }
                else {
                    // 本地没有该日数据，从服务器获取当天的记录
                    IndexFragment target = this.fragment;
                    long startDate = date.getTime() / 1000L;
                    // The window ends a full 86400 s day after start.
                    long endDate = (long)(date.getTime() / 1000L + 86400.0);
                    System.out.println("==========开始联网" + startDate + "===" + endDate);
                    NetEngine.getHealthHistory(new StringBuilder(String.valueOf(App.getInstance().getUid())).toString(), startDate, endDate, new IndexFragment$3(target));
                }
            }

            catch (Exception e) {
            	e.printStackTrace();
            }
        }

        if(groupData != null) {
            holder.bar.setValue(groupData);
            System.out.println("======" + groupData.getJudge() + ">>" + groupData.getValue());
        }

        return convertView;
    }
}
