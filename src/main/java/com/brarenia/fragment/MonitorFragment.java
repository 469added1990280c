/*
 * Shows the home monitor screen: a calories ring, today's steps and a set of health indicators,
 * with a level word for weight, body fat and BMI. On every start it registers for the step
 * service's local broadcasts and shows cached indicators from the JSONData table. It also asks the
 * server for the user's Phr and for the home page. The home page reply refreshes the views and
 * writes the indicators back to the cache on a background thread. A guide image is laid over the
 * window until tapped, and a shared-preferences flag records the tap. mainActivity, set between
 * onAttach and onDetach, supplies the database helper for both the cache read and the cache write.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.util.DateUtil;
import com.brarenia.view.CaloriesRing;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import android.content.Intent;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.bean.Phr;
import com.brarenia.service.StepService;
import com.brarenia.util.JSONUtils;
import android.view.View;

/**
 * Declares two overflow menu entries: the second opens BloodPressureMonitorFragment, and the first
 * is paired with the plain Fragment class.
 */
@FLayout(layout = R.layout.fragment_monitor)
@FMenu(menuIds = { 1, 2 }, titles = { "蓝牙体重计", "蓝牙血压计" }, iconIds = { 0,
		0 }, positions = { Position.OVERFLOW, Position.OVERFLOW }, fragments = {
		Fragment.class, BloodPressureMonitorFragment.class })
public class MonitorFragment extends BaseMonitorFragment {

	// Package-private so the generated injector can set and clear them.
	CaloriesRing caloriesRing;
	TextView stepsTv;
	TextView bloodFatTv;
	TextView weightTv;
	TextView weightJudgeTv;
	TextView bodyFatTv;
	TextView bodyFatJudgeTv;
	TextView bmiTv;
	TextView bmiJudgeTv;
	TextView bloodSugarTv;
	TextView bloodPressureTv;
	
	MainActivity1 mainActivity;

	/**
	 * 获取用户当前是否第一次进入本界面
	 */
	SharedPreferences sharedPreferences;
	private Context context;
	// A copy of the isFristIn preference taken in onCreate; later writes to the preference do not
	// change this field.
	private boolean firstIn;
	// True from onCreate until the first onStop, so the guide can be added only on the first start
	// of each fragment instance.
	private boolean visible;
	// The overlay added to the window manager, kept so onDestroy can remove it.
	private ImageView guideView;


