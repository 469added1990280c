/*
 * Shows a home-page summary for one selected day: a health score, two progress rings, the current
 * meal's planned foods and sugar points, step and calorie counts, and the day's sport records.
 * onCreate registers a local broadcast receiver for step and sport events, and onActivityCreated
 * sets the starting date and the vertical pager. setupPageView binds the current page's views and
 * sends the plan, community and daily-info requests, whose responses go to handleFoodResponse and
 * bindDailyData. loadDaySports reads today's sport rows from the database; when none match, a
 * timeline request is parsed by parseSports, which saves each record and then posts message 0 to
 * handler. The view fields bound in setupPageView must be set before any response or broadcast
 * tries to use them.
 */
package com.brarenia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.DailyInfo;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.verticalviewpager.VerticalViewPager;
import com.brarenia.view.CaloriesRing4;
import com.brarenia.view.CaloriesRing5;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from the FLayout annotation value. The class is also the click listener for the
 * header icons and the page cards, and onClick dispatches on the clicked view's id.
 */
@FLayout(layout=com.brarenia.diabetes.R.layout.home_page_item1)
public class HomePageFragment1 extends FakeActionBarFragment implements OnClickListener{
	
	//sport lists
	private static String[] sportNames= new String[]{"步行","登山","篮球","排球","跑步","乒乓球","骑车","舞蹈","羽毛球","足球"};
	/**
	 * This holds 38 entries, while sportNames holds 10. findSportIcon reads the two arrays in
	 * parallel by index, so it can only return the first ten icons.
	 */
	private static int[] sportIcons=new int[]{R.drawable.buxing_icon1,R.drawable.dengshan_icon1,R.drawable.lanqiu_icon1,
		R.drawable.paiqiu_icon1,R.drawable.paobu_icon1,R.drawable.pingpangqiu_icon1,R.drawable.qiche_icon1,R.drawable.wudao_icon1,
		R.drawable.yumaoqiu_icon1,R.drawable.zuqiu_icon1,R.drawable.youyong_icon1,R.drawable.gaoerfu_icon1,R.drawable.hanbing_icon1,
		R.drawable.huabing_icon1,R.drawable.huaxue_icon1,R.drawable.qiche_icon1,R.drawable.qima_icon1,R.drawable.qima_icon1,R.drawable.paiqiu_icon1,
		R.drawable.huaban_icon1,R.drawable.chonglang_icon1,R.drawable.pihuating_icon1,R.drawable.gaoerfu_icon1,R.drawable.jijian_icon1,
		R.drawable.wushu_icon1,R.drawable.jianmeicao_icon1,R.drawable.wangqiu_icon1,R.drawable.wangqiu_icon1,R.drawable.wangqiu_icon1,
		R.drawable.quanji_icon1,R.drawable.zulixunlian_icon1,R.drawable.panyan_icon1,R.drawable.tiaosheng_icon1,R.drawable.leiqiu_icon1,
		R.drawable.bangqiu_icon1,R.drawable.wangqiu_icon1,R.drawable.paiqiu_icon1,R.drawable.ganlanqiu_icon1};
	
	ArrayList<View> pageViews;
	ViewPager pager;
	LayoutInflater inflater;
	/**
	 * Created in onActivityCreated with this fragment and a byte 0, then set on verticalPager.
	 */
	private HomePageFragment1$MyVerticalPagerAdapter verticalAdapter;
	HomePageFragment1$MyPagerAdapter1 pagerAdapter;
	int year;
	int weekOfYear;
	Phr phr;
	Quota quota;
	ProgressDialog progressDialog;
	SharedPreferences peoplePrefs;
	VerticalViewPager verticalPager;
	ListView scrollList;
	HomePageFragment1$MyHistoryAdapter historyAdapter;
	LinearLayout rootLayout;
	ImageView menuIcon;
	TextView dateText;
	ImageView upIcon;
	LinearLayout kcalLayout;
	View rootView;
	private TextView scoreText;
	private CaloriesRing4 leftRing;
	private CaloriesRing5 rightRing;
	TextView community1Text;
	TextView community2Text;
	TextView consult1Text;
	TextView consult2Text;
	private TextView mealLabelText;
	private TextView sugarText;
	private TextView kcalTv;
	private TextView foodText;
	TextView stepCountLabel; 
	private TextView kcalTextTop;
	LinearLayout sportContainer;
	private TextView stepTextTop;
	/**
	 * Static, so every instance shares it. loadDaySports sets it to true only in the branch where
	 * neither location nor Bluetooth is on. stepReceiver reads it to decide whether to touch the
	 * sport status views.
	 */
	static boolean isSporting;
	
	//sprt sub views
	ImageView sportIcon;
	TextView durationText;
	TextView stepCountText;
	TextView kcalText;
	TextView distanceText;
	TextView rateText;
	private TextView stepCountOnlyText;
	/**
	 * The day on screen. onActivityCreated sets it first; setupPageView then rounds it again with
	 * DateUtil.getRoundDate using the page index offset.
	 */
	private Date selectedDate;
	private SharedPreferences mapPrefs;
	private List<Sport> sports ;

	/**
	 * Set by the first onPageSelected call in MyPageChangeListener. From the second selection on,
	 * setupPageView runs.
	 */
	boolean pageReady;
	/**
	 * Set once when the vertical pager selects page 0, and never cleared here.
	 */
	boolean pageLoaded;
	boolean pageVisible;
	boolean pagerMoving;
	boolean communityLoaded;
	boolean dailyInfoLoaded;
	boolean timelineLoaded;
	AppConfig appInfo = App.getAppConfig();
	long sportStartTime;
	String palName;
	private AlertDialog.Builder dialogBuilder;
	
