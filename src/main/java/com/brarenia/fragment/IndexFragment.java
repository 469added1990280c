/*
 * Shows a horizontal strip of day slots with a bar per day, plus three buttons that choose which
 * health value the bars show. initViews creates the handler and the two empty lists.
 * onActivityCreated then starts DateSlotsThread, which fills 2000 parallel slots in dataList and
 * beanList and posts message 1, so MyHandler can install MyAdapter and centre today. For past
 * days, MyAdapter.getView reads the local database, or asks the server through
 * DayHistoryResponseHandler. MyThread1 stores the parsed records and posts message 0, which
 * rebuilds dataList from beanList for metricType. Both lists are shared by worker threads and the
 * main thread.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Date;
import com.loopj.android.http.AsyncHttpResponseHandler;
import org.apache.http.Header;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.ListBar1;
import java.util.List;
import android.os.Message;
import android.util.Log;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FLayout and FTitle are read by FakeActionBarFragment, which is not part of this class. titleRes
 * is -1 here.
 */
@FLayout(layout = R.layout.index)
@FTitle(titleRes = -1)
public class IndexFragment extends FakeActionBarFragment  implements View.OnClickListener {
	/**
	 * These eight view fields are filled by IndexFragment$$ViewInjector.inject and set to null by
	 * its reset. They are package-private so that the injector can write to them.
	 */
	Button pointButton;
	Button sleepButton;
	Button temperatureButton;
	HorizontalListView dateList;
	TextView dateView;
	TextView descriptionView;
	TextView valueView;
	TextView unitView;

	/**
	 * One GroupData1 per day slot, at the same index as beanList. It is read by the adapter, the
	 * scroll listener and indexOfDate, and it is replaced wholesale by message 0.
	 */
	ArrayList<GroupData1> dataList;
	/**
	 * Raw per-day records, in the same order as dataList. Each slot's time is in seconds;
	 * MyThread1 overwrites slots with server data.
	 */
	ArrayList<HealthIndexBean> beanList;
	/**
	 * Position of the slot just after the one given day offset 0. It is set by DateSlotsThread,
	 * and getView treats positions up to it as days that may have data.
	 */
	int todayIndex = 0;
	MyAdapter adapter;

	boolean loading; // 是否正在加载数据

	// 当前指标类型：17 分数，18 睡眠，19 温度
	int metricType = 9;
	/**
	 * Day currently centred after a scroll. Message 0 re-centres the strip on it after rebuilding.
	 */
	Date selectedDate = new Date();

	/**
	 * A MyHandler created in initViews. The worker threads post message 0 or 1 to it, and it
	 * touches the views on the thread that created it.
	 */
	Handler handler;

	/**
	 * Month of the time the fragment was created, taken once from DateUtil using the millisecond
	 * clock.
	 */
	int currentMonth = DateUtil.getMonth(System.currentTimeMillis());

