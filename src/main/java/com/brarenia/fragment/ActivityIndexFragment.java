/*
 * Shows one activity measure per day as bars in a horizontal day strip, with four tabs choosing
 * steps, energy, distance or average heart rate. A worker thread fills dataList and beanList with
 * 2000 empty day slots and posts message 1, on which the handler attaches the adapter and centres
 * today. While binding rows up to todayOffset, the adapter reads each day's stored record or
 * requests that day's history. A reply is parsed on another thread, stored and put into beanList,
 * and message 0 rebuilds dataList from beanList for the current tab. Scrolling fills the date,
 * value and description texts.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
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
 * 活动
 */
@FLayout(layout = R.layout.activity_index)
@FTitle(titleRes = -1)
public class ActivityIndexFragment extends FakeActionBarFragment implements
		View.OnClickListener {
	/**
	 * 步数
	 */
	Button stepButton;
	/**
	 * 卡路里
	 */
	Button kcalButton;

	/**
	 * 距离
	 */
	Button distanceButton;
	/**
	 * 心率
	 */
	Button bpmButton;
	/**
	 * All four tabs share this one strip and its dataList. Only the adapter is replaced when the
	 * tab changes.
	 */
	HorizontalListView dayList;
	
	/**
	 * dateText shows 今天 after the first load and then the centred day's date. descText, valueText
	 * and unitText show that day's description, its value for the current tab, and the tab's unit.
	 */
	TextView dateText;
	TextView descText;
	TextView valueText;
	TextView unitText;

	
	/**
	 * Boundary index for rows that load data: getView fetches stored or server data only for
	 * positions up to this value. It is set once by the placeholder thread.
	 */
	int todayOffset=0;
	/**
	 * One entry per day slot, shown by the adapter. Its monitor also guards writes to beanList
	 * between the parse thread and the handler.
	 */
	ArrayList<GroupData1> dataList;
	/**
	 * Same length and order as dataList, so index i in both lists is the same day. Message 0
	 * converts these beans back into dataList.
	 */
	ArrayList<HealthIndexBean> beanList;
	MyAdapter adapter;
	
	/**
	 * Selects the measure shown: 13 steps, 14 energy, 15 distance, 16 average heart rate.
	 * toGroupData picks the bean field by this value. It starts at 13 to match the step tab
	 * highlighted in initViews.
	 */
	int indexType=13;
	/**
	 * The handler and both lists are created here, and the placeholder thread started in
	 * onActivityCreated writes into them, so that thread depends on this method having run first.
	 * The step tab is marked as selected by resetting all four tabs and then enlarging and
	 * darkening the step button.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		handler=new MyHandler(this);
		stepButton.setOnClickListener(this);
		kcalButton.setOnClickListener(this);
		distanceButton.setOnClickListener(this);
		bpmButton.setOnClickListener(this);
		
		
		applyTabStyle();
		stepButton.setTextSize(18);
		stepButton.setTextColor(Color.parseColor("#000000"));
		beanList=new ArrayList<HealthIndexBean>();
		dataList=new ArrayList<GroupData1>();
		
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the day slots on a separate thread. The adapter is attached only when that thread
		// posts message 1.
		new PlaceholderDaysThread(this).start();
		
	}
	/**
	 * Converts a stored bean into one bar for the given type. The date comes from the bean's
	 * seconds times 1000, and the value and max come from the field the type selects; for example,
	 * type 14 takes energy with a max of 1000. An unknown type leaves only the date set. Any
	 * exception is printed and the partly filled object is still returned, so the result is never
	 * null.
	 */
	public static GroupData1 toGroupData(HealthIndexBean bean,int type){
		GroupData1 data=new GroupData1();
		try
		{
			data.setDate(new Date(bean.getTime()*1000L));
			switch (type) {
			case 13:
				data.setValue(bean.getPedo());
				data.setJudge(1);
				data.setMax(3000);
				break;
			case 14:
				data.setValue(bean.getEnergy());
				data.setJudge(1);
				data.setMax(1000);
				break;

			case 15:
				data.setValue(bean.getDistance());
				data.setJudge(1);
				data.setMax(2000);
				break;
			case 16:
				data.setValue(bean.getHr_average());
				data.setJudge(1);
				data.setMax(120);
				break;
			default:
				break;
			}
			
		}catch(Exception e2)
		{
			e2.printStackTrace();
			System.out.println("数据库取数据异常"+e2.getMessage());
		}
		
		
		
		return data;
	}
	
	/**
	 * Puts all four tabs back to the unselected look: text size 14 and teal text. Each caller then
	 * enlarges and darkens the chosen tab, so this call must come first.
	 */
	private void applyTabStyle(){
		stepButton.setTextSize(14);
		kcalButton.setTextSize(14);
		distanceButton.setTextSize(14);
		bpmButton.setTextSize(14);
		stepButton.setTextColor(Color.parseColor("#00c0be"));
		kcalButton.setTextColor(Color.parseColor("#00c0be"));
		distanceButton.setTextColor(Color.parseColor("#00c0be"));
		bpmButton.setTextColor(Color.parseColor("#00c0be"));
	}
	
	/**
	 * Bound to the looper of the thread that runs initViews, and messages are handled on that
	 * looper. The worker threads post 1 when the day slots exist and 0 when parsed records are in
	 * beanList.
	 */
	Handler handler;
	@Override
	public void onClick(View v) {
		// A tab acts only when it is not already selected. It sets the unit, restyles the tabs,
		// switches indexType and attaches a fresh adapter over the same dataList. Entries already
		// in dataList are not converted here; getView converts rows that have a stored record,
		// using the new indexType, as they are bound. The strip is then centred on today, not on
		// selectedDate.
		switch (v.getId()) {
		case R.id.button1:
			if (indexType != 13) {
				unitText.setText("步");
				applyTabStyle();
				stepButton.setTextSize(18);
				stepButton.setTextColor(Color.parseColor("#000000"));
				indexType = 13;
				adapter = new MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button2:

			if (indexType != 14) {
				unitText.setText("kcal");
				indexType = 14;
				applyTabStyle();
				kcalButton.setTextColor(Color.parseColor("#000000"));
				kcalButton.setTextSize(18);
				adapter = new MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button3:
			if (indexType != 15) {
				unitText.setText("m");
				indexType = 15;
				applyTabStyle();
				distanceButton.setTextColor(Color.parseColor("#000000"));
				distanceButton.setTextSize(18);
				adapter = new MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button4:
			if (indexType != 16) {
				unitText.setText("bpm");
				indexType = 16;
				applyTabStyle();
				bpmButton.setTextColor(Color.parseColor("#000000"));
				bpmButton.setTextSize(18);
				adapter = new MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Day last centred by scrolling. Message 0 re-centres on it, while tab changes and message 1
	 * centre on today.
	 */
	Date selectedDate=new Date();
	int currentMonth=DateUtil.getMonth(System.currentTimeMillis());
	boolean refreshing;
	
	/**
	 * Linear scan for the first slot on the same day as date. When no slot matches it returns 0,
	 * which callers cannot tell apart from a match at the first slot, so MyThread1 then writes its
	 * record into slot 0.
	 */
	public final int indexOfDate(Date date) {
		for (int i = 0; i < dataList.size(); i++) {
			if (DateUtil.isSameDay(date, dataList.get(i).getDate())) {
				return i;
			}
		}
		return 0;
	}

	static class PlaceholderDaysThread extends Thread {
		private ActivityIndexFragment fragment;



		PlaceholderDaysThread(ActivityIndexFragment fragment2) {
			super();
			this.fragment=fragment2;
		}



		@Override
		public void run() {
			super.run();
			// For the 15th of a month: 2000 - (15 + 30) = 1955.
			fragment.todayOffset=2000-(DateUtil.getDayOfMonth(new Date())+30);
			// Both lists are cleared before refilling so they keep the same length and stay
			// index-aligned.
			fragment.dataList.clear();
			fragment.beanList.clear();
			Date date=DateUtil.getTodayZeroHour();
			for(int i=0;i<2000;i++){
				HealthIndexBean bean=new HealthIndexBean();
				GroupData1 data=new GroupData1();
				// Value and max of 0 give an empty bar until real data replaces the slot.
				data.setValue(0);
				data.setMax(0);

				// The offset passed is i + 1 - todayOffset. With todayOffset 1955 it is -1954 at i
				// = 0, 0 at i = 1954 and 45 at the last slot, i = 1999.
				Date d=DateUtil.getRoundDate(date, i+1-fragment.todayOffset);
				data.setDate(d);
				// The bean keeps the same moment in seconds, the unit that toGroupData multiplies
				// back by 1000 and that getView uses for its database lookup.
				bean.setTime(d.getTime()/1000);
				fragment.dataList.add(data);
				fragment.beanList.add(bean);
			}
			// Message 1 makes the handler attach the adapter now that every slot exists.
			fragment.handler.sendEmptyMessage(1);
		}
	}

	static class DayScrollListener implements HorizontalListView.onHorizalScroll {
		private ActivityIndexFragment fragment;

		DayScrollListener(ActivityIndexFragment fragment2) {
			fragment=fragment2;
		}

		/**
		 * Called with the index of the newly centred slot. It records that day as selectedDate and
		 * fills the texts. A null or empty description falls back to a fixed hint, and the value
		 * is printed as is, including 0 for placeholder days.
		 */
		@Override
		public void scrolledTo(int position) {
			fragment.selectedDate = fragment.dataList.get(position).getDate();
			DateUtil.getMonth(fragment.selectedDate.getTime());
			int month = fragment.currentMonth;
			if (fragment.dataList.get(position).getDes() != null && !fragment.dataList.get(position).getDes().equals(""))
			{
				fragment.descText.setText(fragment.dataList.get(position).getDes());;
			}
			else
			{
				fragment.descText.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
			}

			fragment.valueText.setText(fragment.dataList.get(position).getValue()+"");
			// Shown as year 年 month 月 day 日, each part read from selectedDate.
			fragment.dateText.setText(DateUtil.getYear(fragment.selectedDate.getTime())+"年"+DateUtil.getMonth(fragment.selectedDate.getTime())+"月"+DateUtil.getDay(fragment.selectedDate.getTime())+"日");
		}
	}

	static class HealthHistoryResponseHandler extends AsyncHttpResponseHandler {
		private ActivityIndexFragment fragment;
		HealthHistoryResponseHandler(ActivityIndexFragment fragment2) {
			super();
			fragment=fragment2;
		}

		@Override
		public void onFailure(int statusCode,Header[] headers, byte[] responseBody,Throwable error) {
			super.onFailure(statusCode, headers,responseBody, error);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			fragment.refreshing = false;
		}

		@Override
		public void onStart() {
			super.onStart();
		}
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if(content.length()>0)
			{

				MyThread1 bthread1=new MyThread1(fragment,content);
				bthread1.start();
			}
		}
	}

	/**
	 * getCount and getItem use the list given to the constructor, while getView reads
	 * fragment.dataList. Every shown caller passes fragment.dataList, so both refer to the same
	 * entries.
	 */
	static class MyAdapter extends BaseAdapter {

		private ArrayList<GroupData1> items;
		private ActivityIndexFragment fragment;


		public MyAdapter(ActivityIndexFragment fragment2,ArrayList items_) {
			fragment=fragment2;
			items=items_;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup viewGroup) {
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder(fragment);
				v = View.inflate(fragment.getActivity(), R.layout.index1_item, null);
				holder.dayIndexText = (TextView) v.findViewById(R.id.dayindex);
				holder.bar = (ListBar1) v.findViewById(R.id.bar);
				holder.pointImage = (ImageView) v.findViewById(R.id.point);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			GroupData1 groupData1 = fragment.dataList.get(position);
			// Axis labels: the 1st of a month shows the month with point_1; days 5, 10, 15, 20 and
			// 25 show their number with point_1; day 30 and every other day show no label with
			// point_0.
			if (DateUtil.theDayOfMonth(groupData1.getDate().getTime()) == 1) {
				holder.dayIndexText.setText(DateUtil.getMonth(groupData1
						.getDate().getTime())
						+ "月");
				holder.pointImage.setImageResource(R.drawable.point_1);
			} else if (DateUtil.theDayOfMonth(groupData1.getDate().getTime()) % 5 == 0
					&& DateUtil.theDayOfMonth(groupData1.getDate().getTime()) != 30) {
				holder.dayIndexText.setText(DateUtil.theDayOfMonth(groupData1
						.getDate().getTime())
						+ "");
				holder.pointImage.setImageResource(R.drawable.point_1);

			} else {
				holder.pointImage.setImageResource(R.drawable.point_0);
				holder.dayIndexText.setText("");
			}
			// Only rows up to todayOffset load data. The stored record is found by equality of the
			// timestamp column with the slot's start in seconds, so a record with any other time
			// value is not matched here.
			if (position <=fragment.todayOffset) {// 有数据
				Date date = groupData1.getDate();

				List<HealthIndexBean> beans =MainActivity1.getInstance().getDbHelper().getHealthIndexDao().queryForEq("timestamp", date.getTime() / 1000);	
				if (beans.size() > 0) {

					HealthIndexBean healthIndexBean = beans.get(0);
					try {
						// The stored record is converted for the current tab and written back into
						// dataList. This is how a tab change reaches rows that have stored data.
						groupData1 = ActivityIndexFragment.toGroupData(healthIndexBean,fragment.indexType);
						fragment.dataList.set(position, groupData1);
					} catch (Exception e2) {
						System.out
								.println("从数据库取数据异常------"
										+ position
										+ e2.getMessage());
					}
				} else {
					// The window is 86400 s (24 h) from the start of the day. A request is sent
					// each time this row is bound while no stored row exists.
					long starttime = date.getTime() / 1000;
					long endtime = (long) (date.getTime() / 1000 + 86400.0);// 取一天的数据
					System.out.println("==========开始联网"+starttime+"==="+endtime);
					NetEngine.getHealthHistory("" + App.getInstance().getUid(), starttime, endtime,new HealthHistoryResponseHandler(fragment));
				}

			}
			// toGroupData never returns null, so the bar always receives either the converted
			// entry or the existing slot.
			if (groupData1 != null) {
				holder.bar.setValue(groupData1);
				System.out.println("======" + groupData1.getJudge()
						+ ">>" + groupData1.getValue());
			}
			return v;
		}

	}

	static class MyHandler extends Handler {
		private ActivityIndexFragment fragment;



		MyHandler(ActivityIndexFragment fragment2) {
			this.fragment=fragment2;
		}



		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0)
			{
				synchronized (fragment.dataList) {
					// Clearing and refilling happen inside the lock that MyThread1 also takes, so
					// beanList is not written halfway through the conversion.
					fragment.dataList.clear();
					ArrayList<GroupData1> list=new ArrayList<GroupData1>();
					for(int i=0;i<fragment.beanList.size();i++)
					{
						list.add(ActivityIndexFragment.toGroupData(fragment.beanList.get(i),fragment.indexType));
					}
					fragment.dataList.addAll(list);
				}
				fragment.dayList.setAdapter(new MyAdapter(fragment,fragment.dataList));
				fragment.dayList.setMidSelection(fragment.indexOfDate(fragment.selectedDate));
			}
			else if(msg.what==1)
			{
				if(fragment.dataList.size()!=0)
				{

					fragment.adapter = new MyAdapter(fragment,fragment.dataList);
					fragment.dayList.setAdapter(fragment.adapter);
					fragment.dateText.setText("今天");
					fragment.dayList.setOnScrollLisnner(new DayScrollListener(fragment));
					fragment.dayList.setMidSelection(fragment.indexOfDate(new Date(System.currentTimeMillis())));
				}
			}
		}

	}

	static class MyThread1 extends Thread {
		private ActivityIndexFragment fragment;
		private String json;



		public MyThread1(ActivityIndexFragment fragment2, String json_) {
			fragment=fragment2;
			json=json_;
		}



		@Override
		public void run() {
			super.run();


		try {
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// When rili is empty the date stays at the current time, so the record goes to
					// the slot for the current day, or to slot 0 when none matches.
					Date date = new Date();
					HealthIndexBean newHealthIndexBean = new HealthIndexBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// org.json getString throws JSONException when a key is absent, so every key
					// read below, including those in max and min, must exist in each element. The
					// first missing key ends the whole parse.
					if (jsonObject.getString("rili") != null && !jsonObject.getString("rili").equals("")) {
						newHealthIndexBean.setTime(Long.parseLong(jsonObject.getString("rili")));
						date = new Date(Long.parseLong(jsonObject.getString("rili"))*1000);
					}
					if (jsonObject.getString("weight") != null&& !jsonObject.getString("weight").equals("")) {
						// parseFloat and parseInt throw NumberFormatException on bad text. The
						// handler below takes it with JSONException.
						newHealthIndexBean.setWeight(Float.parseFloat(jsonObject.getString("weight")));
					}

					if (jsonObject.getString("weight_level") != null&& !jsonObject.getString("weight_level").equals("")) {
						newHealthIndexBean.setWeight_level(Integer.parseInt(jsonObject.getString("weight_level")));
					}
					if (jsonObject.getString("weight_judge") != null&& !jsonObject.getString("weight_judge").equals("")) {
						newHealthIndexBean.setWeight_judge(jsonObject.getString("weight_judge"));
					}

					if (jsonObject.getString("BMI") != null&& !jsonObject.getString("BMI").equals("")) {
						newHealthIndexBean.setBMI(Float.parseFloat(jsonObject.getString("BMI")));
					}
					if (jsonObject.getString("BMI_result") != null&& !jsonObject.getString("BMI_result").equals("")) {
						newHealthIndexBean.setBMI_result(jsonObject.getString("BMI_result"));
					}

					if (jsonObject.getString("body_fat") != null&& !jsonObject.getString("body_fat").equals("")) {
						newHealthIndexBean.setBody_fat(Float.parseFloat(jsonObject.getString("body_fat")));
					}
					if (jsonObject.getString("visceral_fat") != null&& !jsonObject.getString("visceral_fat").equals("")) {
						newHealthIndexBean.setVisceral_fat(Float.parseFloat(jsonObject.getString("visceral_fat")));
					}

					if (jsonObject.getString("bf_level") != null&& !jsonObject.getString("bf_level").equals("")) {
						newHealthIndexBean.setBf_level(Integer.parseInt(jsonObject.getString("bf_level")));
					}
					if (jsonObject.getString("vf_level") != null&& !jsonObject.getString("vf_level").equals("")) {
						newHealthIndexBean.setVf_level(Integer.parseInt(jsonObject.getString("vf_level")));
					}

					if (jsonObject.getString("bf_result") != null&& !jsonObject.getString("bf_result").equals("")) {
						newHealthIndexBean.setBf_result(jsonObject.getString("bf_result"));
					}
					if (jsonObject.getString("vf_result") != null&& !jsonObject.getString("vf_result").equals("")) {
						newHealthIndexBean.setVf_result(jsonObject.getString("vf_result"));
					}

					if (jsonObject.getString("FBG") != null&& !jsonObject.getString("FBG").equals("")) {
						newHealthIndexBean.setFBG(Float.parseFloat(jsonObject.getString("FBG")));
					}

					if (jsonObject.getString("PBG") != null&& !jsonObject.getString("PBG").equals("")) {
						newHealthIndexBean.setPBG(Float.parseFloat(jsonObject.getString("PBG")));
					}

					if (jsonObject.getString("BG_judge") != null&& !jsonObject.getString("BG_judge").equals("")) {
						newHealthIndexBean.setBG_judge(jsonObject.getString("BG_judge"));
					}
					if (jsonObject.getString("BG_risk") != null&& !jsonObject.getString("BG_risk").equals("")) {
						newHealthIndexBean.setBG_risk(jsonObject.getString("BG_risk"));
					}

					if (jsonObject.getString("BG_level") != null&& !jsonObject.getString("BG_level").equals("")) {
						newHealthIndexBean.setBG_level(Integer.parseInt(jsonObject.getString("BG_level")));
					}
					if (jsonObject.getString("systolic_pressure") != null&& !jsonObject.getString("systolic_pressure").equals("")) {
						newHealthIndexBean.setSystolic_pressure(Integer.parseInt(jsonObject.getString("systolic_pressure")));
					}

					if (jsonObject.getString("diastolic_pressure") != null&& !jsonObject.getString("diastolic_pressure").equals("")) {
						newHealthIndexBean.setDiastolic_pressure(Integer.parseInt(jsonObject.getString("diastolic_pressure")));
					}
					if (jsonObject.getString("BP_judge") != null&& !jsonObject.getString("BP_judge").equals("")) {
						newHealthIndexBean.setBP_judge(jsonObject.getString("BP_judge"));
					}
					if (jsonObject.getString("BP_risk") != null&& !jsonObject.getString("BP_risk").equals("")) {
						newHealthIndexBean.setBP_risk(jsonObject.getString("BP_risk"));
					}

					if (jsonObject.getString("BP_level") != null&& !jsonObject.getString("BP_level").equals("")) {
						newHealthIndexBean.setBP_level(Integer.parseInt(jsonObject.getString("BP_level")));
					}

					if (jsonObject.getString("triglycerides") != null&& !jsonObject.getString("triglycerides").equals("")) {
						newHealthIndexBean.setTriglycerides(Float.parseFloat(jsonObject.getString("triglycerides")));
					}

					if (jsonObject.getString("cholesterol") != null&& !jsonObject.getString("cholesterol").equals("")) {
						newHealthIndexBean.setCholesterol(Float.parseFloat(jsonObject.getString("cholesterol")));
					}

					if (jsonObject.getString("HDL_C") != null&& !jsonObject.getString("HDL_C").equals("")) {
						newHealthIndexBean.setHDL_C(Float.parseFloat(jsonObject.getString("HDL_C")));
					}

					if (jsonObject.getString("LDL_C") != null&& !jsonObject.getString("LDL_C").equals("")) {
						newHealthIndexBean.setLDL_C(Float.parseFloat(jsonObject.getString("LDL_C")));
					}
					if (jsonObject.getString("BF_judge") != null&& !jsonObject.getString("BF_judge").equals("")) {
						newHealthIndexBean.setBF_judge(jsonObject.getString("BF_judge"));
					}
					if (jsonObject.getString("BF_risk") != null&& !jsonObject.getString("BF_risk").equals("")) {
						newHealthIndexBean.setBF_risk(jsonObject.getString("BF_risk"));
					}
					if (jsonObject.getString("BloodF_level") != null&& !jsonObject.getString("BloodF_level").equals("")) {
						newHealthIndexBean.setBloodF_level(Integer.parseInt(jsonObject.getString("BloodF_level")));
					}
					if (jsonObject.getString("HbA1c") != null&& !jsonObject.getString("HbA1c").equals("")) {
						newHealthIndexBean.setHbA1c(Float.parseFloat(jsonObject.getString("HbA1c")));
					}

					if (jsonObject.getString("GH_judge") != null&& !jsonObject.getString("GH_judge").equals("")) {
						newHealthIndexBean.setGH_judge(jsonObject.getString("GH_judge"));
					}

					if (jsonObject.getString("GH_risk") != null&& !jsonObject.getString("GH_risk").equals("")) {
						newHealthIndexBean.setGH_risk(jsonObject.getString("GH_risk"));
					}

					if (jsonObject.getString("homepage_physiological_judge") != null
							&& !jsonObject.getString("homepage_physiological_judge").equals("")) {
						newHealthIndexBean.setHomepage_physiological_judge(jsonObject.getString("homepage_physiological_judge"));
					}
					if (jsonObject.getString("homgpage_physiological_risk") != null
							&& !jsonObject.getString("homgpage_physiological_risk").equals("")) {
						newHealthIndexBean.setHomgpage_physiological_risk(jsonObject.getString("homgpage_physiological_risk"));
					}

					if (jsonObject.getString("pedo") != null&& !jsonObject.getString("pedo").equals("")) {
						newHealthIndexBean.setPedo(Integer.parseInt(jsonObject.getString("pedo")));
					}
					if (jsonObject.getString("RHR") != null&& !jsonObject.getString("RHR").equals("")) {
						newHealthIndexBean.setRHR(Integer.parseInt(jsonObject.getString("RHR")));
					}
					if (jsonObject.getString("bone") != null&& !jsonObject.getString("bone").equals("")) {
						newHealthIndexBean.setBone(Float.parseFloat(jsonObject.getString("bone")));
					}
					if (jsonObject.getString("muscle") != null&& !jsonObject.getString("muscle").equals("")) {
						newHealthIndexBean.setMuscle(Float.parseFloat(jsonObject.getString("muscle")));
					}
					if (jsonObject.getString("body_water") != null&& !jsonObject.getString("body_water").equals("")) {
						newHealthIndexBean.setBody_water(Float.parseFloat(jsonObject.getString("body_water")));
					}
					if (jsonObject.getString("distance") != null&& !jsonObject.getString("distance").equals("")) {
						newHealthIndexBean.setDistance(Integer.parseInt(jsonObject.getString("distance")));
					}
					if (jsonObject.getString("energy") != null&& !jsonObject.getString("energy").equals("")) {
						newHealthIndexBean.setEnergy(Integer.parseInt(jsonObject.getString("energy")));
					}
					if (jsonObject.getString("sleep_time") != null&& !jsonObject.getString("sleep_time").equals("")) {
						newHealthIndexBean.setSleep_time(Integer.parseInt(jsonObject.getString("sleep_time")));
					}
					if (jsonObject.getString("hr_average") != null&& !jsonObject.getString("hr_average").equals("")) {
						newHealthIndexBean.setHr_average(Integer.parseInt(jsonObject.getString("hr_average")));
					}
					// point is also skipped when the server sends the text false.
					if (jsonObject.getString("point") != null&& !jsonObject.getString("point").equals("")
							&& !jsonObject.getString("point").equals("false")) {
						Log.i("aaa", "point" + jsonObject.getString("point"));
						newHealthIndexBean.setPoint(Float.parseFloat(jsonObject.getString("point")));
					}

					// getJSONObject throws JSONException if max is missing or is not an object.
					JSONObject max = jsonObject.getJSONObject("max");
					if (max.getString("weight") != null&& !max.getString("weight").equals("")) {
						newHealthIndexBean.setMax_weight(Float.parseFloat(max.getString("weight")));
					}
					if (max.getString("BMI") != null&& !max.getString("BMI").equals("")) {
						newHealthIndexBean.setMax_BMI(Float.parseFloat(max.getString("BMI")));
					}
					if (max.getString("body_fat") != null&& !max.getString("body_fat").equals("")) {
						newHealthIndexBean.setMax_body_fat(Float.parseFloat(max.getString("body_fat")));
					}

					if (max.getString("visceral_fat") != null&& !max.getString("visceral_fat").equals("")) {
						newHealthIndexBean.setMax_visceral_fat(Float.parseFloat(max.getString("visceral_fat")));
					}
					if (max.getString("FBG") != null&& !max.getString("FBG").equals("")) {
						newHealthIndexBean.setMax_FBG(Float.parseFloat(max.getString("FBG")));
					}

					if (max.getString("PBG") != null&& !max.getString("PBG").equals("")) {
						newHealthIndexBean.setMax_PBG(Float.parseFloat(max.getString("PBG")));
					}
					if (max.getString("systolic_pressure") != null&& !max.getString("systolic_pressure").equals("")) {
						newHealthIndexBean.setMax_systolic_pressure(Integer.parseInt(max.getString("systolic_pressure")));
					}

					if (max.getString("diastolic_pressure") != null&& !max.getString("diastolic_pressure").equals("")) {
						newHealthIndexBean.setMax_diastolic_pressure(Integer.parseInt(max.getString("diastolic_pressure")));
					}

					if (max.getString("triglycerides") != null&& !max.getString("triglycerides").equals("")) {
						newHealthIndexBean.setMax_triglycerides(Float.parseFloat(max.getString("triglycerides")));
					}

					if (max.getString("cholesterol") != null&& !max.getString("cholesterol").equals("")) {
						newHealthIndexBean.setMax_cholesterol(Float.parseFloat(max.getString("cholesterol")));
					}

					if (max.getString("HDL_C") != null&& !max.getString("HDL_C").equals("")) {
						newHealthIndexBean.setMax_HDL_C(Float.parseFloat(max.getString("HDL_C")));
					}

					if (max.getString("LDL_C") != null&& !max.getString("LDL_C").equals("")) {
						newHealthIndexBean.setMax_LDL_C(Float.parseFloat(max.getString("LDL_C")));
					}

					if (max.getString("HbA1c") != null&& !max.getString("HbA1c").equals("")) {
						newHealthIndexBean.setMax_HbA1c(Float.parseFloat(max.getString("HbA1c")));
					}
					if (max.getString("bone") != null&& !max.getString("bone").equals("")) {
						newHealthIndexBean.setMax_bone(Float.parseFloat(max.getString("bone")));
					}
					if (max.getString("muscle") != null&& !max.getString("muscle").equals("")) {
						newHealthIndexBean.setMax_muscle(Float.parseFloat(max.getString("muscle")));
					}

					if (max.getString("body_water") != null&& !max.getString("body_water").equals("")) {
						newHealthIndexBean.setMax_body_water(Float.parseFloat(max.getString("body_water")));
					}

					if (max.getString("RHR") != null&& !max.getString("RHR").equals("")) {
						newHealthIndexBean.setMax_RHR(Integer.parseInt(max.getString("RHR")));
					}
					if (max.getString("sleep_time") != null&& !max.getString("sleep_time").equals("")) {
						newHealthIndexBean.setMax_sleep_time(Integer.parseInt(max.getString("sleep_time")));
					}

					JSONObject min = jsonObject.getJSONObject("min");
					if (min.getString("weight") != null&& !min.getString("weight").equals("")) {
						newHealthIndexBean.setMin_weight(Float.parseFloat(min.getString("weight")));
					}
					if (min.getString("BMI") != null&& !min.getString("BMI").equals("")) {
						newHealthIndexBean.setMin_BMI(Float.parseFloat(min.getString("BMI")));
					}
					if (min.getString("body_fat") != null&& !min.getString("body_fat").equals("")) {
						newHealthIndexBean.setMin_body_fat(Float.parseFloat(min.getString("body_fat")));
					}

					if (min.getString("visceral_fat") != null&& !min.getString("visceral_fat").equals("")) {
						newHealthIndexBean.setMin_visceral_fat(Float.parseFloat(min.getString("visceral_fat")));
					}

					if (min.getString("FBG") != null&& !min.getString("FBG").equals("")) {
						newHealthIndexBean.setMin_FBG(Float.parseFloat(min.getString("FBG")));
					}
					if (min.getString("PBG") != null&& !min.getString("PBG").equals("")) {
						newHealthIndexBean.setMin_PBG(Float.parseFloat(min.getString("PBG")));
					}
					if (min.getString("systolic_pressure") != null&& !min.getString("systolic_pressure").equals("")) {
						newHealthIndexBean.setMin_systolic_pressure(Integer.parseInt(min.getString("systolic_pressure")));
					}
					if (min.getString("diastolic_pressure") != null&& !min.getString("diastolic_pressure").equals("")) {
						newHealthIndexBean.setMin_diastolic_pressure(Integer.parseInt(min.getString("diastolic_pressure")));
					}
					if (min.getString("triglycerides") != null&& !min.getString("triglycerides").equals("")) {
						newHealthIndexBean.setMin_triglycerides(Float.parseFloat(min.getString("triglycerides")));
					}
					if (min.getString("cholesterol") != null&& !min.getString("cholesterol").equals("")) {
						newHealthIndexBean.setMin_cholesterol(Float.parseFloat(min.getString("cholesterol")));
					}
					if (min.getString("HDL_C") != null&& !min.getString("HDL_C").equals("")) {
						newHealthIndexBean.setMin_HDL_C(Float.parseFloat(min.getString("HDL_C")));
					}
					if (min.getString("LDL_C") != null&& !min.getString("LDL_C").equals("")) {
						newHealthIndexBean.setMin_LDL_C(Float.parseFloat(min.getString("LDL_C")));
					}
					if (min.getString("HbA1c") != null&& !min.getString("HbA1c").equals("")) {
						newHealthIndexBean.setMin_HbA1c(Float.parseFloat(min.getString("HbA1c")));
					}
					if (min.getString("bone") != null&& !min.getString("bone").equals("")) {
						newHealthIndexBean.setMin_bone(Float.parseFloat(min.getString("bone")));
					}
					if (min.getString("muscle") != null&& !min.getString("muscle").equals("")) {
						newHealthIndexBean.setMin_muscle(Float.parseFloat(min.getString("muscle")));
					}
					if (min.getString("body_water") != null&& !min.getString("body_water").equals("")) {
						newHealthIndexBean.setMin_body_water(Float.parseFloat(min.getString("body_water")));
					}
					if (min.getString("RHR") != null&& !min.getString("RHR").equals("")) {
						newHealthIndexBean.setMin_RHR(Integer.parseInt(min.getString("RHR")));
					}
					if (min.getString("sleep_time") != null&& !min.getString("sleep_time").equals("")) {
						newHealthIndexBean.setMin_sleep_time(Integer.parseInt(min.getString("sleep_time")));
					}
					// A failed database write is ignored, and the bean still goes into beanList.
					try
					{
						MainActivity1.getInstance().getDbHelper().getHealthIndexDao().createOrUpdate(newHealthIndexBean);
					}catch(Exception e)
					{

					}

					// This is the same monitor that message 0 holds while converting beanList.
					synchronized (fragment.dataList) {
						fragment.beanList.set(fragment.indexOfDate(date), newHealthIndexBean);
					}

				}
			}
			// An empty array sends nothing, and an exception thrown earlier skips this step, so
			// beans already set from that reply are not redrawn by it.
			if (jsonArray.length() > 0) {
				// the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
				fragment.handler.sendEmptyMessage(0);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}

		}
	}

	/**
	 * Caches the three child views of one row so getView looks them up once per inflated row. The
	 * constructor keeps nothing from its argument.
	 */
	static class ViewHolder {
		TextView dayIndexText;
		ListBar1 bar;
		ImageView pointImage;

		ViewHolder(ActivityIndexFragment fragment) {
		}
	}
}
