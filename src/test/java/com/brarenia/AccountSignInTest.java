package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.LoginTPActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.RegisterTPActivity;
import com.brarenia.activity.SecretActivity;
import com.brarenia.diabetes.R;
import com.brarenia.diabetes.wxapi.WXEntryActivity;
import com.brarenia.engine.NetEngine;
import com.brarenia.init.InitDiabetesInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign in with QQ, Weibo or WeChat from the login screen (the stand-ins
 * sign in as the account kept on the device), bind the identity to a new or an existing account, and sign in with it
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest extends JobSupport {

	@Before
	public void weixinHost() {
		NetEngine.weixinHost = "http://127.0.0.1:" + PORT + "/";
	}

	/** The next screen started (by an activity or, for the WeChat app, the application). */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertOpens(Class<? extends Activity> expected, Intent intent) {
		assertNotNull("a screen was opened", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	/** Presses a sign-in button of a fresh login screen; answers the screen it opened. */
	private static Intent signIn(int button) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		settle();
		if (button != R.id.weixinLoginBt) {
			return next();
		}
		Intent wechat = next();
		assertOpens(WXEntryActivity.class, wechat);
		open(wechat, WXEntryActivity.class);
		return next();
	}

	/** Presses a button of the latest dialog; the dialog hands the click on through the main looper. */
	private static void answerDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** On RegisterTPActivity's "bind existing account", binds the identity to that account. */
	private static LoginTPActivity bindExisting(Intent registerTP, String name, String password) throws Exception {
		RegisterTPActivity register = open(registerTP, RegisterTPActivity.class);
		register.findViewById(R.id.bindExistingAccountTv).performClick();
		Intent loginTP = next();
		assertOpens(LoginTPActivity.class, loginTP);
		assertEquals(registerTP.getStringExtra("open_id"), loginTP.getStringExtra("open_id"));
		LoginTPActivity bind = open(loginTP, LoginTPActivity.class);
		type(bind, R.id.et_username, name);
		type(bind, R.id.et_password, password);
		bind.findViewById(R.id.bindAccountBt).performClick();
		settle();
		return bind;
	}

	@Test
	public void qqIdentityRegistersANewAccountAndSignsInToIt() throws Exception {
		Intent registerTP = signIn(R.id.qzoneLoginBt);
		assertOpens(RegisterTPActivity.class, registerTP);
		assertEquals(103, registerTP.getIntExtra("pid", -1));
		String openId = registerTP.getStringExtra("open_id");
		assertNotNull(openId);

		RegisterTPActivity register = open(registerTP, RegisterTPActivity.class);
		String nickname = ((EditText) register.findViewById(R.id.et_username)).getText().toString();
		assertTrue(nickname, nickname.startsWith("qq_"));
		type(register, R.id.et_phonenumber, "13800138000");
		register.findViewById(R.id.btn_verifycode).performClick();
		settle();
		type(register, R.id.et_verifycode, server.verifyCode("13800138000"));
		type(register, R.id.et_mail, "qq@example.com");
		((CheckBox) register.findViewById(R.id.cb_yonghuxieyi)).setChecked(true);
		register.findViewById(R.id.bt_register).performClick();
		settle();

		assertOpens(InitDiabetesInfo.class, next());
		assertEquals("the setup opens once", null, next());
		int uid = App.getConfig().getUid();
		assertEquals(nickname, App.getConfig().getUsername());
		// the password kept on the device signs in, and it is not the phone number's last 8 digits
		assertTrue(post("user/login", "account=" + nickname + "&password=" + App.getConfig().getPassword()).contains("\"uid\":" + uid));
		assertNotEquals("00138000", App.getConfig().getPassword());

		// the same QQ account of the device signs in to that account
		while (next() != null) {
		}
		assertOpens(InitDiabetesInfo.class, signIn(R.id.qzoneLoginBt));
		assertEquals(uid, App.getConfig().getUid());
		assertEquals(openId, App.getConfig().getThirdOpenId());
	}

	@Test
	public void weiboIdentityBindsAnExistingAccountAndSignsInToIt() throws Exception {
		String uid = createUser("olduser", "secret1", PROFILE);
		Intent registerTP = signIn(R.id.weiboLoginBt);
		assertOpens(RegisterTPActivity.class, registerTP);
		assertEquals(102, registerTP.getIntExtra("pid", -1));

		LoginTPActivity bind = bindExisting(registerTP, "olduser", "secret1");
		assertEquals(uid, "" + App.getConfig().getUid());
		assertEquals("便于您找回密码,请设置密保", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertOpens(MainActivity1.class, next());
		assertTrue(bind.isFinishing());

		assertOpens(MainActivity1.class, signIn(R.id.weiboLoginBt));
		assertEquals(uid, "" + App.getConfig().getUid());
		assertEquals("olduser", App.getConfig().getUsername());
	}

	@Test
	public void wrongPasswordDoesNotBind() throws Exception {
		createUser("olduser", "secret1", PROFILE);

		LoginTPActivity bind = bindExisting(signIn(R.id.weiboLoginBt), "olduser", "wrong99");

		assertEquals("用户名或密码错误", toastText());
		assertFalse(bind.isFinishing());
		assertOpens(RegisterTPActivity.class, signIn(R.id.weiboLoginBt));
	}

	/** WeChat hands WXEntryActivity an auth code; the token exchange and tpLogin run on the stub server. */
	@Test
	public void weChatIdentitySignsInAndIsAskedForSecurityQuestions() throws Exception {
		String uid = createUser("olduser", "secret1", PROFILE);
		Intent registerTP = signIn(R.id.weixinLoginBt);
		assertOpens(RegisterTPActivity.class, registerTP);
		assertEquals(104, registerTP.getIntExtra("pid", -1));
		bindExisting(registerTP, "olduser", "secret1");
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		while (next() != null) {
		}

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.weixinLoginBt).performClick();
		WXEntryActivity entry = open(next(), WXEntryActivity.class);

		assertEquals(uid, "" + App.getConfig().getUid());
		assertEquals(104, App.getConfig().getLoginMethod());
		assertEquals("便于您找回密码,请设置密保", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertOpens(SecretActivity.class, next());
		assertTrue(entry.isFinishing());
	}
}
