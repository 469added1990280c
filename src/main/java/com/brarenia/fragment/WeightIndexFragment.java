/*
 * Shows a horizontally scrolling chart with one bar per day, and five tabs choose which
 * measurement the bars carry. onActivityCreated fills groupDataList and healthIndexList with 2000
 * placeholder days on a worker thread; message 1 on MyHandler then attaches MyAdapter and a scroll
 * listener that shows the centred day's value, description, date, water and bone. While drawing
 * rows up to index dayoff, getView loads each day's record from the local database or else asks
 * the server. MyThread1 parses the reply, stores and places each record, and sends message 0,
 * which rebuilds groupDataList from healthIndexList for the current type.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;
import com.brarenia.view.HorizontalListView.onHorizalScroll;
import com.brarenia.view.ListBar1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with InjectView are assigned directly by WeightIndexFragment$$ViewInjector in the
 * same package, which is why they are package-private rather than private.
 */
@FLayout(layout = R.layout.weight_index)
@FTitle(titleRes = -1)
public class WeightIndexFragment extends FakeActionBarFragment implements View.OnClickListener {

    @InjectView(R.id.button1)
    Button radioButton1;
    @InjectView(R.id.button2)
    Button radioButton2;
    @InjectView(R.id.button3)
    Button radioButton3;
    @InjectView(R.id.button4)
    Button radioButton4;
    @InjectView(R.id.button5)
    Button radioButton5;
    @InjectView(R.id.pager)
    HorizontalListView container;
    @InjectView(R.id.bottom)
    LinearLayout group;
    /**
     * One chart entry per day in date order. The adapter draws from it, the scroll listener reads
     * it by position, and message 0 clears and refills it, so its indexes must keep matching
     * healthIndexList.
     */
    ArrayList<GroupData1> groupDataList;
    @InjectView(R.id.dateTv)
    TextView dateTv;
    @InjectView(R.id.juiceTv)
    TextView juiceTv;
    @InjectView(R.id.msgTv)
    TextView msgTv;
    @InjectView(R.id.gugemsgTv1)
    TextView gugeTv;//骨
    @InjectView(R.id.waterTv1)
    TextView watereTv;//水
    @InjectView(R.id.danwei)
    TextView danwei;
    /**
     * Raw measurement records by day, at the same indexes as groupDataList. getView replaces
     * entries here with stored records, and MyThread1 with fetched ones, matched by date.
     */
    ArrayList<HealthIndexBean> healthIndexList;
    /**
     * Adapter attached by tab clicks and by message 1; message 0 attaches a new adapter without
     * updating this field.
     */
    MyAdapter adapter;
    /**
     * MyHandler, created in initViews. The worker threads reach the main thread only through it,
     * so it has to exist before they send or post.
     */
    Handler handler;
    /**
     * Cleared when a history request finishes, whether that request succeeded or failed.
     */
    boolean requesting;
    /**
     * Highest position that getView looks up, set to 2000 - (30 + day of month); on the 15th it is
     * 1955.
     */
    int dayoff = 0;

    /**
     * Measurement that toGroupData extracts. The tabs set 0 to 4, and each conversion in getView
     * and in message 0 uses the value current at that moment.
     */
    int type = 0;
    /**
     * Date of the day the scroll listener last reported, starting as the fragment's creation time;
     * message 0 centres the rebuilt chart on it.
     */
    Date mDate = new Date();
    /**
     * Month of the creation time, compared with the scrolled day's month in the scroll listener.
     */
    int juneinmonth = DateUtil.getMonth(System.currentTimeMillis());

    /**
     * Copies one record into a new chart entry: the record's time becomes the date, and type picks
     * which fields fill value, judge, max and description. Types 5 to 12 copy the weight fields as
     * type 0 does but set no description. Type 4 sets only the muscle value and max. Any other
     * type leaves just the date. An exception is printed and the partly filled entry is returned,
     * so the result is never null.
     */
    public static GroupData1 toGroupData(HealthIndexBean healthIndexBean, int type) {
        GroupData1 data1 = new GroupData1();
        try {
            // Record times are in seconds and Date takes milliseconds, so 1700000000 becomes
            // 1700000000000.
            data1.setDate(new Date(healthIndexBean.getTime() * 1000));
            switch (type) {
                case 0:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    // With a null judge the description stays unset, and the scroll listener then
                    // shows its no-data prompt for that day.
                    if (healthIndexBean.getWeight_judge() != null) {
                        data1.setDes(healthIndexBean.getWeight_judge());
                    }
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                case 1:
                    data1.setValue(healthIndexBean.getBMI());
                    // BMI has no level of its own here, so its judge comes from the weight level.
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_BMI());
                    if (healthIndexBean.getBMI_result() != null) {
                        data1.setDes(healthIndexBean.getBMI_result());
                    }
                    break;
                case 2:
                    data1.setValue(healthIndexBean.getBody_fat());
                    data1.setJudge(healthIndexBean.getBf_level());
                    data1.setMax(healthIndexBean.getMax_body_fat());
                    if (healthIndexBean.getBF_judge() != null) {
                        // Judge and result are joined with "==": judge A and result B give "A==B".
                        // The result is appended even when it is null, which gives "A==null".
                        data1.setDes(healthIndexBean.getBF_judge() + "==" + healthIndexBean.getBf_result());
                    }
                    break;

                case 3:
                    data1.setValue(healthIndexBean.getVisceral_fat());
                    data1.setJudge(healthIndexBean.getVf_level());
                    data1.setMax(healthIndexBean.getMax_visceral_fat());
                    if (healthIndexBean.getVf_result() != null) {
                        data1.setDes(healthIndexBean.getVf_result());
                    }
                    break;
                case 4:
                    // Muscle carries no judge or description, so on this tab only the value and
                    // max change.
                    data1.setValue(healthIndexBean.getMuscle());
                    data1.setMax(healthIndexBean.getMax_muscle());
                    break;
                case 5:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                case 6:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;

                case 7:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;

                case 8:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;

                case 9:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                case 10:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                case 11:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                case 12:
                    data1.setValue(healthIndexBean.getWeight());
                    data1.setJudge(healthIndexBean.getWeight_level());
                    data1.setMax(healthIndexBean.getMax_weight());
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // The failure is logged and swallowed, and the entry keeps whatever was set before the
            // exception, at least its date.
            e.printStackTrace();
            System.out.println("数据库取数据异常" + e.getMessage());
        }
        return data1;
    }

