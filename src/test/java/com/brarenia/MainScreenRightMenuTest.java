package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportSettingAty;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BloodPressureMonitorFragment;
import com.brarenia.fragment.BodyIndexTabFragment;
import com.brarenia.fragment.CustomizeFragment;
import com.brarenia.fragment.IndexFragment;
import com.brarenia.fragment.RestaurantListFragment;
import com.brarenia.fragment.WeightFragment;
import com.brarenia.service.SportService;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each row of the main screen's right sliding menu opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class MainScreenRightMenuTest extends JobSupport {
	private MainActivity1 main;

	/** A user with a profile, made through the server's API, logs in on the app's login screen. */
	@Before
	public void logInToMain() throws Exception {
		createUser("rightmenu", "pw123456", "age=40&height=1.7&weight=70&gender=man&birthday=1985-01-01&target_weight=65&pal=active16");
		// as on a device: unbinding a connection that was never bound throws (and calls no onServiceDisconnected)
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main = openMain(logIn(open(new Intent(), LoginActivity.class), "rightmenu", "pw123456")).get();
	}

	@Test
	public void eachFragmentRowOpensItsScreen() throws Exception {
		assertRowShows(R.id.linear1, WeightFragment.class);
		assertRowShows(R.id.linear2, BloodPressureMonitorFragment.class);
		assertRowShows(R.id.linear4, RestaurantListFragment.class);
		// the plan screen shows the profile's height (kept in metres) in centimetres
		View plan = assertRowShows(R.id.linear5, CustomizeFragment.class).getView();
		assertEquals("170", ((TextView) plan.findViewById(R.id.heightTv)).getText().toString());
		// the body index screen opens on its last tab, 指数
		BodyIndexTabFragment index = (BodyIndexTabFragment) assertRowShows(R.id.linear6, BodyIndexTabFragment.class);
		assertEquals(IndexFragment.class, index.getFragment(4).getClass());
		assertTrue(index.getFragment(4).isResumed());
	}

	/** With no sport running (and a stale flag), the sport row opens the sport settings and clears the flag. */
	@Test
	public void sportRowOpensSettingsWhenNoSportRuns() throws Exception {
		main.getSharedPreferences("sport", Context.MODE_PRIVATE).edit().putBoolean("isSport", true).commit();
		Intent next = clickSportRow();
		assertEquals(SportSettingAty.class.getName(), next.getComponent().getClassName());
		assertFalse(main.getSharedPreferences("sport", Context.MODE_PRIVATE).getBoolean("isSport", true));
		assertNotNull(open(next, SportSettingAty.class));
	}

	/** While a sport runs (flag set and SportService alive), the sport row brings its live screen back to the front. */
	@Test
	public void sportRowResumesTheRunningSport() throws Exception {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(main, SportService.class);
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		main.getSharedPreferences("sport", Context.MODE_PRIVATE).edit().putBoolean("isSport", true).commit();
		Intent next = clickSportRow();
		assertEquals(SportAty.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
		assertNotNull(open(next, SportAty.class));
	}

	/** Where the position is known, the restaurant row lists the shops around it with their dishes. */
	@Test
	public void restaurantRowListsTheShopsAround() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		settle();
		View list = assertRowShows(R.id.linear4, RestaurantListFragment.class).getView();
		assertEquals("轻食小厨", ((TextView) list.findViewById(R.id.shop_name)).getText().toString());
		assertEquals("清蒸鲈鱼", ((TextView) list.findViewById(R.id.name)).getText().toString());
	}

	private Intent clickSportRow() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		rightMenu().findViewById(R.id.linear3).performClick();
		settle();
		assertFalse(rightMenuShowing());
		return shadowOf(main).getNextStartedActivity();
	}

	private Fragment assertRowShows(int row, Class<? extends Fragment> screen) throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		rightMenu().findViewById(row).performClick();
		settle();
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		Fragment shown = primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(screen, shown.getClass());
		assertTrue(shown.isResumed());
		assertFalse(rightMenuShowing());
		return shown;
	}

	private View rightMenu() {
		return main.findViewById(R.id.menu_right_frame);
	}

	/** The sliding menu hides the frame holding the right menu whenever it is closed. */
	private boolean rightMenuShowing() {
		return ((View) rightMenu().getParent()).getVisibility() == View.VISIBLE;
	}
}
