/*
 * Checks the scheme tabs opened from the home page. It covers today's meal in the day plan and a
 * shake or the change button swapping its foods. It also covers the sport tab's week, the
 * order-food week tabs, the pick-up and recipe entries of a food's menu, sharing a food to a
 * group, and an activity-level change resizing the plan. Tests compare the screen or server with
 * planned or planPoints, both reading today's plan from my_yueyou_plan, and wait up to five extra
 * settle calls for late plan rows.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.HomePageFragment2;
import com.brarenia.fragment.MySchemeFragment;
import com.brarenia.fragment.OrderFoodFragment;
import com.brarenia.fragment.OrderFoodParentFragment;
import com.brarenia.fragment.PickUpMealTabFragment;
import com.brarenia.view.FoodCircle;
import com.brarenia.fragment.MySportFragment;
import com.brarenia.fragment.SchemeTabFragment;
import com.brarenia.fragment.SharkChangeFoodFragment;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The scheme tabs opened from the home page show the day's diet plan, a shake swaps its foods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietPlanTest extends JobSupport {
	// Meal keys of a day's food object, in the order DateUtil.getMeal() indexes; planPoints sums
	// over all five.
	static final String[] MEALS = { "breakfast", "add_meal", "lunch", "afternoon_tea", "dinner" };
	private MainActivity1 main;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("lisi", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		main = openMain(logIn("lisi", "secret1")).get();
	}

	/** The names of the foods the server's kept plan holds today for the meal. */
	static List<String> planned(String uid, String meal) throws Exception {
		// start_time is now in seconds with count=1, so body holds today; food names are collected
		// in server order.
		JSONObject day = new JSONObject(post("my_yueyou_plan/" + uid, "start_time=" + System.currentTimeMillis() / 1000
				+ "&count=1")).getJSONArray("body").getJSONObject(0);
		JSONArray foods = day.getJSONObject("food").getJSONArray(meal);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < foods.length(); i++) {
			names.add(foods.getJSONObject(i).getString("food_name"));
		}
		return names;
	}

	// One text per child row; every row must contain the id, or findViewById returns null and the
	// call on it throws.
	static List<String> texts(ViewGroup rows, int id) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			names.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
		}
		return names;
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private SchemeTabFragment openScheme() throws Exception {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		HomePageFragment2 home = (HomePageFragment2) pager.getTab(0).getFragment(0);
		// Every fragment of the activity's support manager is checked. Those whose index argument
		// is 999 get their scheme view clicked; fragments without the argument read -1 and are
		// passed over.
		for (Fragment day : main.getSupportFragmentManager().getFragments()) {
			if (day.getArguments() != null && day.getArguments().getInt("index", -1) == 999) {
				day.getView().findViewById(R.id.scheme).performClick();
			}
		}
		settle();
		return (SchemeTabFragment) shown();
	}

	@Test
	public void dayPlanShowsTheMealAndAShakeSwapsIt() throws Exception {
		String meal = MEALS[DateUtil.getMeal()];
		List<String> before = planned(uid, meal);
		// The accelerometer is added to the shadow manager before the scheme opens, so
		// getDefaultSensor finds it for the screen and for the events sent below.
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		MySchemeFragment scheme = (MySchemeFragment) openScheme().getFragment(0);
		assertTrue(scheme.isResumed());
		ViewGroup rows = (ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe);
		// Up to five extra settle calls while the rows are still empty.
		for (int i = 0; i < 5 && rows.getChildCount() == 0; i++) {
			settle(); // a loaded machine may answer late
		}
		// the meal's foods, then (at breakfast, lunch and dinner) its supplements
		assertEquals(before, texts(rows, R.id.tv_yesudoosb_recipe).subList(0, before.size()));
		assertTrue(texts(rows, R.id.tv_yesudoosb_amount).get(0).endsWith("糖点"));

		// a shake: two accelerometer readings 60 ms apart, far enough apart to pass the speed threshold even when a
		// loaded machine lets a second pass between them
		for (float[] v : new float[][] { { 0, 0, 9.8f }, { 300, 300, 400 } }) {
			shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(v)
					.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).build());
			Thread.sleep(60);
		}
		settle();
		// The shake leaves SharkChangeFoodFragment in mainFrame and changes the kept plan; its
		// list has one row per new food, row 0 starting with the first new name.
		SharkChangeFoodFragment shake = (SharkChangeFoodFragment) shown();
		List<String> after = planned(uid, meal);
		assertNotEquals(before, after);
		ListView list = (ListView) shake.getView().findViewById(R.id.lv_shark_foods);
		assertEquals(after.size(), list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith(after.get(0)));

		// Back returns to the scheme tabs; the day fragment is fetched again from the shown tabs,
		// and its rows now show the new foods.
		main.onBackPressed();
		settle();
		scheme = (MySchemeFragment) ((SchemeTabFragment) shown()).getFragment(0);
		assertEquals(after, texts((ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe), R.id.tv_yesudoosb_recipe)
				.subList(0, after.size()));
	}

	@Test
	public void sportTabShowsTheWeeksPlanAndOtherWeeks() throws Exception {
		// Three exercises, one each for aerobics, muscles and bones, give the three rows of this
		// week's sport plan; lastImg moves to another week, so the title leaves 本周.
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&muscles1=俯卧撑&bones1=跳绳&intensity=2");
		SchemeTabFragment tabs = openScheme();
		tabs.tabHost.setCurrentTab(1);
		settle();
		MySportFragment sport = (MySportFragment) tabs.getFragment(1);
		TextView title = (TextView) sport.getView().findViewById(R.id.tab_data);
		assertEquals("本周", title.getText().toString());
		ViewGroup rows = (ViewGroup) sport.getView().findViewById(R.id.container);
		assertEquals(3, rows.getChildCount());
		assertTrue(texts(rows, R.id.sport_name).get(0).startsWith("快走"));
		sport.getView().findViewById(R.id.lastImg).performClick();
		settle();
		assertFalse("本周".equals(title.getText().toString()));
	}

	/** The day plan's order-food week tabs (a circle a day) and its recipe menu's meal pick-up tab. */
	@Test
	public void orderWeekTabsAndPickUpTabOpen() throws Exception {
		MySchemeFragment scheme = (MySchemeFragment) openScheme().getFragment(0);
		ViewGroup rows = (ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe);
		for (int i = 0; i < 5 && rows.getChildCount() == 0; i++) {
			settle();
		}
		// pre_day opens OrderFoodParentFragment, whose child at R.id.main has seven tabs starting
		// with a FoodCircle; back returns to the scheme.
		scheme.getView().findViewById(R.id.pre_day).performClick();
		settle();
		OrderFoodParentFragment order = (OrderFoodParentFragment) shown();
		OrderFoodFragment days = (OrderFoodFragment) order.getChildFragmentManager().findFragmentById(R.id.main);
		assertEquals(7, days.tabHost.getTabWidget().getTabCount());
		assertTrue(days.tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.circle) instanceof FoodCircle);
		main.onBackPressed();
		settle();

		// The day fragment is fetched again after back; the first row's menu dialog leads through
		// menutitle2 to a resumed PickUpMealTabFragment.
		scheme = (MySchemeFragment) ((SchemeTabFragment) shown()).getFragment(0);
		((ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe)).getChildAt(0).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle2)
				.performClick();
		settle();
		assertEquals(PickUpMealTabFragment.class, shown().getClass());
		assertTrue(shown().isResumed());
	}

	/** 分享到小组 in a planned food's menu shares the food to the group picked from those the user joined. */
	@Test
	public void foodSharedToAPickedGroup() throws Exception {
		// Takes the first nid in the og reply, quoted or not, as the group to join; if none is
		// found, group(1) throws IllegalStateException.
		java.util.regex.Matcher group = java.util.regex.Pattern.compile("\"nid\":\"?(\\d+)").matcher(post("og", "uid=" + uid));
		group.find();
		post("og/og_subscription_create", "uid=" + uid + "&nid=" + group.group(1));
		MySchemeFragment scheme = (MySchemeFragment) openScheme().getFragment(0);
		ViewGroup rows = (ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe);
		for (int i = 0; i < 5 && rows.getChildCount() == 0; i++) {
			settle();
		}
		rows.getChildAt(0).performClick();
		// menutitle1 opens the share dialog; og_share then asks for a group, and item 0 is taken
		// as the one joined above.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menutitle1).performClick();
		android.app.Dialog share = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) share.findViewById(R.id.et_share)).setText("小组好菜");
		share.findViewById(R.id.og_share).performClick();
		settle();
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		// og_post lists the group's posts by gid, which must now hold the typed text.
		assertTrue(post("og_post", "parameters[gid]=" + group.group(1)).contains("小组好菜"));
	}

	/** 菜谱 in a planned food's menu opens the food's recipe. */
	@Test
	public void recipeEntryOpensTheFoodsRecipe() throws Exception {
		MySchemeFragment scheme = (MySchemeFragment) openScheme().getFragment(0);
		ViewGroup rows = (ViewGroup) scheme.getView().findViewById(R.id.ll_yesudoosb_recipe);
		for (int i = 0; i < 5 && rows.getChildCount() == 0; i++) {
			settle();
		}
		// menutitle3 in the first row's menu must leave a resumed RecipeFragment in mainFrame.
		rows.getChildAt(0).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle3)
				.performClick();
		settle();
		assertEquals(com.brarenia.fragment.RecipeFragment.class, shown().getClass());
		assertTrue(shown().isResumed());
	}

	/** The food groups checked in the day plan's change list, then 换菜, swap their foods in the kept plan. */
	@Test
	public void checkedFoodGroupsAreSwappedByTheChangeButton() throws Exception {
		String meal = MEALS[DateUtil.getMeal()];
		List<String> before = planned(uid, meal);
		MySchemeFragment scheme = (MySchemeFragment) openScheme().getFragment(0);
		ListView list = (ListView) scheme.getView().findViewById(R.id.spplent_list);
		// Waits on the adapter count, since the change list is a ListView rather than plain rows.
		for (int i = 0; i < 5 && list.getAdapter().getCount() == 0; i++) {
			settle();
		}
		// After change_scheme1, each row whose foodImg is visible, a group header, is checked;
		// change then submits the swap, which must alter the kept plan.
		scheme.getView().findViewById(R.id.change_scheme1).performClick();
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View box = list.getChildAt(i).findViewById(R.id.foodImg);
			if (box.getVisibility() == View.VISIBLE) { // a food group's header
				box.performClick();
			}
		}
		scheme.getView().findViewById(R.id.change).performClick();
		settle();
		assertNotEquals(before, planned(uid, meal));
	}

	/** A new activity level from the customization tabs' profile resizes this week's plan, already built. */
	@Test
	public void newActivityLevelResizesTheBuiltPlan() throws Exception {
		// Today's plan points before and after choosing level 8. With the 21 and 32 from
		// DietCustomizeTest the rise is about 11, so a rise of more than 5 shows the already built
		// week was resized.
		double before = planPoints(uid, System.currentTimeMillis() / 1000);
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.left_customization).performClick();
		settle();
		com.brarenia.fragment.CustomizationTabFragment tabs = (com.brarenia.fragment.CustomizationTabFragment) shown();
		tabs.getFragment(0).getView().findViewById(R.id.palRl).performClick();
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8); // 大运动量3级
		DietCustomizeTest.button(tabs.getView(), "完成").performClick();
		settle();
		double after = planPoints(uid, System.currentTimeMillis() / 1000);
		assertTrue(before + " then " + after, after > before + 5);
	}

	/** The sugar points of the day's plan that my_yueyou_plan gives, the day starting at the given second. */
	static double planPoints(String uid, long day) throws Exception {
		// Sums sugar_point over every meal of MEALS for the day starting at day seconds; a meal
		// key missing from food throws JSONException.
		JSONObject food = new JSONObject(post("my_yueyou_plan/" + uid, "start_time=" + day + "&count=1"))
				.getJSONArray("body").getJSONObject(0).getJSONObject("food");
		double points = 0;
		for (String meal : MEALS) {
			for (int i = 0; i < food.getJSONArray(meal).length(); i++) {
				points += food.getJSONArray(meal).getJSONObject(i).getDouble("sugar_point");
			}
		}
		return points;
	}
}
