/*
 * Tests ShoppingListFragment, which is opened through the first tab's FakeActionBarFragment and
 * generated by clicking its header and confirming a dialog. rows() lays the list out at a fixed
 * size and reads each child as an item name, a bracketed category or "(undo)". swipe() sends a
 * down, move and up gesture across one row. The first test swipes an item away, undoes it, then
 * swipes it again and flushes the deletion with a scroll state change; it then ticks an item,
 * submits, and checks the local file cache and the server copy. The other tests check that
 * submitting the list as generated keeps every item, and that an empty kept list shows empty and
 * reopens on the same date range.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.ShoppingListFragment;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The shopping list of a date range: generated, a row swiped away, one ticked, submitted and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietShoppingTest extends JobSupport {
	private MainActivity1 main;
	// Set by the @Before; it also names the per-user preference file "<uid>filecache".
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("qianyi", "secret1", PROFILE);
		main = openMain(logIn("qianyi", "secret1")).get();
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private static List<String> rows(ListView list) {
		// The list is measured and laid out at 480 by 2000 so it creates child views; rows that
		// lie below 2000 pixels are not read.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_shoppingitem_name);
			TextView category = (TextView) list.getChildAt(i).findViewById(R.id.tv_shoppingitem_fenlei);
			// A visible name gives the item text, a category view gives "[category]", and a row
			// with neither is taken as an undo row.
			rows.add(name != null && name.getVisibility() == View.VISIBLE ? name.getText().toString()
					: category != null ? "[" + category.getText() + "]" : "(undo)");
		}
		return rows;
	}

	private static void swipe(ListView list, int row) {
		View child = list.getChildAt(row);
		// Vertical middle of the row, kept the same through the gesture.
		float y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// With a list width of 480, x goes 5, 60, 475 at t, t+20 and t+40 ms: a rightward swipe
		// across almost the full row.
		float[] xs = { 5, 60, list.getWidth() - 5 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
			list.dispatchTouchEvent(e);
			// Each event is recycled once dispatched, since nothing keeps it afterwards.
			e.recycle();
		}
	}

	// Same steps as the start of the first test: show the fragment in the first tab, settle, and
	// return what mainFrame now holds.
	private ShoppingListFragment openShoppingList() throws InterruptedException {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		((FakeActionBarFragment) pager.getTab(0).getFragment(0)).showFragmentByClass(ShoppingListFragment.class);
		settle();
		return (ShoppingListFragment) shown();
	}

	private static void generate(ShoppingListFragment shopping) throws InterruptedException {
		shopping.getView().findViewById(R.id.healthy_layout2_head).performClick();
		// The confirm dialog is the latest one shown; its positive button starts generation.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		settle();
	}

	// Formats now as year, two-digit week and day of week; for example, week 5 and day 3 give
	// "<year>-05-3".
	private static String today() {
		long now = System.currentTimeMillis();
		return com.brarenia.util.DateUtil.getYear(now) + "-" + String.format("%02d", com.brarenia.util.DateUtil.getWeekofYear(now))
				+ "-" + com.brarenia.util.DateUtil.getDayofWeek(now);
	}

	@Test
	public void listGeneratedSwipedTickedSubmittedAndKept() throws Exception {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		((FakeActionBarFragment) pager.getTab(0).getFragment(0)).showFragmentByClass(ShoppingListFragment.class);
		settle();
		ShoppingListFragment shopping = (ShoppingListFragment) shown();
		shopping.getView().findViewById(R.id.healthy_layout2_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		settle();
		ListView list = (ListView) shopping.getView().findViewById(R.id.lv_shopping);
		List<String> generated = rows(list);
		// Row 0 is expected to be a category header, so generated.get(1) below is the first item.
		assertTrue(generated.toString(), generated.get(0).startsWith("["));
		assertFalse(((TextView) shopping.getView().findViewById(R.id.tv_healthy_duration)).getText().toString()
				.equals("点击生成采购清单"));

		// the first item is swiped away; its undo row brings it back, a second swipe and a scroll delete it
		String gone = generated.get(1);
		swipe(list, 1);
		assertEquals("(undo)", rows(list).get(1));
		list.getChildAt(1).findViewById(R.id.undo_row_undobutton).performClick();
		assertEquals(generated, rows(list));
		swipe(list, 1);
		// The deletion left pending by the second swipe is flushed by telling the scroll listener
		// a fling began, without any real scrolling.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		assertFalse(rows(list).contains(gone));

		list.getChildAt(1).findViewById(R.id.tv_shoppingitem_have1).performClick();
		// Laid out again so the row shows its ticked state before tv_shoppingitem_have is checked.
		rows(list);
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_shoppingitem_have).getVisibility());
		DietCustomizeTest.button(shopping.getView(), "提交").performClick();
		settle();
		assertEquals(shopping.getString(R.string.upload_success), toastText());
		String cached = main.getSharedPreferences(uid + "filecache", Context.MODE_PRIVATE).getString("shoppingcontent1", "");
		assertFalse(cached.contains(gone + ";"));
		// A ticked entry carries ";1", found either before a "::" or at the very end of the cached
		// string.
		assertTrue(cached.contains(";1::") || cached.endsWith(";1"));

		long now = System.currentTimeMillis();
		String day = com.brarenia.util.DateUtil.getYear(now) + "-" + String.format("%02d", com.brarenia.util.DateUtil.getWeekofYear(now))
				+ "-" + com.brarenia.util.DateUtil.getDayofWeek(now);
		String kept = new JSONObject(post("shopping_list", "uid=" + uid + "&from_date=" + day + "&to_date=" + day)).toString();
		// The server copy for today must not hold the deleted name as a quoted JSON string.
		assertFalse(kept, kept.contains("\"" + gone + "\""));
	}

	/** Submitting the list as generated keeps every item of every category, not one a category. */
	@Test
	public void submittedListKeepsEveryItem() throws Exception {
		ShoppingListFragment shopping = openShoppingList();
		generate(shopping);
		ListView list = (ListView) shopping.getView().findViewById(R.id.lv_shopping);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String row = (String) list.getAdapter().getItem(i);
			// Rows with five ';'-separated fields are items and the rest are categories; for
			// example, "a;b;c;d;e" adds item "a".
			if (row.split(";").length == 5) {
				items.add(row.split(";")[0]);
			}
		}
		// more items than category rows: some category holds several
		assertTrue(items.toString(), items.size() > list.getAdapter().getCount() - items.size());
		DietCustomizeTest.button(shopping.getView(), "提交").performClick();
		settle();
		assertEquals(shopping.getString(R.string.upload_success), toastText());

		JSONObject kept = new JSONObject(post("shopping_list", "uid=" + uid + "&from_date=" + today() + "&to_date=" + today()))
				.getJSONObject("shopping_list");
		List<String> keptItems = new ArrayList<String>();
		// The list comparison below is order-sensitive, so the server's key order and item order
		// must match the list's.
		for (java.util.Iterator<String> keys = kept.keys(); keys.hasNext();) {
			org.json.JSONArray category = kept.getJSONArray(keys.next());
			for (int i = 0; i < category.length(); i++) {
				keptItems.add(category.getJSONObject(i).getString("name"));
			}
		}
		assertEquals(items, keptItems);
	}

	/** A range whose kept list holds no items shows an empty list, and the screen opens again on it. */
	@Test
	public void emptyListIsShownAndReopened() throws Exception {
		// Stores an empty list for today on the server before the screen opens, so generating
		// loads no items.
		post("shopping_list/edit_shopping_list", "uid=" + uid + "&from_date=" + today() + "&to_date=" + today() + "&shopping_list={}");
		ShoppingListFragment shopping = openShoppingList();
		generate(shopping);
		ListView list = (ListView) shopping.getView().findViewById(R.id.lv_shopping);
		assertEquals(0, list.getAdapter().getCount());
		String range = ((TextView) shopping.getView().findViewById(R.id.tv_healthy_duration)).getText().toString();
		assertFalse(range.equals("点击生成采购清单"));

		// Going back and reopening must show the same range label rather than the prompt again.
		main.onBackPressed();
		settle();
		shopping = openShoppingList();
		assertEquals(range, ((TextView) shopping.getView().findViewById(R.id.tv_healthy_duration)).getText().toString());
	}
}
