package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SelectAty;
import com.brarenia.activity.SelectAty1;
import com.brarenia.activity.SplashActivity;
import com.brarenia.diabetes.R;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.init.InitDiabetesInro;
import com.brarenia.init.InitDiabetesInro1;
import com.brarenia.init.InitDiabetesJuice1;
import com.brarenia.init.InitEndAty;
import com.brarenia.init.InitFoodFlavor1;
import com.brarenia.init.InitFoodFlavor2;
import com.brarenia.init.InitPersonInfo;
import com.brarenia.init.InitSchemeInro;
import com.brarenia.init.InitSportFlavor1;
import com.brarenia.init.InitSportFlavor2;
import com.brarenia.init.LiftStyleAty;
import com.brarenia.init.LiftStyleAty1;
import com.brarenia.init.WelcomeAty;
import com.brarenia.yearweek.WheelView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first-run setup wizard, from the profile names to the main screen. Each step's test opens its screen
 * the way the step before does; the last test walks the whole chain from the login with the Intents each step starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class WizardTest extends JobSupport {

	// ---- steps: each acts on its screen and answers the screen it starts ----

	/** Profile: names typed and submitted; the avatar picked from the gallery is uploaded. */
	private static WelcomeAty profile(InitDiabetesInfo info, String name, String nickname) throws Exception {
		info.findViewById(R.id.user_set_img).performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(chooser).clickOnItem(0);
		Intent gallery = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		settle();
		assertEquals("上传成功！", toastText());

		((EditText) info.findViewById(R.id.user_edit)).setText(name);
		((EditText) info.findViewById(R.id.nick_edit)).setText(nickname);
		info.findViewById(R.id.commite).performClick();
		settle();
		return next(info, WelcomeAty.class);
	}

	/** Welcome page, then the body data through the pickers: a man born 1986, 170 cm, 70 kg, waist 92, 2 kg a month. */
	private static LiftStyleAty bodyData(WelcomeAty welcome) throws Exception {
		welcome.findViewById(R.id.next).performClick();
		InitPersonInfo person = next(welcome, InitPersonInfo.class);
		person.findViewById(R.id.next).performClick();
		assertEquals("请选择性别", toastText());

		person.findViewById(R.id.male_button).performClick();
		person.findViewById(R.id.birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1986, 0, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the dialog's buttons answer through a handler
		wheel(person, R.id.height, 70); // 100 + 70 cm
		wheel(person, R.id.weight, 80); // 30 + 80 * 0.5 kg
		wheel(person, R.id.waist, 47); // 45 + 47 cm
		wheel(person, R.id.lose_weight, 4); // 4 * 0.5 kg
		person.findViewById(R.id.next).performClick();
		return next(person, LiftStyleAty.class);
	}

	/** Lifestyle, both parts, each answer through its picker screen; submitting gives the points. */
	private static InitDiabetesJuice1 lifestyle(LiftStyleAty part1, int exercise, int smoke) throws Exception {
		int[] rows = { R.id.body_excise_time, R.id.body_fruit_eat, R.id.body_vegetable_eat, R.id.body_drink_eat, R.id.body_smoke };
		int[] answers = { exercise, 2, 1, 0, smoke };
		for (int i = 0; i < rows.length; i++) {
			part1.findViewById(rows[i]).performClick();
			final int row = answers[i];
			pick(part1, SelectAty.class, s -> ((ListView) s.findViewById(R.id.group)).performItemClick(null, row, row));
		}
		part1.findViewById(R.id.next).performClick();
		LiftStyleAty1 part2 = next(part1, LiftStyleAty1.class);

		for (int row : new int[] { R.id.body_sleep_time, R.id.body_presure_time, R.id.body_frustration, R.id.body_support }) {
			part2.findViewById(row).performClick();
			pick(part2, SelectAty.class, s -> ((ListView) s.findViewById(R.id.group)).performItemClick(null, 2, 2));
		}
		part2.findViewById(R.id.body_check).performClick();
		pick(part2, SelectAty1.class, s -> check((ViewGroup) s.findViewById(R.id.youyang_lv), 0));
		assertEquals("血压√", ((TextView) part2.findViewById(R.id.check_tv)).getText().toString());
		part2.findViewById(R.id.next).performClick();
		settle();
		return next(part2, InitDiabetesJuice1.class);
	}

	/** Risk questionnaire: the given rows ticked and the systolic pressure picked; answers the risk value screen. */
	private static InitDiabetesInro1 risk(InitDiabetesJuice1 questions, int systolicIndex, int... ticked) throws Exception {
		ViewGroup rows = (ViewGroup) questions.findViewById(R.id.container);
		for (int row : ticked) {
			((CheckBox) rows.getChildAt(row).findViewById(R.id.check_icon)).setChecked(true);
		}
		wheel(questions, R.id.blood_presure, systolicIndex); // 70 + index mmHg
		questions.findViewById(R.id.next).performClick();
		settle();
		InitDiabetesInro assessment = next(questions, InitDiabetesInro.class);
		assertTrue(((TextView) assessment.findViewById(R.id.content)).getText().toString().startsWith("您的糖尿病风险评分为"));
		assessment.findViewById(R.id.next).performClick();
		return next(assessment, InitDiabetesInro1.class);
	}

	/** Sport preferences: walking liked, the third activity amount, moderate intensity; submitted. */
	private static InitFoodFlavor1 sport(InitSportFlavor1 sport) throws Exception {
		sport.findViewById(R.id.sport_like).performClick();
		pick(sport, InitSportFlavor2.class, s -> check((ViewGroup) s.findViewById(R.id.youyang_lv), 0));
		sport.findViewById(R.id.sport_amount).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		sport.findViewById(R.id.sport_rank).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		sport.findViewById(R.id.next).performClick();
		settle();
		return next(sport, InitFoodFlavor1.class);
	}

	/** Diet preferences: home town 北京, its first dish, a sweet taste, peanut allergy; submitted. */
	private static InitEndAty diet(InitFoodFlavor1 food) throws Exception {
		food.findViewById(R.id.food_taste).performClick();
		Dialog town = ShadowDialog.getLatestDialog();
		town.findViewById(R.id.yes).performClick();
		settle();
		assertEquals("北京 , 北京", ((TextView) food.findViewById(R.id.food_taste_tv)).getText().toString());
		food.findViewById(R.id.food_flavor).performClick();
		pick(food, InitFoodFlavor2.class, s -> check((ViewGroup) s.findViewById(R.id.food_lv), 0));
		assertEquals("北京烤鸭", ((TextView) food.findViewById(R.id.food_flavor_tv)).getText().toString());
		food.findViewById(R.id.food_prefer).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		food.findViewById(R.id.food_irrit).performClick();
		AlertDialog allergies = (AlertDialog) ShadowDialog.getLatestDialog();
		allergies.getListView().performItemClick(null, 1, 1);
		allergies.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("花生", ((TextView) food.findViewById(R.id.food_irrit_tv)).getText().toString());
		food.findViewById(R.id.next).performClick();
		settle();
		return next(food, InitEndAty.class);
	}

	// ---- one test a step ----

	@Test
	public void profileIsKeptByServerAndConfig() throws Exception {
		LoginActivity login = logIn(newUser(), "secret1");
		InitDiabetesInfo info = next(login, InitDiabetesInfo.class);
		((EditText) info.findViewById(R.id.user_edit)).setText(" ");
		info.findViewById(R.id.commite).performClick();
		assertEquals("用户名不能为空", toastText());

		profile(info, "lisi", "小李");

		assertEquals("lisi", App.getConfig().getUsername());
		assertEquals("小李", App.getConfig().getMyNickName());
		String other = createUser("other", "secret1");
		assertTrue(postQuietly("phr/phr_initialize1", "uid=" + other + "&nickname=小李").contains("nickname has already been used"));
		assertTrue(postQuietly("phr/phr_initialize1", "uid=" + other + "&name=lisi").contains("user name has already been used"));
	}

	/** The gallery answers with a document-provider URI, whose row names no file: the picture is read through it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarPickedAsADocumentIsUploaded() throws Exception {
		InitDiabetesInfo info = next(logIn(newUser(), "secret1"), InitDiabetesInfo.class);
		info.findViewById(R.id.user_set_img).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked(info)));
		settle();
		assertEquals("上传成功！", toastText());
	}

	/** A 40 px PNG as the media documents provider hands it out: a row of document columns, and its bytes. */
	static Uri picked(Activity a) {
		Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		org.robolectric.fakes.RoboCursor row = new org.robolectric.fakes.RoboCursor();
		row.setColumnNames(java.util.Arrays.asList("document_id", "mime_type", "_display_name"));
		row.setResults(new Object[][] { { "image:7", "image/png", "face.png" } });
		shadowOf(a.getContentResolver()).setCursor(uri, row);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(a.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
		return uri;
	}

	/** A nickname another account holds is refused by the server, and the app says so and stays on the profile. */
	@Test
	public void takenNicknameIsRefused() throws Exception {
		String holder = createUser("holder", "secret1");
		post("phr/phr_initialize1", "uid=" + holder + "&nickname=小李");
		InitDiabetesInfo info = next(logIn(newUser(), "secret1"), InitDiabetesInfo.class);

		((EditText) info.findViewById(R.id.nick_edit)).setText("小李");
		info.findViewById(R.id.commite).performClick();
		settle();

		assertEquals("该昵称已经使用", toastText());
		assertEquals(null, shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void bodyDataIsStoredPerUser() throws Exception {
		logIn(newUser(), "secret1");

		bodyData(open(new Intent(RuntimeEnvironment.getApplication(), WelcomeAty.class), WelcomeAty.class));

		SharedPreferences people = RuntimeEnvironment.getApplication().getSharedPreferences("people" + App.getConfig().getUid(), 0);
		assertEquals("man", people.getString("gender", ""));
		assertEquals(1.7f, people.getFloat("height", 0), 0.001f);
		assertEquals(70f, people.getFloat("weightStr", 0), 0.001f);
		assertEquals(92, people.getInt("waistline", 0));
		assertEquals(68f, people.getFloat("targerweight", 0), 0.001f);
		assertEquals("1986-1-1", people.getString("birthday", ""));
	}

	/** Points: 100, less 10 for the BMI (24.2), 10 for the waist, 10 for smoking, 5 for one portion of vegetables, 3 + 3 for two screenings not done. */
	@Test
	public void lifestyleAnswersGiveThePoints() throws Exception {
		logIn(newUser(), "secret1");
		storeBody("man");

		lifestyle(open(new Intent(RuntimeEnvironment.getApplication(), LiftStyleAty.class), LiftStyleAty.class), 2, 1);

		assertEquals(59f, userPrefs().getFloat("total_point", 0), 0.01f);
		assertEquals("是", RuntimeEnvironment.getApplication().getSharedPreferences("health_file" + App.getConfig().getUid(), 0).getString("xiyan", ""));
	}

	/**
	 * Risk: a man of 40 (1) + male (1) + BMI 24.2 (1) + a relative and a heart disease (2) + systolic 150 (1) = 6; a woman
	 * of the same body with no answer ticked and no high pressure scores 2.
	 */
	@Test
	public void riskComesFromTheAnswers() throws Exception {
		logIn(newUser(), "secret1");
		storeBody("man");
		Intent questionnaire = new Intent(RuntimeEnvironment.getApplication(), InitDiabetesJuice1.class);
		InitDiabetesJuice1 man = open(questionnaire, InitDiabetesJuice1.class);
		assertEquals(6, ((ViewGroup) man.findViewById(R.id.container)).getChildCount());
		InitDiabetesInro1 high = risk(man, 80, 1, 4);
		assertEquals("6.0", ((TextView) high.findViewById(R.id.icon4)).getText().toString());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("risk" + App.getConfig().getUid(), 0)
				.getString("content", "").contains("高危"));

		storeBody("woman");
		InitDiabetesJuice1 woman = open(questionnaire, InitDiabetesJuice1.class);
		assertEquals(8, ((ViewGroup) woman.findViewById(R.id.container)).getChildCount());
		InitDiabetesInro1 low = risk(woman, 40);
		assertEquals("2.0", ((TextView) low.findViewById(R.id.icon4)).getText().toString());
	}

	/** Sport and diet preferences reach the server; the end page opens the main screen, and the next start skips the wizard. */
	@Test
	public void preferencesFinishTheWizard() throws Exception {
		logIn(newUser(), "secret1");
		storeBody("man");
		InitSchemeInro scheme = open(new Intent(RuntimeEnvironment.getApplication(), InitSchemeInro.class), InitSchemeInro.class);
		scheme.findViewById(R.id.next).performClick();
		InitEndAty end = diet(sport(next(scheme, InitSportFlavor1.class)));

		SharedPreferences people = RuntimeEnvironment.getApplication().getSharedPreferences("people" + App.getConfig().getUid(), 0);
		assertEquals("北京烤鸭", people.getString("likefood", ""));
		assertEquals(1, people.getInt("pianshi", -1));
		assertEquals("花生", people.getString("allergy", ""));
		assertTrue(people.getString("youyang", "").length() > 0);
		String pattern = postQuietly("dietary_pattern/" + App.getConfig().getUid(), "");
		assertTrue(pattern, pattern.contains("\"field_physical_activity\":[{\"value\":\"active16\"}]"));
		finishAndRestart(end);
	}

	/** The whole chain from a new user's login, with the Intents each step starts. */
	@Test
	public void newUserWalksTheWholeWizard() throws Exception {
		LoginActivity login = logIn(newUser(), "secret1");
		WelcomeAty welcome = profile(next(login, InitDiabetesInfo.class), "wangwu", "老王");
		InitDiabetesInro1 riskValue = risk(lifestyle(bodyData(welcome), 0, 0), 80, 1);
		assertEquals("5.0", ((TextView) riskValue.findViewById(R.id.icon4)).getText().toString());
		riskValue.findViewById(R.id.next).performClick();
		InitSchemeInro scheme = next(riskValue, InitSchemeInro.class);
		scheme.findViewById(R.id.next).performClick();
		finishAndRestart(diet(sport(next(scheme, InitSportFlavor1.class))));
		assertEquals("老王", App.getConfig().getMyNickName());
	}

	// ---- helpers ----

	private int users;

	/** A new account, without a profile; answers its name (password secret1). */
	private String newUser() throws Exception {
		String name = "new" + (++users);
		createUser(name, "secret1");
		return name;
	}

	/** What InitPersonInfo stores for a body of 170 cm, 70 kg, waist 92, aged 40, planning 2 kg a month. */
	private static void storeBody(String gender) {
		RuntimeEnvironment.getApplication().getSharedPreferences("people" + App.getConfig().getUid(), 0).edit()
				.putString("gender", gender).putFloat("height", 1.7f).putFloat("weightStr", 70f).putString("age", "40")
				.putInt("waistline", 92).putFloat("plan_weightloss", 2f).putString("birthday", "1986-1-1").commit();
	}

	private static SharedPreferences userPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config_" + App.getConfig().getUid(), 0);
	}

	/** The end page opens the main screen and marks the user set up; a new start goes straight to the main screen. */
	private static void finishAndRestart(InitEndAty end) throws Exception {
		end.findViewById(R.id.next).performClick();
		next(end, MainActivity1.class);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userinit", 0).getBoolean("" + App.getConfig().getUid(), false));
		RuntimeEnvironment.getApplication().getSharedPreferences("slider", 0).edit().putBoolean("slider", true).commit();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		settle();
		assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the screen the activity started last, checking it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started by " + from.getClass().getSimpleName() + "; toast: " + toastText(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return open(intent, expected);
	}

	/** Runs the picker screen the activity started for a result: chooses in it, presses sure, hands its result back. */
	static <T extends Activity> void pick(Activity from, Class<T> picker, Consumer<T> choose) throws InterruptedException {
		Intent request = shadowOf(from).getNextStartedActivity();
		assertEquals(picker.getName(), request.getComponent().getClassName());
		T screen = open(request, picker);
		choose.accept(screen);
		screen.findViewById(R.id.sure).performClick();
		ShadowActivity shadow = shadowOf(screen);
		assertTrue(screen.isFinishing());
		shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	/** Ticks the check box of a list row. */
	static void check(ViewGroup list, int row) {
		((CheckBox) list.getChildAt(row).findViewById(R.id.check_icon)).setChecked(true);
	}

	/** Taps the row that opens a wheel picker, turns the wheel to the index and confirms. */
	static void wheel(Activity screen, int row, int index) {
		screen.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).setCurrentItem(index);
		dialog.findViewById(R.id.positiveButton).performClick();
	}

	/** post() that answers an error's body too. */
	private static String postQuietly(String path, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		return new String(in.readAllBytes(), "UTF-8");
	}
}