	/**
	 * Page index that stands for offset zero. onActivityCreated passes 1000 - 1000 = 0 to
	 * getRoundDate. setupPageView passes index - 1000, so page 1000 gives 0 and page 999 gives -1.
	 * onClick also sends this value to the scheme screen as "index".
	 */
	int dayOffsetBase = 1000;
	
	/**
	 * Taken once when the fragment is built. loadDaySports reads isEnabled on it to pick the sport
	 * status layout.
	 */
	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Zero until the first steps-today broadcast arrives. After that it advances only when more
	 * than 120000 ms (two minutes) have passed since the last stored time.
	 */
	long lastUpdateTime = 0;

	private SlidingMenu slidingMenu;

	/**
	 * loadDaySports clears this list and refills it from the database. The timeline callbacks
	 * replace it with the list that parseSports returns.
	 */
	ArrayList<Sport> daySports=new ArrayList<Sport>();
	int dayOfWeek=0;
	/**
	 * Only re-derives mealType; no view is redrawn here.
	 */
	protected final void refreshMealView() {
		updateMealType();
	}

	/**
	 * Copies DateUtil.getMeal() into mealType when it is between 0 and 4. Any other value leaves
	 * the previous mealType as it was. showMealFoods maps these values to the JSON keys breakfast,
	 * add_meal, lunch, afternoon_tea and dinner.
	 */
	private void updateMealType() {
		int meal = DateUtil.getMeal();
		switch (meal) {
		case 0:
			mealType = 0;
			break;
		case 1:
			mealType = 1;
			break;
		case 2:
			mealType = 2;
			break;
		case 3:
			mealType = 3;
			break;
		case 4:
			mealType = 4;
			break;
		default:
			break;
		}
	}

	/**
	 * Null until a sport-start broadcast arrives while isSporting is true. It is shown in the
	 * step-only status row.
	 */
	String sportStatusText;
	
