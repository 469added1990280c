/*
 * Drives the login screen against the stub server: each test registers its accounts over HTTP
 * first, types them into LoginActivity and lets the replies settle. It then checks the screen the
 * login starts, the toast and the uid and username kept in App's config. Accounts made without a
 * profile go to InitDiabetesInfo; accounts with one go to MainActivity1.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in with account and password; new users go to the setup wizard, others to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobSupport {

	@Test
	public void newUserGoesToSetupWizard() throws Exception {
		// No profile is posted for this account, so the server holds no phr fields for it; that
		// absence is what sends the login to the setup wizard.
		String uid = createUser("newuser", "secret1");

		LoginActivity login = logIn("newuser", "secret1");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(InitDiabetesInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("newuser", next.getStringExtra("username"));
		assertTrue(login.isFinishing());
		// The uid answered at registration is a string of digits, so the config's uid is turned
		// into a string by concatenation and both compare as text.
		assertEquals(uid, "" + App.getConfig().getUid());
		assertEquals("newuser", App.getConfig().getUsername());
	}

	@Test
	public void userWithProfileGoesToMainScreen() throws Exception {
		String uid = createUser("olduser", "secret1", PROFILE);

		LoginActivity login = logIn("olduser", "secret1");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		assertEquals(uid, "" + App.getConfig().getUid());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		createUser("olduser", "secret1");

		LoginActivity login = logIn("olduser", "wrong99");

		assertEquals("用户名或密码错误", toastText());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableServerIsReported() throws Exception {
		createUser("olduser", "secret1");
		// With the server stopped nothing listens on PORT, so the login request fails instead of
		// being answered.
		server.stop();

		LoginActivity login = logIn("olduser", "secret1");

		assertEquals("登录出错", toastText());
		// The latest dialog, which the login put up, must be closed again after the failed
		// request.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAreCaught() throws Exception {
		LoginActivity login = logIn("", "secret1");
		assertEquals("用户名不能为空", toastText());

		((EditText) login.findViewById(R.id.et_username)).setText("olduser");
		((EditText) login.findViewById(R.id.et_password)).setText("");
		// Clicked without settle: the empty password is answered with a toast before any request
		// is sent.
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("密码不能为空", toastText());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * A login while the last user's session is still live: the server refuses it (406), the app logs that
	 * session out and logs in again; the new user's prefs do not show the last user's profile.
	 */
	@Test
	public void loginWhileLoggedInLogsOutAndRetries() throws Exception {
		createUser("olduser", "secret1", PROFILE);
		assertEquals(MainActivity1.class.getName(),
				shadowOf(logIn("olduser", "secret1")).getNextStartedActivity().getComponent().getClassName());
		// The weight of 65 comes from PROFILE, which shows the first user's phr is loaded before
		// the second login.
		assertEquals(65f, App.getConfig().loadPhr().getWeight(), 0.01f);
		String second = createUser("newuser", "secret1");

		LoginActivity login = logIn("newuser", "secret1");
		// A further settle gives the refused login, the logout and the retried login room to
		// finish.
		settle();

		assertEquals("您已登录，请在自动注销后重新登录", toastText());
		assertEquals(InitDiabetesInfo.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(second, "" + App.getConfig().getUid());
		// The second account has no profile, so a weight of 0 proves the first user's phr was not
		// carried over.
		assertEquals(0f, App.getConfig().loadPhr().getWeight(), 0.01f);
	}
}
