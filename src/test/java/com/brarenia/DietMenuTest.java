/*
 * Exercises the personal day-menu screen that the 食谱 tab's personal option opens on 完成, and the
 * three-step diet setup started from it. openDayMenu reaches SelectChangeFoodOneActivity. One test
 * replaces a breakfast slot through the search activity, hands the result back, uploads and
 * compares with what my_yueyou_plan keeps. The other walks InitActivityOne, Two and Three in
 * order, each opened from the previous one's started intent, and checks the province preference
 * and the server's questionnaire answers.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.brarenia.activity.InitActivityOne;
import com.brarenia.activity.InitActivityThree;
import com.brarenia.activity.InitActivityTwo;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SelectChangeFoodActivity;
import com.brarenia.activity.SelectChangeFoodOneActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.CustomizationTabFragment;
import com.brarenia.util.DateUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customizing a day menu (slots, food search, submit) and the diet setup it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietMenuTest extends JobSupport {
	private MainActivity1 main;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		// Diet and sport schedules are posted before login; the tests then read today's plan
		// through todays.
		uid = createUser("sunqi", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&intensity=moderate");
		main = openMain(logIn("sunqi", "secret1")).get();
	}

	/** The customization tabs' 食谱 tab, personal option, 完成: the day-menu screen the app opens. */
	private SelectChangeFoodOneActivity openDayMenu() throws Exception {
		// Left menu, customization, tab 1, personal option, then 完成 via DietCustomizeTest.button;
		// open builds the activity from the recorded intent.
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.left_customization).performClick();
		settle();
		CustomizationTabFragment tabs = (CustomizationTabFragment) ((PrimaryFragment) main.getMainFragment())
				.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		tabs.tabHost.setCurrentTab(1);
		settle();
		Fragment food = tabs.getFragment(1);
		food.getView().findViewById(R.id.optionPersonalRb).performClick();
		DietCustomizeTest.button(tabs.getView(), "完成").performClick();
		settle();
		return open(shadowOf(main).getNextStartedActivity(), SelectChangeFoodOneActivity.class);
	}

	/** Today's planned foods of a meal, by name, from the server's kept plan. */
	private String todays(String meal) throws Exception {
		// Today's day, from the current time in seconds with count=1. The meal's food array comes
		// back as JSON text, so callers can both parse it and search it.
		JSONObject day = new JSONObject(post("my_yueyou_plan/" + uid, "start_time=" + System.currentTimeMillis() / 1000
				+ "&count=1")).getJSONArray("body").getJSONObject(0);
		return day.getJSONObject("food").getJSONArray(meal).toString();
	}

	@Test
	public void aSlotReplacedBySearchIsSubmittedAsTheDaysMenu() throws Exception {
		SelectChangeFoodOneActivity menu = openDayMenu();
		TextView slot = (TextView) menu.findViewById(R.id.selecttv1);
		String planned = new JSONArray(todays("breakfast")).getJSONObject(0).getString("food_name");
		// The slot must show the first planned breakfast food before it is changed.
		assertEquals(planned, slot.getText().toString());

		slot.performClick();
		// Tapping the slot opens a popup whose repick button starts the search for a result.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_paopao_repick)
				.performClick();
		Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
		SelectChangeFoodActivity search = open(pick, SelectChangeFoodActivity.class);
		// The replacement always differs from the planned food, so the final contains and
		// not-contains checks can tell the swap happened. The search key is its first two
		// characters.
		String wanted = planned.equals("燕麦粥") ? "全麦面包" : "燕麦粥";
		((EditText) search.findViewById(R.id.et_KeyName)).setText(wanted.substring(0, 2));
		// searchFood is called directly with a null view instead of through a click.
		search.searchFood(null);
		settle();
		ListView found = (ListView) search.findViewById(R.id.lv_foods);
		shadowOf(found).populateItems();
		View row = null;
		// The last row whose name equals wanted exactly is kept; if none matches, row stays null
		// and the click below throws.
		for (int i = 0; i < found.getChildCount(); i++) {
			TextView name = (TextView) found.getChildAt(i).findViewById(R.id.tv_name);
			if (name != null && wanted.equals(name.getText().toString())) {
				row = found.getChildAt(i);
			}
		}
		// btn_control picks the food and finishes the search. Its result intent is then handed to
		// the menu as RESULT_OK, since Robolectric does not deliver it on its own.
		row.findViewById(R.id.btn_control).performClick();
		assertTrue(search.isFinishing());
		shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals(wanted, slot.getText().toString());

		// uploadData(null) submits the day's menu; after settle, the server's breakfast must hold
		// wanted and no longer planned.
		menu.uploadData(null);
		settle();
		assertTrue(todays("breakfast").contains(wanted));
		assertTrue(!todays("breakfast").contains(planned));
	}

	@Test
	public void dietSetupSubmitsRegionLikedFoodsAndDishes() throws Exception {
		SelectChangeFoodOneActivity menu = openDayMenu();
		menu.findViewById(R.id.customizeBt).performClick();
		InitActivityOne one = open(shadowOf(menu).getNextStartedActivityForResult().intent, InitActivityOne.class);
		((Spinner) one.findViewById(R.id.spinner_initone)).setSelection(1);
		settle();
		assertEquals("东城", ((TextView) ((RadioGroup) one.findViewById(R.id.rg_initone)).getChildAt(0)).getText());
		one.findViewById(R.id.btn_initone_ok).performClick();
		assertEquals("北京;东城", one.getSharedPreferences("province", 0).getString("province", ""));

		InitActivityTwo two = open(shadowOf(one).getNextStartedActivityForResult().intent, InitActivityTwo.class);
		ListView groups = (ListView) two.findViewById(R.id.lv_inittwo);
		shadowOf(groups).populateItems();
		clickText(groups, "燕麦粥");
		two.findViewById(R.id.btn_initone_ok).performClick();

		// Two's OK starts Three for a result, carrying the liked food as like_food.
		Intent next = shadowOf(two).getNextStartedActivityForResult().intent;
		assertEquals("燕麦粥", next.getStringExtra("like_food"));
		InitActivityThree three = open(next, InitActivityThree.class);
		ListView dishes = (ListView) three.findViewById(R.id.lv_initthree);
		shadowOf(dishes).populateItems();
		clickText(dishes, "麻婆豆腐");
		three.findViewById(R.id.btn_initone_ok).performClick();
		settle();
		// Three's OK goes back to the day menu. The server then holds the region joined as 北京东城,
		// without the ; of the preference, and the chosen dish first.
		assertEquals(SelectChangeFoodOneActivity.class.getName(),
				shadowOf(three).getNextStartedActivity().getComponent().getClassName());
		JSONObject prefs = new JSONObject(post("dietary_questionnaire_recommend/" + uid, ""));
		assertEquals("北京东城", prefs.getString("cuisine"));
		assertEquals("麻婆豆腐", prefs.getJSONArray("dish").getJSONObject(0).getString("value"));
	}

	/** Clicks the view showing the text, inside the list's rows. */
	private static void clickText(View root, String text) {
		// Depth-first: a TextView with exactly this text is clicked through its nearest ancestor
		// that has a click listener, or the topmost View reached if none has one. The return ends
		// only that branch while the caller's loop goes on, so every view with the text is
		// clicked.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			View target = root;
			while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
				target = (View) target.getParent();
			}
			target.performClick();
			return;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			clickText(((ViewGroup) root).getChildAt(i), text);
		}
	}
}