    /**
     * 重置按钮样式
     */
    private void resetTabStyles() {
        // Each tab gets size 14 and one shared colour. Every caller then gives the chosen tab size
        // 18 and its own colour, so exactly one tab looks selected.
        radioButton1.setTextSize(14.0f);
        radioButton2.setTextSize(14.0f);
        radioButton3.setTextSize(14.0f);
        radioButton4.setTextSize(14.0f);
        radioButton5.setTextSize(14.0f);
        radioButton1.setTextColor(Color.parseColor("#00c0be"));
        radioButton2.setTextColor(Color.parseColor("#00c0be"));
        radioButton3.setTextColor(Color.parseColor("#00c0be"));
        radioButton4.setTextColor(Color.parseColor("#00c0be"));
        radioButton5.setTextColor(Color.parseColor("#00c0be"));
    }

    /**
     * Wires the five tabs to onClick, marks the first as selected to match type 0, and creates the
     * handler and both lists. onActivityCreated's worker and getView both use these lists, so they
     * must exist before either runs.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        // A Handler built without a looper binds to the calling thread's looper. Messages 0 and 1,
        // and the runnables MyThread1 posts, all run on the thread that called initViews.
        handler = new MyHandler(this);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        radioButton4.setOnClickListener(this);
        radioButton5.setOnClickListener(this);
        // The first tab is styled as selected after the reset because type starts at 0.
        resetTabStyles();
        radioButton1.setTextSize(18.0f);
        radioButton1.setTextColor(Color.parseColor("#000000"));

        healthIndexList = new ArrayList<HealthIndexBean>();
        groupDataList = new ArrayList<GroupData1>();
    }

    /**
     * Builds the 2000 placeholder days on a new thread and sends message 1 when it is done, so the
     * adapter is only ever attached to a full list.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Thread() {
            public void run() {
                super.run();
                // dayoff counts back from the end of the 2000 days: on the 15th it is 2000 - (30 +
                // 15) = 1955.
                dayoff = 2000 - (30 + DateUtil.getDayOfMonth(new Date()));
                // Clearing first means a second run starts from empty lists instead of appending
                // another 2000 days.
                groupDataList.clear();
                healthIndexList.clear();
                // Position i gets the date getRoundDate returns for offset i + 1 - dayoff from
                // today's zero hour. With dayoff 1955 the offset runs from -1954 at position 0
                // through 0 at position 1954 to 45 at position 1999.
                Date today = DateUtil.getTodayZeroHour();
                for (int i = 0; i < 2000; i++) {
                    HealthIndexBean healthIndexBean = new HealthIndexBean();
                    GroupData1 data = new GroupData1();
                    // Value and max start at 0 until a stored or fetched record replaces the
                    // entry.
                    data.setValue(0);
                    data.setMax(0);
                    Date today1 = DateUtil.getRoundDate(today, i + 1 - dayoff);
                    data.setDate(today1);
                    // The placeholder record keeps the same date in seconds, the form that getView
                    // queries by and toGroupData converts back.
                    healthIndexBean.setTime(today1.getTime() / 1000);
                    groupDataList.add(data);
                    healthIndexList.add(healthIndexBean);
                }
                // Message 1 is what attaches the adapter, so it is sent only after all 2000
                // entries have been added.
                handler.sendEmptyMessage(1);
            }
        }.start();

    }

    /**
     * A tab acts only if it is not already the current type. It sets type, restyles the tabs,
     * attaches a new adapter over the same groupDataList and centres on today. Entries already in
     * the list keep the values converted for the earlier type until getView or message 0 converts
     * them again.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button1:
                if (type != 0) {
                    resetTabStyles();
                    radioButton1.setTextSize(18.0f);
                    radioButton1.setTextColor(Color.parseColor("#000000"));
                    type = 0;
                    adapter = new MyAdapter(this, groupDataList);
                    container.setAdapter(adapter);
                    // indexOfDate returns 0 when no entry falls on today, so centring then goes to
                    // the first day.
                    container.setMidSelection(indexOfDate(new Date(System.currentTimeMillis())));
                }
                break;

            case R.id.button2:
                if (type != 1) {
                    // Tabs two to five hide danwei; the first tab leaves its visibility as it is.
                    danwei.setVisibility(View.INVISIBLE);
                    type = 1;
                    resetTabStyles();
                    radioButton2.setTextSize(18.0f);
                    radioButton2.setTextColor(Color.parseColor("#000000"));
                    adapter = new MyAdapter(this, groupDataList);
                    container.setAdapter(adapter);
                    container.setMidSelection(indexOfDate(new Date(System.currentTimeMillis())));
                }
                break;

            case R.id.button3:
                if (type != 2) {
                    danwei.setVisibility(View.INVISIBLE);
                    type = 2;
                    resetTabStyles();
                    radioButton3.setTextSize(18.0f);
                    radioButton3.setTextColor(Color.parseColor("#000000"));
                    adapter = new MyAdapter(this, groupDataList);
                    container.setAdapter(adapter);
                    container.setMidSelection(indexOfDate(new Date(System.currentTimeMillis())));
                }
                break;

            case R.id.button4:
                if (type != 3) {
                    danwei.setVisibility(View.INVISIBLE);
                    type = 3;
                    resetTabStyles();
                    radioButton4.setTextSize(18.0f);
                    radioButton4.setTextColor(Color.parseColor("#000000"));
                    adapter = new MyAdapter(this, groupDataList);
                    container.setAdapter(adapter);
                    container.setMidSelection(indexOfDate(new Date(System.currentTimeMillis())));
                }
                break;

            case R.id.button5:
                if (type != 4) {
                    danwei.setVisibility(View.INVISIBLE);
                    type = 4;
                    resetTabStyles();
                    radioButton5.setTextSize(18.0f);
                    radioButton5.setTextColor(Color.parseColor("#000000"));
                    adapter = new MyAdapter(this, groupDataList);
                    container.setAdapter(adapter);
                    container.setMidSelection(indexOfDate(new Date(System.currentTimeMillis())));
                }
                break;

            default:
                break;
        }

    }

    /**
     * Searches linearly for the first entry on the same calendar day as date, as
     * DateUtil.isSameDay decides. No match, or an empty list, gives 0, the same result as a match
     * at the first day. Over 2000 entries a miss costs 2000 comparisons.
     */
    public final int indexOfDate(Date date) {
        int index = 0;
        for (int i = 0; i < groupDataList.size(); i++) {
            if (DateUtil.isSameDay(date, groupDataList.get(i).getDate())) {
                index = i;
                break;
            }
        }
        return index;

    }

