package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabWidget;
import com.brarenia.activity.IntroActivity;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone of 360 by 740 dp, the ways in from the start work by touch: sign-in, the main screen, its two sliding
 * menus, each screen their rows open and each tab of those. Every control on the way (a view with an id that takes
 * clicks, or a field) has a size, lies on the screen and is the view that a touch on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class PhoneScreenTest extends JobSupport {
	private final Set<String> faults = new LinkedHashSet<>();

	@Test
	public void waysInFromTheStartWorkByTouch() throws Exception {
		createUser("phone", "secret1", "age=40&height=1.7&weight=70&gender=man&birthday=1986-01-01&target_weight=65&pal=active16");
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		settle();
		IntroActivity intro = open(shadowOf(splash).getNextStartedActivity(), IntroActivity.class);
		LoginActivity login = open(tap(intro, R.id.loginBt, "intro"), LoginActivity.class);
		check(login, "login");
		((EditText) login.findViewById(R.id.et_username)).setText("phone");
		((EditText) login.findViewById(R.id.et_password)).setText("secret1");
		MainActivity1 main = open(tap(login, R.id.bt_login, "login"), MainActivity1.class);
		check(main, "home page");

		int[] left = { R.id.health, R.id.consult, R.id.seetting, R.id.mall, R.id.commity, R.id.nutri, R.id.collect,
				R.id.left_more, R.id.left_explore, R.id.left_yueyou, R.id.left_yuedong, R.id.left_monitor, R.id.left_health_track,
				R.id.left_estimate, R.id.left_heart_rate, R.id.left_customization, R.id.left_my_brarenia, R.id.left_my_sport_list,
				R.id.left_e_expert, R.id.left_share_weibo, R.id.left_create_group, R.id.left_search_consult,
				R.id.left_unread_consult, R.id.left_week_warn, R.id.left_user_dangan, R.id.left_dietary_assess,
				R.id.left_heredity_assess };
		int[] right = { R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6 };
		for (int i = 0; i < left.length + right.length; i++) {
			boolean isLeft = i < left.length;
			int row = isLeft ? left[i] : right[i - left.length];
			tap(main, isLeft ? R.id.left_btn : R.id.right_btn, "home page");
			check(main, isLeft ? "left menu" : "right menu");
			String name = main.getResources().getResourceEntryName(row);
			Intent started = tap(main, row, "menu");
			if (started != null) {
				check(open(started, Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class)), name);
				continue;
			}
			Fragment shown = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
			assertNotNull(name, shown);
			check(main, name);
			TabWidget tabs = shown instanceof TabFragment ? ((TabFragment) shown).tabHost.getTabWidget() : null;
			for (int t = 1; tabs != null && t < tabs.getTabCount(); t++) {
				touch(main, tabs.getChildTabViewAt(t), name + " tab " + t);
				settle();
				check(main, name + " tab " + t);
			}
			main.onBackPressed();
			settle();
		}
		assertEquals("", String.join("\n", faults));
	}

	/** Touches the view of this id, as a finger does, and lets the app answer; answers the activity it started. */
	private Intent tap(Activity a, int id, String screen) throws InterruptedException {
		View v = a.findViewById(id);
		assertNotNull(screen + ": " + a.getResources().getResourceEntryName(id), v);
		touch(a, v, screen);
		settle();
		return shadowOf(a).getNextStartedActivity();
	}

	private void touch(Activity a, View v, String screen) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // a list or scroll view is scrolled to it first
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		if (!reaches(v, x, y)) faults.add(screen + ": the touch misses " + name(v));
		long now = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Each control on the screen has a size, and, unless it scrolls with a list, a pager or a scroll view, lies on the screen and takes a touch on it. */
	private void check(Activity a, String screen) {
		View root = a.getWindow().getDecorView();
		check(root, root, false, screen);
	}

	private void check(View root, View v, boolean scrolls, String screen) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v.getId() > 0 && (v.hasOnClickListeners() || v instanceof EditText)) {
			Rect shown = new Rect();
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(screen + ": " + name(v) + " is 0 px");
			else if (!scrolls && (!v.getGlobalVisibleRect(shown) || at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth()
					|| at[1] + v.getHeight() > root.getHeight())) faults.add(screen + ": " + name(v) + " is off the screen");
			else if (!scrolls && !reaches(v, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f))
				faults.add(screen + ": " + name(v) + " is covered");
		}
		if (v instanceof ViewGroup) {
			boolean s = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), s, screen);
		}
	}

	/** Whether a touch at this point of the screen goes to the view (or a view inside it), as the views hand touches down. */
	private static boolean reaches(View v, float x, float y) {
		View target = target(v.getRootView(), x, y);
		for (View t = target; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null)
			if (t == v) return true;
		return false;
	}

	private static View target(View v, float x, float y) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View t = target(((ViewGroup) v).getChildAt(i), x, y);
				if (t != null) return t;
			}
		return v.isClickable() || v.isLongClickable() ? v : null;
	}

	private static String name(View v) {
		return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
	}
}
