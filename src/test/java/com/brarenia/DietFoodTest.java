/*
 * Checks the logged-in app's food screens against the test server: a searched food's detail page
 * and collecting it, the daily-recipes list, and how that list behaves when a refresh returns a
 * malformed recipe. It also covers the order of a nutrient-type search and the alcohol-limit and
 * overeat calculators. nutritionTab opens the left menu's nutrition screen on a tab; rowTexts
 * reads one TextView per laid-out list row. As the tests use them, tab 0 holds the limits, 1 the
 * overeat form and 2 the search.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.EPaperFragment;
import com.brarenia.fragment.FoodInfoFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Food detail and collecting it, daily recipes, the nutrition tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietFoodTest extends JobSupport {
	private MainActivity1 main;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("wujiu", "secret1", PROFILE);
		main = openMain(logIn("wujiu", "secret1")).get();
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** The nutrition row of the left menu, on the tab given. */
	private Fragment nutritionTab(int tab) throws Exception {
		// Opens the left menu from the first pager tab and chooses nutri. It then clicks the
		// wanted tab's own view and settles, so the returned fragment has its view.
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(R.id.nutri).performClick();
		settle();
		TabFragment nutrition = (TabFragment) shown();
		nutrition.tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
		settle();
		return nutrition.getFragment(tab);
	}

	static List<String> rowTexts(ListView list, int id) {
		// populateItems lays the adapter's rows out as children first; rows that lack the id add
		// nothing, so they are skipped rather than failing.
		shadowOf(list).populateItems();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(id);
			if (t != null) {
				texts.add(t.getText().toString());
			}
		}
		return texts;
	}

	/** A searched food opens its detail (ingredients, directions, nutrient table); collecting it twice. */
	@Test
	public void foodDetailShowsAndIsCollectedOnce() throws Exception {
		// The first search result for 鲈鱼 starts FoodInfoActicity, which open builds from the
		// recorded intent.
		Fragment search = nutritionTab(2);
		((EditText) search.getView().findViewById(R.id.searchKeyEt1)).setText("鲈鱼");
		search.getView().findViewById(R.id.search_btn1).performClick();
		settle();
		ListView found = (ListView) search.getView().findViewById(R.id.lv_query1);
		shadowOf(found).performItemClick(0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		FoodInfoActicity info = open(detail, FoodInfoActicity.class);
		assertEquals("清蒸鲈鱼", ((TextView) info.findViewById(R.id.food_tv)).getText().toString());
		assertEquals("主料：鲈鱼", ((TextView) info.findViewById(R.id.food_info_detail)).getText().toString());
		assertEquals("辅料：姜丝、葱丝", ((TextView) info.findViewById(R.id.food_info_detail1)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.food_info_direction)).getText().toString().startsWith("鲈鱼处理干净"));
		ListView table = (ListView) info.findViewById(R.id.food_info_list);
		assertTrue(table.getAdapter().getCount() > 0);
		// the fish's own vitamin E (1 mg), not its vitamin A (20 ugRE)
		assertEquals("维生素E ： 1  mg", ((TextView) table.getAdapter().getView(17, null, table)
				.findViewById(R.id.tv_nutrition_advise_name)).getText().toString());

		// The first collect click toasts upload_success; a second click on the same food toasts
		// 已收藏 instead.
		info.findViewById(R.id.food_collect).performClick();
		settle();
		assertEquals(info.getString(R.string.upload_success), toastText());
		info.findViewById(R.id.food_collect).performClick();
		settle();
		assertEquals("已收藏", toastText());
	}

	/** The daily recipes tab lists today's recipes, then the history, kept when a refresh fails; a recipe opens its detail. */
	@Test
	public void dailyRecipesListTodayAndHistory() throws Exception {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		((FakeActionBarFragment) pager.getTab(0).getFragment(0)).showFragmentByClass(EPaperFragment.class);
		settle();
		EPaperFragment paper = (EPaperFragment) shown();
		paper.getView().findViewById(R.id.ttv5).performClick();
		settle();
		Fragment daily = paper.getChildFragmentManager().findFragmentByTag("Tab5");
		ListView list = (ListView) daily.getView().findViewById(R.id.lv_today);
		List<String> names = rowTexts(list, R.id.food_name);
		// Rows read as header 今日食谱, three of today's recipes, header 历史食谱 at index 4, then the
		// history. That is 11 texts in all, 9 of them recipes once the two headers are removed.
		assertEquals("今日食谱", names.get(0));
		assertEquals("历史食谱", names.get(4));
		assertEquals(9, names.size() - 2);

		// a refresh answered by a recipe that lacks its fields keeps the rows shown
		com.sun.net.httpserver.HttpServer bad = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		bad.createContext("/", x -> {
			x.sendResponseHeaders(200, 11);
			x.getResponseBody().write("[{\"nid\":1}]".getBytes());
			x.close();
		});
		bad.start();
		// NetEngine.baseUrl is static, so the app's requests go to this server until it is set
		// back to serverHost after the refresh.
		com.brarenia.engine.NetEngine.baseUrl = "http://127.0.0.1:" + bad.getAddress().getPort() + "/";
		((com.brarenia.view.XListView) list).setRefreshOnStart(true);
		// The refresh set off above runs during settle while baseUrl still points at the bad
		// server.
		settle();
		bad.stop(0);
		com.brarenia.engine.NetEngine.baseUrl = com.brarenia.engine.NetEngine.serverHost;
		// The rows must equal those read before the refresh; position 2 then opens
		// FoodInfoFragment in mainFrame.
		assertEquals(names, rowTexts(list, R.id.food_name));
		shadowOf(list).performItemClick(2);
		settle();
		assertEquals(FoodInfoFragment.class, shown().getClass());
	}

	/** Searching all foods by a nutrient type lists the richest first. */
	@Test
	public void searchByNutrientTypeListsTheRichestFirst() throws Exception {
		Fragment search = nutritionTab(2);
		// The type button opens a popup whose pop_list position 17 sets the button text to 蛋白质;
		// search then orders foods by that nutrient.
		search.getView().findViewById(R.id.query_btn_type1).performClick();
		ListView types = (ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_list);
		shadowOf(types).performItemClick(17);
		assertEquals("蛋白质", ((TextView) search.getView().findViewById(R.id.query_btn_type1)).getText().toString());
		search.getView().findViewById(R.id.search_btn1).performClick();
		settle();
		List<String> names = rowTexts((ListView) search.getView().findViewById(R.id.lv_query1), R.id.food_name);
		// Each check prints the name found on failure; 清炖牛肉 must rank above 白切鸡.
		assertTrue(names.get(0), names.get(0).contains("清炖牛肉"));
		assertTrue(names.get(1), names.get(1).contains("白切鸡"));
	}

	/** The limits tab turns a drink's strength into its allowed amount, beside the 8/12/50 % amounts. */
	@Test
	public void limitsTabTurnsStrengthIntoAmount() throws Exception {
		Fragment limits = nutritionTab(0);
		// the profile's man may drink 25 g of alcohol a day: 3125 hundredths of a millilitre
		assertEquals("390", ((TextView) limits.getView().findViewById(R.id.alcoholLimitOn8Tv)).getText().toString());
		// The amounts are 3125 divided by the strength in percent, with the fraction dropped:
		// 3125/8 = 390.6 gives 390, 3125/12 = 260.4 gives 260, 3125/50 = 62.5 gives 62.
		assertEquals("260", ((TextView) limits.getView().findViewById(R.id.alcoholLimitOn12Tv)).getText().toString());
		assertEquals("62", ((TextView) limits.getView().findViewById(R.id.alcoholLimitOn50Tv)).getText().toString());
		((EditText) limits.getView().findViewById(R.id.alcoholStrengthEt)).setText("40");
		// Typing strength 40 updates alcoholIntakeTv with no button press: 3125/40 = 78.1, shown
		// as 78.
		assertEquals("78", ((TextView) limits.getView().findViewById(R.id.alcoholIntakeTv)).getText().toString());
	}

	/** The overeat tab's food-to-sport form: a food picked by name, its portions worked off in minutes. */
	@Test
	public void overeatTabTurnsFoodIntoSportMinutes() throws Exception {
		Fragment overeat = nutritionTab(1);
		// The food-to-sport form is a child fragment of the overeat tab, found by its container id
		// overeat_food_sport.
		View form = overeat.getChildFragmentManager().findFragmentById(R.id.overeat_food_sport).getView();
		((EditText) form.findViewById(R.id.et_sprotfood_foodname)).setText("鲈鱼");
		((EditText) form.findViewById(R.id.et_sprotfood_fen)).setText("2");
		((EditText) form.findViewById(R.id.et_sprotfood_sportlever)).setText("6");
		// The sport field opens a list; item 0 is the sport later reported as 跑步.
		form.findViewById(R.id.et_sprotfood_sport).performClick();
		shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// begin_check asks in a list which food the name meant; 清蒸鲈鱼 must come first, and choosing
		// it fills the result.
		form.findViewById(R.id.begin_check).performClick();
		settle();
		android.app.AlertDialog names = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("清蒸鲈鱼", names.getListView().getItemAtPosition(0));
		shadowOf(names).clickOnItem(0);
		// 220 kcal / 6.825 kcal a minute = 32.2, shown as 32 minutes.
		settle();
		// 2 x 110 kcal at level 6 for 65 kg (6.825 kcal a minute)
		assertEquals("查询结果:\n\n运动名称:  跑步\n运动等级:  6级\n时间:  32分钟",
				((TextView) form.findViewById(R.id.tv_sportfood_return)).getText().toString());
	}
}