    /**
     * Serves the chart rows. getCount and getItem use items, while getView reads
     * fragment.groupDataList; the two agree because every adapter here is built over that same
     * list.
     */
    private static class MyAdapter extends BaseAdapter {
        private WeightIndexFragment fragment;
        private ArrayList<GroupData1> items;

        public MyAdapter(WeightIndexFragment fragment, ArrayList<GroupData1> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Row ids are just positions, so an id stays the same when the entry at that position is
         * replaced.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Fills a row in two steps. First come the day label and point from the entry's date.
         * Then, for positions up to dayoff, the entry itself is refreshed from the local database,
         * or a server request is started. The bar is set from whatever entry results, so a row
         * without a stored record still draws its current entry.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // New rows inflate the item layout and cache their three views in a ViewHolder tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent leaves layout sizing to the list view that receives
                // the row.
                convertView = View.inflate(fragment.getActivity(), R.layout.index1_item, null);
                holder.dayTv = (TextView) convertView.findViewById(R.id.dayindex);
                holder.value = (ListBar1) convertView.findViewById(R.id.bar);
                holder.point = (ImageView) convertView.findViewById(R.id.point);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The entry may be a placeholder, a stored record converted earlier, or a record
            // placed by message 0, and it can be replaced below.
            GroupData1 data = fragment.groupDataList.get(position);
            // Day 1 of a month shows the number getMonth returns followed by 月, with the marked
            // point.
            if (DateUtil.theDayOfMonth(data.getDate().getTime()) == 1) {
                holder.dayTv.setText(DateUtil.getMonth(data.getDate().getTime()) + "月");
                holder.point.setImageResource(R.drawable.point_1);
                // 月圆点样式
            } else if (DateUtil.theDayOfMonth(data.getDate().getTime()) % 5 == 0) {
                // Days divisible by 5 show their number with the marked point, except the 30th,
                // which is drawn blank: the 15th shows "15", the 30th shows nothing.
                if (DateUtil.theDayOfMonth(data.getDate().getTime()) == 30) {
                    // 30号按空白样式显示
                    holder.point.setImageResource(R.drawable.point_0);
                    holder.dayTv.setText("");
                } else {
                    holder.dayTv.setText(DateUtil.theDayOfMonth(data.getDate().getTime()) + "");
                    // 5天点圆样式
                    holder.point.setImageResource(R.drawable.point_1);
                }
            } else {
                // Every other day gets the plain point and no label.
                holder.point.setImageResource(R.drawable.point_0);
                holder.dayTv.setText("");
                // 空白样式
            }

            // Positions 0 through dayoff inclusive are looked up; with dayoff 1955 that is rows 0
            // to 1955, and later rows keep their placeholder entries.
            if (position < 0 + fragment.dayoff + 1) {
                Date da = data.getDate();
                // This matches only records whose timestamp column equals this row's date in
                // seconds, so a record saved with any other second of the day is not found here.
                List<HealthIndexBean> energyList = MainActivity1.getInstance().getDbHelper().getHealthIndexDao()
                        .queryForEq("timestamp", da.getTime() / 1000);
                // When several records match, the first in the query result is used.
                if (energyList.size() > 0) {
                    HealthIndexBean bean = energyList.get(0);
                    try {
                        // Converting with the current type is what makes a tab switch take effect.
                        // Both list entries are replaced, so the scroll listener then sees the
                        // converted value and description and the record's water and bone.
                        data = WeightIndexFragment.toGroupData(bean, fragment.type);
                        fragment.groupDataList.set(position, data);
                        fragment.healthIndexList.set(position, bean);
                    } catch (Exception e) {
                        System.out.println("从数据库取数据异常------" + position + e.getMessage());
                    }
                } else {
                    // With no local record, the day is requested from the server. This happens
                    // each time such a row is drawn, so a row drawn again before its record is
                    // saved sends another request.
                    final WeightIndexFragment fragment = this.fragment;
                    long time = da.getTime() / 1000;
                    // The window ends one full day (86400 seconds) after its start.
                    long time2 = (da.getTime() / 1000) + 86400;
                    System.out.println("==========开始联网"+time+"==="+time2);
                    // The request passes the user id as a string and the day's start and end in
                    // seconds; the reply body reaches onSuccess.
                    NetEngine.getHealthHistory("" + App.getInstance().getUid(), time, time2, new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // A failed request leaves the row on its placeholder; onFinish still
                            // runs afterwards.
                            super.onFailure(statusCode, headers, responseBody, error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // AsyncHttpResponseHandler calls onFinish after success and after
                            // failure, so the flag is cleared either way.
                            fragment.requesting = false;
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            // Parsing and database writes are handed to MyThread1; an empty body
                            // starts nothing. MyThread1 has the bars redrawn once it has stored the
                            // records.
                            if (content.length() > 0) {
                                MyThread1 th = new MyThread1(fragment, content);
                                th.start();
                            }

                        }
                    });
                }
            }

