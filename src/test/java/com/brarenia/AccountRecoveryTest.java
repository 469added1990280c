/*
 * Drives the login, security-question and password-reset screens under Robolectric, using helpers
 * inherited from JobSupport to create accounts, log in, open activities, post requests, settle and
 * read toasts. The first test sets two questions, fails and then passes the answer check, sets a
 * new password and logs in with it. The second registers a phone account, resets its password by
 * SMS code, and checks that the old password no longer leads anywhere.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SecretActivity;
import com.brarenia.activity.SecretFindActivity;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Set the two security questions (SecretActivity), then reset a forgotten password
 * from the login screen's "forgot password" (SecretFindActivity), by the two answers or by an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest extends JobSupport {

	/**
	 * Replaces the whole text of the EditText with the given id.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The login screen's "forgot password" for the account typed there. */
	private static SecretFindActivity forgotPassword(String account) throws InterruptedException {
		// setup() carries the activity through create, start and resume, so its views exist before
		// typing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, account);
		login.findViewById(R.id.btn_secret).performClick();
		// Robolectric records the intent instead of launching it, so the activity is built from
		// that intent by open.
		Intent find = shadowOf(login).getNextStartedActivity();
		// Checks the target first, so a click that leads elsewhere fails here.
		assertEquals(SecretFindActivity.class.getName(), find.getComponent().getClassName());
		return open(find, SecretFindActivity.class);
	}

	/**
	 * Returns the class name of the activity the login starts, or null when it starts none.
	 */
	private static String loginLandsOn(String account, String password) throws InterruptedException {
		LoginActivity login = logIn(account, password);
		// The started intent is read only after settle, the same order the tests keep after each
		// click.
		settle();
		Intent next = shadowOf(login).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void questionsSetAfterRegisteringResetAForgottenPassword() throws Exception {
		createUser("olduser", "secret1", PROFILE);
		logIn("olduser", "secret1");
		SecretActivity secret = open(new Intent(RuntimeEnvironment.getApplication(), SecretActivity.class), SecretActivity.class);
		secret.findViewById(R.id.btn_secret_one).performClick();
		// Item 0 here and item 5 below are the questions the reset screen later shows, asked about
		// the mother's and the father's name.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		secret.findViewById(R.id.btn_secret_two).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		type(secret, R.id.et_answer_one, "李梅");
		type(secret, R.id.et_answer_two, "王强");
		secret.findViewById(R.id.btn_setsecret).performClick();
		settle();
		assertEquals("设置成功", toastText());
		assertTrue(secret.isFinishing());

		SecretFindActivity find = forgotPassword("olduser");
		assertEquals("您母亲的姓名是?", ((Button) find.findViewById(R.id.btn_secret_one)).getText().toString());
		assertEquals("您父亲的姓名是?", ((Button) find.findViewById(R.id.btn_secret_two)).getText().toString());
		type(find, R.id.et_answer_one, "李梅");
		// The second answer is wrong, so the check must fail and the new-password fields stay
		// hidden.
		type(find, R.id.et_answer_two, "张三");
		find.findViewById(R.id.btn_setsecret).performClick();
		settle();
		assertEquals("验证失败", toastText());
		assertEquals(View.GONE, find.findViewById(R.id.passwords).getVisibility());

		// Only the second answer is retyped; the first keeps 李梅.
		type(find, R.id.et_answer_two, "王强");
		find.findViewById(R.id.btn_setsecret).performClick();
		settle();
		assertEquals(View.VISIBLE, find.findViewById(R.id.passwords).getVisibility());
		// Once the password fields are visible, the same button submits the new password.
		type(find, R.id.et_passwordone, "newpass1");
		type(find, R.id.et_passwordtwo, "newpass1");
		find.findViewById(R.id.btn_setsecret).performClick();
		settle();
		assertEquals("设置成功", toastText());
		assertTrue(find.isFinishing());

		assertEquals(MainActivity1.class.getName(), loginLandsOn("olduser", "newpass1"));
	}

	@Test
	public void smsCodeResetsAForgottenPassword() throws Exception {
		// Registers the phone with the code read back from the server after the code request.
		post("phone/getverifycode", "phone_number=13900139000&flag=register");
		post("user_ext/register_with_phone", "phone_number=13900139000&password=secret1&verifycode=" + server.verifyCode("13900139000"));

		SecretFindActivity find = forgotPassword("13900139000");
		find.findViewById(R.id.btn_secret1).performClick();
		type(find, R.id.et_phonenumber, "13900139000");
		find.findViewById(R.id.btn_verifycode).performClick();
		settle();
		assertEquals("验证码已发送,注意查收", toastText());
		// The code is read from the server after the send request.
		type(find, R.id.et_verifycode, server.verifyCode("13900139000"));
		type(find, R.id.et_password, "newpass1");
		type(find, R.id.et_password2, "newpass1");
		find.findViewById(R.id.bt_register).performClick();
		settle();
		assertEquals("重置成功", toastText());
		assertTrue(find.isFinishing());

		// This account, unlike the one created with PROFILE, lands on InitDiabetesInfo after
		// login.
		assertEquals(InitDiabetesInfo.class.getName(), loginLandsOn("13900139000", "newpass1"));
		// The old password starts no activity.
		assertEquals(null, loginLandsOn("13900139000", "secret1"));
	}
}
