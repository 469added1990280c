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

/** Jobs 6 and 7 of #18: food detail and collecting it, daily recipes, the nutrition tabs. */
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

	/** Job 6: a searched food opens its detail (ingredients, directions, nutrient table); collecting it twice. */
	@Test
	public void foodDetailShowsAndIsCollectedOnce() throws Exception {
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

		info.findViewById(R.id.food_collect).performClick();
		settle();
		assertEquals(info.getString(R.string.upload_success), toastText());
		info.findViewById(R.id.food_collect).performClick();
		settle();
		assertEquals("已收藏", toastText());
	}

	/** Job 6: the daily recipes tab lists today's recipes, then the history; a recipe opens its detail. */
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
		assertEquals("今日食谱", names.get(0));
		assertEquals("历史食谱", names.get(4));
		assertEquals(9, names.size() - 2);
		shadowOf(list).performItemClick(2);
		settle();
		assertEquals(FoodInfoFragment.class, shown().getClass());
	}
}