	// Runs on every onStart and needs mainActivity to be set, because the cache query goes through
	// its helper. The two network calls are sent without waiting, and their handlers update the
	// views later.
	@Override
	protected final void initViews() {
		NetEngine.getPhr("" + appConfig.getUid(), new PhrResponseHandler(this));
		QueryBuilder<JSONData, String> builder = mainActivity.getDbHelper()
				.getJSONDataDao().queryBuilder();
		Where<JSONData, String> where = builder.where();
		JSONData healthIndicatorsData = null;
		try {
			where.eq("tag", appConfig.getUid() + "health_indicators");
			// Takes the first match; a query error is printed and treated like an empty cache.
			healthIndicatorsData = builder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (healthIndicatorsData != null) {
			try {
				// A cached row holding malformed JSON is skipped after its error is printed.
				showIndicators(new JSONObject(healthIndicatorsData.jsonData));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Year, week of year and day of week all come from the same instant, so the home page
		// request names a single day.
		long nowTime = System.currentTimeMillis();
		int year = DateUtil.getYear(nowTime);
		int week = DateUtil.getWeekofYear(nowTime);
		int day = DateUtil.getDayofWeek(nowTime);
		NetEngine.getHomePage(appConfig.getUid(), year, week, day, new HomePageResponseHandler(this));
	}
	
	
	// Maps level codes to words: 1 is low, 3 is high and 4 is very high, while 2 and any other
	// code fall through to normal.
	private static String describeLevel(String level) {
		if (level.equals("1")) {
			return "偏低";
		} else if (level.equals("3")) {
			return "偏高";
		} else if (level.equals("4")) {
			return "超高";
		} else {
			return "正常";
		}
	}

	// Uses the same codes as describeLevel with weight words: 1 is underweight, 3 overweight and 4
	// obese, and anything else is normal.
	private static String describeLevelWeight(String level) {
		if (level.equals("1")) {
			return "偏轻";
		} else if (level.equals("3")) {
			return "超重";
		} else if (level.equals("4")) {
			return "肥胖";
		} else {
			return "正常";
		}
	}
	
	// Each indicator has its own try block, so a missing or mistyped key leaves only that view
	// unchanged while the rest still update. Called from initViews with cached data and from the
	// home page handler with fresh data.
	public void showIndicators(JSONObject healthIndicators) {
		Timber.d("格式：%s", healthIndicators);
		try {
			weightTv.setText(healthIndicators.getJSONObject("weight")
					.getString("value"));
			weightJudgeTv.setText("体重 "
					+ describeLevelWeight(healthIndicators.getJSONObject(
							"weight").getString("level")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The value is cut to an int before the percent sign is added, so 23.7 shows as 23%.
			bodyFatTv.setText((int) healthIndicators.getJSONObject("body_fat")
					.getDouble("value") + "%");
			bodyFatJudgeTv.setText("体脂 "
					+ describeLevel(healthIndicators.getJSONObject("body_fat")
							.getString("level")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// BMI is truncated the same way and shown without a unit: 22.9 shows as 22.
			bmiTv.setText(((int) healthIndicators.getJSONObject("BMI")
					.getDouble("value")) + "");
			bmiJudgeTv.setText("BMI "
					+ describeLevel(healthIndicators.getJSONObject("BMI")
							.getString("level")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Blood fat, blood sugar and blood pressure show the server's value string as is, with
			// no level word.
			bloodFatTv.setText(healthIndicators.getJSONObject("blood_fat")
					.getString("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			bloodSugarTv.setText(healthIndicators.getJSONObject("blood_sugar")
					.getString("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			bloodPressureTv
					.setText(healthIndicators.getJSONObject("blood_pressure")
							.getString("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接收后台计步广播
	 */
	private BroadcastReceiver stepReceiver = new StepCaloriesReceiver(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Taken from MainActivity1.getInstance, not from the activity passed in. It is non-null
		// only between onAttach and onDetach.
		this.mainActivity = MainActivity1.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference file and its flag are read once for each fragment instance.
		context = getActivity();
		sharedPreferences = context.getSharedPreferences("moniTabFragment", Context.MODE_PRIVATE);
		firstIn = sharedPreferences.getBoolean("isFristIn", true);
		visible = true;
	}

	// The guide is removed only if it still has a parent; a tap just hides it, so it can still be
	// attached at this point.
	@Override
	public void onDestroy() {
		if (guideView != null && guideView.getParent() != null) {
			getActivity().getWindowManager().removeView(guideView);
		}
		guideView = null;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.mainActivity = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		mIntentFilter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				stepReceiver, mIntentFilter);

		initViews();
		
		// The guide shows only while the stored flag is still true and this is the first start
		// since onCreate.
		if (firstIn && visible) {
			WindowManager mWindowManager = getActivity().getWindowManager();
			// Default LayoutParams size the image to match its parent, and FIT_XY stretches the
			// drawable to fill it.
			WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.adult_guide_two));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Added to the activity's window manager rather than to the fragment's layout, so it
			// lies over the activity's window.
			mWindowManager.addView(imageView, mParams);
			guideView = imageView;
			imageView.setOnClickListener(new HideGuideClickListener(this, imageView));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any exception from unregistering is printed and ignored, so onStop always goes on to
		// clear visible.
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
					stepReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		visible = false;
	}

	// Handles the two step-service actions registered in onStart and writes straight into the
	// fragment's bound views.
	static class StepCaloriesReceiver extends BroadcastReceiver {
		private MonitorFragment fragment;

		StepCaloriesReceiver(MonitorFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("接到广播！！！");
			String action = intent.getAction();

			if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {
				// 首页步数
				int steps = intent.getIntExtra("steps", 0);
				fragment.stepsTv.setText("" + steps);
				DateUtil.formartDate(System.currentTimeMillis());

			} else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {
				// 卡路里值
				float calories = intent.getFloatExtra("calories", 0.0f);
				// Calories are cut to one decimal, so 123.47 becomes 1234.7, then 1234, then
				// 123.4. The ring's first argument is the daily step figure from the stored Phr.
				fragment.caloriesRing.setValues(fragment.appConfig.loadPhr().getDailySteps(),
						(int) (calories * 10) / 10.0f);
			}
		}
	}

	static class PhrResponseHandler extends JsonHttpResponseHandler {
		private MonitorFragment fragment;

		PhrResponseHandler(MonitorFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// Does nothing if the fragment has no activity when the reply arrives.
			if (fragment.getActivity() != null) {
				Phr phr = JSONUtils.getPhr(response);
				// The Phr is stored first and then read back through loadPhr, so the ring uses the
				// same daily steps figure that the calorie receiver reads later.
				fragment.appConfig.setPhr(phr);
				fragment.caloriesRing.setValues(fragment.appConfig.loadPhr().getDailySteps(),
	                    (int) (StepService.getCalories() * 10) / 10.0f);
			}
		}
	}

	// Hides the guide and clears the first-run flag; the view stays in the window manager until
	// onDestroy.
	static class HideGuideClickListener implements View.OnClickListener {
		private MonitorFragment fragment;
		private ImageView view;

		HideGuideClickListener(MonitorFragment fragment, ImageView view) {
			this.fragment = fragment;
			this.view = view;
		}

		@Override
		public void onClick(View view) {
			this.view.setVisibility(View.GONE);
			SharedPreferences.Editor editor = fragment.sharedPreferences.edit(); // 获取编辑器
			editor.putBoolean("isFristIn", false);
			// commit writes synchronously, so the flag is saved before the click returns, while
			// the firstIn field keeps its old value.
			editor.commit(); // 提交修改
		}
	}

	// Handles the home page reply requested by initViews.
	static class HomePageResponseHandler extends NetEngine.NoNullJsonHandler {
		final MonitorFragment fragment;

		HomePageResponseHandler(MonitorFragment monitorFragment) {
			fragment = monitorFragment;
		}

		@Override
		public final void onResult(JSONObject response) {
			String respo = response.toString();
			// Logs the response in slices of 1000 characters. For a reply of 2500 characters the
			// slices are [0,1000), [1000,2000) and [2000,2500), labelled 1, 1001 and 2001.
			for (int i = 0; i <= respo.length(); i += 1000) {
				int end = (i + 1000) > respo.length() ? respo.length()
						: (i + 1000);
				Timber.d("获取到的首页第%s条：%s", (i + 1), respo.substring(i, end));
			}
			try {
				// A reply without health_indicators throws JSONException here, so neither the
				// views nor the cache change.
				JSONObject healthIndicators = response
						.getJSONObject("health_indicators");
				// Stored under the uid plus health_indicators, the key initViews queries. The views
				// update first, and the database write happens on a separate thread.
				final JSONData elem = new JSONData(fragment.appConfig.getUid()
						+ "health_indicators", "", "", fragment.appConfig.getUid(),
						healthIndicators.toString());
				fragment.showIndicators(healthIndicators);
				new Thread(new SaveIndicatorsTask(this, elem))
						.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Runs off the main thread; if the fragment has detached by then, mainActivity is null and
		 * the save is dropped.
		 */
		static class SaveIndicatorsTask implements Runnable {
			private HomePageResponseHandler outer;
			private JSONData data;

			SaveIndicatorsTask(HomePageResponseHandler outer, JSONData data) {
				this.outer = outer;
				this.data = data;
			}

			@Override
			public void run() {
				if (outer.fragment.mainActivity == null) {
					return;
				}
				// createOrUpdate inserts the row or updates an existing row with the same id. The
				// runtime-exception DAO throws unchecked exceptions instead of SQLException, and
				// none are caught here.
				outer.fragment.mainActivity.getDbHelper()
						.getRuntimeExceptionDao(JSONData.class)
						.createOrUpdate(data);
			}
		}
	}
}
