package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.brarenia.activity.AddSensor;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.SensorDetail;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportDetailAty;
import com.brarenia.activity.WriteSport;
import com.brarenia.activity.SportDetailActivity;
import com.brarenia.activity.SportHistoryActivity;
import com.brarenia.activity.SportMapActivity;
import com.brarenia.activity.SportSettingActivity;
import com.brarenia.activity.SportSurvey;
import com.brarenia.activity.WeekWarnActivity;
import com.brarenia.activity.SportSettingAty;
import com.brarenia.bluetooth.Constants;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.database.MyOpenHelper;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BrareniaSportFragment;
import com.brarenia.fragment.MySportListFragment;
import com.brarenia.fragment.SportFragment;
import com.brarenia.fragment.SchemeTabFragment;
import com.brarenia.service.HeartRateClassicService;
import com.brarenia.service.OldHeartRateService;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.DateUtil;
import com.brarenia.util.WeightUtils;
import com.brarenia.view.SportSelectButton;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** Sport, steps and the live map: starting a workout, the live workout with its map, saving it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class SportTest extends JobSupport {
	private MainActivity1 main;
	private Application app;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		app = RuntimeEnvironment.getApplication();
		uid = createUser("runner", "pw123456", PROFILE);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		run(OldHeartRateService.class, null);
		main = openMain(logIn(open(new Intent(), LoginActivity.class), "runner", "pw123456")).get();
	}

	/** From the right menu: the sport settings start the chosen sport's services and its live screen. */
	@Test
	public void rightMenuStartsTheChosenSport() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.linear3).performClick();
		settle();
		SportSettingAty setting = open(shadowOf(main).getNextStartedActivity(), SportSettingAty.class);
		AdapterView<?> sports = (AdapterView<?>) setting.findViewById(R.id.mysport);
		sports.performItemClick(null, 4, 4);
		setting.findViewById(R.id.start_sport).performClick();

		Intent sport = shadowOf(setting).getNextStartedService();
		assertEquals(SportService.class.getName(), sport.getComponent().getClassName());
		assertTrue(sport.getBooleanExtra("start", false));
		Intent steps = shadowOf(setting).getNextStartedService();
		assertEquals(StepService.class.getName(), steps.getComponent().getClassName());
		assertTrue(steps.getBooleanExtra("sport", false));
		Intent live = shadowOf(setting).getNextStartedActivity();
		assertEquals(SportAty.class.getName(), live.getComponent().getClassName());
		assertEquals("跑步", live.getStringExtra("palname"));
	}

	/** From the More page: a custom sport from the 18-sport dialog and the visibility are kept; start opens the map. */
	@Test
	public void morePageKeepsTheCustomSportAndStarts() throws Exception {
		BrareniaSportFragment page = showSportPage();
		View root = page.getView();
		root.findViewById(R.id.customSchemeBt).performClick();
		settle();
		android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shown.findViewById(R.id.swimmingSb).performClick();
		shown.findViewById(R.id.btn_ok).performClick();
		((CheckBox) root.findViewById(R.id.visibleCb)).setChecked(false);

		SharedPreferences prefs = main.getSharedPreferences("sport", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("sport_default_checked", true));
		assertEquals("游泳", prefs.getString("sport_custom_name", ""));
		assertEquals("游泳", ((SportSelectButton) root.findViewById(R.id.customSchemeBt)).getContent());
		assertFalse(prefs.getBoolean("visible", true));

		root.findViewById(R.id.startSportBt).performClick();
		Intent sport = shadowOf(main).getNextStartedService();
		assertEquals(SportService.class.getName(), sport.getComponent().getClassName());
		assertEquals(StepService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertEquals(SportMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** The sport screen, opened while a sport runs, shows the sport's map; back from the map, its buttons work. */
	@Test
	public void sportScreenOpenedDuringASportKeepsItsButtons() throws Exception {
		run(SportService.class, new Intent(app, SportService.class).putExtra("start", true));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, SportService.class);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		SportFragment screen = new SportFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
		settle();
		assertEquals(SportMapActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		screen.getView().findViewById(R.id.historyBt).performClick();
		assertEquals(SportHistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/** The sport screen closed before its setup runs (300 ms) leaves nothing that runs without it. */
	@Test
	public void sportScreenClosedAtOnceLeavesNothingRunning() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SportFragment screen = new SportFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
		host.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
		settle();
	}

	/**
	 * The positions the device gives make the distance, the route and the speeds; the server's nearby
	 * sporters show as markers; stop and save uploads the workout, keeps it in the Sport table, and the
	 * history lists it.
	 */
	@Test
	public void liveWorkoutIsMeasuredSavedAndListed() throws Exception {
		String swimmer = createUser("swimmer", "pw123456");
		post("yuedongmi", "uid=" + swimmer + "&duration=60&pa_name=游泳&lat=39.9118&lon=116.4");
		SportMapActivity map = startFromMorePage();

		long t = System.currentTimeMillis();
		feed(39.9100, 116.4, 2f, t);
		feed(39.9109, 116.4, 3f, t + 6000);
		feed(39.9118, 116.4, 2.5f, t + 12000);
		// three fixes 100 m apart: 0.2 km
		assertEquals("0.2", ((TextView) map.findViewById(R.id.distanceTv)).getText().toString());
		assertEquals(1, sporterMarkers(map));

		map.findViewById(R.id.pauseSportBt).performClick();
		map.findViewById(R.id.stopAndSaveSportBt).performClick();
		settle();
		assertTrue(map.isFinishing());
		List<Sport> saved = map.getDbHelper().getSportDao().queryForAll();
		assertEquals(1, saved.size());
		Sport sport = saved.get(0);
		assertEquals("跑步", sport.getName());
		assertEquals(200, sport.getDistance(), 1);
		// 2, 3 and 2.5 m/s: 7.2, 10.8 and 9 km/h
		assertEquals(7.2, sport.getMinSpeed(), 0.01);
		assertEquals(10.8, sport.getMaxSpeed(), 0.01);
		assertEquals(9.0, sport.getAverageSpeed(), 0.01);

		SportHistoryActivity history = open(new Intent(main, SportHistoryActivity.class), SportHistoryActivity.class);
		ListView rows = history.getListView();
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("跑步", ((TextView) row.findViewById(R.id.sportNameTv)).getText().toString());
	}

	/**
	 * Accelerometer readings of a walk are counted as steps of the sport, and the step length set in the
	 * pedometer settings turns them into kcal; the live screen and the 悦动 page show them.
	 */
	@Test
	public void walkIsCountedWithTheSetStepLength() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		showSportPage().getView().findViewById(R.id.settingBt).performClick();
		SportSettingActivity settings = open(shadowOf(main).getNextStartedActivity(), SportSettingActivity.class);
		SeekBar length = (SeekBar) settings.findViewById(R.id.stepLengthSb);
		length.setProgress(13);
		shadowOf(length).getOnSeekBarChangeListener().onStopTrackingTouch(length);
		assertEquals("70", ((TextView) settings.findViewById(R.id.stepLengthTv)).getText().toString());

		SportAty live = startFromRightMenu();
		walk(sensors, 10);
		float kcal = 0;
		for (int i = 0; i < 10; i++) {
			kcal += WeightUtils.getCaloriesBySpeed(5, 70 / 100000f / 5, 65);
		}
		View numbers = live.findViewById(R.id.sport_params_fragment);
		assertEquals("10", ((TextView) numbers.findViewById(R.id.stepnum)).getText().toString());
		assertEquals(new DecimalFormat("0.00").format(kcal), ((TextView) numbers.findViewById(R.id.sport_kcal)).getText().toString());

		View day = leftRow(R.id.left_yuedong).getView();
		assertEquals("10", ((TextView) day.findViewById(R.id.step_max)).getText().toString());
	}

	/** The sporters the server reports near the user show on the live map; a tap offers chat; the eye hides them. */
	@Test
	public void nearbySportersShowOnTheMap() throws Exception {
		String swimmer = createUser("swimmer", "pw123456");
		post("yuedongmi", "uid=" + swimmer + "&duration=60&pa_name=游泳&lat=39.91&lon=116.4");
		main.getDbHelper().getFriendDao().executeRaw("insert into friend (name) values (?)", "swimmer");
		SportAty live = startFromRightMenu();
		feed(39.91, 116.4, 1f, System.currentTimeMillis());
		assertEquals(1, sporterMarkers(live));

		// the marker stands where the user is, in the middle of the map; its bubble offers chat
		MapView map = (MapView) live.findViewById(R.id.bMapView);
		float density = live.getResources().getDisplayMetrics().density;
		float x = map.getWidth() / 2f;
		float y = map.getHeight() / 2f;
		Intent chat = null;
		for (float bx = map.getWidth() - 1; bx > x && chat == null; bx -= 4) {
			tap(map, x, y - 15 * density);
			tap(map, bx, y - 50 * density);
			chat = shadowOf(live).getNextStartedActivity();
		}
		assertEquals(ChatConversationActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("swimmer", chat.getStringExtra("name"));

		live.findViewById(R.id.yan).performClick();
		assertEquals(0, sporterMarkers(live));
	}

	/** From the More page: the live map's detail screen shows the steps walked in the sport. */
	@Test
	public void mapDetailShowsTheStepsOfTheSport() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		SportMapActivity map = startFromMorePage();
		map.findViewById(R.id.sportDetailBt).performClick();
		SportDetailActivity detail = open(shadowOf(map).getNextStartedActivity(), SportDetailActivity.class);
		walk(sensors, 10);
		assertEquals("10", ((TextView) detail.findViewById(R.id.stepCountTv)).getText().toString());
	}

	private static void tap(View v, float x, float y) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Walks: swings of the acceleration to calibrate the detector, then one swing a step, a step each 0.3 s; the
	 * first swing after a pause only starts the count.
	 */
	private static void walk(SensorManager sensors, int steps) throws Exception {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (int i = 0; i < 5 + 1 + steps; i++) {
			for (int j = 0; j < 10; j++) {
				float g = j < 5 ? 14 : 6;
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, g }).build());
			}
			if (i >= 5) {
				Thread.sleep(300);
			}
		}
		settle();
	}

	/** The right menu's sport start with the first sport, its services run as the system would; answers the live screen. */
	private SportAty startFromRightMenu() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.linear3).performClick();
		settle();
		SportSettingAty setting = open(shadowOf(main).getNextStartedActivity(), SportSettingAty.class);
		setting.findViewById(R.id.start_sport).performClick();
		run(SportService.class, shadowOf(setting).getNextStartedService());
		run(StepService.class, shadowOf(setting).getNextStartedService());
		return open(shadowOf(setting).getNextStartedActivity(), SportAty.class);
	}

	/** A workout entered by hand (minutes required) is uploaded, kept in the Sport table, and the diary lists it. */
	@Test
	public void manualWorkoutIsUploadedStoredAndListed() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.linear3).performClick();
		settle();
		SportSettingAty setting = open(shadowOf(main).getNextStartedActivity(), SportSettingAty.class);
		setting.findViewById(R.id.write).performClick();
		WriteSport write = open(shadowOf(setting).getNextStartedActivity(), WriteSport.class);
		write.findViewById(R.id.btn_write_submit).performClick();
		assertEquals("请输入运动时长", toastText());
		((Spinner) write.findViewById(R.id.sp_write_sport)).setSelection(4);
		((EditText) write.findViewById(R.id.et_write_duration)).setText("30");
		write.findViewById(R.id.btn_write_submit).performClick();
		settle();
		assertTrue(write.isFinishing());

		List<Sport> stored = write.getDbHelper().getSportDao().queryForAll();
		assertEquals(1, stored.size());
		assertEquals("跑步", stored.get(0).getName());
		assertEquals(1800, stored.get(0).getDuration());
		View diary = showDiary();
		ListView rows = (ListView) diary.findViewById(R.id.sport_history);
		assertEquals(1, rows.getAdapter().getCount());
	}

	/** A saved workout shows in the diary with today's steps; tapping it opens the stored workout with its week of kcal. */
	@Test
	public void diaryOpensTheStoredWorkout() throws Exception {
		SportMapActivity map = startFromMorePage();
		long t = System.currentTimeMillis();
		feed(39.9100, 116.4, 2f, t);
		feed(39.9109, 116.4, 2f, t + 6000);
		map.findViewById(R.id.pauseSportBt).performClick();
		map.findViewById(R.id.stopAndSaveSportBt).performClick();
		settle();

		View diary = showDiary();
		ListView rows = (ListView) diary.findViewById(R.id.sport_history);
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows);
		settle(); // the start point is named by the reverse geocoder, and the name kept with the workout
		assertEquals("北京市东城区", main.getDbHelper().getSportDao().queryForAll().get(0).getLocationStr());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(SportDetailAty.class.getName(), detail.getComponent().getClassName());
		assertEquals(7, detail.getFloatArrayExtra("kcal").length);
		SportDetailAty stored = open(detail, SportDetailAty.class);
		assertEquals("跑步", ((TextView) stored.findViewById(R.id.sport_name)).getText().toString());
	}

	private View showDiary() throws Exception {
		return leftRow(R.id.left_my_sport_list).getView();
	}

	/** The weekly reminder opens the sport survey; the picked sports are submitted as the week's sport plan. */
	@Test
	public void weeklySurveySubmitsThePlan() throws Exception {
		leftRow(R.id.left_week_warn);
		WeekWarnActivity warn = open(shadowOf(main).getNextStartedActivity(), WeekWarnActivity.class);
		warn.findViewById(R.id.btn_mix).performClick();
		Intent next = shadowOf(warn).getNextStartedActivity();
		assertTrue(next.hasExtra("first"));
		SportSurvey survey = open(next, SportSurvey.class);
		survey.findViewById(R.id.et_youyangone).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		String aerobic = shadowOf(picker).getItems()[0].toString();
		shadowOf(picker).clickOnItem(0);
		assertEquals(aerobic, ((EditText) survey.findViewById(R.id.et_youyangone)).getText().toString());
		survey.findViewById(R.id.btn_upload).performClick();
		settle();

		assertEquals(survey.getString(R.string.upload_success), toastText());
		String plan = get("pa_schedule_last/" + uid);
		assertTrue(plan, plan.contains("\"aerobics1\":\"" + aerobic + "\""));
	}

	/** The 悦动 page shows today's planned sports; the week can be collected; the week plan shows its 7 days. */
	@Test
	public void dayPageShowsThePlanAndCollectsTheWeek() throws Exception {
		long now = System.currentTimeMillis();
		post("pa_schedule", "uid=" + uid + "&year=" + DateUtil.getYear(now) + "&week=" + DateUtil.getWeekofYear(now)
				+ "&aerobics1=快走&muscles1=俯卧撑");
		View day = leftRow(R.id.left_yuedong).getView();
		assertEquals("快走", ((TextView) day.findViewById(R.id.tv_sport_name)).getText().toString());

		day.findViewById(R.id.ll_showdialog).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		menu.findViewById(R.id.menutitle1).performClick();
		settle();
		assertEquals(main.getString(R.string.upload_success), toastText());
		assertTrue(get("favorite_pa_schedule?parameters[uid]=" + uid).contains("\"week\":\"" + DateUtil.getWeekofYear(now) + "\""));

		day.findViewById(R.id.yuedong_week).performClick();
		settle();
		ExpandableListView week = (ExpandableListView) shown().getView().findViewById(R.id.elv_collectsportweek);
		assertEquals(7, week.getExpandableListAdapter().getGroupCount());
		assertEquals(2, week.getExpandableListAdapter().getChildrenCount(0));
	}

	/** The week's sport plan in the plan tabs is collected once; collecting it again says so. */
	@Test
	public void weekPlanIsCollectedOnce() throws Exception {
		long now = System.currentTimeMillis();
		post("pa_schedule", "uid=" + uid + "&year=" + DateUtil.getYear(now) + "&week=" + DateUtil.getWeekofYear(now)
				+ "&aerobics1=快走");
		View plan = openSportPlan();
		assertTrue(((TextView) plan.findViewById(R.id.sport_name)).getText().toString().startsWith("快走"));
		for (String said : new String[] { "收藏成功", "您已经收藏过了" }) {
			((ViewGroup) plan.findViewById(R.id.container)).getChildAt(0).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.menutitle1).performClick();
			settle();
			assertEquals(said, toastText());
		}
	}

	/** The week's sport plan is shared to the user's feed with the words typed; the feed lists the share. */
	@Test
	public void weekPlanIsSharedToTheFeed() throws Exception {
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走");
		View plan = openSportPlan();
		((ViewGroup) plan.findViewById(R.id.container)).getChildAt(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.menutitle2).performClick();
		android.app.Dialog share = ShadowDialog.getLatestDialog();
		((EditText) share.findViewById(R.id.et_share)).setText("这周一起走");
		share.findViewById(R.id.wb_share).performClick();
		settle();
		assertEquals(main.getString(R.string.shared_success), toastText());
		assertTrue(get("weibo/share_list?item=pa_schedule").contains("这周一起走"));
	}

	/** The plan tabs of today's page on the home page, on their sport tab; answers the tab's view. */
	private View openSportPlan() throws Exception {
		for (Fragment day : main.getSupportFragmentManager().getFragments()) {
			if (day.getArguments() != null && day.getArguments().getInt("index", -1) == 999) {
				day.getView().findViewById(R.id.scheme).performClick();
			}
		}
		settle();
		SchemeTabFragment tabs = (SchemeTabFragment) shown();
		tabs.tabHost.setCurrentTab(1);
		settle();
		return tabs.getFragment(1).getView();
	}

	/**
	 * A heart-rate strap found by discovery is bound to the sport once the heart-rate service has connected
	 * its socket, and the rate it sends arrives; the sport's sensor list shows it, and its detail disconnects,
	 * connects and deletes it.
	 */
	@Test
	public void sensorFoundIsBoundToTheSportAndDeleted() throws Exception {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		BluetoothDevice strap = bluetooth.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(strap).setName("HR-Strap");
		run(HeartRateClassicService.class, null);
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.linear3).performClick();
		settle();
		SportSettingAty setting = open(shadowOf(main).getNextStartedActivity(), SportSettingAty.class);
		setting.findViewById(R.id.add_sensor).performClick();
		AddSensor add = open(shadowOf(setting).getNextStartedActivity(), AddSensor.class);
		add.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, strap));
		add.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		settle();
		ListView found = (ListView) add.findViewById(R.id.lv_sensor);
		assertEquals(1, found.getAdapter().getCount());
		List<Integer> rates = new ArrayList<Integer>();
		LocalBroadcastManager.getInstance(add).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				rates.add(intent.getIntExtra("heart_rate", 0));
			}
		}, new IntentFilter("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED"));
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		settle();
		// the strap sends a sampling record (rate 0x48) and a sync reply
		BluetoothSocket socket = strap.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		shadowOf(socket).getInputStreamFeeder().write(BluetoothScaleTest.bytes(
				"6E01" + "1902" + "0000000000000000000000" + "64000000" + "0048" + "8F0D0A" + "6E0101008F0D0A"));
		BluetoothScaleTest.until(() -> rates.contains(72));
		assertTrue(socket.isConnected());
		add.finish();

		ActivityController<SportSettingAty> again = Robolectric.buildActivity(SportSettingAty.class).setup();
		settle();
		ListView sensors = (ListView) again.get().findViewById(R.id.show_sensor);
		assertEquals(1, sensors.getAdapter().getCount());
		sensors.performItemClick(null, 0, 0);
		SensorDetail detail = open(shadowOf(again.get()).getNextStartedActivity(), SensorDetail.class);
		assertEquals("HR-Strap", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		detail.findViewById(R.id.bt3).performClick();
		assertFalse(socket.isConnected());
		// the detail of the now disconnected strap connects it again, on the strap's next socket
		ShadowBluetoothDevice.reset();
		again.pause().resume();
		sensors.performItemClick(null, 0, 0);
		detail = open(shadowOf(again.get()).getNextStartedActivity(), SensorDetail.class);
		detail.findViewById(R.id.bt3).performClick();
		BluetoothScaleTest.until(strap.createRfcommSocketToServiceRecord(Constants.SPP_UUID)::isConnected);
		detail.findViewById(R.id.bt1).performClick();
		again.pause().resume();
		settle();
		assertEquals(0, sensors.getAdapter().getCount());
	}

	/**
	 * Leaving the sensor search twice is no crash, and a strap found after coming back to it is listed; one found
	 * by the next search is listed while that search still runs.
	 */
	@Test
	public void sensorSearchListsAStrapFoundAfterComingBack() throws Exception {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		BluetoothDevice strap = bluetooth.getRemoteDevice("00:11:22:33:44:55");
		ActivityController<AddSensor> search = Robolectric.buildActivity(AddSensor.class).setup();
		search.pause().stop().restart().start().resume();
		search.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, strap));
		search.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		settle();
		ListView found = (ListView) search.get().findViewById(R.id.lv_sensor);
		assertEquals(1, found.getAdapter().getCount());
		BluetoothDevice other = bluetooth.getRemoteDevice("00:11:22:33:44:77");
		shadowOf(other).setName("HR-Other");
		search.pause().resume();
		search.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
		// the listed strap is pressed while this search runs
		long t = android.os.SystemClock.uptimeMillis();
		found.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		settle();
		found.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_CANCEL, 10, 10, 0));
		assertEquals("HR-Other", ((TextView) found.getChildAt(1).findViewById(R.id.name)).getText().toString());
		search.pause().stop();
	}

	/** A sensor search records no connection it did not pick, nor its pick's when that connects after it was left. */
	@Test
	public void sensorSearchRecordsOnlyItsOwnPickWhileOpen() throws Exception {
		ActivityController<AddSensor> search = Robolectric.buildActivity(AddSensor.class).setup();
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.brarenia.bluetooth.le.ACTION_CONNECTED"));
		settle();
		assertEquals(0, new MyOpenHelper(app).getReadableDatabase().query("sensors", null, null, null, null, null, null).getCount());
		BluetoothDevice strap = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		BluetoothSocket socket = strap.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		shadowOf(socket).blockConnect();
		run(HeartRateClassicService.class, null);
		search.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, strap));
		search.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		settle();
		((ListView) search.get().findViewById(R.id.lv_sensor)).performItemClick(null, 0, 0);
		settle();
		search.pause().stop().destroy();
		shadowOf(socket).unblockConnect();
		BluetoothScaleTest.until(socket::isConnected);
		settle();
		assertEquals(0, new MyOpenHelper(app).getReadableDatabase().query("sensors", null, null, null, null, null, null).getCount());
	}

	/** From the right menu: ending the sport on its live screen stops the services and keeps the uploaded workout. */
	@Test
	public void endingTheRightMenuSportSavesIt() throws Exception {
		SportAty live = startFromRightMenu();
		long t = System.currentTimeMillis();
		feed(39.9100, 116.4, 1.5f, t);
		feed(39.9109, 116.4, 1.5f, t + 6000);
		assertEquals("0.10", ((TextView) live.findViewById(R.id.map_distance)).getText().toString());
		live.findViewById(R.id.end_sport).performClick();
		settle();
		assertTrue(live.isFinishing());
		assertEquals(StepService.class.getName(), shadowOf(live).getNextStoppedService().getComponent().getClassName());
		assertEquals(SportService.class.getName(), shadowOf(live).getNextStoppedService().getComponent().getClassName());
		assertFalse(live.getSharedPreferences("sport", Context.MODE_PRIVATE).getBoolean("isSport", true));
		List<Sport> saved = live.getDbHelper().getSportDao().queryForAll();
		assertEquals(1, saved.size());
		assertEquals("步行", saved.get(0).getName());
		assertEquals(100, saved.get(0).getDistance(), 1);
	}

	/** From the right menu: 开始 pressed twice reaches the running sport service twice; it starts its clock anew. */
	@Test
	public void sportStartedTwiceRestartsItsClock() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.linear3).performClick();
		settle();
		SportSettingAty setting = open(shadowOf(main).getNextStartedActivity(), SportSettingAty.class);
		setting.findViewById(R.id.start_sport).performClick();
		setting.findViewById(R.id.start_sport).performClick();
		Intent first = shadowOf(setting).getNextStartedService();
		shadowOf(setting).getNextStartedService();
		Intent second = shadowOf(setting).getNextStartedService();
		Robolectric.buildService(SportService.class, first).create().startCommand(0, 1).withIntent(second).startCommand(0, 2);
		assertTrue(SportService.isStarted());
		assertEquals(0, SportService.getElapsedSeconds());
	}

	/** GETs a path of the stub server's API; answers the reply's body. */
	private static String get(String path) throws Exception {
		java.net.URLConnection c = new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openConnection();
		return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The More page's sport start with the default sport, its services run as the system would; answers the map. */
	private SportMapActivity startFromMorePage() throws Exception {
		showSportPage().getView().findViewById(R.id.startSportBt).performClick();
		run(SportService.class, shadowOf(main).getNextStartedService());
		run(StepService.class, shadowOf(main).getNextStartedService());
		return open(shadowOf(main).getNextStartedActivity(), SportMapActivity.class);
	}

	private BrareniaSportFragment showSportPage() throws Exception {
		leftRow(R.id.left_more).getView().findViewById(R.id.brareniaSportTv).performClick();
		settle();
		return (BrareniaSportFragment) shown();
	}

	/** Chooses a row of the left menu; answers the screen it shows. */
	private Fragment leftRow(int row) throws Exception {
		main.slidingMenu.toggle();
		main.findViewById(row).performClick();
		settle();
		return shown();
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** Runs a service that a screen started, as the system would, and lets later bindService calls reach it. */
	private <T extends Service> T run(Class<T> type, Intent start) {
		org.robolectric.android.controller.ServiceController<T> c = Robolectric.buildService(type, start).create();
		if (start != null) {
			c.startCommand(0, 1);
		}
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
				new ComponentName(app, type), c.get().onBind(start));
		return c.get();
	}

	/** The device's GPS reports a fix. */
	private void feed(double lat, double lon, float speed, long time) throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setSpeed(speed);
		fix.setAccuracy(5);
		fix.setTime(time);
		fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		settle();
	}

	private static int sporterMarkers(android.app.Activity screen) {
		int n = 0;
		for (Overlay o : ((MapView) screen.findViewById(R.id.bMapView)).getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				n += ((ItemizedOverlay<?>) o).size();
			}
		}
		return n;
	}
}
