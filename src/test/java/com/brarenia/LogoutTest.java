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
import android.net.ConnectivityManager;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Job 6: log out from the settings screen; the app is back at login and the next start goes to login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LogoutTest extends JobSupport {

	/** Creates an account with a profile through the server's own HTTP API. */
	private static void createUser(String name, String password) throws Exception {
		String reply = post("user_ext/register", "mail=" + name + "@example.com&name=" + name + "&password=" + password);
		String uid = reply.replaceAll("(?s).*\"uid\":\"?(\\d+).*", "$1");
		post("phr/phr_initialize", "uid=" + uid + "&height=170&weight=65&gender=man&age=40");
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/brarenia_services/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private ActivityController<MainActivity1> mainScreen;

	/** From the launcher through the intro and the login screen to the main screen, then the settings screen. */
	private MainActivity1 loginToSettings(String name, String password) throws Exception {
		// what every device since API 14 answers (Robolectric's default is false)
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setBackgroundDataSetting(true);
		Activity splash = open(launcher(), SplashActivity.class);
		IntroActivity intro = open(shadowOf(splash).getNextStartedActivity(), IntroActivity.class);
		intro.findViewById(R.id.loginBt).performClick();
		LoginActivity login = open(shadowOf(intro).getNextStartedActivity(), LoginActivity.class);
		((EditText) login.findViewById(R.id.et_username)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		settle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		mainScreen = Robolectric.buildActivity(MainActivity1.class, next).setup();
		settle();
		MainActivity1 main = mainScreen.get();
		main.slidingMenu.toggle();
		main.findViewById(R.id.seetting).performClick();
		settle();
		assertNotNull("settings screen shown", main.findViewById(R.id.logoutBt));
		return main;
	}

	private static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static void confirmLogout(MainActivity1 main) throws Exception {
		main.findViewById(R.id.logoutBt).performClick();
		settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void logoutReturnsToLoginAndNextStartGoesToLogin() throws Exception {
		createUser("logoutuser", "secret1");
		MainActivity1 main = loginToSettings("logoutuser", "secret1");

		confirmLogout(main);

		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = open(next, LoginActivity.class);
		assertEquals("", ((EditText) login.findViewById(R.id.et_username)).getText().toString());

		// what SplashActivity reads at the next start
		assertTrue(login.getSharedPreferences("user_login", Context.MODE_PRIVATE).getBoolean("isAtLogin", false));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "action_logout_success".equals(i.getAction())));
		assertNextStartGoesToLogin();
	}

	/** A session the server no longer knows (its logout refused) still ends at the login screen. */
	@Test
	public void logoutRefusedByServerStillEndsTheSession() throws Exception {
		createUser("logoutuser", "secret1");
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		server.stop();
		server = StubServer.start(8089);

		confirmLogout(main);

		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNextStartGoesToLogin();
	}

	@Test
	public void cancelKeepsTheUserLoggedIn() throws Exception {
		createUser("logoutuser", "secret1");
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		main.findViewById(R.id.logoutBt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();

		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		Activity splash = open(launcher(), SplashActivity.class);
		assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** The settings screen's lock row opens the lock code screen; a code set there shows the row checked. */
	@Test
	public void lockRowSetsTheLockCode() throws Exception {
		createUser("logoutuser", "secret1");
		MainActivity1 main = loginToSettings("logoutuser", "secret1");
		CheckBox lockCb = (CheckBox) main.findViewById(R.id.lockCb);
		assertFalse(lockCb.isChecked());
		main.findViewById(R.id.lockRl).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
		SetPasswordActivity lock = open(next, SetPasswordActivity.class);
		ArrayList<View> ok = new ArrayList<>();
		lock.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		for (int i = 0; i < 2; i++) { // the code, then again to confirm it
			((WheelPwdView) lock.findViewById(R.id.passw_1)).setCurrentItem(3);
			ok.get(0).performClick();
		}
		assertTrue(lock.isFinishing());

		mainScreen.pause().resume();
		assertTrue(lockCb.isChecked());
	}

	private static void assertNextStartGoesToLogin() throws Exception {
		Activity splash = open(launcher(), SplashActivity.class);
		Intent start = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
	}
}
