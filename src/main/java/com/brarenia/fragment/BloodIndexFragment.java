/*
 * Shows one health reading per day as a horizontally scrolling bar chart, with four buttons
 * choosing which reading is drawn. onActivityCreated builds 2000 empty days on a background thread
 * and posts message 1, which installs the adapter and scroll listener and centres today. As rows
 * are drawn, MyAdapter.getView fills each day up to dayOffset from the local database, or asks the
 * server for it. MyThread1 parses the reply, saves it and stores it in indexBeans, then message 0
 * rebuilds dataList from indexBeans for the current indexType. MyThread1 and message 0 both lock
 * on dataList while touching these shared lists.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brarenia.view.ListBar1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FTitle(titleRes = -1)
@FLayout(layout = R.layout.blood_index)
public class BloodIndexFragment extends FakeActionBarFragment implements
		View.OnClickListener {

	/**
	 * Bound by BloodIndexFragment$$ViewInjector; all nine are non-null once inject has succeeded.
	 */
	Button radioButton1;
	Button radioButton2;
	Button radioButton3;
	Button radioButton4;
	HorizontalListView container;
	TextView dateTv;
	TextView juiceTv;
	TextView msgTv;
	TextView danwei;

	/**
	 * Set in onActivityCreated to 2000 minus (30 plus today's day of month); on day 15 it is 2000
	 * - 45 = 1955. getView looks up stored data only for positions 0 through dayOffset.
	 */
	int dayOffset = 0;
	/**
	 * One GroupData1 per day in date order, and the list every adapter draws. getView replaces
	 * slots in place, message 0 clears and refills it, and the scroll listener reads it back.
	 */
	ArrayList<GroupData1> dataList;
	/**
	 * Parallel to dataList, one HealthIndexBean per day slot. MyThread1 replaces slots with parsed
	 * server data, and message 0 converts all of them back into dataList.
	 */
	ArrayList<HealthIndexBean> indexBeans;
	MyAdapter adapter;
	/**
	 * 5 shows systolic pressure, 6 average heart rate, 7 FBG and 8 PBG. It starts at 5 to match
	 * radioButton1 being highlighted in initViews.
	 */
	int indexType = 5;
	/**
	 * The day last scrolled to. Message 0 centres on it again after a rebuild, so the view stays
	 * on the day being looked at.
	 */
	Date selectedDate = new Date();
	int currentMonth = DateUtil.getMonth(System.currentTimeMillis());
	boolean requesting;
	/**
	 * Created in initViews. The worker threads post to it so that list swaps and view changes run
	 * on its looper.
	 */
	Handler handler;

	/**
	 * Converts one stored day into bar data for the chosen indexType, scaling the stored time from
	 * seconds to milliseconds for the Date. Type 5 takes its judge from BP_level and, when
	 * BP_judge is set, a description "judge,risk". Types 6 to 8 fix judge at 1, and type 6 also
	 * fixes max at 120. Any other type sets only the date. An exception is printed and the partly
	 * filled object is still returned.
	 */
	public static GroupData1 toGroupData(HealthIndexBean healthIndexBean,
			int indexType) {
		GroupData1 groupData = new GroupData1();
		try {
			groupData.setDate(new Date(healthIndexBean.getTime() * 1000));
			switch (indexType) {
			case 5:
				groupData.setValue(healthIndexBean.getSystolic_pressure());
				groupData.setJudge(healthIndexBean.getBP_level());
				// Without a judgement no description is set, so the scroll listener shows its
				// fallback text for this day.
				if (healthIndexBean.getBP_judge() != null) {
					groupData.setDes(healthIndexBean.getBP_judge()
							+ ","
							+ healthIndexBean.getBP_risk());
				}
				groupData.setMax(healthIndexBean.getMax_systolic_pressure());
				break;
			case 6:
				groupData.setValue(healthIndexBean.getHr_average());
				groupData.setJudge(1);
				groupData.setMax(120);
				break;
			case 7:
				groupData.setValue(healthIndexBean.getFBG());
				groupData.setJudge(1);
				groupData.setMax(healthIndexBean.getMax_FBG());
				break;
			case 8:
				groupData.setValue(healthIndexBean.getPBG());
				groupData.setJudge(1);
				groupData.setMax(healthIndexBean.getMax_PBG());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("数据库取数据异常" + e.getMessage());
		}
		return groupData;
	}

	/**
	 * Puts all four buttons back to the unselected look, size 14 in one shared colour; callers
	 * then enlarge the chosen button to 18 and make it black.
	 */
	private void resetButtonStyles() {
		radioButton1.setTextSize(14);
		radioButton2.setTextSize(14);
		radioButton3.setTextSize(14);
		radioButton4.setTextSize(14);
		radioButton1.setTextColor(Color.parseColor("#00c0be"));
		radioButton2.setTextColor(Color.parseColor("#00c0be"));
		radioButton3.setTextColor(Color.parseColor("#00c0be"));
		radioButton4.setTextColor(Color.parseColor("#00c0be"));
	}

	/**
	 * Linear search for the first slot whose date falls on the same day as day. A day outside the
	 * list returns 0 rather than -1, so callers centre on or write to the first slot; MyThread1,
	 * for example, stores a record dated outside the 2000 days in indexBeans slot 0.
	 */
	public final int findDayIndex(Date day) {
		for (int i = 0; i < dataList.size(); i++) {
			if (DateUtil.isSameDay(day, dataList.get(i).getDate())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Wires the four buttons to onClick and highlights radioButton1 to match the starting
	 * indexType. The thread in onActivityCreated dereferences the handler and both lists, so they
	 * have to be created before it runs.
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		// Handler's no-argument constructor binds to the looper of the calling thread, so messages
		// are handled on the thread that runs initViews.
		handler = new MyHandler(this);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		radioButton3.setOnClickListener(this);
		radioButton4.setOnClickListener(this);
		resetButtonStyles();
		radioButton1.setTextSize(18);
		radioButton1.setTextColor(Color.parseColor("#000000"));
		indexBeans = new ArrayList<HealthIndexBean>();
		dataList = new ArrayList<GroupData1>();
	}

	@TargetApi(14)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the placeholder days off the calling thread, then hands over to the handler for
		// every view change.
		new Thread() {
			@Override
			public void run() {
				super.run();
				// 2000 empty days; today sits at index dayOffset - 1
				dayOffset = 2000 - (30 + DateUtil.getDayOfMonth(new Date()));
				dataList.clear();
				indexBeans.clear();
				Date today = DateUtil.getTodayZeroHour();
				for (int i = 0; i < 2000; i++) {
					HealthIndexBean healthIndexBean = new HealthIndexBean();
					GroupData1 groupData = new GroupData1();
					groupData.setValue(0);
					groupData.setMax(0);
					// The day offsets run from 1 - dayOffset at i = 0 to 2000 - dayOffset at the
					// last slot; with dayOffset 1955 that is -1954 up to 45.
					Date theDay = DateUtil.getRoundDate(today, i + 1
							- dayOffset);
					groupData.setDate(theDay);
					// Bean time is kept in seconds, which matches the seconds value getView
					// queries with and the * 1000 in toGroupData.
					healthIndexBean.setTime(theDay.getTime() / 1000);
					dataList.add(groupData);
					indexBeans.add(healthIndexBean);
				}
				// Message 1 installs the adapter and scroll listener and centres today, keeping
				// those view calls off this worker thread.
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	/**
	 * Switching the reading sets the unit label, highlights the chosen button and installs a new
	 * adapter over the same dataList, then centres today. The bars change because getView reads
	 * each stored day again from the database and converts it with the new indexType. A click on
	 * the button that is already active does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			if (indexType != 5) {
				danwei.setText("mmHg");
				resetButtonStyles();
				radioButton1.setTextSize(18);
				radioButton1.setTextColor(Color.parseColor("#000000"));
				indexType = 5;
				adapter = new MyAdapter(this, dataList);
				container.setAdapter(adapter);
				container
						.setMidSelection(findDayIndex(new Date(System
								.currentTimeMillis())));
			}
			break;
		case R.id.button2:
			if (indexType != 6) {
				danwei.setText("bpm");
				indexType = 6;
				resetButtonStyles();
				radioButton2.setTextSize(18);
				radioButton2.setTextColor(Color.parseColor("#000000"));
				adapter = new MyAdapter(this, dataList);
				container.setAdapter(adapter);
				container
						.setMidSelection(findDayIndex(new Date(System
								.currentTimeMillis())));
			}
			break;
		case R.id.button3:
			if (indexType != 7) {
				danwei.setText("mmol/L");
				indexType = 7;
				resetButtonStyles();
				radioButton3.setTextSize(18);
				radioButton3.setTextColor(Color.parseColor("#000000"));
				adapter = new MyAdapter(this, dataList);
				container.setAdapter(adapter);
				container
						.setMidSelection(findDayIndex(new Date(System
								.currentTimeMillis())));
			}
			break;
		case R.id.button4:
			if (indexType != 8) {
				danwei.setText("mmol/L");
				indexType = 8;
				resetButtonStyles();
				radioButton4.setTextSize(18);
				radioButton4.setTextColor(Color.parseColor("#000000"));
				adapter = new MyAdapter(this, dataList);
				container.setAdapter(adapter);
				container
						.setMidSelection(findDayIndex(new Date(System
								.currentTimeMillis())));
			}
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs list and view updates on the handler's thread. Message 1 follows the first build of
	 * empty days, and message 0 follows new server data.
	 */
	final class MyHandler extends Handler {
		private BloodIndexFragment fragment;

		MyHandler(BloodIndexFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// Locked on dataList, as MyThread1 is, so a parse writing indexBeans cannot
				// interleave with this rebuild.
				synchronized (fragment.dataList) {
					fragment.dataList.clear();
					// Every slot is rebuilt from indexBeans with the current indexType, so
					// dataList ends up holding exactly what indexBeans holds, converted for the
					// active reading.
					ArrayList<GroupData1> list = new ArrayList<GroupData1>();
					for (int i = 0; i < fragment.indexBeans.size(); i++) {
						list.add(toGroupData(fragment.indexBeans.get(i),
								fragment.indexType));
					}
					fragment.dataList.addAll(list);
				}
				fragment.container.setAdapter(new MyAdapter(fragment,
						fragment.dataList));
				// Centres on selectedDate rather than today, so the view stays on the day that was
				// being looked at.
				fragment.container
						.setMidSelection(fragment.findDayIndex(fragment.selectedDate));
			} else if (msg.what == 1) {
				final BloodIndexFragment fragment = this.fragment;
				if (fragment.dataList.size() != 0) {
					fragment.adapter = new MyAdapter(fragment,
							fragment.dataList);
					fragment.container.setAdapter(fragment.adapter);
					// Shows the text for today until scrolledTo first replaces it with a full
					// date.
					fragment.dateTv.setText("今天");
					fragment.container
							.setOnScrollLisnner(new HorizontalListView.onHorizalScroll() {

								@Override
								public void scrolledTo(int position) {
									fragment.selectedDate = fragment.dataList
											.get(position).getDate();
									int monthNow = DateUtil
											.getMonth(fragment.selectedDate
													.getTime());
									if (monthNow != fragment.currentMonth) {

									}

									// Null and empty descriptions both fall back to the fixed
									// message.
									if (fragment.dataList.get(position).getDes() != null
											&& !fragment.dataList.get(position)
													.getDes().equals("")) {
										fragment.juiceTv.setText(fragment.dataList
												.get(position).getDes());
									} else {
										fragment.juiceTv
												.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
									}

									fragment.msgTv.setText(""
											+ fragment.dataList
													.get(position).getValue());
									// The date label is year, month and day, each followed by its
									// unit character.
									fragment.dateTv.setText(DateUtil
											.getYear(fragment.selectedDate
													.getTime())
											+ "年"
											+ DateUtil
													.getMonth(fragment.selectedDate
															.getTime())
											+ "月"
											+ DateUtil
													.getDay(fragment.selectedDate
															.getTime()) + "日");
								}
							});
					// Today's slot is found by date rather than computed from dayOffset, so
					// centring does not depend on the offset arithmetic.
					fragment.container.setMidSelection(fragment
							.findDayIndex(new Date(System.currentTimeMillis())));
				}
			}
		}
	}

	/**
	 * Parses a server reply off the UI thread. Each array entry becomes one HealthIndexBean: its
	 * own fields first, then its max and min limits, each read as a string and parsed to a number.
	 * The bean is saved through createOrUpdate, with any save error ignored, and then placed in
	 * indexBeans at the slot of its day. After the loop, message 0 redraws.
	 */
	final class MyThread1 extends Thread {
		private BloodIndexFragment fragment;
		private String json;

		public MyThread1(BloodIndexFragment fragment, String json) {
			this.fragment = fragment;
			this.json = json;
		}

		@Override
		public void run() {
			super.run();
			BloodIndexFragment fragment = this.fragment;
			String json = this.json;
			try {
				// Every key read below, including the "max" and "min" objects, must be present.
				// getString and getJSONObject throw JSONException on a missing key, and that catch
				// wraps the whole loop, so the first incomplete entry ends parsing of all later
				// ones. A malformed number throws NumberFormatException, which that catch takes too.
				JSONArray loginJsonArray = new JSONArray(json);
				if (loginJsonArray.length() > 0) {
					for (int i = 0; i < loginJsonArray.length(); i++) {
						Date today = new Date();
						HealthIndexBean indexBean = new HealthIndexBean();
						JSONObject loginJSON = loginJsonArray.getJSONObject(i);
						// rili is a time in seconds: the bean keeps it as is, and the Date
						// multiplies it by 1000. An entry with an empty rili keeps today as the
						// current time, so it lands in today's slot.
						if (loginJSON.getString("rili") != null
								&& !loginJSON.getString("rili").equals("")) {
							indexBean.setTime(Long.parseLong(loginJSON
									.getString("rili")));
							today = new Date(
									Long.parseLong(loginJSON.getString("rili"))
											* 1000);
						}
						// Each field below follows one pattern: read the key and, only when its
						// string is non-empty, parse it and set it; an empty string leaves the
						// bean's own default.
						if (loginJSON.getString("weight") != null
								&& !loginJSON.getString("weight").equals("")) {
							indexBean.setWeight(Float.parseFloat(loginJSON
									.getString("weight")));
						}
						if (loginJSON.getString("weight_level") != null
								&& !loginJSON.getString("weight_level").equals(
										"")) {
							indexBean.setWeight_level(Integer.parseInt(loginJSON
									.getString("weight_level")));
						}
						if (loginJSON.getString("weight_judge") != null
								&& !loginJSON.getString("weight_judge").equals(
										"")) {
							indexBean.setWeight_judge(loginJSON
									.getString("weight_judge"));
						}
						if (loginJSON.getString("BMI") != null
								&& !loginJSON.getString("BMI").equals("")) {
							indexBean.setBMI(Float.parseFloat(loginJSON
									.getString("BMI")));
						}
						if (loginJSON.getString("BMI_result") != null
								&& !loginJSON.getString("BMI_result").equals(
										"")) {
							indexBean.setBMI_result(loginJSON
									.getString("BMI_result"));
						}
						if (loginJSON.getString("body_fat") != null
								&& !loginJSON.getString("body_fat").equals("")) {
							indexBean.setBody_fat(Float.parseFloat(loginJSON
									.getString("body_fat")));
						}
						if (loginJSON.getString("visceral_fat") != null
								&& !loginJSON.getString("visceral_fat").equals(
										"")) {
							indexBean.setVisceral_fat(Float.parseFloat(loginJSON
									.getString("visceral_fat")));
						}
						if (loginJSON.getString("bf_level") != null
								&& !loginJSON.getString("bf_level").equals("")) {
							indexBean.setBf_level(Integer.parseInt(loginJSON
									.getString("bf_level")));
						}
						if (loginJSON.getString("vf_level") != null
								&& !loginJSON.getString("vf_level").equals("")) {
							indexBean.setVf_level(Integer.parseInt(loginJSON
									.getString("vf_level")));
						}
						if (loginJSON.getString("bf_result") != null
								&& !loginJSON.getString("bf_result").equals("")) {
							indexBean.setBf_result(loginJSON
									.getString("bf_result"));
						}
						if (loginJSON.getString("vf_result") != null
								&& !loginJSON.getString("vf_result").equals("")) {
							indexBean.setVf_result(loginJSON
									.getString("vf_result"));
						}
						if (loginJSON.getString("FBG") != null
								&& !loginJSON.getString("FBG").equals("")) {
							indexBean.setFBG(Float.parseFloat(loginJSON
									.getString("FBG")));
						}
						if (loginJSON.getString("PBG") != null
								&& !loginJSON.getString("PBG").equals("")) {
							indexBean.setPBG(Float.parseFloat(loginJSON
									.getString("PBG")));
						}
						if (loginJSON.getString("BG_judge") != null
								&& !loginJSON.getString("BG_judge").equals("")) {
							indexBean.setBG_judge(loginJSON
									.getString("BG_judge"));
						}
						if (loginJSON.getString("BG_risk") != null
								&& !loginJSON.getString("BG_risk").equals("")) {
							indexBean.setBG_risk(loginJSON
									.getString("BG_risk"));
						}
						if (loginJSON.getString("BG_level") != null
								&& !loginJSON.getString("BG_level").equals("")) {
							indexBean.setBG_level(Integer.parseInt(loginJSON
									.getString("BG_level")));
						}
						if (loginJSON.getString("systolic_pressure") != null
								&& !loginJSON.getString("systolic_pressure")
										.equals("")) {
							indexBean.setSystolic_pressure(Integer
									.parseInt(loginJSON
											.getString("systolic_pressure")));
						}
						if (loginJSON.getString("diastolic_pressure") != null
								&& !loginJSON.getString("diastolic_pressure")
										.equals("")) {
							indexBean.setDiastolic_pressure(Integer
									.parseInt(loginJSON
											.getString("diastolic_pressure")));
						}
						if (loginJSON.getString("BP_judge") != null
								&& !loginJSON.getString("BP_judge").equals("")) {
							indexBean.setBP_judge(loginJSON
									.getString("BP_judge"));
						}
						if (loginJSON.getString("BP_risk") != null
								&& !loginJSON.getString("BP_risk").equals("")) {
							indexBean.setBP_risk(loginJSON.getString("BP_risk"));
						}
						if (loginJSON.getString("BP_level") != null
								&& !loginJSON.getString("BP_level").equals("")) {
							indexBean.setBP_level(Integer.parseInt(loginJSON
									.getString("BP_level")));
						}
						if (loginJSON.getString("triglycerides") != null
								&& !loginJSON.getString("triglycerides")
										.equals("")) {
							indexBean.setTriglycerides(Float
									.parseFloat(loginJSON
											.getString("triglycerides")));
						}
						if (loginJSON.getString("cholesterol") != null
								&& !loginJSON.getString("cholesterol").equals(
										"")) {
							indexBean.setCholesterol(Float.parseFloat(loginJSON
									.getString("cholesterol")));
						}
						if (loginJSON.getString("HDL_C") != null
								&& !loginJSON.getString("HDL_C").equals("")) {
							indexBean.setHDL_C(Float.parseFloat(loginJSON
									.getString("HDL_C")));
						}
						if (loginJSON.getString("LDL_C") != null
								&& !loginJSON.getString("LDL_C").equals("")) {
							indexBean.setLDL_C(Float.parseFloat(loginJSON
									.getString("LDL_C")));
						}
						if (loginJSON.getString("BF_judge") != null
								&& !loginJSON.getString("BF_judge").equals("")) {
							indexBean.setBF_judge(loginJSON
									.getString("BF_judge"));
						}
						if (loginJSON.getString("BF_risk") != null
								&& !loginJSON.getString("BF_risk").equals("")) {
							indexBean.setBF_risk(loginJSON.getString("BF_risk"));
						}
						if (loginJSON.getString("BloodF_level") != null
								&& !loginJSON.getString("BloodF_level").equals(
										"")) {
							indexBean.setBloodF_level(Integer
									.parseInt(loginJSON
											.getString("BloodF_level")));
						}
						if (loginJSON.getString("HbA1c") != null
								&& !loginJSON.getString("HbA1c").equals("")) {
							indexBean.setHbA1c(Float.parseFloat(loginJSON
									.getString("HbA1c")));
						}
						if (loginJSON.getString("GH_judge") != null
								&& !loginJSON.getString("GH_judge").equals("")) {
							indexBean.setGH_judge(loginJSON
									.getString("GH_judge"));
						}
						if (loginJSON.getString("GH_risk") != null
								&& !loginJSON.getString("GH_risk").equals("")) {
							indexBean.setGH_risk(loginJSON.getString("GH_risk"));
						}
						if (loginJSON.getString("homepage_physiological_judge") != null
								&& !loginJSON
										.getString("homepage_physiological_judge")
										.equals("")) {
							indexBean.setHomepage_physiological_judge(loginJSON
									.getString("homepage_physiological_judge"));
						}
						if (loginJSON.getString("homgpage_physiological_risk") != null
								&& !loginJSON.getString(
										"homgpage_physiological_risk").equals(
										"")) {
							indexBean.setHomgpage_physiological_risk(loginJSON
									.getString("homgpage_physiological_risk"));
						}

						if (loginJSON.getString("pedo") != null
								&& !loginJSON.getString("pedo").equals("")) {
							indexBean.setPedo(Integer.parseInt(loginJSON
									.getString("pedo")));
						}
						if (loginJSON.getString("RHR") != null
								&& !loginJSON.getString("RHR").equals("")) {
							indexBean.setRHR(Integer.parseInt(loginJSON
									.getString("RHR")));
						}
						if (loginJSON.getString("bone") != null
								&& !loginJSON.getString("bone").equals("")) {
							indexBean.setBone(Float.parseFloat(loginJSON
									.getString("bone")));
						}
						if (loginJSON.getString("muscle") != null
								&& !loginJSON.getString("muscle").equals("")) {
							indexBean.setMuscle(Float.parseFloat(loginJSON
									.getString("muscle")));
						}
						if (loginJSON.getString("body_water") != null
								&& !loginJSON.getString("body_water").equals(
										"")) {
							indexBean.setBody_water(Float.parseFloat(loginJSON
									.getString("body_water")));
						}
						// point also skips the string false, so a false value from the server
						// leaves the default instead of reaching Float.parseFloat.
						if (loginJSON.getString("point") != null
								&& !loginJSON.getString("point").equals("")
								&& !loginJSON.getString("point").equals("false")) {
							indexBean.setPoint(Float.parseFloat(loginJSON
									.getString("point")));
						}
						if (loginJSON.getString("distance") != null
								&& !loginJSON.getString("distance").equals("")) {
							indexBean.setDistance(Integer.parseInt(loginJSON
									.getString("distance")));
						}
						if (loginJSON.getString("energy") != null
								&& !loginJSON.getString("energy").equals("")) {
							indexBean.setEnergy(Integer.parseInt(loginJSON
									.getString("energy")));
						}
						if (loginJSON.getString("sleep_time") != null
								&& !loginJSON.getString("sleep_time").equals("")) {
							indexBean.setSleep_time(Integer.parseInt(loginJSON
									.getString("sleep_time")));
						}
						if (loginJSON.getString("hr_average") != null
								&& !loginJSON.getString("hr_average").equals(
										"")) {
							indexBean.setHr_average(Integer.parseInt(loginJSON
									.getString("hr_average")));
						}
						// max and min hold the limits for each reading; toGroupData uses
						// Max_systolic_pressure, Max_FBG and Max_PBG as the bar's max.
						JSONObject max = loginJSON.getJSONObject("max");
						if (max.getString("weight") != null
								&& !max.getString("weight").equals("")) {
							indexBean.setMax_weight(Float.parseFloat(max
									.getString("weight")));
						}
						if (max.getString("BMI") != null
								&& !max.getString("BMI").equals("")) {
							indexBean.setMax_BMI(Float.parseFloat(max
									.getString("BMI")));
						}
						if (max.getString("body_fat") != null
								&& !max.getString("body_fat").equals("")) {
							indexBean.setMax_body_fat(Float.parseFloat(max
									.getString("body_fat")));
						}
						if (max.getString("visceral_fat") != null
								&& !max.getString("visceral_fat").equals("")) {
							indexBean.setMax_visceral_fat(Float.parseFloat(max
									.getString("visceral_fat")));
						}
						if (max.getString("FBG") != null
								&& !max.getString("FBG").equals("")) {
							indexBean.setMax_FBG(Float.parseFloat(max
									.getString("FBG")));
						}
						if (max.getString("PBG") != null
								&& !max.getString("PBG").equals("")) {
							indexBean.setMax_PBG(Float.parseFloat(max
									.getString("PBG")));
						}
						if (max.getString("systolic_pressure") != null
								&& !max.getString("systolic_pressure").equals(
										"")) {
							indexBean.setMax_systolic_pressure(Integer
									.parseInt(max.getString("systolic_pressure")));
						}
						if (max.getString("diastolic_pressure") != null
								&& !max.getString("diastolic_pressure").equals(
										"")) {
							indexBean.setMax_diastolic_pressure(Integer
									.parseInt(max
											.getString("diastolic_pressure")));
						}
						if (max.getString("triglycerides") != null
								&& !max.getString("triglycerides").equals("")) {
							indexBean.setMax_triglycerides(Float
									.parseFloat(max.getString("triglycerides")));
						}
						if (max.getString("cholesterol") != null
								&& !max.getString("cholesterol").equals("")) {
							indexBean.setMax_cholesterol(Float
									.parseFloat(max.getString("cholesterol")));
						}
						if (max.getString("HDL_C") != null
								&& !max.getString("HDL_C").equals("")) {
							indexBean.setMax_HDL_C(Float.parseFloat(max
									.getString("HDL_C")));
						}
						if (max.getString("LDL_C") != null
								&& !max.getString("LDL_C").equals("")) {
							indexBean.setMax_LDL_C(Float.parseFloat(max
									.getString("LDL_C")));
						}
						if (max.getString("HbA1c") != null
								&& !max.getString("HbA1c").equals("")) {
							indexBean.setMax_HbA1c(Float.parseFloat(max
									.getString("HbA1c")));
						}
						if (max.getString("bone") != null
								&& !max.getString("bone").equals("")) {
							indexBean.setMax_bone(Float.parseFloat(max
									.getString("bone")));
						}
						if (max.getString("muscle") != null
								&& !max.getString("muscle").equals("")) {
							indexBean.setMax_muscle(Float.parseFloat(max
									.getString("muscle")));
						}
						if (max.getString("body_water") != null
								&& !max.getString("body_water").equals("")) {
							indexBean.setMax_body_water(Float.parseFloat(max
									.getString("body_water")));
						}
						if (max.getString("RHR") != null
								&& !max.getString("RHR").equals("")) {
							indexBean.setMax_RHR(Integer.parseInt(max
									.getString("RHR")));
						}

						if (max.getString("sleep_time") != null
								&& !max.getString("sleep_time").equals("")) {
							indexBean.setMax_sleep_time(Integer.parseInt(max
									.getString("sleep_time")));
						}

						// Read with the same pattern as max; a missing min object throws before
						// this bean is saved or stored.
						JSONObject min = loginJSON.getJSONObject("min");
						if (min.getString("weight") != null
								&& !min.getString("weight").equals("")) {
							indexBean.setMin_weight(Float.parseFloat(min
									.getString("weight")));
						}
						if (min.getString("BMI") != null
								&& !min.getString("BMI").equals("")) {
							indexBean.setMin_BMI(Float.parseFloat(min
									.getString("BMI")));
						}
						if (min.getString("body_fat") != null
								&& !min.getString("body_fat").equals("")) {
							indexBean.setMin_body_fat(Float.parseFloat(min
									.getString("body_fat")));
						}
						if (min.getString("visceral_fat") != null
								&& !min.getString("visceral_fat").equals("")) {
							indexBean.setMin_visceral_fat(Float.parseFloat(min
									.getString("visceral_fat")));
						}
						if (min.getString("FBG") != null
								&& !min.getString("FBG").equals("")) {
							indexBean.setMin_FBG(Float.parseFloat(min
									.getString("FBG")));
						}
						if (min.getString("PBG") != null
								&& !min.getString("PBG").equals("")) {
							indexBean.setMin_PBG(Float.parseFloat(min
									.getString("PBG")));
						}
						if (min.getString("systolic_pressure") != null
								&& !min.getString("systolic_pressure").equals(
										"")) {
							indexBean.setMin_systolic_pressure(Integer
									.parseInt(min.getString("systolic_pressure")));
						}
						if (min.getString("diastolic_pressure") != null
								&& !min.getString("diastolic_pressure").equals(
										"")) {
							indexBean.setMin_diastolic_pressure(Integer
									.parseInt(min
											.getString("diastolic_pressure")));
						}
						if (min.getString("triglycerides") != null
								&& !min.getString("triglycerides").equals("")) {
							indexBean.setMin_triglycerides(Float
									.parseFloat(min.getString("triglycerides")));
						}
						if (min.getString("cholesterol") != null
								&& !min.getString("cholesterol").equals("")) {
							indexBean.setMin_cholesterol(Float
									.parseFloat(min.getString("cholesterol")));
						}
						if (min.getString("HDL_C") != null
								&& !min.getString("HDL_C").equals("")) {
							indexBean.setMin_HDL_C(Float.parseFloat(min
									.getString("HDL_C")));
						}
						if (min.getString("LDL_C") != null
								&& !min.getString("LDL_C").equals("")) {
							indexBean.setMin_LDL_C(Float.parseFloat(min
									.getString("LDL_C")));
						}
						if (min.getString("HbA1c") != null
								&& !min.getString("HbA1c").equals("")) {
							indexBean.setMin_HbA1c(Float.parseFloat(min
									.getString("HbA1c")));
						}
						if (min.getString("bone") != null
								&& !min.getString("bone").equals("")) {
							indexBean.setMin_bone(Float.parseFloat(min
									.getString("bone")));
						}
						if (min.getString("muscle") != null
								&& !min.getString("muscle").equals("")) {
							indexBean.setMin_muscle(Float.parseFloat(min
									.getString("muscle")));
						}
						if (min.getString("body_water") != null
								&& !min.getString("body_water").equals("")) {
							indexBean.setMin_body_water(Float.parseFloat(min
									.getString("body_water")));
						}
						if (min.getString("RHR") != null
								&& !min.getString("RHR").equals("")) {
							indexBean.setMin_RHR(Integer.parseInt(min
									.getString("RHR")));
						}

						if (min.getString("sleep_time") != null
								&& !min.getString("sleep_time").equals("")) {
							indexBean.setMin_sleep_time(Integer.parseInt(min
									.getString("sleep_time")));
						}

						// getView looks days up through this same DAO, so saving is what lets it
						// find this day later. A failed save is dropped silently, and the day is
						// requested from the server again the next time it is drawn.
						try {
							MainActivity1.getInstance().getDbHelper()
									.getHealthIndexDao().createOrUpdate(
											indexBean);
						} catch (Exception e) {
						}
						// Locks dataList, the same object message 0 holds while it reads
						// indexBeans.
						synchronized (fragment.dataList) {
							fragment.indexBeans
									.set(fragment.findDayIndex(today), indexBean);
						}
					}
				}
				if (loginJsonArray.length() > 0) {
					// the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
					fragment.handler.sendEmptyMessage(0);
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Caches the three child views of one row, so getView skips findViewById when a row is reused.
	 */
	static class ViewHolder {
		TextView dayText;
		ListBar1 bar;

		ImageView point;
	}

	/**
	 * Draws one bar per day. Every adapter in this class is built over the fragment's dataList and
	 * getView reads that list directly, so items and the drawn rows refer to the same list.
	 */
	class MyAdapter extends BaseAdapter {
		private BloodIndexFragment fragment;

		private ArrayList<GroupData1> items;

		public MyAdapter(BloodIndexFragment fragment,
				ArrayList<GroupData1> items) {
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
			return position;
		}

		/**
		 * Reuses convertView with its ViewHolder tag when one is given, otherwise inflates a row
		 * and tags it. It labels the day, then for positions up to dayOffset loads the day's data
		 * from the database, or requests it from the server when nothing is stored, and hands the
		 * result to the bar.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(this.fragment.getActivity(),
						R.layout.index1_item, null);
				holder.dayText = (TextView) view.findViewById(R.id.dayindex);
				holder.bar = (ListBar1) view.findViewById(R.id.bar);
				holder.point = (ImageView) view.findViewById(R.id.point);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			GroupData1 groupData = this.fragment.dataList.get(position);
			// Day 1 shows the month with point_1, and days 5, 10, 15, 20 and 25 show their number
			// with point_1. Day 30, though a multiple of 5, and all other days get no text and
			// point_0.
			if (DateUtil.theDayOfMonth(groupData.getDate().getTime()) == 1) {
				holder.dayText.setText(DateUtil.getMonth(groupData.getDate()
						.getTime())
						+ "月");
				holder.point.setImageResource(R.drawable.point_1);
			} else if (DateUtil.theDayOfMonth(groupData.getDate().getTime()) % 5 == 0
					&& DateUtil.theDayOfMonth(groupData.getDate().getTime()) != 30) {
				holder.dayText.setText(""
						+ DateUtil.theDayOfMonth(groupData.getDate().getTime()));
				holder.point.setImageResource(R.drawable.point_1);
			} else {
				holder.point.setImageResource(R.drawable.point_0);
				holder.dayText.setText("");
			}
			// Positions past dayOffset keep their placeholders and trigger no lookup; with
			// dayOffset 1955, position 1955 is the last one queried.
			if (position < this.fragment.dayOffset + 1) {
				Date dayDate = groupData.getDate();
				List<HealthIndexBean> list = MainActivity1.getInstance()
						.getDbHelper().getHealthIndexDao().queryForEq("timestamp",
								dayDate.getTime() / 1000);
				// Only the first stored match is used. Converting it with indexType and writing it
				// back to dataList lets the scroll listener show the same value the bar does.
				if (list.size() > 0) {
					HealthIndexBean day = list.get(0);
					try {
						groupData = toGroupData(day, this.fragment.indexType);
						this.fragment.dataList.set(position, groupData);
					} catch (Exception e) {
						System.out.println("从数据库取数据异常------" + position + e.getMessage());
					}
				} else {
					// nothing stored for this day yet, ask the server for it
					final long day_start = dayDate.getTime() / 1000;
					// 86400 s is 24 h, so the window ends at the next midnight. The sum is a
					// double, truncated to long.
					final long day_end = (long) (dayDate.getTime() / 1000 + 86400.0);
					System.out.println("==========开始联网" + day_start
							+ "===" + day_end);
					// The reply is parsed on a MyThread1, which stores it and posts message 0; an
					// empty body starts no thread.
					NetEngine.getHealthHistory(""
							+ App.getInstance().getUid(),
							day_start, day_end,
							new AsyncHttpResponseHandler() {
								@Override
								public void onFailure(int statusCode,
										Header[] headers,
										byte[] responseBody, Throwable error) {
									super.onFailure(statusCode, headers,
											responseBody, error);
								}

								@Override
								public void onFinish() {
									super.onFinish();
									fragment.requesting = false;
								}

								@Override
								public void onStart() {
									super.onStart();
								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									if (content.length() > 0) {
										new MyThread1(fragment, content)
												.start();
									}
								}
							});

				}
			}

			// The bar receives either the placeholder or the converted day. setValue runs each
			// time a row is reused, so a recycled row is redrawn with this position's data.
			if (groupData != null) {
				holder.bar.setValue(groupData);
				System.out.println("======" + groupData.getJudge() + ">>"
						+ groupData.getValue());
			}
			return view;
		}
	}
}
