/*
 * Checks where the launcher activity sends the user on each kind of start: a first start, a later
 * start with nobody logged in, a returning user with or without a stored profile, and a returning
 * user while the server is unreachable. launch() resolves the launcher intent from the package
 * manager and builds SplashActivity from it. Each test then settles and reads which activity the
 * splash started. returningUser() sets up the state a past login leaves behind: an account on the
 * server, a true "slider" flag in preferences of that name, and the user name and uid in App's
 * config.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.brarenia.activity.IntroActivity;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SplashActivity;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start goes splash, intro pages, login; a later start without a user goes to login. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest extends JobSupport {

	/** Starts the manifest's launcher activity, as the system does. */
	private static SplashActivity launch() throws InterruptedException {
		// Taking the intent from the package manager also checks the manifest, since the assertion
		// fails if the launcher is not SplashActivity. setup() takes the activity through create,
		// start and resume.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	@Test
	public void firstLaunchShowsSplashThenIntroPagesThenLogin() throws Exception {
		SplashActivity splash = launch();
		// Nothing is started at once; the move to IntroActivity only shows up after settle().
		assertNull("splash waits before moving on", shadowOf(splash).getNextStartedActivity());
		settle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		// The splash finishes itself, so back never returns to it.
		assertTrue(splash.isFinishing());

		IntroActivity intro = open(next, IntroActivity.class);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, intro.findViewById(R.id.indicator).getVisibility());
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page);
			settle();
			assertEquals(page, pager.getCurrentItem());
			// Each page checks only the pager's current child views, because a ViewPager keeps as
			// children only the pages near the current one.
			for (int i = 0; i < pager.getChildCount(); i++)
				assertNotNull("pages show their pictures", ((ImageView) pager.getChildAt(i)).getDrawable());
		}

		// The login button starts LoginActivity and finishes the intro.
		intro.findViewById(R.id.loginBt).performClick();
		next = shadowOf(intro).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		LoginActivity login = open(next, LoginActivity.class);
		assertNotNull(login.findViewById(R.id.bt_login));
	}

	@Test
	public void secondLaunchWithoutUserGoesStraightToLogin() throws Exception {
		SplashActivity first = launch();
		settle();
		assertEquals(IntroActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// Same test, still with no user: the first launch left state behind that makes this one
		// skip the intro and go straight to login.
		SplashActivity second = launch();
		settle();
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		open(next, LoginActivity.class);
	}

	/** An account made through the server's API (with a profile if asked), left as the app's user by a past login. */
	private static void returningUser(String name, boolean withProfile) throws Exception {
		// PROFILE is passed only when a profile is wanted. The returned uid is a numeric string,
		// parsed for setUid.
		String uid = withProfile ? createUser(name, "secret1", PROFILE) : createUser(name, "secret1");
		// commit() writes synchronously, so the flag is stored before launch().
		RuntimeEnvironment.getApplication().getSharedPreferences("slider", 0).edit().putBoolean("slider", true).commit();
		App.getConfig().setUsername(name);
		App.getConfig().setUid(Integer.parseInt(uid));
	}

	@Test
	public void returningUserWithoutProfileGoesToSetupWizard() throws Exception {
		returningUser("back", false);
		SplashActivity splash = launch();
		settle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(InitDiabetesInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("back", next.getStringExtra("username"));
		// Without a profile, the splash hands the user name to InitDiabetesInfo and shows a toast
		// asking the user to complete their info.
		assertEquals("请完善您的信息", toastText());
	}

	@Test
	public void returningUserWithProfileGoesToMainScreenWithThatProfile() throws Exception {
		returningUser("back", true);
		SplashActivity splash = launch();
		settle();
		assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The profile's values have been loaded locally; the assertions expect weight 65 and sex
		// man.
		assertEquals(65f, App.getConfig().loadPhr().getWeight(), 0.01f);
		assertEquals("man", App.getConfig().loadPhr().getSex());
	}

	/** The profile check failing (server down) does not keep the user out: on to the main screen. */
	@Test
	public void returningUserGoesToMainScreenWhenServerIsDown() throws Exception {
		returningUser("back", false);
		// With the server stopped, the profile request cannot succeed.
		server.stop();
		SplashActivity splash = launch();
		Intent next = null;
		// Waits up to ten settle rounds and stops as soon as an activity is started; if none
		// appears, next is still null.
		for (int i = 0; i < 10 && next == null; i++) { // loopj retries a refused connection
			settle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
	}
}
