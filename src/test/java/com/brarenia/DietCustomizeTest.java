/*
 * Drives the logged-in main screen through the plan-customization screens under Robolectric, then
 * reads the server's kept plans to check the result. Each test clicks through views, answers the
 * multiple-choice dialogs with pick and presses 完成 or commit. It runs settle, then reads back what
 * the server kept through post: nextWeeksPlan for next week's food, my_yueyou_plan for today's
 * sport, phr for the profile. The uid that logInToMain gets from createUser ties every request to
 * the user the screens are logged in as, so the setup must run before any helper.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fragment.CustomizationTabFragment;
import com.brarenia.fragment.CustomizeFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.BrareniaDialog;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Re-customizing the plan submits the diet preferences; the next week's plan follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietCustomizeTest extends JobSupport {
	// The activity that openMain yields after logging in; every view lookup starts from it.
	private MainActivity1 main;
	private String uid;

	// Creates the user and posts its diet and sport schedules before logging in. dietary_schedule1
	// is posted a second time after pa_schedule, and the calls keep that order.
	@Before
	public void logInToMain() throws Exception {
		uid = createUser("zhaoliu", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&intensity=moderate");
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		main = openMain(logIn("zhaoliu", "secret1")).get();
	}

	// The fragment currently in mainFrame of the primary fragment's child manager, where menu
	// entries place their screens. It is read again after each settle because navigation swaps it.
	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** The whole week's plan of the week after this one, as JSON text. */
	private String nextWeeksPlan() throws Exception {
		// 7 * 86400000 ms is one week ahead; year and week both come from this same instant, so
		// they are never taken from two different moments.
		long next = System.currentTimeMillis() + 7 * 86400000L;
		return new JSONObject(post("my_yueyou", "uid=" + uid + "&year=" + DateUtil.getYear(next) + "&week="
				+ DateUtil.getWeekofYear(next))).getJSONObject("food_plans").toString();
	}

	@Test
	public void dislikedFoodsLeaveTheNextPlan() throws Exception {
		// Opens the right-hand sliding menu, whose linear5 row brings CustomizeFragment into
		// mainFrame once settled.
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear5).performClick();
		settle();
		CustomizeFragment customize = (CustomizeFragment) shown();
		// food_reset, food_check and w6 are clicked in this order; the w6 click leaves the
		// multiple-choice dialog that pick fills with the three foods and closes with its negative
		// button.
		customize.getView().findViewById(R.id.food_reset).performClick();
		customize.getView().findViewById(R.id.food_check).performClick();
		customize.getView().findViewById(R.id.w6).performClick();
		String[] words = { "西兰花", "菠菜", "鱼" };
		pick((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), words).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		// The 提交成功 message is checked before the plan is read, so a failed submit is not mistaken
		// for a plan that merely lacks the words.
		customize.getView().findViewById(R.id.commit).performClick();
		settle();

		AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提交成功", shadowOf(done).getMessage().toString());
		String plan = nextWeeksPlan();
		// Each food name doubles as the failure message, naming the one that stayed in the plan.
		for (String word : words) {
			assertFalse(word, plan.contains(word));
		}
		// Without a known food present, an empty week would pass every absence check above.
		assertTrue(plan.contains("糙米饭") || plan.contains("荞麦面"));
	}

	/** The customization tabs' 食谱 tab: re-customizing with disliked fish, done with 完成, leaves them out of the plan. */
	@Test
	public void customizationTabsSubmitDislikedFoods() throws Exception {
		// Tab 1 is the 食谱 tab; its view holds the re-customize option and the aquatic-food edit
		// button.
		CustomizationTabFragment tabs = customizationTabs(1);
		View food = tabs.getFragment(1).getView();
		food.findViewById(R.id.optionRecustomizeRb).performClick();
		food.findViewById(R.id.aquaticEditBt).performClick();
		// pick checks items in the dialog's list order, not argument order, which is why the text
		// below reads 三文鱼,鲈鱼 though 鲈鱼 is passed first.
		pick((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "鲈鱼", "三文鱼").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("三文鱼,鲈鱼", ((TextView) food.findViewById(R.id.aquaticTv)).getText().toString());
		button(tabs.getView(), "完成").performClick();
		settle();
		String plan = nextWeeksPlan();
		assertFalse(plan.contains("鲈鱼"));
		assertFalse(plan.contains("三文鱼"));
		// At least one of these meats must remain, so an empty plan cannot meet the two absence
		// checks.
		assertTrue(plan.contains("白切鸡") || plan.contains("清炖牛肉"));
	}

	/** The customization tabs' 运动 tab: re-customizing with swimming, done with 完成; the sport plan holds it. */
	@Test
	public void customizationTabsSubmitSports() throws Exception {
		CustomizationTabFragment tabs = customizationTabs(2);
		View sport = tabs.getFragment(2).getView();
		sport.findViewById(R.id.optionRecustomizeRb).performClick();
		sport.findViewById(R.id.aerobicExerciseEditBt).performClick();
		pick((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "游泳").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		button(tabs.getView(), "完成").performClick();
		settle();
		// Today's plan, from the current time in seconds with count=1; its pa list as text is
		// searched for the exact pa_name pair and printed on failure.
		String pa = new JSONObject(post("my_yueyou_plan/" + uid, "start_time=" + System.currentTimeMillis() / 1000 + "&count=1"))
				.getJSONArray("body").getJSONObject(0).getJSONArray("pa").toString();
		assertTrue(pa, pa.contains("\"pa_name\":\"游泳\""));
	}

	/** The customization tabs' 健康档案 tab: a higher activity level, done with 完成; the next plan's portions follow it. */
	@Test
	public void customizationTabsSubmitHealth() throws Exception {
		CustomizationTabFragment tabs = customizationTabs(0);
		View health = tabs.getFragment(0).getView();
		// palRl opens the activity-level list; item 8 is the one DietPlanTest marks 大运动量3级, kept
		// in the profile as very_active21.
		health.findViewById(R.id.palRl).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
		button(tabs.getView(), "完成").performClick();
		settle();
		assertTrue(post("phr/" + uid, "").contains("very_active21"));
		// the profile's man of 65 kg at PAL 2.1: about 32 sugar points a day (21 at the default 1.4)
		org.json.JSONArray day = new JSONObject(nextWeeksPlan()).getJSONArray("1");
		// Sums the sugar points of day "1" of next week's food_plans: 21 × 2.1 / 1.4 = 31.5, about
		// 32. The bound 25 lies between the default 21 and that, so it passes only if the new
		// level took effect.
		double points = 0;
		for (int i = 0; i < day.length(); i++) {
			points += day.getJSONObject(i).getDouble("sugar_point");
		}
		assertTrue(String.valueOf(points), points > 25);
	}

	/** The 健康档案 tab: a disease ticked, done with 完成 while the server can't be reached; the failure is shown and the progress closes. */
	@Test
	public void customizationTabsShowHealthCheckFailure() throws Exception {
		CustomizationTabFragment tabs = customizationTabs(0);
		tabs.getFragment(0).getView().findViewById(R.id.diseaseEditBt).performClick();
		pick((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "高血压").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The server stops only after the disease pick has settled, so just the 完成 submit meets
		// the unreachable server.
		server.stop();
		button(tabs.getView(), "完成").performClick();
		settle();
		boolean told = false;
		// Scans every dialog shown so far: none may be a progress dialog still showing. told
		// becomes true if any BrareniaDialog's first content child starts with 健康状况提交失败：, and |=
		// keeps it true once found.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d instanceof ProgressDialog && d.isShowing());
			TextView message = d instanceof BrareniaDialog ? (TextView) ((ViewGroup) d.findViewById(R.id.content)).getChildAt(0) : null;
			told |= message != null && message.getText().toString().startsWith("健康状况提交失败：");
		}
		assertTrue(told);
	}

	/** Opens the customization tabs from the left menu, on the given tab. */
	private CustomizationTabFragment customizationTabs(int tab) throws Exception {
		// Opens the left menu through left_btn on the first pager tab's first fragment, then picks
		// its left_customization entry.
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.left_customization).performClick();
		settle();
		CustomizationTabFragment tabs = (CustomizationTabFragment) shown();
		// For tab 0 the screen is left as it opens; other tabs are switched to and settled so
		// their fragment views exist before callers read them.
		if (tab > 0) {
			tabs.tabHost.setCurrentTab(tab);
			settle();
		}
		return tabs;
	}

	/** Checks these items in a multiple-choice dialog. */
	private static AlertDialog pick(AlertDialog dialog, String... items) {
		// Each list position is compared by equals with the wanted names; names the list lacks are
		// skipped without error. The dialog is returned so the caller can press one of its
		// buttons.
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			if (java.util.Arrays.asList(items).contains(dialog.getListView().getItemAtPosition(i))) {
				shadowOf(dialog).clickOnItem(i);
			}
		}
		return dialog;
	}

	// Depth-first search from root for the first Button whose text equals text exactly. It returns
	// null when none matches, and a caller's performClick then throws NullPointerException. It is
	// package-visible so DietMenuTest and DietPlanTest press 完成 the same way.
	static View button(View root, String text) {
		if (root instanceof android.widget.Button && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = button(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