            // data is the converted record when one was loaded, and otherwise the list's entry at
            // this position.
            if (data != null) {
                holder.value.setValue(data);
                System.out.println("======" + data.getJudge() + ">>" + data.getValue());
            }
            return convertView;
        }
    }

    /**
     * Holds a row's label, bar and point so that recycled rows skip the view lookups.
     */
    private static class ViewHolder {
        TextView dayTv;
        ListBar1 value;
        ImageView point;
    }

    /**
     * Runs on the looper it was created on. Message 1 sets up the chart and its scroll listener;
     * message 0 rebuilds every entry after fetched records arrive. Any other message code does
     * nothing beyond the superclass.
     */
    private static class MyHandler extends Handler {
        private WeightIndexFragment fragment;

        MyHandler(WeightIndexFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Message 0 rebuilds every entry from healthIndexList with the current type,
                // placeholders included, so the whole chart follows the selected tab. Placeholder
                // records carry only their time, so they keep just their date.
                fragment.groupDataList.clear();
                // Entries are converted into a separate list first and then added in one call
                // after the clear.
                ArrayList<GroupData1> temp = new ArrayList<GroupData1>();
                for (int i = 0; i < fragment.healthIndexList.size(); i++) {
                    temp.add(toGroupData(fragment.healthIndexList.get(i), fragment.type));
                }
                fragment.groupDataList.addAll(temp);

                // A new adapter is attached here, while fragment.adapter still refers to the
                // previous one.
                fragment.container.setAdapter(new MyAdapter(fragment, (fragment.groupDataList)));
                // Centring on mDate keeps the view on the day last scrolled to instead of jumping
                // back to today.
                fragment.container.setMidSelection(fragment.indexOfDate(fragment.mDate));
            } else if (msg.what == 1) {
                // Without placeholder days there is nothing to attach, so message 1 does nothing.
                if (fragment.groupDataList.size() == 0)
                    return;
                fragment.adapter = new MyAdapter(fragment, fragment.groupDataList);
                fragment.container.setAdapter(fragment.adapter);
                // The date label starts as the text for today until the first scroll report
                // replaces it.
                fragment.dateTv.setText("今天");
                // The listener reads both lists at the reported position, so it depends on their
                // indexes lining up.
                fragment.container.setOnScrollLisnner(new onHorizalScroll() {

                    @Override
                    public void scrolledTo(final int position) {
                        // mDate is the day message 0 centres on after a rebuild.
                        fragment.mDate = fragment.groupDataList.get(position).getDate();

                        int juneofscroll = DateUtil.getMonth(fragment.mDate.getTime());
                        if (fragment.juneinmonth != juneofscroll) {

                        }

                        // A null or empty description shows a fixed prompt in place of a
                        // judgement.
                        if (fragment.groupDataList.get(position).getDes() == null
                                || fragment.groupDataList.get(position).getDes().equals("")) {
                            fragment.juiceTv.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
                        } else {
                            fragment.juiceTv.setText(fragment.groupDataList.get(position).getDes());
                        }
                        // The value is shown in its plain string form, with no unit.
                        fragment.msgTv.setText("" + fragment.groupDataList.get(position).getValue());
                        // The date is shown as year, month and day, each followed by its
                        // character: 年, 月 and 日.
                        fragment.dateTv.setText(DateUtil.getYear(fragment.mDate.getTime()) + "年"
                                + DateUtil.getMonth(fragment.mDate.getTime()) + "月"
                                + DateUtil.getDay(fragment.mDate.getTime()) + "日");

                        // Water and bone come from the raw record list, which getView fills from
                        // the database and MyThread1 from the server. A fetched record can reach it
                        // before message 0 reconverts the chart entry at that position.
                        fragment.watereTv.setText(fragment.healthIndexList.get(position).getBody_water() + "%");
                        // Bone gets the same percent sign as water.
                        fragment.gugeTv.setText(fragment.healthIndexList.get(position).getBone() + "%");
                    }
                });
                // Message 1 centres on today, found by indexOfDate, which falls back to position
                // 0.
                fragment.container.setMidSelection(fragment.indexOfDate(new Date(System.currentTimeMillis())));
            }

        }
    }

    /**
     * onResume adds nothing; loading starts from onActivityCreated instead.
     */
    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Parses a history reply off the main thread. Each JSON object becomes a record that is saved
     * to the database and placed in healthIndexList through the handler, and after the loop one
     * message 0 rebuilds the chart.
     */
    private static class MyThread1 extends Thread {
        private String json;
        private WeightIndexFragment fragment;

        public MyThread1(WeightIndexFragment fragment, String json) {
            super();
            this.fragment = fragment;
            this.json = json;
        }

        @Override
        public void run() {
            super.run();
            final WeightIndexFragment fragment = this.fragment;
            String healthHistoryString = json;
            try {
                // The body must be a JSON array; any other text throws JSONException, which is
                // caught below, and then nothing is stored.
                JSONArray arr = new JSONArray(healthHistoryString);
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        // time defaults to now, so a record whose rili is empty is placed at
                        // today's position.
                        Date time = new Date();
                        HealthIndexBean heathbean = new HealthIndexBean();
                        JSONObject myObj = arr.getJSONObject(i);
                        // getString throws JSONException for a missing key and never returns null,
                        // so every key read here must be present. A missing key ends the whole
                        // loop; records already saved stay, and message 0 is not sent.
                        if (myObj.getString("rili") != null && !myObj.getString("rili").equals("")) {
                            // rili is in seconds. It is stored as it is for the record and
                            // multiplied by 1000 for the Date that finds its position.
                            heathbean.setTime(Long.parseLong(myObj.getString("rili")));// 时间戳
                            time = new Date(Long.parseLong(myObj.getString("rili")) * 1000);
                        }
                        // Each field is set only when its string is non-empty. A non-numeric value
                        // makes parseFloat or parseInt throw NumberFormatException, which also
                        // ends the loop.
                        if (myObj.getString("weight") != null && !myObj.getString("weight").equals(""))
                            heathbean.setWeight(Float.parseFloat(myObj.getString("weight")));// 体重
                        if (myObj.getString("weight_level") != null && !myObj.getString("weight_level").equals(""))
                            heathbean.setWeight_level(Integer.parseInt(myObj.getString("weight_level")));// 体重等级
                        if (myObj.getString("weight_judge") != null && !myObj.getString("weight_judge").equals(""))
                            heathbean.setWeight_judge(myObj.getString("weight_judge"));// 体重
                        // 判断
                        if (myObj.getString("BMI") != null && !myObj.getString("BMI").equals(""))
                            heathbean.setBMI(Float.parseFloat(myObj.getString("BMI")));// BMI
                        if (myObj.getString("BMI_result") != null && !myObj.getString("BMI_result").equals(""))
                            heathbean.setBMI_result(myObj.getString("BMI_result"));// BMI结果
                        if (myObj.getString("body_fat") != null && !myObj.getString("body_fat").equals(""))
                            heathbean.setBody_fat(Float.parseFloat(myObj.getString("body_fat"))); // 脂肪率
                        if (myObj.getString("visceral_fat") != null && !myObj.getString("visceral_fat").equals(""))
                            heathbean.setVisceral_fat(Float.parseFloat(myObj.getString("visceral_fat")));// 内脏脂肪含量
                        if (myObj.getString("bf_level") != null && !myObj.getString("bf_level").equals(""))
                            heathbean.setBf_level(Integer.parseInt(myObj.getString("bf_level")));// 脂肪率等级
                        if (myObj.getString("vf_level") != null && !myObj.getString("vf_level").equals(""))
                            heathbean.setVf_level(Integer.parseInt(myObj.getString("vf_level")));// 脂肪含量等级
                        if (myObj.getString("bf_result") != null && !myObj.getString("bf_result").equals(""))
                            heathbean.setBf_result(myObj.getString("bf_result"));// 脂肪结果
                        if (myObj.getString("vf_result") != null && !myObj.getString("vf_result").equals(""))
                            heathbean.setVf_result(myObj.getString("vf_result"));// 脂肪结果
                        // 血糖
                        if (myObj.getString("FBG") != null && !myObj.getString("FBG").equals(""))
                            heathbean.setFBG(Float.parseFloat(myObj.getString("FBG")));// 空腹血糖
                        if (myObj.getString("PBG") != null && !myObj.getString("PBG").equals(""))
                            heathbean.setPBG(Float.parseFloat(myObj.getString("PBG")));// 餐后血糖
                        if (myObj.getString("BG_judge") != null && !myObj.getString("BG_judge").equals(""))
                            heathbean.setBG_judge(myObj.getString("BG_judge"));// 血糖判断
                        if (myObj.getString("BG_risk") != null && !myObj.getString("BG_risk").equals(""))
                            heathbean.setBG_risk(myObj.getString("BG_risk"));// 血糖风险
                        if (myObj.getString("BG_level") != null && !myObj.getString("BG_level").equals(""))
                            heathbean.setBG_level(Integer.parseInt(myObj.getString("BG_level")));// 血糖等级
                        // 血压
                        if (myObj.getString("systolic_pressure") != null && !myObj.getString("systolic_pressure").equals(""))
                            heathbean.setSystolic_pressure(Integer.parseInt(myObj.getString("systolic_pressure")));// 收缩压
                        if (myObj.getString("diastolic_pressure") != null && !myObj.getString("diastolic_pressure").equals(""))
                            heathbean.setDiastolic_pressure(Integer.parseInt(myObj.getString("diastolic_pressure")));// 舒张压
                        if (myObj.getString("BP_judge") != null && !myObj.getString("BP_judge").equals(""))
                            heathbean.setBP_judge(myObj.getString("BP_judge"));// 血压判断
                        if (myObj.getString("BP_risk") != null && !myObj.getString("BP_risk").equals(""))
                            heathbean.setBP_risk(myObj.getString("BP_risk"));// 血压风险
                        if (myObj.getString("BP_level") != null && !myObj.getString("BP_level").equals(""))
                            heathbean.setBP_level(Integer.parseInt(myObj.getString("BP_level")));// 血压等级
                        // 三高
                        if (myObj.getString("triglycerides") != null && !myObj.getString("triglycerides").equals(""))
                            heathbean.setTriglycerides(Float.parseFloat(myObj.getString("triglycerides")));// 三酰甘油
                        if (myObj.getString("cholesterol") != null && !myObj.getString("cholesterol").equals(""))
                            heathbean.setCholesterol(Float.parseFloat(myObj.getString("cholesterol")));// 胆固醇
                        if (myObj.getString("HDL_C") != null && !myObj.getString("HDL_C").equals(""))
                            heathbean.setHDL_C(Float.parseFloat(myObj.getString("HDL_C")));// HDL-C
                        // 高密度脂蛋白胆固醇
                        if (myObj.getString("LDL_C") != null && !myObj.getString("LDL_C").equals(""))
                            heathbean.setLDL_C(Float.parseFloat(myObj.getString("LDL_C")));// LDL-C
                        // 低密度脂蛋白胆固醇
                        if (myObj.getString("BF_judge") != null && !myObj.getString("BF_judge").equals(""))
                            heathbean.setBF_judge(myObj.getString("BF_judge"));// 三高判断
                        if (myObj.getString("BF_risk") != null && !myObj.getString("BF_risk").equals(""))
                            heathbean.setBF_risk(myObj.getString("BF_risk"));// 三高风险
                        if (myObj.getString("BloodF_level") != null && !myObj.getString("BloodF_level").equals(""))
                            heathbean.setBloodF_level(Integer.parseInt(myObj.getString("BloodF_level")));// 三高等级

                        // 糖化
                        if (myObj.getString("HbA1c") != null && !myObj.getString("HbA1c").equals(""))
                            heathbean.setHbA1c(Float.parseFloat(myObj.getString("HbA1c")));// 糖化血红蛋白
                        if (myObj.getString("GH_judge") != null && !myObj.getString("GH_judge").equals(""))
                            heathbean.setGH_judge(myObj.getString("GH_judge"));// 糖化判断
                        if (myObj.getString("GH_risk") != null && !myObj.getString("GH_risk").equals(""))
                            heathbean.setGH_risk(myObj.getString("GH_risk"));// 糖化风险
                        // 首页
                        if (myObj.getString("homepage_physiological_judge") != null
                                && !myObj.getString("homepage_physiological_judge").equals(""))
                            heathbean.setHomepage_physiological_judge(myObj.getString("homepage_physiological_judge"));// 首页生理指标描述
                        if (myObj.getString("homgpage_physiological_risk") != null
                                && !myObj.getString("homgpage_physiological_risk").equals(""))
                            heathbean.setHomgpage_physiological_risk(myObj.getString("homgpage_physiological_risk"));// 首页生理指标风险
                        if (myObj.getString("pedo") != null && !myObj.getString("pedo").equals(""))
                            heathbean.setPedo(Integer.parseInt(myObj.getString("pedo")));// 步数
                        if (myObj.getString("RHR") != null && !myObj.getString("RHR").equals(""))
                            heathbean.setRHR(Integer.parseInt((myObj.getString("RHR"))));// 静息心率
                        if (myObj.getString("bone") != null && !myObj.getString("bone").equals(""))
                            heathbean.setBone(Float.parseFloat(myObj.getString("bone")));// 骨含量
                        if (myObj.getString("muscle") != null && !myObj.getString("muscle").equals(""))
                            heathbean.setMuscle(Float.parseFloat(myObj.getString("muscle")));// 肌肉含量
                        if (myObj.getString("body_water") != null && !myObj.getString("body_water").equals(""))
                            heathbean.setBody_water(Float.parseFloat(myObj.getString("body_water"))); // 体内水分
                        // A point of "false" leaves the record's point unset; any other non-empty
                        // value must parse as a float.
                        if (myObj.getString("point") != null
                                && !myObj.getString("point").equals(""))
                            if (myObj.getString("point").equals("false")) {

                            } else {
                                heathbean.setPoint(Float.parseFloat(myObj.getString("point")));// 积分
                            }
                        if (myObj.getString("distance") != null && !myObj.getString("distance").equals(""))
                            heathbean.setDistance(Integer.parseInt(myObj.getString("distance")));// 距离
                        if (myObj.getString("energy") != null && !myObj.getString("energy").equals(""))
                            heathbean.setEnergy(Integer.parseInt(myObj.getString("energy")));// 热量
                        if (myObj.getString("sleep_time") != null && !myObj.getString("sleep_time").equals(""))
                            heathbean.setSleep_time(Integer.parseInt(myObj.getString("sleep_time")));// 睡眠
                        if (myObj.getString("hr_average") != null && !myObj.getString("hr_average").equals(""))
                            heathbean.setHr_average(Integer.parseInt(myObj.getString("hr_average")));// 心率平均
                        if (myObj.getString("body_water") != null && !myObj.getString("body_water").equals(""))
                            heathbean.setBody_water(Float.parseFloat(myObj.getString("body_water")));// 体内水分

                        // The nested max object must be present; its values fill the max fields
                        // that toGroupData copies into the entry's max.
                        JSONObject maxObj = myObj.getJSONObject("max");
                        if (maxObj.getString("weight") != null && !maxObj.getString("weight").equals(""))
                            heathbean.setMax_weight(Float.parseFloat(maxObj.getString("weight")));// 体重
                        if (maxObj.getString("BMI") != null && !maxObj.getString("BMI").equals(""))
                            heathbean.setMax_BMI(Float.parseFloat(maxObj.getString("BMI")));// BMI
                        if (maxObj.getString("body_fat") != null && !maxObj.getString("body_fat").equals(""))
                            heathbean.setMax_body_fat(Float.parseFloat(maxObj.getString("body_fat"))); // 脂肪率
                        if (maxObj.getString("visceral_fat") != null && !maxObj.getString("visceral_fat").equals(""))
                            heathbean.setMax_visceral_fat(Float.parseFloat(maxObj.getString("visceral_fat")));// 内脏脂肪含量
                        // 血糖最高值
                        if (maxObj.getString("FBG") != null && !maxObj.getString("FBG").equals(""))
                            heathbean.setMax_FBG(Float.parseFloat(maxObj.getString("FBG")));// 空腹血糖
                        if (maxObj.getString("PBG") != null && !maxObj.getString("PBG").equals(""))
                            heathbean.setMax_PBG(Float.parseFloat(maxObj.getString("PBG")));// 餐后血糖
                        // 血压
                        if (maxObj.getString("systolic_pressure") != null && !maxObj.getString("systolic_pressure").equals(""))
                            heathbean.setMax_systolic_pressure(Integer.parseInt(maxObj
                                    .getString("systolic_pressure")));// 收缩压
                        if (maxObj.getString("diastolic_pressure") != null && !maxObj.getString("diastolic_pressure").equals(""))
                            heathbean.setMax_diastolic_pressure(Integer.parseInt(maxObj
                                    .getString("diastolic_pressure")));// 舒张压
                        // 三高最高值
                        if (maxObj.getString("triglycerides") != null && !maxObj.getString("triglycerides").equals(""))
                            heathbean.setMax_triglycerides(Float.parseFloat(maxObj.getString("triglycerides")));// 三酰甘油
                        if (maxObj.getString("cholesterol") != null && !maxObj.getString("cholesterol").equals(""))
                            heathbean.setMax_cholesterol(Float.parseFloat(maxObj.getString("cholesterol")));// 胆固醇
                        if (maxObj.getString("HDL_C") != null && !maxObj.getString("HDL_C").equals(""))
                            heathbean.setMax_HDL_C(Float.parseFloat(maxObj.getString("HDL_C")));// HDL_C
                        // 高密度脂蛋白胆固醇
                        if (maxObj.getString("LDL_C") != null && !maxObj.getString("LDL_C").equals(""))
                            heathbean.setMax_LDL_C(Float.parseFloat(maxObj.getString("LDL_C")));// LDL-C
                        // 低密度脂蛋白胆固醇
                        // 糖化最高值
                        if (maxObj.getString("HbA1c") != null && !maxObj.getString("HbA1c").equals(""))
                            heathbean.setMax_HbA1c(Float.parseFloat(maxObj.getString("HbA1c")));// 糖化血红蛋白
                        if (maxObj.getString("bone") != null && !maxObj.getString("bone").equals(""))
                            heathbean.setMax_bone(Float.parseFloat(maxObj.getString("bone")));// 骨含量
                        if (maxObj.getString("muscle") != null && !maxObj.getString("muscle").equals(""))
                            heathbean.setMax_muscle(Float.parseFloat(maxObj.getString("muscle")));// 肌肉含量
                        if (maxObj.getString("body_water") != null && !maxObj.getString("body_water").equals(""))
                            heathbean.setMax_body_water(Float.parseFloat(maxObj.getString("body_water"))); // 体内水分
                        // 其他信息
                        if (maxObj.getString("RHR") != null && !maxObj.getString("RHR").equals(""))
                            heathbean.setMax_RHR(Integer.parseInt((maxObj.getString("RHR"))));// 静息心率
                        if (maxObj.getString("sleep_time") != null && !maxObj.getString("sleep_time").equals(""))
                            heathbean.setMax_sleep_time(Integer.parseInt(maxObj.getString("sleep_time")));// 睡眠
                        // The nested min object must also be present and is read the same way into
                        // the min fields.
                        JSONObject minObj = myObj.getJSONObject("min");
                        if (minObj.getString("weight") != null && !minObj.getString("weight").equals(""))
                            heathbean.setMin_weight(Float.parseFloat(minObj.getString("weight")));// 体重
                        if (minObj.getString("BMI") != null && !minObj.getString("BMI").equals(""))
                            heathbean.setMin_BMI(Float.parseFloat(minObj.getString("BMI")));// BMI
                        if (minObj.getString("body_fat") != null && !minObj.getString("body_fat").equals(""))
                            heathbean.setMin_body_fat(Float.parseFloat(minObj.getString("body_fat"))); // 脂肪率
                        if (minObj.getString("visceral_fat") != null && !minObj.getString("visceral_fat").equals(""))
                            heathbean.setMin_visceral_fat(Float.parseFloat(minObj.getString("visceral_fat")));// 内脏脂肪含量
                        // 血糖最低值
                        if (minObj.getString("FBG") != null && !minObj.getString("FBG").equals(""))
                            heathbean.setMin_FBG(Float.parseFloat(minObj.getString("FBG")));// 空腹血糖
                        if (minObj.getString("PBG") != null && !minObj.getString("PBG").equals(""))
                            heathbean.setMin_PBG(Float.parseFloat(minObj.getString("PBG")));// 餐后血糖
                        // 血压
                        if (minObj.getString("systolic_pressure") != null && !minObj.getString("systolic_pressure").equals(""))
                            heathbean.setMin_systolic_pressure(Integer.parseInt(minObj
                                    .getString("systolic_pressure")));// 收缩压
                        if (minObj.getString("diastolic_pressure") != null && !minObj.getString("diastolic_pressure").equals(""))
                            heathbean.setMin_diastolic_pressure(Integer.parseInt(minObj
                                    .getString("diastolic_pressure")));// 舒张压
                        // 最低三高
                        if (minObj.getString("triglycerides") != null && !minObj.getString("triglycerides").equals(""))
                            heathbean.setMin_triglycerides(Float.parseFloat(minObj.getString("triglycerides")));// 三酰甘油
                        if (minObj.getString("cholesterol") != null && !minObj.getString("cholesterol").equals(""))
                            heathbean.setMin_cholesterol(Float.parseFloat(minObj.getString("cholesterol")));// 胆固醇
                        if (minObj.getString("HDL_C") != null && !minObj.getString("HDL_C").equals(""))
                            heathbean.setMin_HDL_C(Float.parseFloat(minObj.getString("HDL_C")));// HDL_C
                        // 高密度脂蛋白胆固醇
                        if (minObj.getString("LDL_C") != null && !minObj.getString("LDL_C").equals(""))
                            heathbean.setMin_LDL_C(Float.parseFloat(minObj.getString("LDL_C")));// LDL_C
                        // 低密度脂蛋白胆固醇
                        // 糖化最低值
                        if (minObj.getString("HbA1c") != null && !minObj.getString("HbA1c").equals(""))
                            heathbean.setMin_HbA1c(Float.parseFloat(minObj.getString("HbA1c")));// 糖化血红蛋白
                        if (minObj.getString("bone") != null && !minObj.getString("bone").equals(""))
                            heathbean.setMin_bone(Float.parseFloat(minObj.getString("bone")));// 骨含量
                        if (minObj.getString("muscle") != null && !minObj.getString("muscle").equals(""))
                            heathbean.setMin_muscle(Float.parseFloat(minObj.getString("muscle")));// 肌肉含量
                        if (minObj.getString("body_water") != null && !minObj.getString("body_water").equals(""))
                            heathbean.setMin_body_water(Float.parseFloat(minObj.getString("body_water"))); // 体内水分
                        // 其他信息最小值
                        if (minObj.getString("RHR") != null && !minObj.getString("RHR").equals(""))
                            heathbean.setMin_RHR(Integer.parseInt((minObj.getString("RHR"))));// 静息心率
                        if (minObj.getString("sleep_time") != null && !minObj.getString("sleep_time").equals(""))
                            heathbean.setMin_sleep_time(Integer.parseInt(minObj.getString("sleep_time")));// 睡眠
                        try {
                            // A failed save is ignored, so the record is still placed in the list
                            // even if the database does not hold it.
                            MainActivity1.getInstance().getDbHelper().getHealthIndexDao().createOrUpdate(heathbean);
                        } catch (Exception e) {
                        }
                        // The entry is set on the main thread, which also clears and refills
                        // groupDataList, ahead of the message 0 sent below. A date that matches no
                        // day maps to index 0 and replaces that entry.
                        final Date day = time;
                        fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.healthIndexList.set(fragment.indexOfDate(day), heathbean);
                            }
                        });
                    }
                }
                // An empty array sends nothing, so the chart keeps its current entries.
                if (arr.length() > 0) {
                    // the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
                    fragment.handler.sendEmptyMessage(0);
                }
            } catch (JSONException | NumberFormatException e) {
                // Records saved before the failure stay in the database and their placements are
                // still queued, but the rebuild message is not sent.
                e.printStackTrace();
            }
        }
    }

}
