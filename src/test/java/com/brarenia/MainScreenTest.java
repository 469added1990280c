/*
 * Robolectric tests of the logged-in main activity; every test starts from a freshly created user
 * logged in by logInToMain, and the controller and activity it sets are shared by all tests. Tests
 * drive the screen by clicking views and call settle after steps that change screens before
 * asserting. The home page is reached through the primary fragment's pager (homePage), screens
 * opened from the left menu are read from the primary fragment's child fragment manager under
 * R.id.mainFrame, and menu visibility comes from leftMenuShowing. The RealTabHost shadows in
 * @Config let tab hosts inflated inside fragments show their tabs, which the nutrition test needs.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.brarenia.activity.ChatListActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.UserDanganActivity;
import com.brarenia.bbs.activity.CreateGroupFragment;
import com.brarenia.consult.SearchConsultListActivity;
import com.brarenia.consult.UnReadConsultListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.CollectTabFragment;
import com.brarenia.fragment.CommunityTabFragment;
import com.brarenia.fragment.CustomizationTabFragment;
import com.brarenia.fragment.EExpertFragment;
import com.brarenia.fragment.EstimateFragment;
import com.brarenia.fragment.ExpertsTabFragment;
import com.brarenia.fragment.ExploreFragment;
import com.brarenia.fragment.HealthCenterTabFragment;
import com.brarenia.fragment.HealthTrackFragment;
import com.brarenia.fragment.HeartRateFragment;
import com.brarenia.fragment.HomePageFragment2;
import com.brarenia.fragment.MallFragment;
import com.brarenia.fragment.MonitorFragment;
import com.brarenia.fragment.MoreFragment;
import com.brarenia.fragment.MyBrareniaFragment;
import com.brarenia.fragment.MySportListFragment;
import com.brarenia.fragment.NutrisionTabFragment;
import com.brarenia.fragment.SettingsFragmnet;
import com.brarenia.fragment.ShareWeiBoFragment;
import com.brarenia.fragment.YueDongFragment;
import com.brarenia.fragment.YueYouFragment;
import com.brarenia.verticalviewpager.VerticalViewPager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen shows its home page, and each row of its left sliding menu opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class MainScreenTest extends JobSupport {
	// Kept alongside main so backOnHomePageAsksBeforeLeaving can drive the activity through pause,
	// stop and destroy after it finishes.
	private ActivityController<MainActivity1> controller;
	private MainActivity1 main;

	/** A user with a profile, created through the server's API, logs in on the app's login screen. */
	@Before
	public void logInToMain() throws Exception {
		// The profile argument is a form-encoded string of age, height, weight, gender, birthday,
		// target weight and activity level; the username and password must match the ones passed
		// to logIn next.
		createUser("zhangsan", "secret1", "age=40&height=1.7&weight=70&gender=man&birthday=1986-01-01&target_weight=65&pal=active16");
		// openMain takes what logIn returns; only the activity is read from the controller, once,
		// into main.
		controller = openMain(logIn("zhangsan", "secret1"));
		main = controller.get();
	}

	@Test
	public void homePageShowsToday() throws Exception {
		HomePageFragment2 home = homePage();
		assertTrue(home.isResumed());
		// The date label of the first day page must read the expected text for the current day.
		assertEquals("今天", ((TextView) home.getView().findViewById(R.id.date)).getText().toString());
		VerticalViewPager days = (VerticalViewPager) home.getView().findViewById(R.id.mypager);
		// A pager with no children would mean no day page was built for the home page.
		assertTrue(days.getChildCount() > 0);
	}

	/** Each row, chosen in the menu the home page's left button opens, shows its screen; back returns home. */
	@Test
	public void leftMenuRowsOpenTheirScreens() throws Exception {
		// rows and screens are parallel arrays: index i of rows is the menu view to click and
		// index i of screens the fragment class expected in mainFrame, so both must keep the same
		// length and order when a row is added.
		int[] rows = { R.id.health, R.id.consult, R.id.seetting, R.id.mall, R.id.commity, R.id.nutri, R.id.collect,
				R.id.left_more, R.id.left_explore, R.id.left_yueyou, R.id.left_yuedong, R.id.left_monitor, R.id.left_health_track,
				R.id.left_estimate, R.id.left_heart_rate, R.id.left_customization, R.id.left_my_brarenia, R.id.left_my_sport_list,
				R.id.left_e_expert, R.id.left_share_weibo, R.id.left_create_group };
		Class<?>[] screens = { HealthCenterTabFragment.class, ExpertsTabFragment.class, SettingsFragmnet.class,
				MallFragment.class, CommunityTabFragment.class, NutrisionTabFragment.class, CollectTabFragment.class,
				MoreFragment.class, ExploreFragment.class, YueYouFragment.class, YueDongFragment.class, MonitorFragment.class,
				HealthTrackFragment.class, EstimateFragment.class, HeartRateFragment.class, CustomizationTabFragment.class,
				MyBrareniaFragment.class, MySportListFragment.class, EExpertFragment.class, ShareWeiBoFragment.class,
				CreateGroupFragment.class };
		// findViewById searches the whole activity, so the left menu's name label can be read
		// before the menu is opened; it must show the logged-in username.
		assertEquals("zhangsan", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
		for (int i = 0; i < rows.length; i++) {
			// Each pass reopens the menu from the home page, which only works because the back
			// press at the end of the previous pass returned home.
			homePage().getView().findViewById(R.id.left_btn).performClick();
			settle();
			assertTrue(leftMenuShowing());
			main.findViewById(rows[i]).performClick();
			settle();
			// The opened screen lives in the primary fragment's child manager, not in the
			// activity's own fragment manager.
			Fragment shown = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
			assertEquals(screens[i], shown.getClass());
			assertTrue(shown.isResumed());
			// Choosing a row must also close the menu.
			assertFalse(leftMenuShowing());
			main.onBackPressed();
			settle();
			assertTrue(homePage().isResumed());
		}
	}

	/** The left menu's rows for activities start them; the profile row hands on the user's own uid and avatar. */
	@Test
	public void leftMenuRowsStartTheirActivities() throws Exception {
		// Parallel arrays again: row i must start an activity of class screens[i].
		int[] rows = { R.id.left_chat_list, R.id.left_search_consult, R.id.left_unread_consult, R.id.left_user_dangan };
		Class<?>[] screens = { ChatListActivity.class, SearchConsultListActivity.class, UnReadConsultListActivity.class,
				UserDanganActivity.class };
		// Declared outside the loop so the last started intent, for the profile row, can be
		// checked for extras afterwards.
		Intent next = null;
		for (int i = 0; i < rows.length; i++) {
			homePage().getView().findViewById(R.id.left_btn).performClick();
			settle();
			main.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// activity its own click started.
			next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// Only the last row's intent is checked; its uid and pic extras must equal the values in
		// the app config.
		assertEquals(String.valueOf(App.getAppConfig().getUid()), next.getStringExtra("uid"));
		assertEquals(App.getAppConfig().getUserPic(), next.getStringExtra("pic"));
	}

	/** Back on the home page only asks for a second press; a second press at once leaves the app, which closes cleanly. */
	@Test
	public void backOnHomePageAsksBeforeLeaving() throws Exception {
		main.onBackPressed();
		// The first press only shows this toast and leaves the activity running.
		assertEquals("再按一次退出程序", toastText());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// A second press straight after the first finishes the activity.
		assertTrue(main.isFinishing());
		// Running the rest of the lifecycle through the controller checks that teardown completes
		// after finish.
		controller.pause().stop().destroy();
		assertTrue(main.isDestroyed());
	}

	/** The nutrition row's 吃多了 tab holds the food-to-sport form, which checks its fields with the app's own message. */
	@Test
	public void nutritionOvereatTabChecksItsForm() throws Exception {
		homePage().getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.nutri).performClick();
		settle();
		// The screen in mainFrame is cast to TabFragment to reach its tabHost, which only has a
		// TabWidget because of the RealTabHost shadows.
		TabFragment nutrition = (TabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		// Index 1 is the second tab; index 0 is the one already showing.
		nutrition.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		settle();
		// getFragment(1) is the fragment behind that tab, and its own child manager holds the form
		// under R.id.overeat_food_sport.
		Fragment form = nutrition.getFragment(1).getChildFragmentManager().findFragmentById(R.id.overeat_food_sport);
		assertTrue(form.isResumed());
		// Clicking begin_check with every field still empty must raise the validation toast below.
		form.getView().findViewById(R.id.begin_check).performClick();
		assertEquals("期望运动不能为空", toastText());
	}

	// Goes pager fragment, first tab, first fragment of that tab; the casts throw
	// ClassCastException if the main fragment is laid out differently.
	private HomePageFragment2 homePage() {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		return (HomePageFragment2) pager.getTab(0).getFragment(0);
	}

	/** The sliding menu hides the frame holding the left menu whenever it is closed. */
	private boolean leftMenuShowing() {
		return ((View) main.findViewById(R.id.menu_left_frame).getParent()).getVisibility() == View.VISIBLE;
	}
}
