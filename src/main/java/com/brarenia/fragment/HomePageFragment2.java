/*
 * Drives the home screen: a two-page vertical pager whose first page is a horizontal pager of day
 * pages and whose second page shows a live workout card and the workout history for the selected
 * day. Selecting a day page turns its index into selectedDate. refreshSportView then filters the
 * stored Sport rows for that day into sportHistory, and loadHistory either rebinds the list
 * through MyHandler or fetches the day from the network, saves it in parseSportHistory and
 * refreshes again. Local broadcasts from the step and sport services write into the live card's
 * text views, and service callbacks reach averageSpeed through MyHandlers. The shared view fields
 * are filled step by step: by the injector, by the vertical pager's second page and by the card
 * layout that refreshSportView picks.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportDetailAty;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.SportService;
import com.brarenia.service.SportService1;
import com.brarenia.service.StepService1;
import com.brarenia.util.DateUtil;
import com.brarenia.util.Utils;
import com.brarenia.verticalviewpager.VerticalViewPager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.home_page_item1)
public class HomePageFragment2 extends FakeActionBarFragment implements
		OnClickListener, HomePagerItem.OnStepAndKcalGet, HomePagerItem1.OnStepAndKcalGet {
	/**
	 * Position is the link to both icon tables: index i here selects sportIconsLarge[i] or
	 * sportIconsSmall[i], so the first ten entries of each table must stay in this order.
	 */
	private static String[] sportNames = new String[] { "步行", "登山", "篮球", "排球",
			"跑步", "乒乓球", "骑车", "舞蹈", "羽毛球", "足球" };
	private static int[] sportIconsLarge = {
			R.drawable.buxing_icon1, R.drawable.dengshan_icon1,
			R.drawable.lanqiu_icon1, R.drawable.paiqiu_icon1,
			R.drawable.paobu_icon1, R.drawable.pingpangqiu_icon1,
			R.drawable.qiche_icon1, R.drawable.wudao_icon1,
			R.drawable.yumaoqiu_icon1, R.drawable.zuqiu_icon1,
			R.drawable.youyong_icon1, R.drawable.gaoerfu_icon1,
			R.drawable.hanbing_icon1, R.drawable.huabing_icon1,
			R.drawable.huaxue_icon1, R.drawable.qiche_icon1,
			R.drawable.qima_icon1, R.drawable.qima_icon1,
			R.drawable.paiqiu_icon1, R.drawable.huaban_icon1,
			R.drawable.chonglang_icon1, R.drawable.pihuating_icon1,
			R.drawable.gaoerfu_icon1, R.drawable.jijian_icon1,
			R.drawable.wushu_icon1, R.drawable.jianmeicao_icon1,
			R.drawable.wangqiu_icon1, R.drawable.wangqiu_icon1,
			R.drawable.wangqiu_icon1, R.drawable.quanji_icon1,
			R.drawable.zulixunlian_icon1, R.drawable.panyan_icon1,
			R.drawable.tiaosheng_icon1, R.drawable.leiqiu_icon1,
			R.drawable.bangqiu_icon1, R.drawable.wangqiu_icon1,
			R.drawable.paiqiu_icon1, R.drawable.ganlanqiu_icon1, };
	private static int[] sportIconsSmall = {
			R.drawable.buxing_icon, R.drawable.dengshan_icon,
			R.drawable.lanqiu_icon, R.drawable.paiqiu_icon,
			R.drawable.paobu_icon, R.drawable.pingpangqiu_icon,
			R.drawable.qiche_icon, R.drawable.wudao_icon,
			R.drawable.yumaoqiu_icon, R.drawable.zuqiu_icon, };
	/**
	 * Taken from the host MainActivity1 in onAttach; onClick toggles it or opens its secondary
	 * menu.
	 */
	private SlidingMenu slidingMenu;
	VerticalViewPager verticalPager;
	TextView dateText;
	LinearLayout pagerTitle;
	/**
	 * Index of the horizontal day page. The pager has 1000 pages, so 999 is the last one, and
	 * dates are derived from index minus 999, which makes 999 offset 0. onActivityCreated restores
	 * it from settings and caps it at 999.
	 */
	int currentPage = 999;
	ImageView leftMenuButton, rightMenuButton;
	LinearLayout kcalLayout;
	TextView totalKcalText;
	TextView stepText;
	/**
	 * Set true in onFinish of the network history request, whether the request succeeded or
	 * failed.
	 */
	boolean loadedHistory;
	MyHistoryAdapter historyAdapter;
	ListView historyList;
	LinearLayout sportingLayout;
	LinearLayout sportingContain;
	/**
	 * Views created by MyVerticalPagerAdapter, in creation order; destroyItem looks up the view to
	 * remove by its page position in this list.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();
	LayoutInflater inflater;
	/**
	 * True while the vertical pager is settling or once a drag has hidden kcalLayout, so
	 * onPageScrolled hides it once per drag instead of on every scroll event.
	 */
	boolean pagerScrolling = false;
	TextView sportNowNameText;
	TextView sportStepsText;
	TextView sportUnitText;
	TextView sportKcalsText;
	TextView kcalUnitText;
	TextView sportMapsText;
	FragmentStatePagerAdapter pagerAdapter;
	private MyVerticalPagerAdapter verticalAdapter;

	TextView durationText;
	TextView rateText;
	TextView distanceText;
	TextView kcalText;
	TextView speedText;
	/**
	 * Set by the com.sport.start broadcast and cleared by com.sport.end. refreshSportView shows
	 * the live card only when this is true and the shown day is today.
	 */
	boolean sportActive = false;
	TextView stepCountText;
	private ImageView sportIcon;
	private TextView sportNameText;
	private TextView sportMapText;
	private SharedPreferences prefs;
	String sportName;

	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();
	/**
	 * Workout start time in epoch milliseconds from the start broadcast. At 0 the time-changed
	 * branch skips the start-end label.
	 */
	long startMiles = 0;
	MyHandler handler = new MyHandler(this);
	private static boolean sportRunning = false;

	/**
	 * Rebinds historyList to a new MyHistoryAdapter over sportHistory and installs the row click
	 * that opens SportDetailAty. loadHistory posts its messages, so historyList must already
	 * exist, which happens when the vertical pager builds its second page.
	 */
	static class MyHandler extends Handler {
		final HomePageFragment2 fragment;

		MyHandler(HomePageFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragment.sportHistory != null
					|| fragment.sportHistory.size() != 0) {
				fragment.historyAdapter = new MyHistoryAdapter(fragment);
				fragment.historyList.setAdapter(fragment.historyAdapter);
			}
			fragment.historyList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// Builds the seven daily energy totals of the current week. For i from 1 to 7
					// it takes DateUtil.getMondayOfThisWeek(i), rewrites it into the
					// year+month+day key stored in Sport.date, and sums getEnergy over the
					// matching rows into kcal[i - 1].
					float[] kcal = new float[7];
					for (int i = 1; i < 8; i++) {
						String weekDay = DateUtil.getMondayOfThisWeek(i);
						// '+' is turned into '/' before the split, so both separators work.
						// Leading zeros are stripped and the month is lowered by one: month and
						// day parts 03 and 09 become 2 and 9, which matches the zero-based
						// Calendar.MONTH keys written by formatDateKey.
						weekDay = weekDay.replace('+', '/');
						String[] nWeekDay = weekDay.split("/");
						if (nWeekDay[1].startsWith("0"))
							nWeekDay[1] = nWeekDay[1].substring(1,
									nWeekDay[1].length());
						if (nWeekDay[2].startsWith("0"))
							nWeekDay[2] = nWeekDay[2].substring(1,
									nWeekDay[2].length());
						String date = nWeekDay[0] + "+"
								+ (Integer.parseInt(nWeekDay[1]) - 1) + "+"
								+ nWeekDay[2];
						System.out.println("周" + i + "是" + date);
						// A failed query only prints the error; that day's total stays 0 and the
						// loop goes on to the next day.
						try {
							QueryBuilder<Sport, ?> queryBuilder = BaseActivity
									.getInstance().getDbHelper()
									.getRuntimeExceptionDao(Sport.class)
									.queryBuilder();
							Where<Sport, ?> where = queryBuilder.where();
							where.eq("date", date);
							List<Sport> sports = where.query();
							System.out.println("周" + i + "当天的数据有"
									+ sports.size());
							float k = 0;
							for (int j = 0; j < sports.size(); j++) {
								k += sports.get(j).getEnergy();
							}
							System.out.println("周" + i + "热量是" + k);
							kcal[i - 1] = k;

						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					// SportDetailAty gets the week totals, the tapped Sport serialized in a Bundle
					// under data, and dayOfWeek as left by the last refreshSportView call.
					Intent intent = new Intent(fragment.getActivity(),
							SportDetailAty.class);
					intent.putExtra("kcal", kcal);
					Bundle bundle = new Bundle();
					bundle.putSerializable("sport",
							(Serializable) fragment.sportHistory.get(position));
					intent.putExtra("data", bundle);
					intent.putExtra("index", fragment.dayOfWeek);
					fragment.startActivity(intent);
				}
			});
			fragment.historyAdapter = null;
		}
	}

	/**
	 * Looks up the sport name's position in sportNames and returns the large icon at that
	 * position; unknown names and null fall back to R.drawable.paobu_icon1.
	 */
	public static int getSportIcon(String sportName) {
		for (int i = 0; i < sportNames.length; i++) {
			if (sportNames[i].equals(sportName)) {
				return sportIconsLarge[i];
			}
		}
		return R.drawable.paobu_icon1;
	}

	/**
	 * Message codes that sportCallback posts to sportHandler and that MyHandlers switches on; arg1
	 * carries the value.
	 */
	private static final int MSG_DURING = 0;
	private static final int MSG_DISTANCE = 1;
	SportService1 sportService;
	StepService1 stepService;
	int sportDuration;
	float averageSpeed;

	/**
	 * Applies service callbacks on the looper of the thread that creates it, which is onCreate's
	 * thread. MSG_DURING stores arg1 as sportDuration, and MSG_DISTANCE turns arg1 into
	 * averageSpeed using the duration stored last, so the order of the two messages affects the
	 * result.
	 */
	static class MyHandlers extends Handler {
		private HomePageFragment2 fragment;

		MyHandlers(HomePageFragment2 fragment, MainActivity1 leftMenuActivity) {
			super();
			this.fragment = fragment;
			new WeakReference<MainActivity1>(leftMenuActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_DURING:
				fragment.sportDuration = msg.arg1;
				Log.i("aaa", "during-------->>>" + fragment.sportDuration);
				break;
			case MSG_DISTANCE:
				// arg1 / 10 is integer division before the float divide: a distance of 12345 gives
				// 1234 / 100.0 = 12.34, which is then divided by Utils.getHours of the last
				// duration.
				fragment.averageSpeed = msg.arg1 / 10 / 100.0F
						/ Utils.getHours(fragment.sportDuration);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * On connect, hands sportCallback to the SportService1 instance and asks it to refresh
	 * location; from then on, time and distance changes arrive through sportHandler.
	 */
	private ServiceConnection sportConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i("aaa", "---->connected");
			sportService = ((SportService1.SportBinder) service).getService();
			sportService.setCallback(sportCallback);
			sportService.refreshLocation();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};
	/**
	 * Starts step counting as soon as the StepService1 binder arrives, and drops the reference
	 * when the service disconnects.
	 */
	private ServiceConnection stepConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			stepService = ((StepService1.StepBinder) service).getService();
			stepService.startStepCount();

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			stepService = null;
		}
	};

	/**
	 * Callback from the day pages through OnStepAndKcalGet; it only logs.
	 */
	@Override
	public final void refresh() {
		System.out.println("======受到步数等信息");
	}

	/**
	 * Forwards service updates as messages instead of writing fields directly, so they are applied
	 * on sportHandler's thread. sportHandler is assigned in onCreate and must be set before the
	 * first callback arrives.
	 */
	SportService1.ICallback sportCallback = new SportService1.ICallback() {
		@Override
		public final void onTimeChanged(int duration) {
			sportHandler.sendMessage(sportHandler
					.obtainMessage(MSG_DURING, duration, 0));
		}

		@Override
		public final void onDistanceChanged(int distance) {
			sportHandler.sendMessage(sportHandler.obtainMessage(MSG_DISTANCE,
					distance, 0));
		}
	};
	Handler sportHandler = null;

	/**
	 * Dispatches local broadcasts by action string. The branches are independent if-blocks, so
	 * each one is tested for every intent. The text views belong to the live card or to the second
	 * pager page, which may not exist yet, so they are null-checked before use.
	 */
	private BroadcastReceiver sportReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("==========收到广播" + action);

			// end, start and commit.end all rebuild the card and history for the current time.
			// start first records the start time and the sport name that the view4 card displays.
			if (action.equals("com.sport.end")) {
				Log.i("aaa", "接收到结束广播");
				sportActive = false;
				refreshSportView(new Date());
			}
			if (action.equals("com.sport.start")) {
				Log.i("aaa", "接收到开始广播");
				startMiles = intent.getLongExtra("startmiles", 0);
				sportName = intent.getStringExtra("palname");
				sportActive = true;
				refreshSportView(new Date());

			}
			if (action.equals("com.sport.commit.end")) {
				System.out.println("收到手动提交的广播");
				refreshSportView(new Date());
			}
			// The count is kept in currentSteps even when the card is absent, so a card built
			// later can show it straight away.
			if (action.equals("com.mystep.changed")) {
				currentSteps = intent.getIntExtra("stepcount", 0);
				if (stepCountText != null) {
					Log.i("aaa", "收到步数改变首页--》" + currentSteps);
					stepCountText.setText(currentSteps + "");
				}
			}
			if (action.equals("com.mydistance.changed")) {
				float disTemp = intent.getFloatExtra("distance", 0);
				Log.i("aaa", "distance--->" + disTemp);
				if (distanceText != null) {
					distanceText.setText(disTemp + "");
				}
				float deSpeed = intent.getFloatExtra("speed", 0);
				if (speedText != null) {
					speedText.setText(deSpeed + "");
				}
			}
			// Formats the start time and the current time as zero-padded HH:mm: hour 7 and minute
			// 5 become 07:05. durationText shows them as start-end.
			if (action.equals("com.mytime.changed")) {
				if (startMiles != 0) {
					Calendar calendar = Calendar.getInstance();
					Date dateStart = new Date(startMiles);
					Date dateEnd = new Date(System.currentTimeMillis());
					calendar.setTime(new Date(startMiles));
					String start = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					calendar.setTime(new Date(System.currentTimeMillis()));
					String end = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					if (durationText != null) {
						durationText.setText(start + "-" + end);
					}

				}

				int time = intent.getIntExtra("duration", 0);
				// rate is a serialized map whose currentRate value is parsed through its string
				// form; a missing key or non-numeric value makes Integer.parseInt throw
				// NumberFormatException.
				HashMap<?, ?> rate = (HashMap<?, ?>) intent
						.getSerializableExtra("rate");
				if (rate != null) {
					if (rateText != null) {
						int cRate = Integer.parseInt(rate.get("currentRate")
								+ "");
						rateText.setText(cRate + "");
					}
				} else {
					System.out.println("没有心率数据");
				}
			}
			if (action.equals("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED")) {
				int Steps = intent.getIntExtra("steps", 0);
				System.out.print(">>>>>>>>>>>>>>>>" + Steps);
				if (stepText != null)
					stepText.setText(Steps + "");
			}
			if (action.equals("com.brarenia.StepService.ACTION_CALORIES_CHANGED")) {
				float calories = intent.getFloatExtra("calories",
						0);
				if (kcalText != null) {
					kcalText.setText(calories + "");
				}
			}
			// Updates the summary on the second pager page and returns early if that page is not
			// built yet. state false resets it to the idle label and hides the unit; state true
			// shows the step count only from 100 steps on. averageSpeed then picks the label: one
			// text at 2 or above, another above 0 and below 2, and at 0 the state-based text
			// stays.
			if (action.equals("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGEDS")) {
				int Steps = intent.getIntExtra("steps", 0);
				boolean isSportings = intent.getBooleanExtra("state", false);
				if (sportNowNameText == null) {
					return;
				}
				if (isSportings == false) {
					sportNowNameText.setText("移动");
					sportStepsText.setText("");
					sportUnitText.setVisibility(View.GONE);
				} else if (isSportings == true) {
					if (Steps >= 100) {
						sportStepsText.setText(Steps + "");
						sportUnitText.setVisibility(View.VISIBLE);
					}
				}
				if (averageSpeed >= 2) {
					sportNowNameText.setText("跑步");
				} else if (averageSpeed > 0 && averageSpeed < 2) {
					sportNowNameText.setText("步行");
				}
			}
			if (action
					.equals("com.brarenia.StepService.ACTION_DISTANCE_CHANGEDS")) {
				float distan = intent.getFloatExtra("distance", 0f);
			}
			if (action.equals("com.brarenia.StepService.ACTION_TIME_CHANGEDS")) {
				Log.i("aaa", "time----->>>" + intent.getIntExtra("time", 0));
			}
		}
	};
	/**
	 * Last count from com.mystep.changed; a rebuilt card shows it at once instead of waiting for
	 * the next broadcast.
	 */
	int currentSteps;
	/**
	 * Weekday of the date last passed to refreshSportView; the history click sends it to
	 * SportDetailAty as index.
	 */
	int dayOfWeek = 0;
	/**
	 * Day shown by the horizontal pager; loadHistory requests this day from the network.
	 */
	Date selectedDate;

	/**
	 * Returns the fixed today label for any time on the current day. Other days are built from
	 * year, month and day, with 1 added because Calendar.MONTH is zero-based.
	 */
	public static String formatDate(Date date) {
		if (DateUtil.isSameDay(date, new Date())) {
			return "今天";
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			String resultString = calendar.get(Calendar.YEAR)
					+ "年"
					+ (calendar.get(Calendar.MONTH) + 1)
					+ "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
			return (resultString);
		}
	}

	/**
	 * Sports of the shown day for the current uid. refreshSportView rebuilds the list and then
	 * notifies the list's adapter, and both MyHistoryAdapter and the row click read it by
	 * position.
	 */
	ArrayList<Sport> sportHistory = new ArrayList<Sport>();
	/**
	 * Uses two row layouts: rows with zero distance use sporthistiry_item2 and show the duration
	 * in minutes, all others use sporthistiry_item1 with the step count. When a row has no stored
	 * address but has a start coordinate, getView reverse-geocodes it and saves the address on the
	 * Sport, so later calls read locationStr without a request.
	 */
	static class MyHistoryAdapter extends BaseAdapter {
		final HomePageFragment2 fragment;

		MyHistoryAdapter(HomePageFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return fragment.sportHistory.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.sportHistory.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Must return a value below getViewTypeCount, which is 2.
		 */
		@Override
		public int getItemViewType(int position) {
			if (fragment.sportHistory.get(position).getDistance() == 0) {
				return 1;
			}
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = fragment.inflater.inflate(R.layout.sporthistiry_item1,
						null);
				ImageView icon = (ImageView) convertView
						.findViewById(R.id.sport_img);
				TextView sportDuring = (TextView) convertView
						.findViewById(R.id.sport_during);
				TextView sportStep = (TextView) convertView
						.findViewById(R.id.sport_step);
				View sportLast = convertView.findViewById(R.id.sport_last);
				TextView sportName = (TextView) convertView
						.findViewById(R.id.sport_name);
				final TextView sportMap = (TextView) convertView
						.findViewById(R.id.sport_map);
				final TextView sportKcal = (TextView) convertView
						.findViewById(R.id.sport_kcal);
				icon.setImageResource(getSportIcon(fragment.sportHistory.get(position)
						.getName()));
				final Sport sport = fragment.sportHistory.get(position);
				sportName.setText(sport.getName());
				// The time range is drawn only for a non-zero duration; otherwise sport_during
				// keeps its layout text.
				if (sport.getDuration() != 0) {
					String tempTime = sport.getEndTime();
					// A 13-character end time is cut to its first 10 characters. What remains is
					// read as seconds and multiplied by 1000 for Date. Long.parseLong throws on
					// non-digit text.
					if (tempTime.length() == 13) {
						tempTime = tempTime.substring(0, 10);
					}
					long endTime = Long.parseLong(tempTime);
					Date end = new Date(endTime * 1000);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(end);
					String endMinu = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					// The second time is endTime plus the duration rounded down to minutes plus
					// one minute: 125 seconds gives (125 / 60 + 1) * 60 = 180 seconds added.
					endTime = endTime
							+ ((fragment.sportHistory.get(position).getDuration() / 60) + 1) * 60;
					Date start = new Date(endTime * 1000);
					calendar.setTime(start);
					String startMinu = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					sportDuring.setText(endMinu + "-" + startMinu);
				}
				if (sport.getEnergy() != 0) {
					sportKcal.setText(sport.getEnergy() + "");
				} else {
					sportKcal.setText("0");
				}
				if (sport.getStepCount() != 0) {
					sportStep.setText(sport.getStepCount() + "");
				} else {
					sportStep.setText("0");
				}
				// A stored address is shown first. Otherwise a start coordinate that is neither
				// empty nor 0.0,0.0 is sent for lookup with its two parts swapped, so "a,b" is
				// requested as "b,a".
				if (!(sport.getLocationStr() == null)
						&& !(sport.getLocationStr().equals(""))) {
					sportMap.setText(sport.getLocationStr());
				} else if (!(sport.getStartLoc() == null)) {
					final String locationStr = sport.getStartLoc();
					if (!(locationStr.equals("")) && !(locationStr == null)
							&& !(locationStr.equals("0.0,0.0"))) {
						String[] locationArray = locationStr.split(",");
						NetEngine.geocodeLocation(locationArray[1] + ","
								+ locationArray[0],
								new AsyncHttpResponseHandler() {
									@Override
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2,
											Throwable arg3) {
										super.onFailure(arg0, arg1, arg2, arg3);
										sportMap.setText("暂无位置信息");
									}

									@Override
									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										super.onSuccess(arg0, arg1, arg2);
										System.out.println("9999");
										String result = new String(arg2);
										String rndJson;
										// The reply is expected as
										// renderReverse&&renderReverse(...). The prefix and one
										// pair of outer parentheses are removed before
										// result.formatted_address is read; any other reply shows
										// the placeholder, and a JSON error leaves the text
										// unchanged.
										if (result
												.contains("renderReverse&&renderReverse")) {
											rndJson = result.replace(
													"renderReverse&&renderReverse", "");
											if (rndJson.startsWith("(")) {
												rndJson = rndJson.substring(1);
											}
											if (rndJson.endsWith(")")) {
												rndJson = rndJson.substring(0,
														rndJson.length() - 1);
											}
											try {
												JSONObject j = new JSONObject(
														rndJson);
												JSONObject result2 = j
														.getJSONObject("result");
												String str = result2
														.getString("formatted_address");
												// The address is cached on the Sport and saved, so
												// the next getView for this row shows it without a
												// request.
												sport.setLocationStr(str);
												MainActivity1.getInstance()
														.getDbHelper()
														.getSportDao()
														.createOrUpdate(sport);
												sportMap.setText(str);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										} else {
											sportMap.setText("暂无位置信息");
										}
									}
								});
					} else {
						sportMap.setText("暂无位置信息");
					}
				}
				// The connector view is hidden on the last row only.
				if (position == fragment.sportHistory.size() - 1) {
					sportLast.setVisibility(View.INVISIBLE);
				}
				return convertView;
			case 1:
				convertView = fragment.inflater.inflate(R.layout.sporthistiry_item2,
						null);
				ImageView img = (ImageView) convertView
						.findViewById(R.id.sport_img);
				TextView durings = (TextView) convertView
						.findViewById(R.id.sport_during);
				TextView step1 = (TextView) convertView
						.findViewById(R.id.sport_during1);
				TextView kcal1 = (TextView) convertView
						.findViewById(R.id.sport_kcal);
				View last1 = convertView.findViewById(R.id.last1);
				TextView sportName2 = (TextView) convertView
						.findViewById(R.id.sport_name);
				TextView sportMap2 = (TextView) convertView
						.findViewById(R.id.sport_map);
				img.setImageResource(getSportIcon(fragment.sportHistory.get(position)
						.getName()));
				Sport s1 = fragment.sportHistory.get(position);
				sportName2.setText(s1.getName());
				if (s1.getDuration() != 0) {
					String tempTime = s1.getEndTime();
					if (tempTime.length() == 13) {
						tempTime = tempTime.substring(0, 10);
					}
					long endTime = Long.parseLong(tempTime);
					Date end = new Date(endTime * 1000);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(end);
					String endMinu = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					endTime = endTime
							+ ((fragment.sportHistory.get(position).getDuration() / 60) + 1) * 60;
					Date start = new Date(endTime * 1000);
					calendar.setTime(start);
					String startMinu = ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
							+ calendar.get(Calendar.HOUR_OF_DAY)
							: calendar.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ ((calendar.get(Calendar.MINUTE) < 10) ? "0"
									+ calendar.get(Calendar.MINUTE) : calendar
									.get(Calendar.MINUTE));
					durings.setText(endMinu + "-" + startMinu);
					// Shown in whole minutes, with any duration under 60 seconds shown as 1.
					step1.setText(toMinutes(s1.getDuration()) + "");
				}
				if (s1.getEnergy() != 0) {
					kcal1.setText(s1.getEnergy() + "");
				} else {
					kcal1.setText("0");
				}
				if (!(s1.getLocationStr() == null)
						&& !(s1.getLocationStr().equals(""))) {
					sportMap2.setText(s1.getLocationStr());
				} else if (!(s1.getStartLoc() == null)) {
					String locationStr = s1.getStartLoc();
					if (!(locationStr.equals("")) && !(locationStr == null)
							&& !(locationStr.equals("0.0,0.0"))) {
						final Sport s1S = s1;
						String[] locationArray = locationStr.split(",");
						NetEngine.geocodeLocation(locationArray[1] + ","
								+ locationArray[0],
								new AsyncHttpResponseHandler() {
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2,
											Throwable arg3) {
										super.onFailure(arg0, arg1, arg2, arg3);
										sportMap2.setText("暂无位置信息");
									}

									public void onSuccess(int arg0,
											String arg1) {
										super.onSuccess(arg0, arg1);
									}

									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										super.onSuccess(arg0, arg1, arg2);
										String result = new String(arg2);
										String rndJson;
										if (result
												.contains("renderReverse&&renderReverse")) {
											rndJson = result.replace(
													"renderReverse&&renderReverse", "");
											if (rndJson.startsWith("(")) {
												rndJson = rndJson.substring(1);
											}
											if (rndJson.endsWith(")")) {
												rndJson = rndJson.substring(0,
														rndJson.length() - 1);
											}
											try {
												JSONObject j = new JSONObject(
														rndJson);
												JSONObject result2 = j
														.getJSONObject("result");
												String str = result2
														.getString("formatted_address");
												s1S.setLocationStr(str);
												// The address is persisted only while the fragment
												// is attached; once detached, the text still updates
												// but the row is not saved.
												BaseActivity activity = (BaseActivity) fragment
														.getActivity();
												if (activity != null)
													activity.getDbHelper()
															.getSportDao()
															.createOrUpdate(s1S);
												sportMap2.setText(str);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										} else {
											sportMap2.setText("暂无位置信息");
										}
									}
								});
					} else {
						sportMap2.setText("暂无位置信息");
					}
				} else {
					sportMap2.setText("暂无位置信息");
				}
				if (position == fragment.sportHistory.size() - 1) {
					last1.setVisibility(View.INVISIBLE);
				}
				return convertView;
			}
			return null;
		}
	}

	private List<Sport> sports;

	/**
	 * Turns epoch seconds into the year+month+day key stored in Sport.date, with a zero-based
	 * month and no padding: day 9 of the third month gives year+2+9. Passing milliseconds instead
	 * of seconds gives a key for a different day.
	 */
	private static String formatDateKey(long timeStamp) {
		Date date = new Date(timeStamp * 1000);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String key = calendar.get(Calendar.YEAR) + "+"
				+ calendar.get(Calendar.MONTH) + "+"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		return key;
	}

	// Reads the system setting and the "qemu.hw.mainkeys" override to tell whether a navigation bar is shown
	private static boolean hasNavigationBar(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("config_showNavigationBar", "bool",
				"android");
		boolean hasBar = id > 0 ? resources.getBoolean(id) : false;
		try {
			Class<?> systemProperties = Class
					.forName("android.os.SystemProperties");
			String navBarOverride = (String) systemProperties.getMethod("get",
					String.class).invoke(systemProperties, "qemu.hw.mainkeys");
			// A value of 1 means hardware keys, so no bar, and 0 forces a bar. Any other value, or
			// a reflection failure, keeps the resource setting.
			if ("1".equals(navBarOverride)) {
				hasBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasBar = true;
			}
		} catch (Exception e) {
			Log.e("aaa", "" + e);
		}
		return hasBar;
	}

	/**
	 * Converts seconds to whole minutes, rounded down, with anything under 60 shown as 1: 59 gives
	 * 1, 150 gives 2, and 0 or negative values give 1.
	 */
	public static int toMinutes(int del) {
		return del < 60 ? 1 : del / 60;
	}

	/**
	 * Rebuilds the live card and sportHistory for the given day. The card appears only when the
	 * day is today and sportActive is set; the location toggle and the Bluetooth state pick one of
	 * four layouts, and the text fields that sportReceiver writes are rebound to it. Every stored
	 * Sport is then read newest first, and the rows for the current uid whose date key matches are
	 * kept. sportingLayout, inflater and prefs must already be set.
	 */
	public void refreshSportView(Date time) {
		sportHistory.clear();
		Calendar c1;
		c1 = Calendar.getInstance();
		Calendar selectedCalander = Calendar.getInstance();
		selectedCalander.setTime(time);
		dayOfWeek = DateUtil.getDayofWeek(time);
		if (!DateUtil.isSameDay(c1, selectedCalander)) {
			sportingLayout.setVisibility(View.GONE);
		} else {
			if (sportActive) {
				sportingLayout.setVisibility(View.VISIBLE);
				// All four layouts are inflated on each call, and the chosen one replaces whatever
				// card sportingLayout held before.
				View view1 = inflater.inflate(R.layout.sportstatus1, null);
				View view2 = inflater.inflate(R.layout.sportstatus2, null);
				View view3 = inflater.inflate(R.layout.sportstatus3, null);
				View view4 = inflater.inflate(R.layout.sportstatus4, null);
				sportingLayout.removeAllViews();
				if (isLocationOn() && bluetoothAdapter.isEnabled()) {
					Log.i("aaa", "view1======");
					sportingLayout.addView(view1);
					sportIcon = (ImageView) view1.findViewById(R.id.img);
					durationText = (TextView) view1.findViewById(R.id.duration);
					stepCountText = (TextView) view1
							.findViewById(R.id.stepCountTv);
					kcalText = (TextView) view1.findViewById(R.id.kcal);
					distanceText = (TextView) view1
							.findViewById(R.id.distance);
					rateText = (TextView) view1.findViewById(R.id.rate);
					stepCountText.setText(currentSteps + "");
					view1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									SportAty.class);
							intent.setFlags(intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);
						}
					});
				} else if (isLocationOn() && !bluetoothAdapter.isEnabled()) {
					Log.i("aaa", "view2======");
					sportingLayout.addView(view2);
					sportIcon = (ImageView) view2.findViewById(R.id.img);
					durationText = (TextView) view2.findViewById(R.id.duration);
					stepCountText = (TextView) view2
							.findViewById(R.id.stepCountTv);
					kcalText = (TextView) view2.findViewById(R.id.kcal);
					distanceText = (TextView) view2
							.findViewById(R.id.distance);
					speedText = (TextView) view2.findViewById(R.id.speed);
					view2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									SportAty.class);
							intent.setFlags(intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);

						}
					});
				} else if (!isLocationOn() && bluetoothAdapter.isEnabled()) {
					Log.i("aaa", "view3======");
					sportingLayout.addView(view3);
					sportIcon = (ImageView) view3.findViewById(R.id.img);
					durationText = (TextView) view3.findViewById(R.id.duration);
					stepCountText = (TextView) view3
							.findViewById(R.id.stepCountTv);
					kcalText = (TextView) view3.findViewById(R.id.kcal);
					rateText = (TextView) view3.findViewById(R.id.rate);
					stepCountText.setText(currentSteps + "");
					view3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									SportAty.class);
							intent.setFlags(intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);
						}
					});
				} else if (!isLocationOn() && !bluetoothAdapter.isEnabled()) {
					Log.i("aaa", "view4======");
					sportRunning = true;
					Log.i("aaa", "是否正在运动---" + sportRunning);
					sportingLayout.addView(view4);
					sportIcon = (ImageView) view4.findViewById(R.id.img);
					sportNameText = (TextView) view4.findViewById(R.id.name);
					kcalText = (TextView) view4.findViewById(R.id.kcal);
					durationText = (TextView) view4.findViewById(R.id.duration);
					stepCountText = (TextView) view4
							.findViewById(R.id.sport_during);
					sportMapText = (TextView) view4
							.findViewById(R.id.sport_maps);
					// The host must be MainActivity1. With no location fix, or with a null or
					// empty address, the placeholder text is shown.
					MainActivity1 mainActivity1 = (MainActivity1) getActivity();
					// No fix yet, or a null or empty address, shows the placeholder text.
					if (mainActivity1.getLocation() != null
							&& !(mainActivity1.getLocation().getAddrStr() == null)
							&& !(mainActivity1.getLocation().getAddrStr()
									.equals(""))) {
						sportMapText.setText(mainActivity1.getLocation()
								.getAddrStr());
					} else {
						sportMapText.setText("暂无位置信息");
					}
					sportIcon.setImageResource(getSportIconSmall(sportName));
					sportNameText.setText(sportName);
					view4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									SportAty.class);
							intent.setFlags(intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);
						}
					});
				}
				Log.i("aaa", "run----->showRuningMsg");
			} else {
				sportingLayout.setVisibility(View.GONE);
			}
		}
		sports = new ArrayList<Sport>();
		try {
			sports = ((MainActivity1) getActivity()).getDbHelper()
					.getSportDao().queryBuilder().orderBy("endTime", false)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With no stored rows, sportHistory stays empty from the clear at the top.
		if (sports.size() == 0) {
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(time);
			// Built like formatDateKey, with a zero-based month, so it matches both the keys saved
			// by parseSportHistory and the keys derived below.
			String key = calendar.get(Calendar.YEAR) + "+"
					+ calendar.get(Calendar.MONTH) + "+"
					+ calendar.get(Calendar.DAY_OF_MONTH);
			sportHistory.clear();
			for (Sport sp : sports) {
				if (sp.getUid() == App.getAppConfig().getUid()) {
					String cKey = sp.getDate();
					// Rows without a stored key take it from endTime, which is read as epoch
					// seconds; a non-numeric endTime throws NumberFormatException.
					if (cKey == null) {
						cKey = formatDateKey(Long.parseLong(sp.getEndTime()));
					}
					if (key.equals(cKey)) {
						sportHistory.add(sp);
					}
				}

			}

			Log.i("aaa", "get mDate----");
		}
		// The adapter reads sportHistory directly, so a notify is enough and no new adapter is
		// needed.
		if (historyList != null && historyList.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) historyList.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Returns the boolean saved under toggle in the map preferences, or false when it was never
	 * set.
	 */
	private boolean isLocationOn() {
		LocationManager locationManager = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		return prefs.getBoolean("toggle", false);
	}

	/**
	 * Same position lookup as getSportIcon but over the ten small icons, falling back to
	 * R.drawable.buxing_icon.
	 */
	private static int getSportIconSmall(String sportName2) {
		for (int i = 0; i < sportNames.length; i++) {
			if (sportNames[i].equals(sportName2)) {
				return sportIconsSmall[i];
			}
		}
		return R.drawable.buxing_icon;
	}

	/**
	 * If sportHistory already holds rows, only rebinds the list through handler. Otherwise it
	 * requests the selected day from NetEngine.getTimeline as epoch seconds from local midnight to
	 * DateUtil.getNextDay, and on a non-empty reply runs refreshSportView for that day before
	 * rebinding. An empty or failed reply leaves the list as it was.
	 */
	public void loadHistory() {
		if (sportHistory.size() != 0) {
			Log.i("aaa", "从数据库中取历史数据");
			handler.sendEmptyMessage(0);
		} else {
			Log.i("aaa", "从网络获取历史数据");
			final Date date = selectedDate;
			long select = date.getTime();
			Calendar c1 = Calendar.getInstance();
			c1.setTime(date);
			c1.set(Calendar.HOUR_OF_DAY, 0);
			c1.set(Calendar.MINUTE, 0);
			c1.set(Calendar.SECOND, 0);
			c1.set(Calendar.MILLISECOND, 0);
			// Timestamps are divided by 1000 because the request takes seconds while Date works in
			// milliseconds.
			long startTime = c1.getTime().getTime() / 1000;
			long endTime = DateUtil.getNextDay(date).getTime() / 1000;
			Log.i("bbb", "start======>" + startTime + "end========>" + endTime);
			final ArrayList<Sport> tempSportHistoryAdapter = new ArrayList<Sport>();
			NetEngine.getTimeline(1000, "pa", 1, startTime, endTime,
					new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
							System.out.println("getTimeLineDate------------->失败");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							loadedHistory = true;
						}

						@Override
						public void onStart() {
							super.onStart();
							Log.i("aaa", "网络启动");
						}

						@Override
						public void onSuccess(String arg0) {
							super.onSuccess(arg0);
							System.out.println("getTimeLineDate------------->成功");
							sportHistory.removeAll(sportHistory);
							ArrayList<Sport> tempSportHistory = parseSportHistory(arg0);
							if (tempSportHistory.size() != 0) {
								if (null != handler) {
									sportHistory.removeAll(sportHistory);
									// Reloads the selected day's records from the database, which now include
									// the saved ones, before the handler rebinds the list.
									refreshSportView(date);
									handler.sendEmptyMessage(0);
								}
							}
						}
					});
		}
	}

	/**
	 * Converts each timeline entry into a Sport, saves it with createOrUpdate and returns the
	 * parsed list. A JSON error stops at the failing entry, but the entries before it are already
	 * saved and returned. Afterwards sports is reloaded from the database newest first. Needs the
	 * fragment attached to a MainActivity1.
	 */
	public ArrayList<Sport> parseSportHistory(String result) {
		ArrayList<Sport> myHistory = new ArrayList<Sport>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo = jsonArray.getJSONObject(i);
					Sport sport = new Sport();
					String endTime = jo.getString("timeline");

					// timeline is in seconds; endTime keeps milliseconds, as the app's own workouts do
					sport.setEndTime(Long.parseLong(endTime) * 1000 + "");

					JSONObject jInfo = jo.getJSONObject("info");
					sport.setUid(jInfo.getInt("uid"));
					sport.setName(jInfo.getString("activity_type"));
					sport.setDuration(jInfo.getInt("duration"));
					sport.setMaxHr(jInfo.getInt("hr_max"));
					sport.setMinHr(jInfo.getInt("hr_min"));
					sport.setAverageHr(jInfo.getInt("hr_average"));
					// With an empty location, the raw gps_start is kept so that getView can
					// reverse-geocode it later.
					if (jInfo.getString("location").equals("")
							|| jInfo.getString("location") == null) {
						sport.setStartLoc(jInfo.getString("gps_start"));
					} else {
						sport.setLocationStr(jInfo.getString("location"));
					}
					sport.setDistance((float) jInfo.getDouble("distance"));
					sport.setStepCount(jInfo.getInt("pedo"));
					sport.setAverageSpeed((float) jInfo
							.getDouble("speed_average"));
					sport.setMinSpeed((float) jInfo.getDouble("speed_min"));
					sport.setMaxSpeed((float) jInfo.getDouble("speed_max"));
					// Energy is truncated to an int, so 12.9 is stored as 12.
					sport.setEnergy((int) jInfo.getDouble("energy"));
					// The key comes from the timeline in seconds, before the milliseconds
					// conversion, so it matches the keys refreshSportView builds.
					String dateIndex = formatDateKey(Long.parseLong(jo
							.getString("timeline")));
					sport.setDate(dateIndex);

					((MainActivity1) getActivity()).getDbHelper()
							.getSportDao().createOrUpdate(sport);
					myHistory.add(sport);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {

			sports = ((MainActivity1) getActivity()).getDbHelper()
					.getSportDao().queryBuilder().orderBy("endTime", false)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return myHistory;
	}

	@Override
	protected final void initViews() {
		super.initViews();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onActivityCreated(Bundle savedInstanceState) {
		System.out.println("====================onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Gives refreshSportView a sportingLayout before the vertical pager builds its second
		// page, which then replaces this reference.
		View secondView = inflater.inflate(R.layout.verticalpage_pager2, null);
		sportingLayout = (LinearLayout) secondView
				.findViewById(R.id.sporting);
		secondView.findViewById(R.id.sporting_contain);
		currentPage = App.getSettings().getHomePageIndex();
		if (currentPage > 999) {
			currentPage = 999;
		}
		selectedDate = new Date(System.currentTimeMillis());
		selectedDate = DateUtil.getRoundDate(selectedDate, currentPage - 999);
		dateText.setText(formatDate(selectedDate));
		leftMenuButton.setOnClickListener(this);
		rightMenuButton.setOnClickListener(this);
		verticalPager.removeAllViews();
		verticalAdapter = new MyVerticalPagerAdapter(this);
		verticalPager.setAdapter(verticalAdapter);
		verticalPager.setCurrentItem(0);
		pagerTitle.setVisibility(View.VISIBLE);

		verticalPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Settling or idle always shows kcalLayout again; only settling counts as
				// scrolling, so a later drag can hide it once more.
				if (arg0 == ViewPager.SCROLL_STATE_SETTLING
						|| arg0 == ViewPager.SCROLL_STATE_IDLE) {
					kcalLayout.setVisibility(View.VISIBLE);
				}
				if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
					pagerScrolling = true;
				} else {
					pagerScrolling = false;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Mid-drag, with a non-zero offset, hides the title and hides kcalLayout once; at
				// an exact page position the title shows again.
				if (arg1 > 0 && arg2 > 0) {
					pagerTitle.setVisibility(View.INVISIBLE);
					if (!pagerScrolling) {
						kcalLayout.setVisibility(View.GONE);
						pagerScrolling = true;
					}
				} else if (arg1 == 0) {
					pagerTitle.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				Log.i("aaa", "pager滑动");
			}
		});
		Log.i("aaa", "sportingLv==null" + (sportingLayout == null));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("aaa", "onAttach---");
		// The host activity must be MainActivity1; its slidingMenu is read here, before any click
		// can use it.
		slidingMenu = ((MainActivity1) activity).slidingMenu;

	}

	@Override
	public void onClick(View v) {
		// Walks the casts from the host's main fragment down to the first tab; a hierarchy of any
		// other type throws ClassCastException before the click is handled.
		MainActivity1 activity = (MainActivity1) getActivity();
		HomePagePrimaryFragment homePagePrimaryFragment = (HomePagePrimaryFragment) (activity
				.getMainFragment());
		HomePagePagerFragment homePagePagerFragment = (HomePagePagerFragment) homePagePrimaryFragment
				.getPagerFragment();
		HomePageTabFragment homePageTabFragment = (HomePageTabFragment) homePagePagerFragment
				.getTab(0);
		homePageTabFragment.getFragment(0);
		switch (v.getId()) {
		case R.id.right_btn:
			slidingMenu.showSecondaryMenu(true);
			break;
		case R.id.left_btn:
			slidingMenu.toggle();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("aaa", "onCreate----");
		// inflater and prefs have to be set before onResume calls refreshSportView, which uses
		// both.
		inflater = LayoutInflater.from(getActivity());
		prefs = getActivity().getSharedPreferences("map", Context.MODE_PRIVATE);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		filter.addAction("com.mystep.changed");
		filter.addAction("com.mydistance.changed");
		filter.addAction("com.mytime.changed");
		filter.addAction("com.sport.end");
		filter.addAction("com.sport.start");
		filter.addAction("com.sport.commit.end");
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGEDS");
		filter.addAction("com.brarenia.StepService.ACTION_DISTANCE_CHANGEDS");
		filter.addAction("com.brarenia.StepService.ACTION_TIME_CHANGEDS");
		System.out.println("==============注册了计步广播");
		// LocalBroadcastManager only delivers intents sent through it inside this process;
		// onDestroy unregisters the receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				sportReceiver, filter);
		// Created here so that it is bound to the main thread's looper before any service callback
		// can post to it.
		sportHandler = new MyHandlers(this, MainActivity1.getInstance());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("aaa", "ondestroy--------》销毁");
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				sportReceiver);
		if (sportService != null)
			getActivity().stopService(
					new Intent(getActivity(), SportService.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("aaa", "onResume---");
		// Rebuilds for the current time first, so loadHistory sees the rows just filtered and goes
		// to the network only when none were found.
		refreshSportView(new Date(System.currentTimeMillis()));
		loadHistory();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.i("aaa", "onViewCreated");
		// onActivityCreated later sets a new adapter in place of this one.
		verticalPager.setAdapter(new MyVerticalPagerAdapter(this));
	}

	/**
	 * Has exactly two pages: page 0 holds the horizontal day pager and page 1 holds the live card
	 * and the history list. Building page 1 fills the view fields that refreshSportView, MyHandler
	 * and sportReceiver use.
	 */
	private class MyVerticalPagerAdapter extends PagerAdapter {
		final HomePageFragment2 fragment;

		private MyVerticalPagerAdapter(HomePageFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (position == 0) {
				View firstView1 = inflater.inflate(R.layout.verticalpage_pager1,
						null);
				container.addView(firstView1);
				final ViewPager pager = (ViewPager) firstView1
						.findViewById(R.id.pager_pager1);
				// Offers 1000 day pages. Each one is a HomePagerItem when a navigation bar is
				// present and a HomePagerItem1 otherwise; it gets its index as the index argument
				// and this fragment as stepKcalListener.
				pagerAdapter = new FragmentStatePagerAdapter(getActivity()
						.getSupportFragmentManager()) {
					@Override
					public int getCount() {
						return 1000;
					}

					@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					@Override
					public Fragment getItem(int position1) {
						Fragment fragment1;
						if (hasNavigationBar(getActivity())) {
							HomePagerItem pagerItem = new HomePagerItem();
							pagerItem.stepKcalListener = fragment;
							fragment1 = pagerItem;
						} else {
							HomePagerItem1 pagerItem = new HomePagerItem1();
							pagerItem.stepKcalListener = fragment;
							fragment1 = pagerItem;
						}
						Bundle data = new Bundle();
						data.putInt("index", position1);
						fragment1.setArguments(data);
						return fragment1;
					}

					@Override
					public void destroyItem(ViewGroup container, int position,
											Object object) {

						super.destroyItem(container, position, object);
					}

					@Override
					public Object instantiateItem(ViewGroup container,
												  int position) {
						return super.instantiateItem(container, position);
					}

				};
				pager.setAdapter(pagerAdapter);
				// Opens on the restored day, 999 meaning offset 0.
				pager.setCurrentItem(currentPage);
				pager.setOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageSelected(int arg0) {
						currentPage = arg0;
						App.getSettings().setHomePageIndex(pager.getCurrentItem());
						System.out.println("======<<<<" + pager.getCurrentItem());
						selectedDate = new Date(System.currentTimeMillis());
						selectedDate = DateUtil.getRoundDate(selectedDate,
								pager.getCurrentItem() - 999);
						dateText.setText(formatDate(selectedDate));
						refreshSportView(selectedDate);
						loadHistory();
					}
				});
				pageViews.add(firstView1);
				return firstView1;
			} else if (position == 1) {
				View secondView = inflater.inflate(R.layout.verticalpage_pager2,
						null);
				sportingLayout = (LinearLayout) secondView
						.findViewById(R.id.sporting);
				sportingContain = (LinearLayout) secondView
						.findViewById(R.id.sporting_contain);
				historyList = (ListView) secondView
						.findViewById(R.id.scrollview);
				kcalLayout = (LinearLayout) secondView.findViewById(R.id.kcal1);
				totalKcalText = (TextView) secondView.findViewById(R.id.kcal);
				stepText = (TextView) secondView.findViewById(R.id.step);
				sportNowNameText = (TextView) secondView
						.findViewById(R.id.sport_now_name);
				sportStepsText = (TextView) secondView
						.findViewById(R.id.sport_steps);
				sportUnitText = (TextView) secondView.findViewById(R.id.sport_unit);
				sportKcalsText = (TextView) secondView.findViewById(R.id.sport_kcals);
				kcalUnitText = (TextView) secondView.findViewById(R.id.kcal_unit);
				sportMapsText = (TextView) secondView.findViewById(R.id.sport_maps);
				// The unit labels stay hidden until a step broadcast with an active workout shows
				// them.
				sportUnitText.setVisibility(View.GONE);
				kcalUnitText.setVisibility(View.GONE);
				container.addView(secondView);
				pageViews.add(secondView);
				return secondView;
			}
			// Only reached for a position other than 0 or 1, and returns the view stored at that
			// index.
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view stored at the page's position in pageViews.
			container.removeView(pageViews.get(position));
		}
	}
}
