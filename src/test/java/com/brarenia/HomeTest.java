package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportDetailAty;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BrareniaSportFragment;
import com.brarenia.fragment.CommunityTabFragment;
import com.brarenia.fragment.EPaperFragment;
import com.brarenia.fragment.ExpertsTabFragment;
import com.brarenia.fragment.HealthIndexFragment;
import com.brarenia.fragment.HomePagerItem1;
import com.brarenia.fragment.MallFragment;
import com.brarenia.fragment.MoreFragment;
import com.brarenia.fragment.SchemeTabFragment;
import com.brarenia.fragment.SettingsFragmnet;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home page: the day pages, the plan offered for an empty meal, the page's taps; More and Explore. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class HomeTest extends JobSupport {
	private static final String PROFILE = "age=40&height=1.7&weight=70&gender=man&birthday=1986-01-01&target_weight=65&pal=active16";

	private ActivityController<MainActivity1> controller;

	/** Opens the main screen a login started; closed after the test, which lets the app's database go. */
	private MainActivity1 main(String name) throws Exception {
		controller = openMain(logIn(name, "secret1"));
		return controller.get();
	}

	@After
	public void closeMain() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** The day page of the given pager index (999 is today) among the main screen's fragments. */
	private static HomePagerItem1 dayPage(MainActivity1 main, int index) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof HomePagerItem1 && f.getArguments().getInt("index") == index) {
				return (HomePagerItem1) f;
			}
		}
		return null;
	}

	private static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	private static Fragment shown(MainActivity1 main) {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** Today's page shows the plan's current meal, the score, the day's workouts and both rings; a swipe shows yesterday. */
	@Test
	public void dayPagesShowPlanScoreSportAndRings() throws Exception {
		String uid = createUser("lisi", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&year=2026&week=1&dish=&flavor=mix");
		post("health_index", "uid=" + uid + "&height=170&weight=70&gender=man&age=40");
		post("yuedong", "uid=" + uid + "&activity_type=walk&duration=1800&pedo=3200&ex=150&distance=2000");
		MainActivity1 main = main("lisi");
		HomePagerItem1 today = dayPage(main, 999);
		assertFalse(text(today, R.id.can_container).matches("补充剂|无方案"));
		assertTrue(Float.parseFloat(text(today, R.id.tang)) > 0);
		assertEquals("90", text(today, R.id.score)); // BMI 24.2: 100 less 10
		assertEquals("150", text(today, R.id.kcal_tv));
		assertEquals("3200", text(today, R.id.step_count));
		today.getView().findViewById(R.id.circle_left).performClick();
		assertEquals("您目前是  第1阶段第1天",
				((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
						.findViewById(R.id.stage)).getText().toString());
		today.getView().findViewById(R.id.circle_right).performClick();
		String sugar = ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.stage)).getText().toString();
		// 2,510 kcal a day (the profile's energy) gives a quota of 25 sugar points
		assertTrue(sugar, sugar.endsWith("定额25.0糖点"));

		ViewPager days = (ViewPager) main.findViewById(R.id.pager_pager1);
		days.setCurrentItem(998);
		settle();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals("0", text(dayPage(main, 998), R.id.kcal_tv));
		assertEquals(yesterday.get(Calendar.YEAR) + "年" + (yesterday.get(Calendar.MONTH) + 1) + "月" + yesterday.get(Calendar.DAY_OF_MONTH) + "日",
				((TextView) main.findViewById(R.id.date)).getText().toString());
	}

	/** Without a plan today's meal is empty: the app asks, and yes has the server build the plan, which the page shows. */
	@Test
	public void emptyMealOffersAPlanThatThePageThenShows() throws Exception {
		createUser("wangwu", "secret1", PROFILE);
		MainActivity1 main = main("wangwu");
		HomePagerItem1 today = dayPage(main, 999);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无方案，是否进行定制?", shadowOf(offer).getMessage().toString());
		assertTrue(text(today, R.id.can_container).matches("补充剂|无方案"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(text(today, R.id.can_container), text(today, R.id.can_container).matches("补充剂|无方案"));
	}

	/** The page's scheme, community, consultation and score open their screens; a row of the day's sport history opens its detail. */
	@Test
	public void homePageTapsOpenTheirScreens() throws Exception {
		String uid = createUser("zhaoliu", "secret1", PROFILE);
		post("yuedong", "uid=" + uid + "&activity_type=walk&duration=1800&pedo=3200&ex=150&distance=2000");
		MainActivity1 main = main("zhaoliu");
		int[] taps = { R.id.scheme, R.id.commity, R.id.consult, R.id.score };
		Class<?>[] screens = { SchemeTabFragment.class, CommunityTabFragment.class, ExpertsTabFragment.class,
				HealthIndexFragment.class };
		for (int i = 0; i < taps.length; i++) {
			dayPage(main, 999).getView().findViewById(taps[i]).performClick();
			settle();
			assertEquals(screens[i], shown(main).getClass());
			assertTrue(shown(main).isResumed());
			main.onBackPressed();
			settle();
		}
		ListView history = (ListView) main.findViewById(R.id.scrollview);
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(SportDetailAty.class.getName(), detail.getComponent().getClassName());
		assertNotNull(detail.getBundleExtra("data").getSerializable("sport"));
	}

	/** Opens a row of the left menu, as the home page's left button shows it. */
	private static Fragment openLeftRow(MainActivity1 main, int row) throws Exception {
		main.findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(row).performClick();
		settle();
		return shown(main);
	}

	/** More shows the two newest newsletters as thumbnails, which open the e-paper; its rows open sport, mall and settings. */
	@Test
	public void moreShowsNewslettersAndOpensItsRows() throws Exception {
		createUser("sunqi", "secret1", PROFILE);
		MainActivity1 main = main("sunqi");
		Fragment more = openLeftRow(main, R.id.left_more);
		ViewPager thumbs = (ViewPager) more.getView().findViewById(R.id.ePaperVp);
		assertEquals(2, thumbs.getAdapter().getCount());
		Fragment newest = more.getChildFragmentManager().getFragments().get(0);
		assertEquals("餐后血糖怎么测", text(newest, R.id.titleTv)); // the newest of seed-consult.json
		newest.getView().performClick();
		settle();
		assertEquals(EPaperFragment.class, shown(main).getClass());
		main.onBackPressed();
		settle();
		// the events row (EventTabFragment) is EventsTest's: its tabs still take the host for a BaseActivity
		int[] rows = { R.id.brareniaSportTv, R.id.mallTv, R.id.settingsTv };
		Class<?>[] screens = { BrareniaSportFragment.class, MallFragment.class, SettingsFragmnet.class };
		for (int i = 0; i < rows.length; i++) {
			shown(main).getView().findViewById(rows[i]).performClick();
			settle();
			assertEquals(screens[i], shown(main).getClass());
			assertTrue(shown(main).isResumed());
			main.onBackPressed();
			settle();
			assertEquals(MoreFragment.class, shown(main).getClass());
		}
	}

	/**
	 * Explore shows the newest feed entry, the four newest consultations, the groups one joined and the mall banner,
	 * which opens the mall; opened again with the server out of reach, it shows what it stored.
	 */
	@Test
	public void exploreShowsFeedConsultationsGroupsFirstFromStorage() throws Exception {
		String wangwu = createUser("wangwu", "secret2", PROFILE);
		String me = createUser("zhouba", "secret1", PROFILE);
		post("weibo", "recipient_id=" + wangwu + "&message=今天走了八千步");
		for (int i = 1; i <= 5; i++) {
			post("online_consultation", "uid=" + wangwu + "&description=问题" + i);
		}
		// the list shows answered questions: the seed's doctor (uid 11) answers each
		org.json.JSONArray asked = new org.json.JSONArray(post("online_consultation/my_consultations", "uid=" + wangwu));
		for (int i = 0; i < asked.length(); i++) {
			post("online_consultation_comment", "id=" + asked.getJSONObject(i).getString("id") + "&uid=11&comment=少吃多餐");
		}
		String nid = new org.json.JSONArray(post("og", "")).getJSONObject(0).getString("nid");
		post("og/og_subscription_create", "uid=" + me + "&nid=" + nid);
		MainActivity1 main = main("zhouba");
		Fragment explore = openLeftRow(main, R.id.left_explore);
		assertExploreShows(explore);
		assertEquals(1, ((GridView) explore.getView().findViewById(R.id.group_container)).getAdapter().getCount());
		explore.getView().findViewById(R.id.mall_img).performClick();
		settle();
		assertEquals(MallFragment.class, shown(main).getClass());
		main.onBackPressed();
		main.onBackPressed();
		settle();

		com.brarenia.engine.NetEngine.baseUrl = "http://127.0.0.1:1/";
		assertExploreShows(openLeftRow(main, R.id.left_explore));
	}

	private static void assertExploreShows(Fragment explore) {
		View feed = explore.getView().findViewById(R.id.community_content);
		assertEquals("今天走了八千步", ((TextView) feed.findViewById(R.id.tv_message)).getText().toString());
		LinearLayout consultations = (LinearLayout) explore.getView().findViewById(R.id.consult_container);
		assertEquals(4, consultations.getChildCount());
		assertEquals("问题5", ((TextView) consultations.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());
	}

	/** Ends the app's session on the server, as a lapsed session would be. */
	private static void endSession() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/brarenia_services/user/logout").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Cookie", App.getAppConfig().getSessionName() + "=" + App.getAppConfig().getSessionId());
		assertEquals(200, c.getResponseCode());
	}

	/** A request of the main screen that finds the session ended signs the stored account in again, and the screen goes on. */
	@Test
	public void endedSessionSignsInAgainAndTheScreenGoesOn() throws Exception {
		createUser("qianjiu", "secret1", PROFILE);
		MainActivity1 main = main("qianjiu");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		String first = App.getAppConfig().getSessionId();
		endSession();
		controller.pause().resume();
		settle();
		String second = App.getAppConfig().getSessionId();
		assertNotEquals(first, second);

		endSession();
		main.slidingMenu.showSecondaryMenu(true);
		settle();
		main.findViewById(R.id.linear4).performClick();
		settle();
		Fragment restaurants = shown(main);
		TextView failed = (TextView) restaurants.getView().findViewById(R.id.tv_load_fail);
		assertEquals("加载失败,请检查网络或重新加载", failed.getText().toString());
		assertNotEquals(second, App.getAppConfig().getSessionId());
		failed.performClick();
		settle();
		assertEquals("轻食小厨", text(restaurants, R.id.shop_name));
	}

	/** A sport-history row opens its detail at the workout's own time: the server's timeline is seconds, the detail reads milliseconds. */
	@Test
	public void sportDetailFromHomeShowsTheWorkoutsTime() throws Exception {
		String uid = createUser("sunba", "secret1", PROFILE);
		long before = System.currentTimeMillis();
		post("yuedong", "uid=" + uid + "&activity_type=walk&duration=1800&pedo=3200&ex=150&distance=2000");
		long after = System.currentTimeMillis();
		MainActivity1 main = main("sunba");
		ListView history = (ListView) main.findViewById(R.id.scrollview);
		BluetoothScaleTest.until(() -> history.getAdapter() != null);
		history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
		SportDetailAty detail = open(shadowOf(main).getNextStartedActivity(), SportDetailAty.class);
		String shown = ((TextView) detail.findViewById(R.id.sport_duration)).getText().toString();
		java.text.SimpleDateFormat hm = new java.text.SimpleDateFormat("HH:mm");
		assertTrue(shown, shown.equals(hm.format(before - 1800000) + "-" + hm.format(before))
				|| shown.equals(hm.format(after - 1800000) + "-" + hm.format(after)));
	}

	/** A swipe from today's workout to a day without one leaves no row of today's in the sport history. */
	@Test
	public void dayWithoutWorkoutsShowsNoHistoryRows() throws Exception {
		String uid = createUser("zhengshi", "secret1", PROFILE);
		post("yuedong", "uid=" + uid + "&activity_type=walk&duration=1800&pedo=3200&ex=150&distance=2000");
		MainActivity1 main = main("zhengshi");
		ListView history = (ListView) main.findViewById(R.id.scrollview);
		BluetoothScaleTest.until(() -> history.getChildCount() == 1);
		((ViewPager) main.findViewById(R.id.pager_pager1)).setCurrentItem(998);
		settle();
		assertEquals(0, history.getChildCount());
	}

	/** The right ring's popup text, shown by a tap on the day page's ring. */
	private static String ringPopup(HomePagerItem1 page) {
		page.getView().findViewById(R.id.circle_right).performClick();
		return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.stage)).getText().toString();
	}

	/** The day's info counts the plan my_yueyou_plan gives, also when asked first, before that plan is built. */
	@Test
	public void ringCountsTheDaysPlanWhenAskedBeforeIt() throws Exception {
		String uid = createUser("wuyi", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		// yesterday, all of it eaten by now; its info asked first, as a day page's request may arrive first
		long yesterday = com.brarenia.util.DateUtil.getRoundDate(new java.util.Date(), -1).getTime() / 1000;
		String eaten = new org.json.JSONArray(post("my_daily_info", "uid=" + uid + "&start_time=" + yesterday + "&count=1"))
				.getJSONObject(0).getJSONObject("data").getString("sugar_point_eaten");
		assertEquals(Math.round(DietPlanTest.planPoints(uid, yesterday) * 10) / 10.0, Double.parseDouble(eaten), 0);
		MainActivity1 main = main("wuyi");
		((ViewPager) main.findViewById(R.id.pager_pager1)).setCurrentItem(998);
		settle();
		assertTrue(ringPopup(dayPage(main, 998)).startsWith("今日已消耗" + Float.parseFloat(eaten) + "糖点"));
	}

	/** The ring's quota (the day's energy less the planned loss) is the plan's, as the week view's tips give it. */
	@Test
	public void ringAndPlanShareOneQuota() throws Exception {
		createUser("wuer", "secret1", "age=55&height=158&weight=63&gender=woman&pal=active15&energy_deficit=1.5");
		MainActivity1 main = main("wuer");
		String ring = ringPopup(dayPage(main, 999));
		assertTrue(ring, ring.endsWith("定额14.0糖点")); // 1,390 kcal a day
		Fragment week = openLeftRow(main, R.id.left_my_brarenia);
		int today = com.brarenia.util.DateUtil.getDayofWeek(System.currentTimeMillis());
		week.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (today - 1)).getView()
				.findViewById(R.id.tips).performClick();
		settle();
		String tips = text(shown(main), R.id.yueshi_tips);
		assertTrue(tips, tips.startsWith("1.每天糖点不超过14点"));
	}
}