	/**
	 * Rebuilds the sport status row, but only when the date is today and sportEnabled is set, and
	 * fills daySports from the database. Rows are kept when their uid matches the current user and
	 * their date string matches the selected day. At the end, the list adapter is refreshed when
	 * one is attached.
	 */
	public final void loadDaySports(Date date) {
		daySports.clear();
		Calendar calCurr = Calendar.getInstance();
		Calendar calSel = Calendar.getInstance();
		calSel.setTime(date);
		
		// Compares today's calendar with the selected date's calendar. Only today gets a status
		// row.
		boolean isToday = DateUtil.isSameDay(calCurr, calSel);
		dayOfWeek = DateUtil.getDayofWeek(date);
		
		/*
		 * 得到运动状态行
		 */
		if (isToday) {
			// sportEnabled starts as false, and the row stays hidden until it is true.
			if (sportEnabled) {
				sportContainer.setVisibility(View.VISIBLE);
				// All four status layouts are inflated on each call, but only the one matching the
				// location and Bluetooth state is attached.
				View v1 = inflater.inflate(R.layout.sportstatus1, null);
				View v2 = inflater.inflate(R.layout.sportstatus2, null);
				View v3 = inflater.inflate(R.layout.sportstatus3, null);
				View v4 = inflater.inflate(R.layout.sportstatus4, null);
				
				// Clears the previous row so that repeated calls do not stack status rows.
				sportContainer.removeAllViews();
				// Location toggle on and Bluetooth on: this layout has both distance and
				// heart-rate views.
				if(isLocationEnabled()&&bluetoothAdapter.isEnabled()) {
					sportContainer.addView(v1);
					sportIcon = (ImageView) v1.findViewById(R.id.img);									
					durationText =(TextView) v1.findViewById(R.id.duration);
					stepCountText=(TextView) v1.findViewById(R.id.stepCountTv);
					kcalText=(TextView) v1.findViewById(R.id.kcal);
					distanceText=(TextView) v1.findViewById(R.id.distance);
					rateText=(TextView) v1.findViewById(R.id.rate);
					v1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
					
				} else if(isLocationEnabled() && !bluetoothAdapter.isEnabled()){
					// Location only: distance is bound but there is no rate view, so rateText
					// keeps whatever it was bound to before.
					sportContainer.addView(v2);
					sportIcon = (ImageView) v2.findViewById(R.id.img);									
					durationText =(TextView) v2.findViewById(R.id.duration);
					stepCountText=(TextView) v2.findViewById(R.id.stepCountTv);
					kcalText=(TextView) v2.findViewById(R.id.kcal);
					distanceText=(TextView) v2.findViewById(R.id.distance);
					v2.findViewById(R.id.speed);
					v2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
				} else if (!isLocationEnabled() &&bluetoothAdapter.isEnabled()) {
					// Bluetooth only: heart rate is bound but distanceText is not rebound.
					sportContainer.addView(v3);
					sportIcon = (ImageView) v3.findViewById(R.id.img);									
					durationText =(TextView) v3.findViewById(R.id.duration);
					stepCountText=(TextView) v3.findViewById(R.id.stepCountTv);
					kcalText=(TextView) v3.findViewById(R.id.kcal);
					rateText=(TextView) v3.findViewById(R.id.rate);
					v3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
				}else if (!isLocationEnabled()&&!bluetoothAdapter.isEnabled()) {
					// Neither is on. This is the only branch that sets isSporting, and it shows
					// the step-only text with sportStatusText, which may still be null.
					isSporting = true;
					Log.i("aaa", "是否正在运动---" + isSporting);
					sportContainer.addView(v4);
					sportIcon = (ImageView) v4.findViewById(R.id.img);									
					stepCountOnlyText=(TextView) v4.findViewById(R.id.stepCountTv);
					kcalText=(TextView) v4.findViewById(R.id.kcal);
					durationText = (TextView) v4.findViewById(R.id.duration); 
					v4.findViewById(R.id.sport_during);	
					stepCountOnlyText.setText(sportStatusText);
					v4.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.i("aaa", "是否正在运动---" + isSporting);
						}
					});
				}

			}else {
				sportContainer.setVisibility(View.GONE);
			}
			} else {
			sportContainer.setVisibility(View.GONE);
		}
		/*
		 * 得到运动状态信息行结束
		*/
		
		
		//获取运动记录
		sports = new ArrayList<Sport>();
		// If the query throws SQLException, the empty list from the line above stays in place and
		// no rows are matched.
		try {
			sports = ((MainActivity1)getActivity()).getDbHelper().getSportDao().queryBuilder().orderBy("endTime", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// The records are sorted by endTime, newest first, and each is checked against the
		// selected day.
		if (sports.size()!= 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int year = calendar.get(Calendar.YEAR);
			int mouth = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Calendar months start at zero, so day 5 of the third month gives the key year, 2 and
			// 5 joined by plus signs. This must match the format stored in Sport.getDate.
			String s = year+"+"+mouth+"+"+day;
			for (Sport sport1 : sports) {
				if (sport1.getUid() == App.getUserInfo().getUid()) {
					System.out.println("数据库中保存的是当前用户的数据" + sport1.getUid()+"..."+App.getUserInfo().getUid());
					if (s.equals(sport1.getDate())) {
						daySports.add(sport1);
					}
				}
			}
		
		}
		
		// Tells the list to redraw from daySports, but only when its adapter is a BaseAdapter.
		if (scrollList != null && scrollList.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) scrollList.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Creates the dialog lazily and reuses it afterwards, replacing its message on each call. It
	 * does not show the dialog.
	 */
	ProgressDialog getProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(message);
		return progressDialog;
	}

	/**
	 * Clears the field only after a visible dialog is dismissed, so the next getProgressDialog
	 * builds a new one. A dialog that exists but is not showing is kept.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Picks the meal's array by mealType, joins the food_name values with "+" and adds up
	 * sugar_point. A missing key throws JSONException, which is caught, and nothing is set. An
	 * empty array shows fallback text and calls promptCustomScheme. Breakfast, lunch and dinner
	 * add a fixed suffix to the food list; add_meal and afternoon_tea do not.
	 */
	private void showMealFoods(int mealType, String foods) {
		
		StringBuffer sb = new StringBuffer();
		try {
			JSONObject json = new JSONObject(foods);
			double sugarPoint = 0.0;
			switch (mealType) {
			case 0:
				JSONArray breakfastars = json.getJSONArray("breakfast");
				for (int i = 0; i < breakfastars.length(); i++) {
					JSONObject jsonObject = breakfastars.getJSONObject(i);
					// The first name has no leading "+", so two items read as first+second.
					if (i == 0) {
						sb.append(jsonObject.getString("food_name"));
					} else {
						sb.append("+" + jsonObject.getString("food_name"));
					}
					// With a single item, the sugar text is cut to one decimal: 3.47 gives
					// (int)34.7 = 34, which shows as 3.4. With several items, the running total is
					// rounded half-up to a whole number, for example 2.4 + 1.3 = 3.7 shows as 4.
					if (breakfastars.length() == 1) {
						sugarPoint = jsonObject.getDouble("sugar_point");
						sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
					} else {
						sugarPoint += jsonObject.getDouble("sugar_point");
						sugarText.setText(new BigDecimal(sugarPoint).setScale(0, BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if (sb.toString().equals("")||sb.toString()==null ) {
					foodText.setText("补充剂");
					promptCustomScheme();
				} else {
					foodText.setText(sb.toString()+"+补充剂");
				}
				// For breakfast only, the sugar text is set again after the loop. The one-decimal
				// cut form wins even for several items, so 3.7 stays 3.7.
				sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
				break;
			case 1:
				JSONArray kcalstars = json.getJSONArray("add_meal");
				sugarPoint = 0.0;
				for (int i = 0; i < kcalstars.length(); i++) {
					JSONObject jsonObject = kcalstars.getJSONObject(i);
					if (i == 0) {
						sb.append(jsonObject.getString("food_name"));
					} else {
						sb.append("+" + jsonObject.getString("food_name"));
					}
					if (kcalstars.length() == 1) {
						sugarPoint = jsonObject.getDouble("sugar_point");
						sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
					} else {
						sugarPoint += jsonObject.getDouble("sugar_point");
						sugarText.setText(new BigDecimal(sugarPoint).setScale(0, BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if (sb.toString().equals("")||sb.toString()==null ) {
					foodText.setText("无方案");
					promptCustomScheme();
				} else {
					foodText.setText(sb.toString());
				}
				
				break;
			case 2:
				JSONArray lunchstars = json.getJSONArray("lunch");
				sugarPoint = 0.0;
				for (int i = 0; i < lunchstars.length(); i++) {
					JSONObject jsonObject = lunchstars.getJSONObject(i);
					if (i == 0) {
						sb.append(jsonObject.getString("food_name"));
					} else {
						sb.append("+" + jsonObject.getString("food_name"));
					}
					if (lunchstars.length() == 1) {
						sugarPoint = jsonObject.getDouble("sugar_point");
						sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
					} else {
						sugarPoint += jsonObject.getDouble("sugar_point");
						sugarText.setText(new BigDecimal(sugarPoint).setScale(0, BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if (sb.toString().equals("")||sb.toString()==null ) {
					foodText.setText("补充剂");
					promptCustomScheme();
				} else {
					foodText.setText(sb.toString()+"+补充剂");
				}
				
				break;
			case 3:
				JSONArray afternoon_tea = json.getJSONArray("afternoon_tea");
				sugarPoint = 0.0;
				for (int i = 0; i < afternoon_tea.length(); i++) {
					JSONObject jsonObject = afternoon_tea.getJSONObject(i);
					if (i == 0) {
						sb.append(jsonObject.getString("food_name"));
					} else {
						sb.append("+" + jsonObject.getString("food_name"));
					}
					if (afternoon_tea.length() == 1) {
						sugarPoint = jsonObject.getDouble("sugar_point");
						sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
					} else {
						sugarPoint += jsonObject.getDouble("sugar_point");
						sugarText.setText(new BigDecimal(sugarPoint).setScale(0, BigDecimal.ROUND_HALF_UP)+"");
					}
								
				}
				if (sb.toString().equals("")||sb.toString()==null ) {
					foodText.setText("无方案");
					promptCustomScheme();
				} else {
					foodText.setText(sb.toString());
				}
				break;
			case 4:
				JSONArray dinner = json.getJSONArray("dinner");
				sugarPoint = 0.0;
				for (int i = 0; i < dinner.length(); i++) {
					JSONObject jsonObject = dinner.getJSONObject(i);
					if (i == 0) {
						sb.append(jsonObject.getString("food_name"));
					} else {
						sb.append("+" + jsonObject.getString("food_name"));
					}
					if (dinner.length() == 1) {
						sugarPoint = jsonObject.getDouble("sugar_point");
						sugarText.setText(((int) (sugarPoint*10)/10.f)+"");
					} else {
						sugarPoint += jsonObject.getDouble("sugar_point");
						sugarText.setText(new BigDecimal(sugarPoint).setScale(0, BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if (sb.toString().equals("")||sb.toString()==null ) {
					foodText.setText("补充剂");
					promptCustomScheme();
				} else {
					foodText.setText(sb.toString()+"+补充剂");
				}
				break;
			default:
				break;
			}
		
		}

			catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Offers to set up a plan only when the stored year equals the current year and the current
	 * week is exactly one past the stored week. For example, stored week 10 and current week 11
	 * shows the prompt; accepting stores 11, and the prompt returns in week 12. With no stored
	 * values, year 0 never matches, so no prompt appears. Cancel stores nothing.
	 */
	private void promptCustomScheme() {
		// Per-user preference file named from the app config uid.
		final SharedPreferences pref = getActivity().getSharedPreferences("fangan"+App.getAppConfig().getUid(), Context.MODE_PRIVATE);
		final Editor edit = pref.edit();
		dialogBuilder = new AlertDialog.Builder(getActivity()).setMessage("正在提交...");
		dialogBuilder.create();
		Calendar calendar = Calendar.getInstance();
		final int year1 = calendar.get(Calendar.YEAR);
		final int week1 = calendar.get(Calendar.WEEK_OF_YEAR);
		Log.i("bbb", "year="+year1 + "week" + week1);
		
		// These fields are refreshed here too, but the prompt check uses the local Calendar
		// values.
		weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
		year = DateUtil.getYear(System.currentTimeMillis());
		Log.i("bbb", "years="+year + "weefOfYewar=" + weekOfYear +"--"+ pref.getInt("week", 0));
		if (year1 == pref.getInt("year", 0) && (week1 == pref.getInt("week", 0)+1)) {
			new AlertDialog.Builder(getActivity()).setMessage("暂无方案，是否进行定制?").setPositiveButton("定制", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					edit.putInt("year", year1);
					edit.putInt("week", week1);
					edit.commit();
			}
		
	      }).setNegativeButton("取消", null).create().show();
		}
	}
	boolean dataLoaded=false;
	/**
	 * Page listener used to drive setupPageView. The scroll callbacks do nothing.
	 */
	class MyPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * The first selection only marks the pager ready; setupPageView runs from the second
		 * selection on.
		 */
		@Override
		public void onPageSelected(int index) {
			System.out.println("keywords："+"分页完成");
			if (pageReady) {
				setupPageView(index);
			} else {
				pageReady = true;
			}

		}
	}

	/**
	 * The host must be a MainActivity1, or the cast throws. Its slidingMenu is cached for the
	 * header buttons in onClick.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		slidingMenu = ((MainActivity1) activity).slidingMenu;
	}

	/**
	 * Needs dateText, upIcon, menuIcon, verticalPager and rootLayout to be non-null already. The
	 * date starts at today rounded with offset 0.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("======执行====onActivityCreated"+dayOffsetBase+ViewConfiguration.get(getActivity()).hasPermanentMenuKey());
		
		System.out.println("======执行====onActivityCreated"+dayOffsetBase);
		firstLoad = true;
		
		selectedDate = new Date(System.currentTimeMillis());
		selectedDate = DateUtil.getRoundDate(selectedDate, dayOffsetBase - 1000);
		dateText.setText(formatDateLabel(selectedDate));

		upIcon.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		inflater = LayoutInflater.from(getActivity());
		// The inflater must be set before the adapter is created and attached.
		verticalAdapter = new HomePageFragment1$MyVerticalPagerAdapter(this, (byte) 0);
		
		pageViews = new ArrayList<View>();
		//设置适配器
		verticalPager.setAdapter(verticalAdapter);
		verticalPager.setCurrentItem(0);
		rootLayout.setVisibility(View.VISIBLE);
		//滚动监听器
		verticalPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			//选中，第一页时
			@Override
			public void onPageSelected(int arg0) {
				System.out.println("======执行====onPageSelected");

				if (arg0 == 0) {
					if (!pageLoaded) {
						pageLoaded = true;
						Log.i("fff", "//设置pageLoade为true了");
					}
				}

			}
		});
	}

	/**
	 * The same calendar day as now returns a fixed label. Any other day is formatted as year,
	 * month and day with unit characters; the month adds one to Calendar's zero-based value, so
	 * field 2 shows as 3.
	 */
	private static String formatDateLabel(Date date) {
		if (DateUtil.isSameDay(date, new Date())) {
			return "今天";
		}
		else {
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(date);
			return calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日";
		}
		
	}

	/**
	 * Binds the page at index and resets its numbers to zero or "--". It then moves selectedDate
	 * by index minus dayOffsetBase and sends three requests that run at the same time and may
	 * finish in any order. Sport records come from the database, or from the timeline when the
	 * database has none. pager and rootView must be set before this runs.
	 */
	public final void setupPageView(int index) {
		scrollList = (ListView)rootView.findViewById(R.id.scrollview);
		kcalLayout = (LinearLayout) rootView.findViewById(R.id.kcal1);
		kcalTextTop = (TextView) rootView.findViewById(R.id.kcal);
		stepTextTop = (TextView) rootView.findViewById(R.id.step);
		kcalTextTop.setText(0+"");
		stepTextTop.setText(0+"");
		// Each page view is looked up by using its index as its view id.
		View currentView = pager.findViewById(index);
		 scoreText = (TextView) currentView.findViewById(R.id.score);
		 // The font is loaded from assets again on every call.
		 Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCondensedBold.ttf");
		 scoreText.setTextSize(80);
		 scoreText.setTypeface(typeface);
		 leftRing = (CaloriesRing4) currentView.findViewById(R.id.circle_left);
		 rightRing = (CaloriesRing5) currentView.findViewById(R.id.circle_right);
		 // Rings start empty. bindDailyData fills them only when the server sends non-zero values.
		 leftRing.setValues(0, 0,1);
		 rightRing.setValues(0, 0);
		 sugarText = (TextView) currentView.findViewById(R.id.tang);
		 mealLabelText = (TextView) currentView.findViewById(R.id.canbie);
		 foodText = (TextView) currentView.findViewById(R.id.can_container);
		 
		 currentView.findViewById(R.id.scheme);
		 currentView.findViewById(R.id.commity);
		 community1Text = (TextView) currentView.findViewById(R.id.community1);
		 community2Text = (TextView) currentView.findViewById(R.id.community2);
		 consult1Text = (TextView) currentView.findViewById(R.id.consult1);
		 consult2Text = (TextView) currentView.findViewById(R.id.consult2);
		 kcalTv = (TextView) currentView.findViewById(R.id.kcal_tv);
		 stepCountLabel = (TextView) currentView.findViewById(R.id.step_count);
		
		 // The label uses mealType as it stood before updateMealType runs below. The refreshed
		 // value is what showMealFoods uses when the plan response arrives.
		 switch (mealType) {
			case 0:
				mealLabelText.setText("早餐");
				break;
			case 1:
				mealLabelText.setText("加餐");
				break;
			case 2:
				mealLabelText.setText("午餐");
				break;
			case 3:
				mealLabelText.setText("下午茶");
				break;
			case 4:
				mealLabelText.setText("晚餐");
				break;
			default:
				break;
			}
		 scoreText.setText("--");
		 kcalTv.setText("0");
		 stepCountLabel.setText("0");
		 scoreText.setOnClickListener(this);
		 currentView.findViewById(R.id.scheme).setOnClickListener(this);
		 currentView.findViewById(R.id.commity).setOnClickListener(this);
		 currentView.findViewById(R.id.consult).setOnClickListener(this);
		 updateMealType();
		 
		
		 // For example, index 1000 passes 0, and 999 passes -1.
		 selectedDate = DateUtil.getRoundDate(selectedDate, index-dayOffsetBase);
		 dateText.setText(formatDateLabel(selectedDate));
		// The timestamp is sent in seconds. On failure, fallback text is shown and the custom-plan
		// prompt is considered.
		NetEngine.getMyPlan(App.getUserInfo().getUid() + "", (selectedDate.getTime() / 1000) + "", "1", new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				foodText.setText("没有方案");
				promptCustomScheme();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					handleFoodResponse(new String(arg2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		// The community response also goes through bindDailyData. If it is not a JSON array, the
		// JSONException is caught there and nothing changes.
		NetEngine.getCommunity(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					bindDailyData(new String(arg2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		NetEngine.getMyDailyInfo(App.getUserInfo().getUid() + "", (selectedDate.getTime() / 1000) + "", "1", new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					bindDailyData(new String(arg2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		loadDaySports(selectedDate);
		
		
		// Records already in the database are used directly. Otherwise the timeline for the
		// selected day is requested, from that day's start to the next day's start in seconds.
		if (daySports.size() != 0) {
			handler.sendEmptyMessage(0);
		} else {
			//如果数据库中没有保存
			long start = selectedDate.getTime() / 1000;
			long end = DateUtil.getNextDay(selectedDate).getTime() / 1000;
			Log.i("bbb", "start======>" + start + "end========>" + end);
			new ArrayList<UUID>();
			// The body is parsed only when code is 10000 and the array is non-empty. parseSports
			// saves each record and replaces daySports before message 0 is posted.
			NetEngine.getTimeline(1000, "pa", 1, start, end, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] data) {
					try {
						JSONObject json = new JSONObject(new String(data));
						if (json.getInt("code") == 10000) {
							JSONArray jsonArray = json.getJSONArray("body");
							if (jsonArray.length() != 0) {
								daySports = parseSports(jsonArray.toString());
								handler.sendEmptyMessage(0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				}

			});
			
		}
		
	}


	/**
	 * Receives message 0 once daySports has been filled, whether from the database or from the
	 * network.
	 */
	HomePageFragment1$MyHandler handler = new HomePageFragment1$MyHandler(this);

	/**
	 * Same behaviour as the inline plan callback in setupPageView.
	 */
	AsyncHttpResponseHandler foodHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			foodText.setText("没有方案");
			promptCustomScheme();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

			try {
				
				handleFoodResponse(new String(arg2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	/**
	 * Starts at 0, the breakfast key, until updateMealType runs.
	 */
	private int mealType=0;
	boolean sportEnabled=false;

	boolean firstLoad=true;

	/**
	 * The first tab's first fragment is resolved through a chain of casts before the switch runs,
	 * so that chain must resolve even for the menu buttons. Score, scheme, community and consult
	 * open screens on that fragment, which may be a different instance from this one.
	 */
	@Override
	public void onClick(View arg0) {
		HomePagePrimaryFragment primaryFragment = (HomePagePrimaryFragment) ((MainActivity1) getActivity()).getMainFragment();
		HomePagePagerFragment pagerFragment = (HomePagePagerFragment) primaryFragment.getPagerFragment();
		HomePageTabFragment pageFragment = (HomePageTabFragment) pagerFragment.getTab(0);
		HomePageFragment1 pageFragment1 = (HomePageFragment1) pageFragment.getFragment(0);
		switch (arg0.getId()) {
		case R.id.left_btn:
			slidingMenu.toggle();
			break;
		case R.id.right_btn:
			slidingMenu.showSecondaryMenu(true);
			
			break;
		case R.id.score:
			pageFragment1.showFragmentByClass(HealthIndexFragment.class);
			break;
		case R.id.scheme:
			SchemeTabFragment projectFragment = new SchemeTabFragment();
			Bundle bundle=new Bundle();
			// The scheme screen receives dayOffsetBase itself, not the current page index.
			bundle.putInt("index", dayOffsetBase);
			projectFragment.setArguments(bundle);
			pageFragment1.showFragment(projectFragment);
			break;
		case R.id.commity:
			pageFragment1.showFragmentByClass(CommunityTabFragment.class);
			break;
		case R.id.consult:
			pageFragment1.showFragmentByClass(ExpertsTabFragment.class);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Opens the per-user "people" preferences and the shared "map" preferences. isLocationEnabled
	 * reads "toggle" from map, and the receiver reads and clears "isSportStart" there. It then
	 * registers stepReceiver with the local broadcast manager; onDestroy unregisters it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("======执行====onCreate");
		peoplePrefs = getActivity().getSharedPreferences("people" + App.getAppConfig().getUid(), Context.MODE_PRIVATE);
		mapPrefs=getActivity().getSharedPreferences("map", getActivity().MODE_PRIVATE);
		//注册计步的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		filter.addAction("com.mystep.changed");
		filter.addAction("com.mydistance.changed");
		filter.addAction("com.mytime.changed");
		//注册运动的广播
		filter.addAction("com.sport.end");
		filter.addAction("com.sport.start");
		//注册运动数据上传完毕广播
		filter.addAction("com.sport.commit.end");

		// These two actions were already added above, so repeating them adds nothing new.
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		System.out.println("==============注册了计步广播");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stepReceiver, filter );
		
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stepReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		System.out.println("======执行====onResume"+dayOffsetBase);
		
	}

	/**
	 * Acts only on code 10000. It returns early when the raw text has no "body" or the body array
	 * is empty. It takes the first element's "food" object, saves it as today's food in the app
	 * config, and shows it for the current mealType. Any JSON error is caught and logged.
	 */
	public final void handleFoodResponse(String jsonString) {
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);

			if (json.getInt("code") == 10000) {
				if (!jsonString.contains("body")) {
					return;
				}
				JSONArray jsonArray = json.getJSONArray("body");
				if (jsonArray.length() == 0) {
					return;
				}

				json = jsonArray.getJSONObject(0);
				String foodJson = json.getJSONObject("food").toString();

				App.getAppConfig().setTodayFood(foodJson);
				showMealFoods(mealType, foodJson);
				

			}
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("解析异常"+e.getMessage());
			return;
		}

	}
	/**
	 * On failure, the food text is hidden; on success, the response is treated like the daily
	 * info.
	 */
	AsyncHttpResponseHandler dailyHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			foodText.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

			try {
				bindDailyData(new String(arg2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	/**
	 * Expects a top-level JSON array and reads only its first element. Each string field is
	 * skipped when it is empty. Sugar values and the prediabetes level are also copied into the
	 * user info. need_day, now_day and prediabetes_level are read with getInt, so a missing key
	 * throws and stops the rest of the binding. Number-parse errors are caught as well.
	 */
	public final void bindDailyData(String responseString) {

		
		try {
			JSONArray jsonArray = new JSONArray(responseString);
			if (jsonArray.length() > 0) {
				JSONObject header = jsonArray.getJSONObject(0);
				DailyInfo dailyInfo = new DailyInfo();
				String uid = header.getString("uid");
				String year = header.getString("year");
				String week = header.getString("week");
				String day = header.getString("xingqi");
				// Builds a year-week-day-uid key on a local DailyInfo object.
				dailyInfo.setDate(year+"-"+week+"-"+day+"-"+uid);
				JSONObject data =header.getJSONObject("data");
				if(!data.getString("total_point").equals("")) {
					String score = data.getString("total_point");
					scoreText.setText(score+"");//健康指数数值
					// The health score is stored on the user info only when the selected date is
					// today.
					if(DateUtil.isToday(selectedDate)) {
						//保存当前日期下的健康指数
						App.getUserInfo().setHealthScore(Double.parseDouble(score));
					}
				}
				if(!data.getString("pa_real").equals("")) {
					//卡路里数值更新
					this.kcalTv.setText(""+data.getString("pa_real"));
					this.kcalTextTop.setText(data.getString("pa_real"));
				}
				if(!data.getString("pedo").equals("")) {
					//步数数值更新
					this.stepCountLabel.setText(data.getString("pedo"));
					this.stepTextTop.setText(data.getString("pedo"));
				}
				float sugarPoint_need = 0.0f;
				if(!data.getString("sugar_point").equals("")) {
					sugarPoint_need = Float.parseFloat(data.getString("sugar_point"));
					App.getUserInfo().setSugarPoint(sugarPoint_need);
					//可控糖分
				}
				float sugarPoint_eaten=0.0f;
				if (!data.getString("sugar_point_eaten").equals("")) {
					sugarPoint_eaten = Float.parseFloat(data.getString("sugar_point_eaten"));
					App.getUserInfo().setSugarPointEaten(sugarPoint_eaten);
					//已控糖分
				}
				// The right ring updates only when both values are non-zero. For example,
				// sugar_point "12" with sugar_point_eaten "0" leaves it at the zeros set in
				// setupPageView.
				if (sugarPoint_need!=0&&sugarPoint_eaten!=0) {
					rightRing.setValues(sugarPoint_eaten, sugarPoint_need);
				}
				int needStartDay = data.getInt("need_day");//控制期
				int currentDay = data.getInt("now_day");//已控制的天数
				int prediabetes_level = data.getInt("prediabetes_level");//糖尿病等级
				App.getUserInfo().setPrediabetesLevel(prediabetes_level);
				// The left ring needs all three values to be non-zero before it changes.
				if(needStartDay!=0&&currentDay!=0&&prediabetes_level!=0) {
					leftRing.setValues(currentDay, needStartDay,prediabetes_level);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	
				
		
	}

	/**
	 * On failure, the first child of kcalLayout is hidden; a success goes to bindDailyData.
	 */
	AsyncHttpResponseHandler statsHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			kcalLayout.getChildAt(0).setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

			try {
				bindDailyData(new String(arg2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	// The plan submit chain: dietary preference, then dietary config, then the PHR.
	AsyncHttpResponseHandler dietPreferenceHandler = new HomePageFragment1$DietPreferenceResponseHandler(this);
	/**
	 * Created once with this fragment, like the other two handlers in the chain.
	 */
	AsyncHttpResponseHandler dietConfigHandler = new HomePageFragment1$DietConfigResponseHandler(this);
	AsyncHttpResponseHandler phrHandler = new HomePageFragment1$PhrSubmitResponseHandler(this);
	/**
	 * Same parsing as the timeline callback in setupPageView: code 10000 and a non-empty body
	 * replace daySports and post message 0.
	 */
	AsyncHttpResponseHandler historyHandler = new AsyncHttpResponseHandler() {


		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			try {
				JSONObject json = new JSONObject(new String(data));
				JSONArray jsonArray = null;
				if (json.getInt("code") == 10000) {
					jsonArray = json.getJSONArray("body");
					if (jsonArray.length() != 0) {
						daySports = parseSports(jsonArray.toString());
						handler.sendEmptyMessage(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		}

	};

	/**
	 * Looks up the name by linear search among the ten sport names. An unknown or null name falls
	 * back to the running icon.
	 */
	public static int findSportIcon(String name) {
		for (int i = 0; i < sportNames.length; i++) {
			if (sportNames[i].equals(name)) {
				return sportIcons[i];
			}
		}
		return R.drawable.paobu_icon1;
	}
	
	/**
	 * Turns each element into a Sport: "timeline" becomes endTime, and the fields come from its
	 * "info" object. Each record is saved with createOrUpdate before it is added, so records
	 * parsed before a JSONException stay saved, and that partial list is returned. An empty array
	 * returns an empty list.
	 */
	public final ArrayList<Sport> parseSports(String data) {
		ArrayList<Sport> sports=new ArrayList<Sport>();
		try {
			JSONArray jsonArray=new JSONArray(data);
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					
					Sport s = new Sport();
					s.setEndTime(json.getString("timeline"));
					JSONObject js = json.getJSONObject("info");
					s.setUid(js.getInt("uid"));
					s.setName(js.getString("activity_type"));
					s.setDuration(js.getInt("duration"));
					s.setMaxHr(js.getInt("hr_max"));
					s.setMinHr(js.getInt("hr_min"));
					s.setAverageHr(js.getInt("hr_average"));
					// A non-empty "location" is stored as the location string. Otherwise the
					// "gps_start" value is stored as the start location.
					if (!js.getString("location").equals("")&&js.getString("location")!=null) {						
						s.setLocationStr(js.getString("location"));
					} else {
						s.setStartLoc(js.getString("gps_start"));
					}
					
					s.setDistance((float)js.getDouble("distance"));
					s.setStepCount(js.getInt("pedo"));
					s.setAverageSpeed((float)js.getDouble("speed_average"));
					s.setMinSpeed((float)js.getDouble("speed_min"));
					s.setMaxSpeed((float)js.getDouble("speed_max"));
					// Energy is cut to an int, so 123.9 becomes 123.
					s.setEnergy((int)js.getDouble("energy"));
					
					//确保数据插入数据库
					((MainActivity1)getActivity()).getDbHelper().getSportDao().createOrUpdate(s);
					sports.add(s);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sports;
	}

	/**
	 * Updates labels from local broadcasts. The step label update needs setupPageView to have
	 * bound stepCountLabel and stepTextTop. The calorie-change action is registered but matches no
	 * branch, so it is ignored.
	 */
	private BroadcastReceiver stepReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED")) {
				long curTime = System.currentTimeMillis();
				// Only advances the stored time. No view changes for this action.
				if (lastUpdateTime == 0 || (curTime-lastUpdateTime)>120000) {
					lastUpdateTime =  curTime;
				}
			} else if(action.equals("com.mystep.changed")) {
				//步数
				int step = intent.getIntExtra("stepNum", 0);
				stepCountLabel.setText(step+"");
				stepTextTop.setText(step+"");
				// While sporting, the icon is reset to the default and the duration text is
				// cleared on each step update.
				if(isSporting) {
					sportIcon.setBackgroundResource(HomePageFragment1.getDefaultSportIcon());
					durationText.setText("");
					if (stepCountOnlyText != null) stepCountOnlyText.setText(sportStatusText);
				}
			} else if(action.equals("com.mydistance.changed")) {
				//距离
				double myDistance = intent.getDoubleExtra("myDistance", 0);
				// Two decimals, so 1.234 shows as 1.23; nothing is shown unless isSporting is true
				// and the distance view is bound.
				DecimalFormat df=new DecimalFormat("0.00");
				if(isSporting && distanceText != null) {
			        distanceText.setText(df.format(myDistance)+"");
				}
			} else if(action.equals("com.mytime.changed")) {
				//心率
				int myHB = intent.getIntExtra("myHB", 0);
				if(isSporting && rateText != null) {
			        rateText.setText(myHB+"");
				}
			} else if(action.equals("com.sport.start")) {
				//运动开始
				if(isSporting) {
					sportStatusText="正在运动";
				}
			} else if(action.equals("com.sport.end")) {
				//运动结束
				double timeStamp = intent.getDoubleExtra("sportDuration", 0);
				double myDistance = intent.getDoubleExtra("distance", 0);
				int stepCount = intent.getIntExtra("stepCount", 0);
				double energy = intent.getDoubleExtra("energy", 0);
				boolean isSportStart=false;
				isSportStart=getActivity().getSharedPreferences("map", Context.MODE_PRIVATE).getBoolean("isSportStart", false);
				// The end-of-sport summary is saved only if "isSportStart" was set in the map
				// preferences. The duration is cut to whole units before being stored as text.
				if (isSportStart) {
					//录入一次数据
					SharedPreferences pref = getActivity().getSharedPreferences("sport"+App.getAppConfig().getUid(), Context.MODE_PRIVATE);
					Editor edit1 = pref.edit();
					edit1.putInt("kcal", (int)energy);
					edit1.putString("duration", (int)timeStamp+"");
					edit1.putString("dis", myDistance+"");
					edit1.putString("step", stepCount+"");
					edit1.commit();
				}
				SharedPreferences preferences1 = getActivity().getSharedPreferences("map", Context.MODE_PRIVATE);
				Editor edit = preferences1.edit();			
				// Cleared every time, whether or not a summary was saved.
				edit.putBoolean("isSportStart", false);
				edit.commit();
				
				
			} else if(action.equals("com.sport.commit.end")) {
				//运动数据上传完毕
				dismissProgressDialog();
			}
		}
	};
	

	/**
	 * Anything below 60, including zero and negative values, returns 1. Otherwise the result is
	 * whole hours by integer division, so 150 gives 2.
	 */
	public static int minutesToHours(int minutes) {
		if (minutes<60) {
			return 1;
		}
		return minutes/60;
	}
	/**
	 * Fixed icon that stepReceiver shows while sporting, whatever the sport name.
	 */
	public static int getDefaultSportIcon() {
		return R.drawable.buxing_icon;
	}
	
		

	/**
	 * Starts from the framework bool config_showNavigationBar when that resource id exists,
	 * otherwise false. The system property qemu.hw.mainkeys, read through reflection, then
	 * overrides it: "1" gives false and "0" gives true. Any other value, or a reflection failure
	 * that is logged, keeps the resource value.
	 */
	static boolean hasNavigationBar(Context context) {
		int id = context.getResources().getIdentifier(
                "config_showNavigationBar", "bool", "android");
        boolean result = false;
        if (id > 0) {
            result = context.getResources().getBoolean(id);
        }
		
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				result = false;
			} else if ("0".equals(navBarOverride)) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("aaa", e+"");
		}
		return result;
	}
	/**
	 * The result depends only on the "toggle" flag in the map preferences, which defaults to
	 * false. The location service lookup result is not used. mapPrefs is set in onCreate, so this
	 * must not run before it.
	 */
	private boolean isLocationEnabled() {
		getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean open = mapPrefs.getBoolean("toggle", false);
        if(open) {
        	return true;
        }
		return false;
	}

}
