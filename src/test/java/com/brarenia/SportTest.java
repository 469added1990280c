package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportHistoryActivity;
import com.brarenia.activity.SportMapActivity;
import com.brarenia.activity.SportSettingAty;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BrareniaSportFragment;
import com.brarenia.service.OldHeartRateService;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.view.SportSelectButton;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sport, steps and the live map (#19): starting a workout, the live workout with its map, saving it. */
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
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main = openMain(logIn(open(new Intent(), LoginActivity.class), "runner", "pw123456")).get();
	}

	/** Job 1, right menu: the sport settings start the chosen sport's services and its live screen. */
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

	/** Job 1, More page: a custom sport from the 18-sport dialog and the visibility are kept; start opens the map. */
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

	/**
	 * Job 2: the positions the device gives make the distance, the route and the speeds; the server's nearby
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

	/** The More page's sport start with the default sport, its services run as the system would; answers the map. */
	private SportMapActivity startFromMorePage() throws Exception {
		showSportPage().getView().findViewById(R.id.startSportBt).performClick();
		run(SportService.class, shadowOf(main).getNextStartedService());
		run(StepService.class, shadowOf(main).getNextStartedService());
		run(OldHeartRateService.class, null);
		return open(shadowOf(main).getNextStartedActivity(), SportMapActivity.class);
	}

	private BrareniaSportFragment showSportPage() throws Exception {
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		primary.showFragmentByClass(BrareniaSportFragment.class);
		settle();
		Fragment shown = primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		return (BrareniaSportFragment) shown;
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