	/**
	 * The slot thread uses handler, dataList and beanList. initViews must therefore have created
	 * them before this runs.
	 */
	@Override
	@TargetApi(14)
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Building 2000 slots runs off the calling thread. This method returns before any slot
		// exists, and the strip appears only when message 1 arrives.
		DateSlotsThread t = new DateSlotsThread(this);
		t.start();
	}

	/**
	 * Projects one stored record onto a bar for the given metric. type 17 takes point with max
	 * 100, and type 18 takes sleep_time with max 1000. Any other type, 19 and the initial 9
	 * included, sets only the date, so value and max keep GroupData1's defaults. An exception is
	 * printed, and the partly filled object is still returned.
	 */
	public static GroupData1 toGroupData(HealthIndexBean bean, int type) {
		GroupData1 data = new GroupData1();
		try {
			// Bean time is in seconds. The 1000L makes the product a long; for example 1400000000
			// s becomes 1400000000000 ms, a value that would overflow an int.
			data.setDate(new Date(bean.getTime() * 1000L));
			switch (type) {
			case 17:
				data.setValue(bean.getPoint());
				data.setJudge(1);
				data.setMax(100);
				break;
			case 18:
				data.setValue(bean.getSleep_time());
				data.setJudge(1);
				data.setMax(1000);
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Dereferences the three buttons, so the view fields must already be bound when the superclass
	 * hands control here.
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		handler = new MyHandler(this);
		pointButton.setOnClickListener(this);
		sleepButton.setOnClickListener(this);
		temperatureButton.setOnClickListener(this);
		// Applies the unselected look to all three buttons, then enlarges the point button.
		// metricType stays 9 here, so a first tap on the point button still passes its
		// early-return check and applies the unit.
		updateButtonStyles();

		pointButton.setTextSize(18);
		pointButton.setTextColor(Color.parseColor("#000000"));

		// The lists start empty here and are filled later by DateSlotsThread. Code that reads them
		// before that, such as indexOfDate, sees size 0.
		beanList = new ArrayList<HealthIndexBean>();
		dataList = new ArrayList<GroupData1>();
	}

	/**
	 * Resets all three buttons to 14 sp teal text. Callers then enlarge and darken only the chosen
	 * button.
	 */
	private void updateButtonStyles() {
		pointButton.setTextSize(14);
		sleepButton.setTextSize(14);
		temperatureButton.setTextSize(14);

		pointButton.setTextColor(Color.parseColor("#00c0be"));
		sleepButton.setTextColor(Color.parseColor("#00c0be"));
		temperatureButton.setTextColor(Color.parseColor("#00c0be"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Selecting a metric updates the unit label, the button styles and metricType, then rebinds
	 * the strip. Tapping the button of the metric already shown returns at once, so nothing is
	 * rebound.
	 */
	@Override
	public void onClick(View v) {
		int n;
		switch (v.getId()) {

		case R.id.button1:
			// metricType starts at 9, which matches none of the three cases. The first tap on any
			// button therefore takes effect.
			if (metricType == 17) {
				return;
			}
			unitView.setText("分");
			updateButtonStyles();
			pointButton.setTextSize(18);
			pointButton.setTextColor(Color.parseColor("#000000"));
			metricType = 17;
			break;
		case R.id.button2:
			if (metricType == 18) {
				return;
			}
			unitView.setText("");
			metricType = 18;
			updateButtonStyles();
			sleepButton.setTextSize(18);
			sleepButton.setTextColor(Color.parseColor("#000000"));
			break;
		case R.id.button3:
			if (metricType == 19) {
				return;
			}
			unitView.setText("℃");
			metricType = 19;
			updateButtonStyles();
			temperatureButton.setTextSize(18);
			temperatureButton.setTextColor(Color.parseColor("#000000"));
			break;
		default:
			return;
		}
		// 重新设置列表适配器并定位到今天
		adapter = new MyAdapter(this, dataList);
		// A fresh adapter over the same dataList makes every visible row rerun getView. Only rows
		// whose day has a database row are recomputed with the new metricType; the others keep
		// their current bars.
		dateList.setAdapter(adapter);
		// If today is not in dataList, for example while it is still empty, indexOfDate yields 0
		// and the strip centres on the first slot.
		n = indexOfDate(new Date(System.currentTimeMillis()));
		dateList.setMidSelection(n);
	}

	/**
	 * A linear scan over up to 2000 slots, comparing calendar days through DateUtil.isSameDay and
	 * returning the first match.
	 */
	public final int indexOfDate(Date date) {
		for (int i = 0; i < dataList.size(); i++) {
			if (DateUtil.isSameDay(date, dataList.get(i).getDate())) {
				return i;
			}
		}
		// Not found also gives 0, which cannot be told apart from a match at slot 0.
		return 0;
	}

	/**
	 * Fills both lists off the main thread with one slot per day, and only then notifies the
	 * handler. It must not be run while the adapter is reading the lists.
	 */
	static class DateSlotsThread extends Thread {
	    private IndexFragment fragment;

	    DateSlotsThread(IndexFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void run() {
	        super.run();
	        // For the 15th of a month, todayIndex = 2000 - (15 + 30) = 1955. The offsets i + 1 -
	        // 1955 then run from -1954 for slot 0 to 45 for slot 1999. Offset 0 lands at slot
	        // 1954.
	        this.fragment.todayIndex = 2000 - (DateUtil.getDayOfMonth(new Date()) + 30);
	        // Both lists are cleared together, so they stay the same length and index the same
	        // days.
	        this.fragment.dataList.clear();
	        this.fragment.beanList.clear();
	        // Midnight of the current day is the base that every slot offset is counted from.
	        Date zeroTime = DateUtil.getTodayZeroHour();
	        int i;
	        for(i = 0; i < 2000; ++i) {
	            HealthIndexBean healthIndexBean = new HealthIndexBean();
	            GroupData1 groupData = new GroupData1();
	            groupData.setValue(0f);
	            groupData.setMax(0f);
	            groupData.setDate(DateUtil.getRoundDate(zeroTime, i + 1 - this.fragment.todayIndex));
	            // The bean stores the slot date in seconds. This is the same key that getView
	            // queries as "timestamp".
	            healthIndexBean.setTime(groupData.getDate().getTime() / 1000L);
	            this.fragment.dataList.add(groupData);
	            this.fragment.beanList.add(healthIndexBean);
	        }

	        // Message 1 is handled on the handler's thread, so the views are set up there and not
	        // on this worker.
	        this.fragment.handler.sendEmptyMessage(1);
	    }
	}

	/**
	 * Refreshes the date, value and description views for the slot that scrolling brings to the
	 * centre. position must be a valid index into dataList.
	 */
	static class DateScrollListener implements HorizontalListView.onHorizalScroll {
	    private IndexFragment fragment;

	    DateScrollListener(IndexFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void scrolledTo(int position) {
	        // Records the centred day so that a later message 0 can return the strip to it.
	        this.fragment.selectedDate = this.fragment.dataList.get(position).getDate();
	        int month = DateUtil.getMonth(this.fragment.selectedDate.getTime());
	        int currentMonth = this.fragment.currentMonth;
	        // A missing or empty description shows a fixed prompt text instead.
	        if((this.fragment.dataList.get(position).getDes() == null) || (this.fragment.dataList.get(position).getDes().equals(""))) {
	            this.fragment.descriptionView.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
	        }
	        else {
	            this.fragment.descriptionView.setText(this.fragment.dataList.get(position).getDes());
	        }

	        // The value is shown as String.valueOf output, with no unit and no rounding applied
	        // here.
	        this.fragment.valueView.setText(new StringBuilder(String.valueOf(this.fragment.dataList.get(position).getValue())).toString());
	        // The date is built from year, month and day with the 年, 月 and 日 markers, for example
	        // 2000年1月5日.
	        this.fragment.dateView.setText(String.valueOf(DateUtil.getYear(this.fragment.selectedDate.getTime())) + 
	                "年" + DateUtil.getMonth(this.fragment.selectedDate.getTime()) + "月" + DateUtil.getDay(this.fragment.selectedDate.getTime()) + "日");
	    }
	}

	/**
	 * Receives the reply to a one-day history request. Only onSuccess and onFinish add work beyond
	 * the superclass.
	 */
	static class DayHistoryResponseHandler extends AsyncHttpResponseHandler {
	    private IndexFragment fragment;

	    DayHistoryResponseHandler(IndexFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	        super.onFailure(statusCode, headers, responseBody, error);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        this.fragment.loading = false;
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	    }

	    @Override
	    public void onSuccess(String response) {
	        super.onSuccess(response);
	        if(response.length() > 0) {
	            MyThread1 thread = new MyThread1(this.fragment, response);
	            thread.start();
	        }
	    }
	}

	/**
	 * items serves getCount and getItem, while getView reads fragment.dataList directly. The two
	 * agree only while the adapter is built over dataList, as every caller here does.
	 */
	static class MyAdapter extends BaseAdapter {
	    private IndexFragment fragment;
	    private ArrayList<GroupData1> items;

	    public MyAdapter(IndexFragment fragment, ArrayList items) {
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
	        // The row id is the position itself; no stable id is kept.
	        return ((long)position);
	    }

	    /**
	     * Reuses rows through the ViewHolder stored in the view's tag, so findViewById runs only
	     * when a row is first inflated.
	     */
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        if(convertView == null) {
	            holder = new ViewHolder(this.fragment);
	            convertView = View.inflate(this.fragment.getActivity(), R.layout.index1_item, ((ViewGroup)null));
	            holder.dayText = (TextView)convertView.findViewById(R.id.dayindex);
	            holder.bar = (ListBar1)convertView.findViewById(R.id.bar);
	            holder.pointIcon = (ImageView)convertView.findViewById(R.id.point);
	            convertView.setTag(holder);
	        }
	        else {
	            holder = (ViewHolder)convertView.getTag();
	        }

	        // Reads from the shared dataList, not from items, so a slot replaced below is seen on
	        // the next bind.
	        GroupData1 groupData = this.fragment.dataList.get(position);
	        // The first of a month shows the month number and the larger dot. Days 5, 10, 15, 20
	        // and 25 show their number, while 30 is excluded. Every other day gets the small dot
	        // and no text.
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

	        // Only slots up to todayIndex are looked up; later slots keep what DateSlotsThread or
	        // message 0 gave them. The query and any request run on the thread that calls getView,
	        // each time the row is bound.
	        if(position < this.fragment.todayIndex + 1) {
	            Date date = groupData.getDate();
	            try {
	                // The key is the slot's date in seconds, matching the time set on the beans in
	                // DateSlotsThread.
	                List<HealthIndexBean> beans = MainActivity1.getInstance().getDbHelper().getHealthIndexDao().queryForEq("timestamp", date.getTime() / 1000L);
	                if(beans.size() > 0) {
	                    try {
	                        // The stored row is projected for the current metricType and written
	                        // back into dataList. The scroll listener then reads the same value
	                        // the bar shows.
	                        groupData = IndexFragment.toGroupData(beans.get(0), this.fragment.metricType);
	                        this.fragment.dataList.set(position, groupData);
	                    }
	                    catch(Exception e) {
	                        System.out.println("从数据库取数据异常------" + position + e.getMessage());
	                    }
	                }
	                else {
	                    // 本地没有该日数据，从服务器获取当天的记录
	                    IndexFragment target = this.fragment;
	                    // Start of the request window, in seconds, for example 1400000000 for the
	                    // slot date. The end then becomes 1400086400.
	                    long startDate = date.getTime() / 1000L;
	                    // The window ends a full 86400 s day after start.
	                    long endDate = (long)(date.getTime() / 1000L + 86400.0);
	                    System.out.println("==========开始联网" + startDate + "===" + endDate);
	                    // The uid is turned into a string before the call. A new response handler
	                    // is created for each request, and each handler points back at this
	                    // fragment.
	                    NetEngine.getHealthHistory(new StringBuilder(String.valueOf(App.getInstance().getUid())).toString(), startDate, endDate, new DayHistoryResponseHandler(target));
	                }
	            }

	            catch (Exception e) {
	            	e.printStackTrace();
	            }
	        }

	        // The bar gets the slot's data, whether it came straight from the list or from the
	        // database.
	        if(groupData != null) {
	            holder.bar.setValue(groupData);
	            System.out.println("======" + groupData.getJudge() + ">>" + groupData.getValue());
	        }

	        return convertView;
	    }
	}

	/**
	 * Applies list updates on the Handler's looper, which is the thread that created it in
	 * initViews. Message 0 rebuilds the bars from beanList, and message 1 first installs the
	 * strip.
	 */
	static class MyHandler extends Handler {
	    private IndexFragment fragment;

	    MyHandler(IndexFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        GroupData1 groupData;
	        super.handleMessage(msg);
	        if(msg.what == 0) {
	            // Built into a temporary list, then added in one step while holding the dataList
	            // lock. MyThread1 takes the same lock while it writes to beanList.
	            synchronized (this.fragment.dataList) {
	                this.fragment.dataList.clear();
	                ArrayList tempList = new ArrayList();
	                int i;
	                for(i = 0; i < this.fragment.beanList.size(); ++i) {
	                    // Every slot is re-projected with the current metricType. Slots whose bean
	                    // has only a time keep just their date.
	                    groupData = IndexFragment.toGroupData(this.fragment.beanList.get(i), this.fragment.metricType);
	                    tempList.add(groupData);
	                }

	                this.fragment.dataList.addAll(tempList);
	            }
	            // A new adapter makes the strip redraw from the rebuilt list, then the strip
	            // returns to the day last centred.
	            this.fragment.dateList.setAdapter(new MyAdapter(this.fragment, this.fragment.dataList));
	            this.fragment.dateList.setMidSelection(this.fragment.indexOfDate(this.fragment.selectedDate));
	        }
	        else if(msg.what == 1) {
	            // Nothing is installed until DateSlotsThread has filled the list.
	            if(this.fragment.dataList.size() == 0) {
	                return;
	            }
	            else {
	                this.fragment.adapter = new MyAdapter(this.fragment, this.fragment.dataList);
	                this.fragment.dateList.setAdapter(this.fragment.adapter);
	                this.fragment.dateView.setText("今天");
	                // The scroll listener is attached only here. Message 0 swaps adapters but
	                // keeps this listener.
	                this.fragment.dateList.setOnScrollLisnner(new DateScrollListener(this.fragment));
	                // The strip starts centred on today's slot, or on slot 0 if no slot matches
	                // today.
	                this.fragment.dateList.setMidSelection(this.fragment.indexOfDate(new Date(System.currentTimeMillis())));
	            }
	        }
	    }
	}

	/**
	 * Parses a server JSON array of day records into HealthIndexBeans. Each bean is saved to the
	 * database and put into beanList at its day's slot. Finally it asks the handler to redraw.
	 */
	static class MyThread1 extends Thread {
	    private IndexFragment fragment;
	    private String json;

	    public MyThread1(IndexFragment fragment, String json) {
	        this.fragment = fragment;
	        this.json = json;
	    }

	    @Override
	    public void run() {
	        super.run();
	        try {
	            // A body that is not a JSON array throws JSONException, which is caught at the
	            // end, so nothing is stored.
	            JSONArray array = new JSONArray(this.json);
	            int length = array.length();
	            // An empty array posts no message, so the strip is not rebuilt.
	            if(length <= 0) {
	                return;
	            }
	            else {
	                int i;
	                for(i = 0; i < length; ++i) {
	                    Date date = new Date();
	                    HealthIndexBean bean = new HealthIndexBean();
	                    JSONObject object = array.getJSONObject(i);
	                    // rili is the record time in seconds. When it is empty, date stays at the
	                    // current time and the bean goes into today's slot. A missing key makes
	                    // org.json's getString throw, which ends the loop.
	                    if((object.getString("rili") != null) && !object.getString("rili").equals("")) {
	                        bean.setTime(Long.parseLong(object.getString("rili")));
	                        date = new Date(Long.parseLong(object.getString("rili")) * 1000L);
	                    }

	                    // Each field is copied only when its text is non-empty; an empty value leaves
	                    // the bean's own default. Numeric text must parse. A NumberFormatException is
	                    // taken by the catch at the end and ends the loop, like a JSONException.
	                    if((object.getString("weight") != null) && !object.getString("weight").equals("")) {
	                        bean.setWeight(Float.parseFloat(object.getString("weight")));
	                    }

	                    if((object.getString("weight_level") != null) && !object.getString("weight_level").equals("")) {
	                        bean.setWeight_level(Integer.parseInt(object.getString("weight_level")));
	                    }

	                    if((object.getString("weight_judge") != null) && !object.getString("weight_judge").equals("")) {
	                        bean.setWeight_judge(object.getString("weight_judge"));
	                    }

	                    if((object.getString("BMI") != null) && !object.getString("BMI").equals("")) {
	                        bean.setBMI(Float.parseFloat(object.getString("BMI")));
	                    }

	                    if((object.getString("BMI_result") != null) && !object.getString("BMI_result").equals("")) {
	                        bean.setBMI_result(object.getString("BMI_result"));
	                    }

	                    if((object.getString("body_fat") != null) && !object.getString("body_fat").equals("")) {
	                        bean.setBody_fat(Float.parseFloat(object.getString("body_fat")));
	                    }

	                    if((object.getString("visceral_fat") != null) && !object.getString("visceral_fat").equals("")) {
	                        bean.setVisceral_fat(Float.parseFloat(object.getString("visceral_fat")));
	                    }

	                    if((object.getString("bf_level") != null) && !object.getString("bf_level").equals("")) {
	                        bean.setBf_level(Integer.parseInt(object.getString("bf_level")));
	                    }

	                    if((object.getString("vf_level") != null) && !object.getString("vf_level").equals("")) {
	                        bean.setVf_level(Integer.parseInt(object.getString("vf_level")));
	                    }

	                    if((object.getString("bf_result") != null) && !object.getString("bf_result").equals("")) {
	                        bean.setBf_result(object.getString("bf_result"));
	                    }

	                    if((object.getString("vf_result") != null) && !object.getString("vf_result").equals("")) {
	                        bean.setVf_result(object.getString("vf_result"));
	                    }

	                    if((object.getString("FBG") != null) && !object.getString("FBG").equals("")) {
	                        bean.setFBG(Float.parseFloat(object.getString("FBG")));
	                    }

	                    if((object.getString("PBG") != null) && !object.getString("PBG").equals("")) {
	                        bean.setPBG(Float.parseFloat(object.getString("PBG")));
	                    }

	                    if((object.getString("BG_judge") != null) && !object.getString("BG_judge").equals("")) {
	                        bean.setBG_judge(object.getString("BG_judge"));
	                    }

	                    if((object.getString("BG_risk") != null) && !object.getString("BG_risk").equals("")) {
	                        bean.setBG_risk(object.getString("BG_risk"));
	                    }

	                    if((object.getString("BG_level") != null) && !object.getString("BG_level").equals("")) {
	                        bean.setBG_level(Integer.parseInt(object.getString("BG_level")));
	                    }

	                    if((object.getString("systolic_pressure") != null) && !object.getString("systolic_pressure").equals("")) {
	                        bean.setSystolic_pressure(Integer.parseInt(object.getString("systolic_pressure")));
	                    }

	                    if((object.getString("diastolic_pressure") != null) && !object.getString("diastolic_pressure").equals("")) {
	                        bean.setDiastolic_pressure(Integer.parseInt(object.getString("diastolic_pressure")));
	                    }

	                    if((object.getString("BP_judge") != null) && !object.getString("BP_judge").equals("")) {
	                        bean.setBP_judge(object.getString("BP_judge"));
	                    }

	                    if((object.getString("BP_risk") != null) && !object.getString("BP_risk").equals("")) {
	                        bean.setBP_risk(object.getString("BP_risk"));
	                    }

	                    if((object.getString("BP_level") != null) && !object.getString("BP_level").equals("")) {
	                        bean.setBP_level(Integer.parseInt(object.getString("BP_level")));
	                    }

	                    if((object.getString("triglycerides") != null) && !object.getString("triglycerides").equals("")) {
	                        bean.setTriglycerides(Float.parseFloat(object.getString("triglycerides")));
	                    }

	                    if((object.getString("cholesterol") != null) && !object.getString("cholesterol").equals("")) {
	                        bean.setCholesterol(Float.parseFloat(object.getString("cholesterol")));
	                    }

	                    if((object.getString("HDL_C") != null) && !object.getString("HDL_C").equals("")) {
	                        bean.setHDL_C(Float.parseFloat(object.getString("HDL_C")));
	                    }

	                    if((object.getString("LDL_C") != null) && !object.getString("LDL_C").equals("")) {
	                        bean.setLDL_C(Float.parseFloat(object.getString("LDL_C")));
	                    }

	                    if((object.getString("BF_judge") != null) && !object.getString("BF_judge").equals("")) {
	                        bean.setBF_judge(object.getString("BF_judge"));
	                    }

	                    if((object.getString("BF_risk") != null) && !object.getString("BF_risk").equals("")) {
	                        bean.setBF_risk(object.getString("BF_risk"));
	                    }

	                    if((object.getString("BloodF_level") != null) && !object.getString("BloodF_level").equals("")) {
	                        bean.setBloodF_level(Integer.parseInt(object.getString("BloodF_level")));
	                    }

	                    if((object.getString("HbA1c") != null) && !object.getString("HbA1c").equals("")) {
	                        bean.setHbA1c(Float.parseFloat(object.getString("HbA1c")));
	                    }

	                    if((object.getString("GH_judge") != null) && !object.getString("GH_judge").equals("")) {
	                        bean.setGH_judge(object.getString("GH_judge"));
	                    }

	                    if((object.getString("GH_risk") != null) && !object.getString("GH_risk").equals("")) {
	                        bean.setGH_risk(object.getString("GH_risk"));
	                    }

	                    if((object.getString("homepage_physiological_judge") != null) && !object.getString("homepage_physiological_judge").equals("")) {
	                        bean.setHomepage_physiological_judge(object.getString("homepage_physiological_judge"));
	                    }

	                    if((object.getString("homgpage_physiological_risk") != null) && !object.getString("homgpage_physiological_risk").equals("")) {
	                        bean.setHomgpage_physiological_risk(object.getString("homgpage_physiological_risk"));
	                    }

	                    if((object.getString("pedo") != null) && !object.getString("pedo").equals("")) {
	                        bean.setPedo(Integer.parseInt(object.getString("pedo")));
	                    }

	                    if((object.getString("RHR") != null) && !object.getString("RHR").equals("")) {
	                        bean.setRHR(Integer.parseInt(object.getString("RHR")));
	                    }

	                    if((object.getString("bone") != null) && !object.getString("bone").equals("")) {
	                        bean.setBone(Float.parseFloat(object.getString("bone")));
	                    }

	                    if((object.getString("muscle") != null) && !object.getString("muscle").equals("")) {
	                        bean.setMuscle(Float.parseFloat(object.getString("muscle")));
	                    }

	                    if((object.getString("body_water") != null) && !object.getString("body_water").equals("")) {
	                        bean.setBody_water(Float.parseFloat(object.getString("body_water")));
	                    }

	                    if((object.getString("distance") != null) && !object.getString("distance").equals("")) {
	                        bean.setDistance(Integer.parseInt(object.getString("distance")));
	                    }

	                    if((object.getString("energy") != null) && !object.getString("energy").equals("")) {
	                        bean.setEnergy(Integer.parseInt(object.getString("energy")));
	                    }

	                    if((object.getString("sleep_time") != null) && !object.getString("sleep_time").equals("")) {
	                        bean.setSleep_time(Integer.parseInt(object.getString("sleep_time")));
	                    }

	                    if((object.getString("hr_average") != null) && !object.getString("hr_average").equals("")) {
	                        bean.setHr_average(Integer.parseInt(object.getString("hr_average")));
	                    }

	                    // Besides being empty, the literal text "false" is skipped for point, so
	                    // it does not reach Float.parseFloat.
	                    if(((object.getString("point") != null) && !object.getString("point").equals("")) && !object.getString("point").equals("false")) {
	                        Log.i("aaa", "point" + object.getString("point"));
	                        bean.setPoint(Float.parseFloat(object.getString("point")));
	                    }

	                    // The max object is required: if it is absent, getJSONObject throws, and
	                    // this record and all later ones are dropped.
	                    JSONObject max = object.getJSONObject("max");
	                    if((max.getString("weight") != null) && !max.getString("weight").equals("")) {
	                        bean.setMax_weight(Float.parseFloat(max.getString("weight")));
	                    }

	                    if((max.getString("BMI") != null) && !max.getString("BMI").equals("")) {
	                        bean.setMax_BMI(Float.parseFloat(max.getString("BMI")));
	                    }

	                    if((max.getString("body_fat") != null) && !max.getString("body_fat").equals("")) {
	                        bean.setMax_body_fat(Float.parseFloat(max.getString("body_fat")));
	                    }

	                    if((max.getString("visceral_fat") != null) && !max.getString("visceral_fat").equals("")) {
	                        bean.setMax_visceral_fat(Float.parseFloat(max.getString("visceral_fat")));
	                    }

	                    if((max.getString("FBG") != null) && !max.getString("FBG").equals("")) {
	                        bean.setMax_FBG(Float.parseFloat(max.getString("FBG")));
	                    }

	                    if((max.getString("PBG") != null) && !max.getString("PBG").equals("")) {
	                        bean.setMax_PBG(Float.parseFloat(max.getString("PBG")));
	                    }

	                    if((max.getString("systolic_pressure") != null) && !max.getString("systolic_pressure").equals("")) {
	                        bean.setMax_systolic_pressure(Integer.parseInt(max.getString("systolic_pressure")));
	                    }

	                    if((max.getString("diastolic_pressure") != null) && !max.getString("diastolic_pressure").equals("")) {
	                        bean.setMax_diastolic_pressure(Integer.parseInt(max.getString("diastolic_pressure")));
	                    }

	                    if((max.getString("triglycerides") != null) && !max.getString("triglycerides").equals("")) {
	                        bean.setMax_triglycerides(Float.parseFloat(max.getString("triglycerides")));
	                    }

	                    if((max.getString("cholesterol") != null) && !max.getString("cholesterol").equals("")) {
	                        bean.setMax_cholesterol(Float.parseFloat(max.getString("cholesterol")));
	                    }

	                    if((max.getString("HDL_C") != null) && !max.getString("HDL_C").equals("")) {
	                        bean.setMax_HDL_C(Float.parseFloat(max.getString("HDL_C")));
	                    }

	                    if((max.getString("LDL_C") != null) && !max.getString("LDL_C").equals("")) {
	                        bean.setMax_LDL_C(Float.parseFloat(max.getString("LDL_C")));
	                    }

	                    if((max.getString("HbA1c") != null) && !max.getString("HbA1c").equals("")) {
	                        bean.setMax_HbA1c(Float.parseFloat(max.getString("HbA1c")));
	                    }

	                    if((max.getString("bone") != null) && !max.getString("bone").equals("")) {
	                        bean.setMax_bone(Float.parseFloat(max.getString("bone")));
	                    }

	                    if((max.getString("muscle") != null) && !max.getString("muscle").equals("")) {
	                        bean.setMax_muscle(Float.parseFloat(max.getString("muscle")));
	                    }

	                    if((max.getString("body_water") != null) && !max.getString("body_water").equals("")) {
	                        bean.setMax_body_water(Float.parseFloat(max.getString("body_water")));
	                    }

	                    if((max.getString("RHR") != null) && !max.getString("RHR").equals("")) {
	                        bean.setMax_RHR(Integer.parseInt(max.getString("RHR")));
	                    }

	                    if((max.getString("sleep_time") != null) && !max.getString("sleep_time").equals("")) {
	                        bean.setMax_sleep_time(Integer.parseInt(max.getString("sleep_time")));
	                    }

	                    // min is required in the same way as max.
	                    JSONObject min = object.getJSONObject("min");
	                    if((min.getString("weight") != null) && !min.getString("weight").equals("")) {
	                        bean.setMin_weight(Float.parseFloat(min.getString("weight")));
	                    }

	                    if((min.getString("BMI") != null) && !min.getString("BMI").equals("")) {
	                        bean.setMin_BMI(Float.parseFloat(min.getString("BMI")));
	                    }

	                    if((min.getString("body_fat") != null) && !min.getString("body_fat").equals("")) {
	                        bean.setMin_body_fat(Float.parseFloat(min.getString("body_fat")));
	                    }

	                    if((min.getString("visceral_fat") != null) && !min.getString("visceral_fat").equals("")) {
	                        bean.setMin_visceral_fat(Float.parseFloat(min.getString("visceral_fat")));
	                    }

	                    if((min.getString("FBG") != null) && !min.getString("FBG").equals("")) {
	                        bean.setMin_FBG(Float.parseFloat(min.getString("FBG")));
	                    }

	                    if((min.getString("PBG") != null) && !min.getString("PBG").equals("")) {
	                        bean.setMin_PBG(Float.parseFloat(min.getString("PBG")));
	                    }

	                    if((min.getString("systolic_pressure") != null) && !min.getString("systolic_pressure").equals("")) {
	                        bean.setMin_systolic_pressure(Integer.parseInt(min.getString("systolic_pressure")));
	                    }

	                    if((min.getString("diastolic_pressure") != null) && !min.getString("diastolic_pressure").equals("")) {
	                        bean.setMin_diastolic_pressure(Integer.parseInt(min.getString("diastolic_pressure")));
	                    }

	                    if((min.getString("triglycerides") != null) && !min.getString("triglycerides").equals("")) {
	                        bean.setMin_triglycerides(Float.parseFloat(min.getString("triglycerides")));
	                    }

	                    if((min.getString("cholesterol") != null) && !min.getString("cholesterol").equals("")) {
	                        bean.setMin_cholesterol(Float.parseFloat(min.getString("cholesterol")));
	                    }

	                    if((min.getString("HDL_C") != null) && !min.getString("HDL_C").equals("")) {
	                        bean.setMin_HDL_C(Float.parseFloat(min.getString("HDL_C")));
	                    }

	                    if((min.getString("LDL_C") != null) && !min.getString("LDL_C").equals("")) {
	                        bean.setMin_LDL_C(Float.parseFloat(min.getString("LDL_C")));
	                    }

	                    if((min.getString("HbA1c") != null) && !min.getString("HbA1c").equals("")) {
	                        bean.setMin_HbA1c(Float.parseFloat(min.getString("HbA1c")));
	                    }

	                    if((min.getString("bone") != null) && !min.getString("bone").equals("")) {
	                        bean.setMin_bone(Float.parseFloat(min.getString("bone")));
	                    }

	                    if((min.getString("muscle") != null) && !min.getString("muscle").equals("")) {
	                        bean.setMin_muscle(Float.parseFloat(min.getString("muscle")));
	                    }

	                    if((min.getString("body_water") != null) && !min.getString("body_water").equals("")) {
	                        bean.setMin_body_water(Float.parseFloat(min.getString("body_water")));
	                    }

	                    if((min.getString("RHR") != null) && !min.getString("RHR").equals("")) {
	                        bean.setMin_RHR(Integer.parseInt(min.getString("RHR")));
	                    }

	                    if((min.getString("sleep_time") != null) && !min.getString("sleep_time").equals("")) {
	                        bean.setMin_sleep_time(Integer.parseInt(min.getString("sleep_time")));
	                    }

	                    // Database errors are ignored; the bean still goes into beanList below and
	                    // is drawn until the next reload.
	                    try {
	                        MainActivity1.getInstance().getDbHelper().getHealthIndexDao().createOrUpdate(bean);
	                    }
	                    catch(Exception e) {
	                    }

	                    // indexOfDate returns 0 for a date outside the strip, so such a record
	                    // replaces slot 0.
	                    synchronized (this.fragment.dataList) {
	                        this.fragment.beanList.set(this.fragment.indexOfDate(date), bean);
	                    }
	                }
	            }
	            // This is reached only after at least one record was handled, because an empty
	            // array returned earlier.
	            if (array.length() > 0) {
	                // the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
	                this.fragment.handler.sendEmptyMessage(0);
	            }
	        } catch (JSONException | NumberFormatException e) {
				// JSON and number-format errors land here. Records parsed before the error are already in the
				// database and in beanList.
				e.printStackTrace();
			}
	 	}
	}

	/**
	 * Caches one row's day label, bar and dot icon; it is stored in the row view's tag by getView.
	 */
	static class ViewHolder {
	    TextView dayText;
	    ListBar1 bar;
	    ImageView pointIcon;

	    ViewHolder(IndexFragment fragment) {
	    }
	}
}
