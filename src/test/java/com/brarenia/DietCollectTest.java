/*
 * Checks the favourites flow against the stub server: a recipe, a day's plan and week sport plans
 * are collected or seeded, shared or deleted, and then read back from the favourites tabs. The
 * @Before method makes a user with a diet schedule and a sport schedule and signs in, and every
 * test starts from that main screen. Screens are reached through leftRow(), which opens the
 * sliding menu and clicks a row, and shown() returns whatever fragment sits in the primary
 * fragment's mainFrame. Favourites lists stay empty until their load footer is clicked, so
 * favourites() and collectedRecipes() click it and settle before reading.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.MyBrareniaFragment;
import com.brarenia.fragment.MySportFragment;
import com.brarenia.fragment.SchemeTabFragment;
import com.brarenia.util.DateUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A day's plan collected from the day page and the week's sport plan from the sport tab; the favourites tabs list them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietCollectTest extends JobSupport {
	private MainActivity1 main;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("fengshi", "secret1", PROFILE);
		// The diet and sport schedules give the day pages and the sport tab entries that can be
		// collected.
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&muscles1=俯卧撑&intensity=2");
		main = openMain(logIn("fengshi", "secret1")).get();
	}

	/** Collects recipe 1011 and shows the 菜谱 tab's loaded list of collected recipes. */
	private android.widget.ListView collectedRecipes() throws Exception {
		// The favourite is created on the server directly; only the listing and what follows go
		// through the UI.
		post("favorite_food", "uid=" + uid + "&nid=1011");
		leftRow(R.id.collect);
		Fragment recipes = ((TabFragment) shown()).getFragment(0);
		// The list starts unloaded; clicking its footer fetches the collected recipes.
		recipes.getView().findViewById(R.id.tv_event_load).performClick();
		settle();
		android.widget.ListView list = (android.widget.ListView) recipes.getView().findViewById(R.id.lv_today);
		// populateItems lays the adapter's rows out as children, so getChildAt can reach them.
		org.robolectric.Shadows.shadowOf(list).populateItems();
		return list;
	}

	/** The share dialog of the list's first recipe (its menu's share row), with this text typed. */
	private static android.app.Dialog share(android.widget.ListView list, String text) {
		// Clicking the first row opens the row's menu dialog; menutitle6 is the share entry, and
		// it opens the share dialog.
		list.getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle6).performClick();
		android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.EditText) share.findViewById(R.id.et_share)).setText(text);
		return share;
	}

	/** A collected recipe is shared to one's own feed from the 菜谱 tab, then deleted. */
	@Test
	public void collectedRecipeSharedAndDeleted() throws Exception {
		android.widget.ListView list = collectedRecipes();
		// The footer is an adapter row, so one recipe gives a count of 2.
		assertEquals(2, list.getCount()); // the recipe and the footer
		assertEquals(true, ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.food_name)).getText().toString().contains("清蒸鲈鱼"));

		share(list, "好菜").findViewById(R.id.wb_share).performClick();
		settle();
		assertEquals(main.getString(R.string.shared_success), toastText());
		assertEquals(true, post("weibo/share_list", "uid=" + uid + "&count=10").contains("好菜"));

		// The rows are laid out again, so getChildAt(0) returns a current row before the menu is
		// opened.
		org.robolectric.Shadows.shadowOf(list).populateItems();
		list.getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle2).performClick();
		settle();
		assertEquals(1, list.getCount());
		// gone on the server too: collecting it again is a new favourite, not "already saved"
		assertEquals("[true]", post("favorite_food", "uid=" + uid + "&nid=1011"));
	}

	/** A collected recipe is shared both to a group the user joined, picked from the list, and to the user's own feed. */
	@Test
	public void collectedRecipeSharedToPickedGroupAndFeed() throws Exception {
		// Finds the nid of the group titled 健步走 in the group list; the quotes around the number
		// are optional, so both string and numeric ids match.
		java.util.regex.Matcher group = java.util.regex.Pattern.compile("\"nid\":\"?(\\d+)\"?,\"title\":\"健步走\"").matcher(post("og", "uid=" + uid));
		group.find();
		// Joining that group makes it the only one the share picker can offer.
		post("og/og_subscription_create", "uid=" + uid + "&nid=" + group.group(1));
		share(collectedRecipes(), "小组好菜").findViewById(R.id.wbog_share).performClick();
		settle();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The picker lists only joined groups, so it shows exactly one.
		assertEquals(1, picker.getListView().getCount());
		org.robolectric.Shadows.shadowOf(picker).clickOnItem(0);
		settle();
		assertEquals(main.getString(R.string.shared_success), toastText());
		// One share reaches both places: the group's posts and the user's home timeline.
		assertEquals(true, post("og_post", "parameters[gid]=" + group.group(1)).contains("小组好菜"));
		assertEquals(true, post("weibo/home_timeline", "uid=" + uid).contains("小组好菜"));
	}

	/** The day page's sport row collects this week's whole plan; the 周运动 tab then lists it. */
	@Test
	public void thisWeekCollectedFromDayPage() throws Exception {
		leftRow(R.id.left_my_brarenia);
		MyBrareniaFragment week = (MyBrareniaFragment) shown();
		// FragmentPagerAdapter tags pages as android:switcher:<pager id>:<position>; the position
		// used is one less than DateUtil.getDayofWeek, so today's page is found.
		Fragment page = week.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (DateUtil.getDayofWeek(System.currentTimeMillis()) - 1));
		((ViewGroup) page.getView().findViewById(R.id.yueshi_sport)).getChildAt(0).findViewById(R.id.ll_showdialog).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle1).performClick();
		settle();
		assertEquals("收藏成功", toastText());
		// Going back leaves the day page, so the menu's collect row can be reached from the main
		// screen.
		main.onBackPressed();
		settle();
		leftRow(R.id.collect);
		assertEquals(1, favourites(3).getExpandableListAdapter().getGroupCount());
	}

	/** Two weeks kept with the same sports are both listed in 周运动, and the second one is deleted from its menu. */
	@Test
	public void twoSameSportWeeksListedAndOneDeleted() throws Exception {
		// 7 × 86400000 ms is one week back, so the two favourites fall in consecutive weeks with
		// the same sports.
		long now = System.currentTimeMillis(), before = now - 7 * 86400000L;
		post("favorite_pa_schedule", "uid=" + uid + "&year=" + DateUtil.getYear(before) + "&week=" + DateUtil.getWeekofYear(before));
		post("favorite_pa_schedule", "uid=" + uid + "&year=" + DateUtil.getYear(now) + "&week=" + DateUtil.getWeekofYear(now));
		leftRow(R.id.collect);
		ExpandableListView weeks = favourites(3);
		android.widget.ExpandableListAdapter adapter = weeks.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		// The group shown first before the delete, kept to compare with the one that is left.
		Object newest = adapter.getGroup(0);
		// The child view of group 1, the second week, holds its own list of days, and its first
		// day opens the menu.
		ExpandableListView days = (ExpandableListView) adapter.getChildView(1, 0, true, null, weeks)
				.findViewById(R.id.elv_recipecheck_everymeal);
		days.getExpandableListAdapter().getChildView(0, 0, true, null, days).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.menutitle1).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(1, adapter.getGroupCount());
		assertEquals(newest, adapter.getGroup(0));
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private void leftRow(int row) throws Exception {
		// The sliding menu has to be opened before its rows can be clicked.
		main.slidingMenu.toggle();
		settle();
		main.findViewById(row).performClick();
		settle();
	}

	/** The favourites tab's list once its footer has fetched the kept entries. */
	private ExpandableListView favourites(int tab) throws Exception {
		TabFragment tabs = (TabFragment) shown();
		tabs.tabHost.setCurrentTab(tab);
		settle();
		Fragment list = tabs.getFragment(tab);
		// Both favourites tabs load only when their footer is clicked, and both use the
		// elv_collectsportweek id for their list.
		list.getView().findViewById(R.id.tv_event_load).performClick();
		settle();
		return (ExpandableListView) list.getView().findViewById(R.id.elv_collectsportweek);
	}

	@Test
	public void dayAndSportWeekCollectedOnceAndListed() throws Exception {
		leftRow(R.id.left_my_brarenia);
		MyBrareniaFragment week = (MyBrareniaFragment) shown();
		Fragment page = week.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (DateUtil.getDayofWeek(System.currentTimeMillis()) - 1));
		// Opens the day's recipe rows, which are then laid out in ll_yesudoosb_recipe.
		page.getView().findViewById(R.id.iv_yesudoosb_zao).performClick();
		ViewGroup rows = (ViewGroup) page.getView().findViewById(R.id.ll_yesudoosb_recipe);
		// Collecting the same entry twice gives the second time the 你已经收藏过了 toast, proving no
		// duplicate is kept.
		for (int i = 0; i < 2; i++) {
			rows.getChildAt(0).findViewById(R.id.ll_showdialog).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle5).performClick();
			settle();
		}
		assertEquals("你已经收藏过了", toastText());

		main.onBackPressed();
		settle();
		// Among the activity's fragments, the one whose arguments hold index 999 has the scheme
		// button that opens the scheme tabs.
		for (Fragment day : main.getSupportFragmentManager().getFragments()) {
			if (day.getArguments() != null && day.getArguments().getInt("index", -1) == 999) {
				day.getView().findViewById(R.id.scheme).performClick();
			}
		}
		settle();
		SchemeTabFragment scheme = (SchemeTabFragment) shown();
		scheme.tabHost.setCurrentTab(1);
		settle();
		// Tab 1 of the scheme is the sport fragment; its first container child opens the menu
		// whose menutitle1 collects the week.
		MySportFragment sport = (MySportFragment) scheme.getFragment(1);
		((ViewGroup) sport.getView().findViewById(R.id.container)).getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle1).performClick();
		settle();
		assertEquals("收藏成功", toastText());
		main.onBackPressed();
		settle();

		leftRow(R.id.collect);
		// Tab 2 lists collected days and tab 3 collected sport weeks; each must hold one group
		// despite the repeated collect.
		ExpandableListView days = favourites(2);
		assertEquals(1, days.getExpandableListAdapter().getGroupCount());
		ExpandableListView weeks = favourites(3);
		assertEquals(1, weeks.getExpandableListAdapter().getGroupCount());
	}
}
