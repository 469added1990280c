/*
 * Tests MyBrareniaFragment, which opens from the left menu. Today's breakfast foods are first read
 * from the server's my_yueyou plan for this week. The test then checks today's day cell and its
 * marker, today's ViewPager page with its breakfast and supplement tabs, the tips screen, and four
 * buttons that each replace mainFrame with their screen. A second test swaps one food through the
 * recipe dialog and ChangeFoodActivity and checks that the server's plan holds the new food.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BrareniaGuideFragment;
import com.brarenia.fragment.MyBrareniaFragment;
import com.brarenia.fragment.MyBrareniaItemFragment;
import com.brarenia.fragment.NutrisionTabFragment;
import com.brarenia.fragment.RestaurantListFragment;
import com.brarenia.fragment.ShoppingListFragment;
import com.brarenia.fragment.TipsFragment;
import com.brarenia.util.DateUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The week view's seven days, a day's recipes per meal tab and supplements, and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietWeekTest extends JobSupport {
	private MainActivity1 main;
	// Set by the @Before; used in the my_yueyou requests.
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("wangwu", "secret1", PROFILE);
		main = openMain(logIn("wangwu", "secret1")).get();
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** Opens the week view from its left menu row. */
	private MyBrareniaFragment openWeek() throws Exception {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.left_my_brarenia).performClick();
		settle();
		return (MyBrareniaFragment) shown();
	}

	@Test
	public void dayPageShowsMealsSupplementsAndItsButtonsOpenTheirScreens() throws Exception {
		long now = System.currentTimeMillis();
		// Day of week is used as 1 to 7; the arrays and the page position below index it as today
		// - 1.
		int today = DateUtil.getDayofWeek(now);
		JSONArray day = new JSONObject(post("my_yueyou", "uid=" + uid + "&year=" + DateUtil.getYear(now) + "&week="
				+ DateUtil.getWeekofYear(now))).getJSONObject("food_plans").getJSONArray(String.valueOf(today));
		List<String> breakfast = new ArrayList<String>();
		for (int i = 0; i < day.length(); i++) {
			// Only 早餐 entries are kept, in server order, which the page rows must match exactly.
			if (day.getJSONObject(i).getString("canbie").equals("早餐")) {
				breakfast.add(day.getJSONObject(i).getString("food_name"));
			}
		}

		MyBrareniaFragment week = openWeek();
		View cells = week.getView();
		// The cell for today must show today's day of the month, and its select marker must be
		// visible.
		assertEquals(String.valueOf(DateUtil.getDay(now)), ((TextView) cells.findViewById(new int[] { R.id.tv_riqi1,
				R.id.tv_riqi2, R.id.tv_riqi3, R.id.tv_riqi4, R.id.tv_riqi5, R.id.tv_riqi6, R.id.tv_riqi7 }[today - 1])).getText());
		assertEquals(View.VISIBLE, cells.findViewById(new int[] { R.id.tv_select1, R.id.tv_select2, R.id.tv_select3,
				R.id.tv_select4, R.id.tv_select5, R.id.tv_select6, R.id.tv_select7 }[today - 1]).getVisibility());

		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// finds today's page.
		MyBrareniaItemFragment page = (MyBrareniaItemFragment) week.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (today - 1));
		View v = page.getView();
		ViewGroup rows = (ViewGroup) v.findViewById(R.id.ll_yesudoosb_recipe);
		v.findViewById(R.id.iv_yesudoosb_wu).performClick();
		// The wu tab is clicked first, then zao, so the rows end up showing breakfast.
		v.findViewById(R.id.iv_yesudoosb_zao).performClick();
		assertEquals(breakfast, DietPlanTest.texts(rows, R.id.tv_yesudoosb_recipe));
		// The bu tab replaces the rows with supplements; the first must read 复合维生素 with amount 1片.
		v.findViewById(R.id.iv_yesudoosb_bu).performClick();
		assertEquals("复合维生素", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bu_name)).getText().toString());
		assertEquals("1片", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bu_amount)).getText().toString());

		v.findViewById(R.id.tips).performClick();
		settle();
		TipsFragment tips = (TipsFragment) shown();
		assertTrue(((TextView) tips.getView().findViewById(R.id.yueshi_tips)).getText().toString().startsWith("1.每天糖点不超过"));
		int[] buttons = { R.id.go_search, R.id.go_rest, R.id.get_list, R.id.get_guide };
		Class<?>[] screens = { NutrisionTabFragment.class, RestaurantListFragment.class, ShoppingListFragment.class,
				BrareniaGuideFragment.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each back leaves the screen opened last, first tips, and returns to the week view,
			// where today's page is looked up again.
			main.onBackPressed();
			settle();
			page = (MyBrareniaItemFragment) ((MyBrareniaFragment) shown()).getChildFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (today - 1));
			page.getView().findViewById(buttons[i]).performClick();
			settle();
			assertEquals(screens[i], shown().getClass());
			assertTrue(shown().isResumed());
		}
	}

	/** From the day page: a recipe's menu swaps one food for a searched one (ChangeFoodActivity); the kept plan holds it. */
	@Test
	public void aFoodSwappedFromTheDayPageStaysInThePlan() throws Exception {
		long now = System.currentTimeMillis();
		int today = DateUtil.getDayofWeek(now);
		MyBrareniaFragment week = openWeek();
		MyBrareniaItemFragment page = (MyBrareniaItemFragment) week.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (today - 1));
		page.getView().findViewById(R.id.iv_yesudoosb_wu).performClick();
		page.getView().findViewById(R.id.iv_yesudoosb_zao).performClick();
		ViewGroup rows = (ViewGroup) page.getView().findViewById(R.id.ll_yesudoosb_recipe);
		String old = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_yesudoosb_recipe)).getText().toString();
		rows.getChildAt(0).findViewById(R.id.ll_showdialog).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle2)
				.performClick();
		android.content.Intent change = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		com.brarenia.activity.ChangeFoodActivity swap = open(change, com.brarenia.activity.ChangeFoodActivity.class);
		// The new food always differs from the first breakfast food: 全麦面包 if that is 燕麦粥,
		// otherwise 燕麦粥.
		String wanted = old.equals("燕麦粥") ? "全麦面包" : "燕麦粥";
		((android.widget.EditText) swap.findViewById(R.id.et_KeyName)).setText(wanted);
		swap.searchFood(null);
		settle();
		android.widget.ListView found = (android.widget.ListView) swap.findViewById(R.id.lv_foods);
		org.robolectric.Shadows.shadowOf(found).populateItems();
		assertEquals(wanted, ((TextView) found.getChildAt(0).findViewById(R.id.tv_aplchilds_foodname)).getText().toString());
		// The replace button on the first search result swaps the food, which must also finish
		// ChangeFoodActivity.
		found.getChildAt(0).findViewById(R.id.tv_aplchilds_tihuan).performClick();
		settle();
		assertTrue(swap.isFinishing());
		String plan = new JSONObject(post("my_yueyou", "uid=" + uid + "&year=" + DateUtil.getYear(now) + "&week="
				+ DateUtil.getWeekofYear(now))).getJSONObject("food_plans").getJSONArray(String.valueOf(today)).toString();
		assertTrue(plan.contains(wanted));
	}
}
