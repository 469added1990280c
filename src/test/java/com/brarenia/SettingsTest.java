/*
 * Exercises the settings page reached from the left menu of MainActivity1, logged in as olduser.
 * The shared field main is set by openSettings, and every helper (click, type, text, clickMenu,
 * avatar) reads views from it, so openSettings must run first in each test. Each action that talks
 * to the server is followed by settle() before toasts or labels are read. Outcomes are checked on
 * screen, in App.getConfig(), and by querying the server afterwards, such as logging in again or
 * posting answers, so a change that only shows locally would still fail.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.brarenia.activity.ControlProtocalActivity;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.ThirdCountFragement;
import com.brarenia.activity.YYMInternetHomeActivity;
import com.brarenia.diabetes.R;
import com.brarenia.diabetes.wxapi.WXEntryActivity;
import com.brarenia.engine.NetEngine;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The settings page (left menu) with the user's name, avatar and points,
 * basic info, password, security questions, third-party bindings and about.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SettingsTest extends JobSupport {

	// Set by openSettings; null until then.
	private MainActivity1 main;

	@Before
	public void weixinHost() {
		// Points NetEngine.weixinHost at the local server on PORT before each test, so requests
		// built on it reach that server.
		NetEngine.weixinHost = "http://127.0.0.1:" + PORT + "/";
	}

	/** Registers olduser with the profile and nickname that the setup wizard gives. */
	private static String createUser() throws Exception {
		// The account is made with PROFILE, then phr_initialize1 gives it the nickname that nameTv
		// later shows instead of the account name.
		String uid = createUser("olduser", "secret1", PROFILE);
		post("phr/phr_initialize1", "uid=" + uid + "&nickname=老用户&name=olduser");
		return uid;
	}

	/** Logs in and opens the settings page from the left menu. */
	private void openSettings() throws Exception {
		main = openMain(logIn("olduser", "secret1")).get();
		// Points are set just before the menu opens; the page then shows them as 积分:90.
		App.getConfig().setTotalPoint(90);
		leftMenuSettings();
	}

	private void leftMenuSettings() throws InterruptedException {
		// The settings row lives in the sliding menu, so the menu is toggled open before the
		// click.
		main.slidingMenu.toggle();
		main.findViewById(R.id.seetting).performClick();
		settle();
	}

	private void click(int id) throws InterruptedException {
		main.findViewById(id).performClick();
		settle();
	}

	private void type(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Presses the action bar button titled so. */
	private void clickMenu(String title) throws InterruptedException {
		ArrayList<View> found = new ArrayList<>();
		// Collects every view in the window whose text contains title, without regard to case. The
		// last one found is pressed; an empty list throws.
		main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		found.get(found.size() - 1).performClick();
		settle();
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void settingsShowNamePointsAndEditedBasicInfoWithAvatar() throws Exception {
		// Later tests call the same setup; each starts from a fresh olduser account.
		createUser();
		openSettings();
		assertEquals("老用户", text(R.id.nameTv));
		assertEquals("积分:90", text(R.id.scoreTv));

		click(R.id.basicInfoBt);
		// The account name and mail come from the account made in createUser.
		assertEquals("olduser", text(R.id.et_accountprogram_username));
		assertEquals("olduser@example.com", text(R.id.et_accountprogram_mail));
		type(R.id.et_accountprogram_nickname, "小明");
		type(R.id.et_accountprogram_mail, "xm@example.com");
		// The 完成 action bar button saves the nickname and mail together.
		clickMenu("完成");
		assertEquals("修改成功", toastText());

		// External storage is reported as mounted for the picture steps that follow.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		avatar().performClick();
		// Item 1 of the avatar dialog is the camera, which the action check below confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries a 48×48 bitmap in the "data" extra; after upload userPic must
		// be a server URL ending in .jpg under pictures.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
		settle();
		// The actual URL is the failure message, so a mismatch shows what was stored.
		assertTrue(App.getConfig().getUserPic(), App.getConfig().getUserPic().matches("http://.*/pictures/.*\\.jpg"));

		// Reopening settings shows the saved nickname, and the config keeps the new mail.
		leftMenuSettings();
		assertEquals("小明", text(R.id.nameTv));
		assertEquals("xm@example.com", App.getConfig().getMyEmail());
	}

	/** The avatar of the basic-info page (the left menu has a view of that id too). */
	private ImageView avatar() {
		// Climbs from the nickname field until an ancestor holds person_img. This finds the
		// basic-info page's avatar, not the left menu's view with the same id, so the basic-info
		// page must be showing.
		View page = main.findViewById(R.id.et_accountprogram_nickname);
		while (page.findViewById(R.id.person_img) == null) {
			page = (View) page.getParent();
		}
		return (ImageView) page.findViewById(R.id.person_img);
	}

	/**
	 * The gallery answers the pick with a media-store URI whose row names the file; the picture is decoded with the
	 * native graphics, as on a device, uploaded and shown. A document-provider URI, which names no file, is read through.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarFromTheGalleryIsUploadedAndShown() throws Exception {
		createUser();
		openSettings();
		click(R.id.basicInfoBt);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		avatar().performClick();
		// Item 0 is the gallery, which sends ACTION_GET_CONTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A real 64×48 PNG is written, so the width checked later can only come from decoding this
		// file.
		File picture = new File(main.getCacheDir(), "IMG_0001.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// One row: id 7, matching the URI's last segment, and DATA naming the PNG's path.
		MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
		row.addRow(new Object[] {7, picture.getPath()});
		// Any query on the "media" authority answers that row, whatever its projection or
		// selection, and its type is image/png.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return row; }
			public String getType(Uri u) { return "image/png"; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		settle();
		assertTrue(App.getConfig().getUserPic(), App.getConfig().getUserPic().matches("http://.*/pictures/.*\\.jpg"));
		// Width 64 rather than the camera's 48 shows the picked file itself was decoded and shown.
		assertEquals(64, ((BitmapDrawable) avatar().getDrawable()).getBitmap().getWidth());

		// picked again, the gallery answering with a document-provider URI whose row names no file
		String first = App.getConfig().getUserPic();
		avatar().performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// WizardTest.picked(main) supplies the second URI; only a changed userPic is asserted.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(WizardTest.picked(main)));
		settle();
		// A second upload must give a new URL, not leave the first one.
		assertFalse(first.equals(App.getConfig().getUserPic()));
	}

	@Test
	public void passwordChangeChecksTheOldOneAndTheConfirmation() throws Exception {
		createUser();
		openSettings();
		// The password button shows the rest_pwd panel.
		click(R.id.passwordBt);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rest_pwd).getVisibility());

		// Three submits in turn: wrong old password with matching new ones, then right old but
		// mismatched, then all right. Each toast therefore names one failing check.
		type(R.id.et_question_old, "wrong99");
		type(R.id.et_question_new1, "newpass1");
		type(R.id.et_question_new2, "newpass1");
		click(R.id.submitBt);
		assertEquals("原密码错误", toastText());
		type(R.id.et_question_old, "secret1");
		type(R.id.et_question_new2, "newpass2");
		click(R.id.submitBt);
		assertEquals("两次密码输入不一致，请重新输入...", toastText());
		type(R.id.et_question_new2, "newpass1");
		click(R.id.submitBt);
		assertEquals("修改成功", toastText());

		// Logging in with newpass1 reaches MainActivity1, which shows the server took the change.
		LoginActivity login = logIn("olduser", "newpass1");
		settle();
		assertEquals(MainActivity1.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** A new password typed with spaces around it is kept as the trimmed one, so the old-password check passes next time. */
	@Test
	public void aNewPasswordWithSpacesAroundCanBeChangedAgain() throws Exception {
		createUser();
		openSettings();
		click(R.id.passwordBt);
		type(R.id.et_question_old, "secret1");
		// Both new fields carry spaces on each side.
		type(R.id.et_question_new1, " newpass1 ");
		type(R.id.et_question_new2, " newpass1 ");
		click(R.id.submitBt);
		assertEquals("修改成功", toastText());

		leftMenuSettings();
		click(R.id.passwordBt);
		// The old password is typed without spaces and the change succeeds, so the trimmed value
		// was stored.
		type(R.id.et_question_old, "newpass1");
		type(R.id.et_question_new1, "newpass2");
		type(R.id.et_question_new2, "newpass2");
		click(R.id.submitBt);
		assertEquals("修改成功", toastText());
	}

	@Test
	public void securityQuestionsAreVerifiedThenReplaced() throws Exception {
		String uid = createUser();
		// Questions and answers are posted to the server before settings opens, so the page loads
		// them.
		post("pwd_question", "uid=" + uid + "&question1=您母亲的姓名是?&answer1=李梅&question2=您父亲的姓名是?&answer2=王强");
		openSettings();
		click(R.id.passwordBt);
		// The 密保 action bar button switches the password page to the security questions.
		clickMenu("密保");
		assertEquals("您母亲的姓名是?", text(R.id.btn_secret_one));

		type(R.id.et_answer_one, "李梅");
		type(R.id.et_answer_two, "王强");
		// Right answers reset the first button to the prompt for a new question.
		click(R.id.submitSecret);
		assertEquals(main.getString(R.string.click_to_select_new_question), text(R.id.btn_secret_one));
		click(R.id.btn_secret_one);
		// Items 2 and 3 of the question lists are picked; the new answers are then submitted.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		click(R.id.btn_secret_two);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		type(R.id.et_answer_one, "20230101");
		type(R.id.et_answer_two, "0315");
		click(R.id.submitSecret);
		assertEquals(main.getString(R.string.reset_success), toastText());

		// The server now accepts the new answers and refuses the old ones.
		assertEquals("[true]", post("pwd_question/olduser", "answer1=20230101&answer2=0315"));
		assertEquals("[false]", post("pwd_question/olduser", "answer1=李梅&answer2=王强"));
	}

	/** QQ binds through its stand-in, WeChat through WXEntryActivity; the list is what the server keeps. */
	@Test
	public void thirdPartyAccountsBindAndUnbind() throws Exception {
		createUser();
		openSettings();
		click(R.id.thirdPartyBt);
		// The started intent is built with setup() and kept as a controller, so the test can pause
		// and resume it around the WeChat step.
		ActivityController<ThirdCountFragement> third = Robolectric.buildActivity(ThirdCountFragement.class, next()).setup();
		settle();
		ThirdCountFragement screen = third.get();
		// A new account has no bindings: a toast says so and QQ shows unbound.
		assertEquals("该账号没有绑定信息", toastText());
		assertEquals("未绑定", label(screen, R.id.qq_bind));

		screen.findViewById(R.id.qq_part).performClick();
		settle();
		assertEquals("已绑定", label(screen, R.id.qq_bind));

		// The WeChat row starts WXEntryActivity. The screen is paused while that activity runs,
		// and the label is read after resume and settle().
		screen.findViewById(R.id.weixin_part).performClick();
		third.pause();
		open(next(), WXEntryActivity.class);
		third.resume();
		settle();
		assertEquals("已绑定", label(screen, R.id.weixin_bind));

		screen.findViewById(R.id.qq_part).performClick();
		// Pressing a bound QQ row asks for confirmation. The positive button unbinds, and idling
		// the main looper runs what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertEquals("解除绑定成功", toastText());
		assertEquals("未绑定", label(screen, R.id.qq_bind));

		// A fresh screen loads the bindings again: QQ and Sina unbound, WeChat still bound.
		ThirdCountFragement again = open(new Intent(main, ThirdCountFragement.class), ThirdCountFragement.class);
		assertEquals("未绑定", label(again, R.id.qq_bind));
		assertEquals("未绑定", label(again, R.id.sina_bind));
		assertEquals("已绑定", label(again, R.id.weixin_bind));
	}

	private static String label(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOpensItsPages() throws Exception {
		createUser();
		openSettings();
		click(R.id.aboutBt);
		// The version label shows 1.0.
		assertEquals("1.0", text(R.id.et_about_version));

		click(R.id.check_version);
		// With the installed version equal to the server's, the check reports it is current.
		assertEquals("当前是最新版本", toastText());

		click(R.id.look_protcal);
		// The protocol screen loads the bundled asset page.
		ControlProtocalActivity protocol = open(shadowOf(main).getNextStartedActivity(), ControlProtocalActivity.class);
		assertEquals("file:///android_asset/protocal.html",
				shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
		click(R.id.go_website);
		YYMInternetHomeActivity home = open(shadowOf(main).getNextStartedActivity(), YYMInternetHomeActivity.class);
		// The website screen loads a web URL.
		assertTrue(shadowOf((WebView) home.findViewById(R.id.yymhomepage_webView)).getLastLoadedUrl().startsWith("http"));
	}

	@Test
	public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
		createUser();
		openSettings();
		click(R.id.aboutBt);
		// Lowering the installed versionName to 0.9 makes the server's 1.0 newer, so the check
		// opens the update dialog.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "0.9";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		click(R.id.check_version);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("版本更新：v1.0", ((TextView) update.findViewById(R.id.tv_apptitle)).getText().toString());
		// OK downloads the package and starts the installer with the APK MIME type on a non-empty
		// file; the dialog is closed.
		update.findViewById(R.id.btn_ok).performClick();
		settle();

		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
		assertFalse(update.isShowing());
	}
}
