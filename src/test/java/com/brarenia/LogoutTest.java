/*
 * Walks the app from the launcher intent through SplashActivity, IntroActivity and LoginActivity
 * to MainActivity1, then opens the settings screen from its sliding menu. From there a test
 * confirms or cancels the logout dialog, or sets a lock code. Each result is checked through the
 * activity started next, the user_login preferences and the app's broadcasts. Launching
 * SplashActivity again then shows whether the stored state sends the next start to login or to the
 * main screen.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.brarenia.activity.IntroActivity;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SetPasswordActivity;
import com.brarenia.activity.SplashActivity;
import com.brarenia.diabetes.R;
import com.brarenia.view.WheelPwdView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Log out from the settings screen; the app is back at login and the next start goes to login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LogoutTest extends JobSupport {

	// Kept so lockRowSetsTheLockCode can pause and resume the main screen after the lock screen
	// closes; that test checks the lock checkbox only after this resume.
	private ActivityController<MainActivity1> mainScreen;

	/** From the launcher through the intro and the login screen to the main screen, then the settings screen. */
	private MainActivity1 loginToSettings(String name, String password) throws Exception {
		// Each open settles, and each step takes the intent the screen before it started, so the
		// chain follows the app's own navigation in order.
		Activity splash = open(launcher(), SplashActivity.class);
		IntroActivity intro = open(shadowOf(splash).getNextStartedActivity(), IntroActivity.class);
		intro.findViewById(R.id.loginBt).performClick();
		LoginActivity login = open(shadowOf(intro).getNextStartedActivity(), LoginActivity.class);
		mainScreen = openMain(logIn(login, name, password));
		MainActivity1 main = mainScreen.get();
		// The settings row sits in the sliding menu, so the menu is opened before the row is
		// clicked.
		main.slidingMenu.toggle();
		main.findViewById(R.id.seetting).performClick();
		settle();
		// The logout button is only found once the settings content is in the main screen's views;
		// null means the click did not switch screens.
		assertNotNull("settings screen shown", main.findViewById(R.id.logoutBt));
		return main;
	}

	// Builds the same launch intent the home screen would send for this package.
	private static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static void confirmLogout(MainActivity1 main) throws Exception {
		main.findViewById(R.id.logoutBt).performClick();
		settle();
		// The confirmation the logout button put up; its positive button confirms the logout.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void logoutReturnsToLoginAndNextStartGoesToLogin() throws Exception {
		createUser("logoutuser", "secret1", PROFILE);
		MainActivity1 main = loginToSettings("logoutuser", "secret1");

		confirmLogout(main);

		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = open(next, LoginActivity.class);
		// The login screen opened after logout starts with an empty username field.
		assertEquals("", ((EditText) login.findViewById(R.id.et_username)).getText().toString());

		// what SplashActivity reads at the next start
		assertTrue(login.getSharedPreferences("user_login", Context.MODE_PRIVATE).getBoolean("isAtLogin", false));
		// The logout also sends an action_logout_success broadcast, recorded by Robolectric on the
		// application.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "action_logout_success".equals(i.getAction())));
		assertNextStartGoesToLogin();
	}

	/** A session the server no longer knows (its logout refused) still ends at the login screen. */
	@Test
	public void logoutRefusedByServerStillEndsTheSession() throws Exception {
		createUser("logoutuser", "secret1", PROFILE);
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		// Restarting the server gives a fresh stub that no longer knows the session, so the logout
		// request is refused.
		server.stop();
		server = StubServer.start(PORT);

		confirmLogout(main);

		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNextStartGoesToLogin();
	}

	@Test
	public void cancelKeepsTheUserLoggedIn() throws Exception {
		createUser("logoutuser", "secret1", PROFILE);
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		main.findViewById(R.id.logoutBt).performClick();
		// Cancelling must neither finish the main screen nor start another activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();

		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		// Since the session is kept, a fresh start from the launcher still leads to the main
		// screen.
		Activity splash = open(launcher(), SplashActivity.class);
		assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** The settings screen's lock row opens the lock code screen; a code set there shows the row checked. */
	@Test
	public void lockRowSetsTheLockCode() throws Exception {
		createUser("logoutuser", "secret1", PROFILE);
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		CheckBox lockCb = (CheckBox) main.findViewById(R.id.lockCb);
		assertFalse(lockCb.isChecked());
		main.findViewById(R.id.lockRl).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
		SetPasswordActivity lock = open(next, SetPasswordActivity.class);
		ArrayList<View> ok = new ArrayList<>();
		// Collects every view whose text is that button label; the first match is taken as the
		// confirm button.
		lock.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		for (int i = 0; i < 2; i++) { // the code, then again to confirm it
			((WheelPwdView) lock.findViewById(R.id.passw_1)).setCurrentItem(3);
			ok.get(0).performClick();
		}
		assertTrue(lock.isFinishing());

		// The settings screen shows the new lock state only after the main screen passes through
		// pause and resume.
		mainScreen.pause().resume();
		assertTrue(lockCb.isChecked());
	}

	// Starts the app as the launcher would and expects SplashActivity to send it to login, which
	// relies on what logout stored.
	private static void assertNextStartGoesToLogin() throws Exception {
		Activity splash = open(launcher(), SplashActivity.class);
		Intent start = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
	}
}
