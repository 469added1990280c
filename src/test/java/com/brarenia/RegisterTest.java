/*
 * Drives the three registration paths through Robolectric: the phone form reached from the login
 * screen, the older form, and the mail tab. Each path checks the toast, the next started activity
 * and what the app config or the server then holds. askCode must run before submit, because the
 * test reads back the code the server issued for PHONE and types it in. Every step that reaches
 * the server is followed by settle() before its outcome is asserted.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.RegisterActivity;
import com.brarenia.activity.RegisterActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register by phone with the code the server hands out; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends JobSupport {
	/**
	 * Every phone test uses this number, so codeForRegisteredPhoneIsRefused only fails to get a
	 * code because its own first step registered it.
	 */
	static final String PHONE = "13800138000";

	/** From the login screen's register button to the register screen; asks the server for a code. */
	private static RegisterActivity1 askCode() throws Exception {
		// setup() runs create, start and resume, so the button listeners exist before the click.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.bt_register).performClick();
		// The register button only starts an intent; open builds the screen from that intent, so
		// its extras reach it.
		RegisterActivity1 reg = open(shadowOf(login).getNextStartedActivity(), RegisterActivity1.class);
		((EditText) reg.findViewById(R.id.regmail_or_tel)).setText(PHONE);
		reg.findViewById(R.id.btn_verifycode).performClick();
		settle();
		assertEquals("验证码已发送,注意查收，请在30分钟内完成注册", toastText());
		return reg;
	}

	/**
	 * The two password fields match, so a refusal can only come from the code; the register button
	 * then sends the whole form.
	 */
	private static void submit(RegisterActivity1 reg, String code) throws Exception {
		((EditText) reg.findViewById(R.id.reg_vertify_content)).setText(code);
		((EditText) reg.findViewById(R.id.reg_psw)).setText("secret1");
		((EditText) reg.findViewById(R.id.reg_confirm_pwd)).setText("secret1");
		reg.findViewById(R.id.bt_register).performClick();
		settle();
	}

	@Test
	public void registerWithServerCodeGoesToSetupWizard() throws Exception {
		RegisterActivity1 reg = askCode();
		// The code is taken from the server's record for PHONE, so the test doesn't depend on how
		// codes are made.
		String code = server.verifyCode(PHONE);
		assertNotNull(code);

		submit(reg, code);

		assertEquals("注册成功", toastText());
		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(InitDiabetesInfo.class.getName(), next.getComponent().getClassName());
		assertTrue(reg.isFinishing());
		assertTrue(App.getConfig().getUid() > 0);
		assertNotNull(App.getConfig().getSessionId());
		// Opening the wizard from the real intent shows the phone number carried over into
		// user_edit.
		InitDiabetesInfo wizard = open(next, InitDiabetesInfo.class);
		assertEquals(PHONE, ((EditText) wizard.findViewById(R.id.user_edit)).getText().toString());
	}

	/** The password chosen on the form is kept with the account, as a sign-in keeps it. */
	@Test
	public void registerByPhoneKeepsThePassword() throws Exception {
		submit(askCode(), server.verifyCode(PHONE));
		assertEquals("注册成功", toastText());
		assertEquals("secret1", App.getConfig().getPassword());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		RegisterActivity1 reg = askCode();
		String code = server.verifyCode(PHONE);
		// Picks a six-digit code that can't match: if the server issued 000000 the test sends
		// 111111, otherwise 000000.
		String wrong = code.equals("000000") ? "111111" : "000000";

		submit(reg, wrong);

		assertEquals("验证码错误", toastText());
		// Null means the refusal started no screen.
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void codeForRegisteredPhoneIsRefused() throws Exception {
		submit(askCode(), server.verifyCode(PHONE));
		// A fresh register screen asks a code for the now-registered number, and the request is
		// refused.
		RegisterActivity1 again = open(new Intent(), RegisterActivity1.class);
		((EditText) again.findViewById(R.id.regmail_or_tel)).setText(PHONE);
		again.findViewById(R.id.btn_verifycode).performClick();
		settle();
		assertEquals("该号码已被占用", toastText());
	}

	/** The older register form (RegisterActivity) sends what it was filled with and registers the account. */
	@Test
	public void olderRegisterFormRegistersTheAccount() throws Exception {
		RegisterActivity reg = open(new Intent(), RegisterActivity.class);
		((EditText) reg.findViewById(R.id.et_phonenumber)).setText(PHONE);
		reg.findViewById(R.id.btn_verifycode).performClick();
		settle();
		((EditText) reg.findViewById(R.id.et_verifycode)).setText(server.verifyCode(PHONE));
		((EditText) reg.findViewById(R.id.et_username)).setText("formuser");
		((EditText) reg.findViewById(R.id.et_password)).setText("secret1");
		((EditText) reg.findViewById(R.id.et_password2)).setText("secret1");
		((EditText) reg.findViewById(R.id.et_mail)).setText("formuser@example.com");
		((CheckBox) reg.findViewById(R.id.cb_yonghuxieyi)).setChecked(true);
		reg.findViewById(R.id.bt_register).performClick();
		settle();

		assertEquals("注册成功", toastText());
		assertTrue(reg.isFinishing());
		// Logs in by the username typed on the form, not the phone; a reply carrying "uid" shows
		// the account exists with that password.
		assertTrue(post("user/login", "account=formuser&password=secret1").contains("\"uid\""));
	}

	/** On the mail tab: mail and password, no code. */
	private static RegisterActivity1 registerByMail(String mail) throws Exception {
		RegisterActivity1 reg = open(new Intent(), RegisterActivity1.class);
		// reg_tap2 switches to the mail tab, where regmail_or_tel holds the mail and no code is
		// asked.
		reg.findViewById(R.id.reg_tap2).performClick();
		((EditText) reg.findViewById(R.id.regmail_or_tel)).setText(mail);
		((EditText) reg.findViewById(R.id.reg_psw)).setText("secret1");
		((EditText) reg.findViewById(R.id.reg_confirm_pwd)).setText("secret1");
		reg.findViewById(R.id.bt_register).performClick();
		settle();
		return reg;
	}

	@Test
	public void registerByMailGoesToSetupWizardAndSameMailIsRefused() throws Exception {
		RegisterActivity1 reg = registerByMail("mailuser@example.com");
		assertEquals("邮箱注册成功", toastText());
		assertEquals(InitDiabetesInfo.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertEquals("mailuser@example.com", App.getConfig().getUsername());

		// A second screen registers the same mail; the refusal toast and no started screen show
		// the first account blocked it.
		RegisterActivity1 again = registerByMail("mailuser@example.com");
		assertEquals("该邮箱地址已被使用", toastText());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
