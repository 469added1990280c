package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: log in with account and password; new users go to the setup wizard, others to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobSupport {

	@Before
	public void backgroundData() {
		// what every device since API 14 answers (Robolectric's default is false)
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setBackgroundDataSetting(true);
	}

	/** Registers an account through the server's own HTTP API; answers its uid. */
	private static String createUser(String name, String password) throws Exception {
		String reply = post("user_ext/register", "mail=" + name + "@example.com&name=" + name + "&password=" + password);
		return reply.replaceAll("(?s).*\"uid\":\"?(\\d+).*", "$1");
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

	private static LoginActivity login(String name, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		settle();
		return login;
	}

	@Test
	public void newUserGoesToSetupWizard() throws Exception {
		String uid = createUser("newuser", "secret1");

		LoginActivity login = login("newuser", "secret1");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(InitDiabetesInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("newuser", next.getStringExtra("username"));
		assertTrue(login.isFinishing());
		assertEquals(uid, "" + App.getConfig().getUid());
		assertEquals("newuser", App.getConfig().getUsername());
	}

	@Test
	public void userWithProfileGoesToMainScreen() throws Exception {
		String uid = createUser("olduser", "secret1");
		post("phr/phr_initialize", "uid=" + uid + "&height=170&weight=65&gender=man&age=40");

		LoginActivity login = login("olduser", "secret1");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		assertEquals(uid, "" + App.getConfig().getUid());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		createUser("olduser", "secret1");

		LoginActivity login = login("olduser", "wrong99");

		assertEquals("用户名或密码错误", toastText());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAreCaught() throws Exception {
		LoginActivity login = login("", "secret1");
		assertEquals("用户名不能为空", toastText());

		((EditText) login.findViewById(R.id.et_username)).setText("olduser");
		((EditText) login.findViewById(R.id.et_password)).setText("");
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
		String first = createUser("olduser", "secret1");
		post("phr/phr_initialize", "uid=" + first + "&height=170&weight=65&gender=man&age=40");
		assertEquals(MainActivity1.class.getName(),
				shadowOf(login("olduser", "secret1")).getNextStartedActivity().getComponent().getClassName());
		assertEquals(65f, App.getConfig().loadPhr().getWeight(), 0.01f);
		String second = createUser("newuser", "secret1");

		LoginActivity login = login("newuser", "secret1");
		settle();

		assertEquals("您已登录，请在自动注销后重新登录", toastText());
		assertEquals(InitDiabetesInfo.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(second, "" + App.getConfig().getUid());
		assertEquals(0f, App.getConfig().loadPhr().getWeight(), 0.01f);
	}
}
