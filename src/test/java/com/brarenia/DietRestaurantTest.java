/*
 * Drives the restaurant list that the right sliding menu opens, under Robolectric with a real tab
 * host. Before each test, a new user is logged in with fine location granted and a GPS position is
 * simulated. shops() reads each list row as the shop's name followed by its dish names. The main
 * test does four things: it ties the rows to the current meal from DateUtil.getMeal; it picks one
 * shop in RestaurantNearActivity and returns that result to MainActivity1 by hand; it checks the
 * stored busId and that reset restores the full list; and it follows a dish to its detail and on
 * to BaiduFragment. Two smaller tests cover a position with no shop near it and a checkbox that is
 * ticked and then unticked.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.RestaurantNearActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BaiduFragment;
import com.brarenia.fragment.DetailRestanutFragment;
import com.brarenia.fragment.RestaurantListFragment;
import com.brarenia.util.DateUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Nearby restaurants with the dishes of the current meal; picking shops and reset; a dish's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietRestaurantTest extends JobSupport {
	// Built fresh by the @Before for each test and used by moveTo, shown and every test.
	private MainActivity1 main;

	@Before
	public void logInToMain() throws Exception {
		createUser("zhengshi", "secret1", PROFILE);
		// Granted before openMain, so the permission is already in place when the main screen
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main = openMain(logIn("zhengshi", "secret1")).get();
		// This position is where every test starts; noShopNearbyOffersRetry moves away from it.
		moveTo(39.91, 116.40);
	}

	// Builds a GPS Location for the given coordinates, pushes it through the shadow
	// LocationManager, then calls settle().
	private void moveTo(double latitude, double longitude) throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// Android treats a Location without a time and elapsed-realtime nanos as incomplete, so
		// both are set to now.
		here.setTime(System.currentTimeMillis());
		here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		settle();
	}

	// Screens that the tests navigate to replace one another in R.id.mainFrame, so each call
	// returns the one opened most recently.
	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** Each listed shop's name, with the names of its dishes. */
	private static List<String> shops(Fragment list) {
		ListView rows = (ListView) list.getView().findViewById(R.id.lv_consult);
		// Makes the ListView create its child rows without a layout pass, so getChildAt can reach
		// them.
		shadowOf(rows).populateItems();
		List<String> shops = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.shop_name);
			// Rows without a shop_name view are skipped and not counted. For example, shop 轻食小厨
			// with dishes 清蒸鲈鱼 and 蒜蓉西兰花 yields "轻食小厨 清蒸鲈鱼 蒜蓉西兰花".
			if (name != null) {
				StringBuilder shop = new StringBuilder(name.getText());
				ViewGroup dishes = (ViewGroup) rows.getChildAt(i).findViewById(R.id.food_list);
				for (int k = 0; k < dishes.getChildCount(); k++) {
					shop.append(" ").append(((TextView) dishes.getChildAt(k).findViewById(R.id.name)).getText());
				}
				shops.add(shop.toString());
			}
		}
		return shops;
	}

	@Test
	public void nearbyShopsPickedResetAndADishTakenOut() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		// Clicking linear4 in the right menu opens the screen that the cast below expects to be
		// RestaurantListFragment.
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear4).performClick();
		settle();
		RestaurantListFragment list = (RestaurantListFragment) shown();
		int meal = DateUtil.getMeal();
		// Meal values 2 and 4 are the ones at which the second dish is expected to appear.
		boolean lunchOrDinner = meal == 2 || meal == 4;
		List<String> all = shops(list);
		// the far shop is left out; a dish naming its meals shows only at those meals
		assertEquals(lunchOrDinner ? "轻食小厨 清蒸鲈鱼 蒜蓉西兰花" : "轻食小厨 清蒸鲈鱼", all.get(0));
		// Two shops are expected only when getMeal returns 0; at any other meal, one.
		assertEquals(meal == 0 ? 2 : 1, all.size());

		// Clicking the 商家 button starts the pick screen for a result, which the shadow records
		// rather than launching.
		DietCustomizeTest.button(list.getView(), "商家").performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// The recorded intent is used to build and set up the picker by hand; its result is
		// delivered back to main below.
		RestaurantNearActivity near = Robolectric.buildActivity(RestaurantNearActivity.class, pick.intent).setup().get();
		settle();
		ListView nearby = (ListView) near.findViewById(R.id.res_lv);
		shadowOf(nearby).populateItems();
		assertEquals(2, nearby.getAdapter().getCount());
		assertEquals("5", ((TextView) nearby.getChildAt(0).findViewById(R.id.res_fee)).getText().toString());
		((CheckBox) nearby.getChildAt(0).findViewById(R.id.res_check)).setChecked(true);
		near.findViewById(R.id.res_sure).performClick();
		// Only the first row is ticked, so the returned id is that row's "301..".
		assertEquals("301..", shadowOf(near).getResultIntent().getStringExtra("id"));
		shadowOf(main).receiveResult(pick.intent, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
		settle();
		// The pick is kept under busId in the "restaurant" preferences, and the list then narrows
		// to that one shop.
		assertEquals("301..", main.getSharedPreferences("restaurant", Context.MODE_PRIVATE).getString("busId", ""));
		assertEquals(1, shops(list).size());
		View reset = list.getView().findViewById(R.id.btn_reset);
		assertEquals(View.VISIBLE, reset.getVisibility());
		reset.performClick();
		settle();
		assertEquals(all, shops(list));
		// The default "x" makes a removed key fail the check, so reset must store an empty string
		// rather than delete busId.
		assertEquals("", main.getSharedPreferences("restaurant", Context.MODE_PRIVATE).getString("busId", "x"));

		ListView rows = (ListView) list.getView().findViewById(R.id.lv_consult);
		shadowOf(rows).populateItems();
		// Clicks the first dish of the first row that has a dish list, then stops.
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup dishes = (ViewGroup) rows.getChildAt(i).findViewById(R.id.food_list);
			if (dishes != null) {
				dishes.getChildAt(0).performClick();
				break;
			}
		}
		settle();
		DetailRestanutFragment dish = (DetailRestanutFragment) shown();
		assertEquals("清蒸鲈鱼", ((TextView) dish.getView().findViewById(R.id.name)).getText().toString());
		assertEquals("￥38", ((TextView) dish.getView().findViewById(R.id.price)).getText().toString());
		assertEquals("轻食小厨", ((TextView) dish.getView().findViewById(R.id.seller_name)).getText().toString());
		// The waimai button leads to BaiduFragment, which must get a non-empty id argument and be
		// resumed.
		dish.getView().findViewById(R.id.waimai).performClick();
		settle();
		assertEquals(BaiduFragment.class, shown().getClass());
		assertFalse(shown().getArguments().getString("id").isEmpty());
		assertTrue(shown().isResumed());
	}

	/** Where no shop is within 5 km, the list stops asking and offers the retry view. */
	@Test
	public void noShopNearbyOffersRetry() throws Exception {
		// Moves far from the starting position, so the list finds no shop to show.
		moveTo(23.13, 113.26);
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear4).performClick();
		settle();
		View list = shown().getView();
		assertEquals("加载失败,请检查网络或重新加载", ((TextView) list.findViewById(R.id.tv_load_fail)).getText().toString());
		// The loading view is hidden once the failure text is shown.
		assertEquals(View.GONE, list.findViewById(R.id.ll_loading).getVisibility());
	}

	/** A shop checked and unchecked again before 确定 is not picked. */
	@Test
	public void shopUncheckedAgainIsNotPicked() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear4).performClick();
		settle();
		RestaurantListFragment list = (RestaurantListFragment) shown();
		DietCustomizeTest.button(list.getView(), "商家").performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		RestaurantNearActivity near = Robolectric.buildActivity(RestaurantNearActivity.class, pick.intent).setup().get();
		settle();
		ListView nearby = (ListView) near.findViewById(R.id.res_lv);
		shadowOf(nearby).populateItems();
		CheckBox first = (CheckBox) nearby.getChildAt(0).findViewById(R.id.res_check);
		first.setChecked(true);
		// Ticking and then unticking the first row leaves only the second row picked, so its id
		// "302.." is the one returned.
		first.setChecked(false);
		((CheckBox) nearby.getChildAt(1).findViewById(R.id.res_check)).setChecked(true);
		near.findViewById(R.id.res_sure).performClick();
		assertEquals("302..", shadowOf(near).getResultIntent().getStringExtra("id"));
	}
}
