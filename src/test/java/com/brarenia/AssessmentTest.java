package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import java.util.List;
import android.widget.TextView;
import com.brarenia.activity.AddNutriIndexAty;
import com.brarenia.activity.CheckDetary;
import com.brarenia.activity.CheckHebitary;
import com.brarenia.activity.CheckNutri;
import com.brarenia.activity.DailyLCustomeAty;
import com.brarenia.activity.DailyLCustomeAty1;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.NutriDetail;
import com.brarenia.activity.NutriLackDetail;
import com.brarenia.activity.SelectAty;
import com.brarenia.activity.UserDanganActivity;
import com.brarenia.activity.SelectAty1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.BloodExamineFragment;
import com.brarenia.fragment.BloodFatExamineFragment;
import com.brarenia.fragment.DietaryAssessFragment;
import com.brarenia.fragment.HeredityCheckFragment;
import com.brarenia.fragment.YueYouFragment;
import com.brarenia.database.Supplement;
import com.brarenia.fragment.NutritionCheckAdultFragment;
import com.brarenia.fragment.NutritionHistoryFragment;
import com.brarenia.fragment.NutritionChildHistoryFragment;
import com.brarenia.fragment.HeredityAssessFragment;
import com.brarenia.fragment.LifeInputFragment;
import com.brarenia.fragment.HealthExamineFragment;
import com.brarenia.fragment.HomePageFragment2;
import com.brarenia.init.InitDiabetesJuice1;
import com.brarenia.init.InitFoodFlavor2;
import com.brarenia.init.InitSportFlavor2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Assessments, surveys and nutrition checks, each computed by the stub server from the user's answers and records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class AssessmentTest extends JobSupport {
	private String uid;
	private MainActivity1 main;

	/**
	 * A man of 40, 170 cm, with a day's readings (72 kg, raised sugar and lipids, high-normal pressure) and earlier
	 * health-index answers (a smoker, all else well: 90 points), logged in.
	 */
	@Before
	public void logInWithReadings() throws Exception {
		uid = createUser("zhangsan", "secret1", "age=40&height=1.7&weight=70&gender=man&birthday=1986-01-01&target_weight=65&pal=active16");
		post("health_track", "uid=" + uid + "&weight=72&FBG=6.5&PBG=8&systolic_pressure=135&diastolic_pressure=85&triglycerides=2&cholesterol=5&HDL_C=1.2&LDL_C=3");
		post("health_index", "uid=" + uid + "&PA=2&fruit=2&vegetable=2&drink=0&smoke=1&sleep=2&depressed=3&stress=3&support=3"
				+ "&pressure=1&sugar=1&cholesterol=1");
		main = openMain(logIn("zhangsan", "secret1")).get();
	}

	/** The health centre, from the left menu: body indices with judgements and the health document. */
	@Test
	public void healthCentreShowsIndicesDocumentAndGuide() throws Exception {
		TabFragment centre = healthCentre();

		View body = tab(centre, 0);
		assertEquals("72", text(body, R.id.estimate_weight_num));
		assertEquals("超重", text(body, R.id.estimate_weight_size));
		assertEquals("135/85", text(body, R.id.estimate_presure_num));
		assertEquals("血压处于正常高值，请注意监测。", text(body, R.id.estimate_presure_desc));
		assertTrue(text(body, R.id.estimate_suger_desc).contains("糖尿病前期"));
		assertEquals("异常", text(body, R.id.estimate_fat_juice));

		View document = tab(centre, 2);
		assertEquals("男", text(document, R.id.health_sex_tv));
		assertEquals("1986-01-01", text(document, R.id.health_birthday_tv));
		assertEquals("170cm", text(document, R.id.health_height_tv));
	}

	/**
	 * The daily guide: sugar points of the day, the programme's stage and day, the plate's portions, the
	 * activity level, and the supplement of each nutrient the last self-check found lacking.
	 */
	@Test
	public void dailyGuideShowsPointsStageQuotaAndAdvice() throws Exception {
		post("supplement_assessment", "uid=" + uid + "&vitamin_d=1");

		View guide = tab(healthCentre(), 3);

		// the day as the server's daily info gives it (the home page's routes answer it where merged)
		org.json.JSONObject day = new org.json.JSONArray(post("my_daily_info", "uid=" + uid)).getJSONObject(0).getJSONObject("data");
		assertEquals("第" + day.getInt("prediabetes_level") + "阶段第" + day.getInt("now_day") + "天", text(guide, R.id.guide_stageText));
		assertEquals(Float.parseFloat(day.getString("sugar_point")) + "糖点/日", text(guide, R.id.guide_sugarPerDayText));
		assertEquals("主食:12.5 悦份", text(guide, R.id.guide_stapleText));
		assertEquals("中等运动量1级 ", text(guide, R.id.guide_activityLevelText));
		ViewGroup advice = (ViewGroup) guide.findViewById(R.id.guide_adviceList);
		assertEquals("0微克", text(advice.getChildAt(0), R.id.vitaminAmount));
		assertEquals("维生素D", text(advice.getChildAt(1), R.id.vitaminName));
		assertEquals("10微克", text(advice.getChildAt(1), R.id.vitaminAmount));
	}

	/**
	 * The home page shows the health-index score; tapping it opens the questionnaire, whose answers give a new score,
	 * and which sends them again when reopened.
	 */
	@Test
	public void healthIndexQuestionnaireGivesTheScore() throws Exception {
		View home = homePage().getView();
		assertEquals("90", text(home, R.id.score));
		home.findViewById(R.id.score).performClick();
		settle();
		assertEquals("90", text(main.getWindow().getDecorView(), R.id.check));
		int[] rows = { R.id.body_excise_time, R.id.body_fruit_eat, R.id.body_vegetable_eat, R.id.body_drink_eat, R.id.body_smoke,
				R.id.body_sleep_time, R.id.body_presure_time, R.id.body_frustration, R.id.body_support };
		for (int row : rows) {
			main.findViewById(row).performClick();
			WizardTest.pick(main, SelectAty.class, s -> ((android.widget.ListView) s.findViewById(R.id.group)).performItemClick(null, 0, 0));
		}
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();
		// 100, less 10 for too little exercise, 5 each for fruit, vegetables, sleep, low mood and support, 9 for no screening
		assertEquals("56", text(main.getWindow().getDecorView(), R.id.check));

		// answers given elsewhere since; reopened, the screen shows its saved answers, and 完成 sends them again
		post("health_index", "uid=" + uid + "&PA=3&fruit=2&vegetable=2&sleep=2");
		main.onBackPressed();
		settle();
		homePage().getView().findViewById(R.id.score).performClick();
		settle();
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();
		assertEquals("56", text(main.getWindow().getDecorView(), R.id.check));
	}

	/**
	 * The risk tab shows the nutrients the last self-check found lacking, the diet survey's score and the risk
	 * questionnaire's text; its links open the diet risk detail, the nutrient list and the entry menu with its three pages.
	 */
	@Test
	public void riskTabShowsLacksScoreAndAssessment() throws Exception {
		post("supplement_assessment", "uid=" + uid + "&vitamin_d=1&fe=1&vitamin_c=0");
		post("dietary_survey", "uid=" + uid + "&vegetable=5&fruit=4&whole_grain=3&beverage=0&legume_nut=1&red_meat=0"
				+ "&tans_fat=0.5&epa_dha=250&fish=0.3&pufa=10&sodium=4000&beer=0&wine=0&liquor=3");
		post("prediabetes_diabetes_risk", "uid=" + uid + "&age=40&gender=man&height=1.7&weight=72&relative=1");
		TabFragment centre = healthCentre();

		View risk = tab(centre, 1);
		ViewGroup lacks = (ViewGroup) risk.findViewById(R.id.nutriLn);
		assertEquals(2, lacks.getChildCount());
		assertEquals("维生素D", text(lacks.getChildAt(0), R.id.nutri_name));
		assertEquals("铁元素", text(lacks.getChildAt(1), R.id.nutri_name));
		assertEquals("83", ((TextView) risk.findViewById(R.id.scoreTv)).getText().toString()); // 100 of 120, less sodium and alcohol
		assertTrue(text(risk, R.id.check).startsWith("您的糖尿病风险评分为4分"));

		risk.findViewById(R.id.foodLack).performClick();
		NutriDetail detail = WizardTest.next(main, NutriDetail.class);
		assertEquals("83", ((TextView) detail.findViewById(R.id.score)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.tangniao)).getText().toString().startsWith("增加-")); // below average
		risk.findViewById(R.id.verticalLack).performClick();
		NutriLackDetail lackDetail = WizardTest.next(main, NutriLackDetail.class);
		assertEquals(2, ((ViewGroup) lackDetail.findViewById(R.id.container)).getChildCount());
		clickButton(main.getWindow().getDecorView(), "检查");
		AddNutriIndexAty entries = WizardTest.next(main, AddNutriIndexAty.class);
		int[] rows = { R.id.check_suger, R.id.check_fat, R.id.check_hebitry };
		Class<?>[] pages = { CheckDetary.class, CheckNutri.class, CheckHebitary.class };
		for (int i = 0; i < rows.length; i++) {
			entries.findViewById(rows[i]).performClick();
			WizardTest.next(entries, pages[i].asSubclass(android.app.Activity.class));
		}
	}

	/** The lifestyle questionnaire from the risk tab, then the risk questions (isInit=false): the risk is cached and shown. */
	@Test
	public void lifestyleQuestionnaireGivesTheRisk() throws Exception {
		TabFragment centre = healthCentre();
		View risk = tab(centre, 1);
		risk.findViewById(R.id.check).performClick();
		DailyLCustomeAty part1 = WizardTest.next(main, DailyLCustomeAty.class);
		for (int row : new int[] { R.id.body_excise_time, R.id.body_fruit_eat, R.id.body_vegetable_eat, R.id.body_drink_eat, R.id.body_smoke }) {
			part1.findViewById(row).performClick();
			WizardTest.pick(part1, SelectAty.class, s -> ((android.widget.ListView) s.findViewById(R.id.group)).performItemClick(null, 1, 1));
		}
		part1.findViewById(R.id.next).performClick();
		Intent toPart2 = shadowOf(part1).getNextStartedActivity();
		DailyLCustomeAty1 part2 = open(toPart2, DailyLCustomeAty1.class);
		for (int row : new int[] { R.id.body_sleep_time, R.id.body_presure_time, R.id.body_frustration, R.id.body_support }) {
			part2.findViewById(row).performClick();
			WizardTest.pick(part2, SelectAty.class, s -> ((android.widget.ListView) s.findViewById(R.id.group)).performItemClick(null, 0, 0));
		}
		part2.findViewById(R.id.body_check).performClick();
		WizardTest.pick(part2, SelectAty1.class, s -> WizardTest.check((ViewGroup) s.findViewById(R.id.youyang_lv), 2));
		part2.findViewById(R.id.next).performClick();
		settle();
		Intent toRisk = shadowOf(part2).getNextStartedActivity();
		assertEquals(InitDiabetesJuice1.class.getName(), toRisk.getComponent().getClassName());
		assertEquals(false, toRisk.getBooleanExtra("isInit", true));
		InitDiabetesJuice1 questions = open(toRisk, InitDiabetesJuice1.class);
		((android.widget.CheckBox) ((ViewGroup) questions.findViewById(R.id.container)).getChildAt(0).findViewById(R.id.check_icon)).setChecked(true);
		questions.findViewById(R.id.next).performClick();
		settle();
		assertTrue(questions.isFinishing());
		assertEquals(299, shadowOf(questions).getResultCode());
		shadowOf(part2).receiveResult(toRisk, 299, shadowOf(questions).getResultIntent());
		assertEquals(299, shadowOf(part2).getResultCode());
		shadowOf(part1).receiveResult(toPart2, 299, shadowOf(part2).getResultIntent());
		assertTrue(part1.isFinishing());

		String cached = RuntimeEnvironment.getApplication().getSharedPreferences("risk" + uid, 0).getString("content", "");
		assertTrue(cached, cached.startsWith("您的糖尿病风险评分为2分")); // male, inactive (no body data kept on this device)
		main.onBackPressed();
		settle();
		View again = tab(healthCentre(), 1);
		assertEquals(cached, text(again, R.id.check));
	}

	/** The health document is edited through its pickers, saved to the server in a chain, and shown again. */
	@Test
	public void healthDocumentIsEditedAndSaved() throws Exception {
		View doc = tab(healthCentre(), 2);
		clickButton(main.getWindow().getDecorView(), "编辑");
		doc.findViewById(R.id.health_exerc_intensity_relat).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		doc.findViewById(R.id.health_exerc_like_relat).performClick();
		WizardTest.pick(main, InitSportFlavor2.class, s -> WizardTest.check((ViewGroup) s.findViewById(R.id.youyang_lv), 1));
		doc.findViewById(R.id.health_taste_like_relat).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		doc.findViewById(R.id.health_food_style_relat).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		settle();
		doc.findViewById(R.id.health_foodsty_like_relat).performClick();
		WizardTest.pick(main, InitFoodFlavor2.class, s -> WizardTest.check((ViewGroup) s.findViewById(R.id.food_lv), 1));
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();

		assertEquals("高等强度", text(doc, R.id.health_exerc_intensity));
		assertEquals("喜辣", text(doc, R.id.health_taste_like));
		assertEquals("北京-北京", text(doc, R.id.health_food_style));
		assertEquals("炸酱面", text(doc, R.id.health_foodsty_like));
		String diet = post("dietary_questionnaire_recommend/" + uid, "");
		assertTrue(diet, diet.contains("\"flavor\":\"hot\"") && diet.contains("炸酱面"));
		String sport = post("pa_schedule_last/" + uid, "");
		assertTrue(sport, sport.contains("vigorous"));
	}

	/** The health document's dishes picker: 全选, then one dish unticked, keeps every other dish. */
	@Test
	public void allDishesButOneArePicked() throws Exception {
		View doc = tab(healthCentre(), 2);
		clickButton(main.getWindow().getDecorView(), "编辑");
		doc.findViewById(R.id.health_food_style_relat).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		settle();
		doc.findViewById(R.id.health_foodsty_like_relat).performClick();
		String[] dishes = shadowOf(main).peekNextStartedActivity().getStringArrayExtra("food");
		assertTrue(dishes.length > 2);
		WizardTest.pick(main, InitFoodFlavor2.class, s -> {
			clickButton(s.getWindow().getDecorView(), "全选");
			((android.widget.CheckBox) ((ViewGroup) s.findViewById(R.id.food_lv)).getChildAt(0).findViewById(R.id.check_icon))
					.setChecked(false);
		});
		assertEquals(String.join("、", java.util.Arrays.copyOfRange(dishes, 1, dishes.length)), text(doc, R.id.health_foodsty_like));
	}

	/** Saving the document keeps the target weight the wizard stored (weight less the planned loss) and files a muscle exercise as one. */
	@Test
	public void healthDocumentSaveKeepsTargetWeightAndExerciseKind() throws Exception {
		android.content.SharedPreferences people = main.getSharedPreferences("people" + uid, 0);
		people.edit().putFloat("targerweight", 65.5f).commit();
		View doc = tab(healthCentre(), 2);
		clickButton(main.getWindow().getDecorView(), "编辑");
		doc.findViewById(R.id.health_exerc_intensity_relat).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		doc.findViewById(R.id.health_exerc_like_relat).performClick();
		WizardTest.pick(main, InitSportFlavor2.class, s -> WizardTest.check((ViewGroup) s.findViewById(R.id.jirou_lv), 0));
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();

		assertEquals(65.5f, people.getFloat("targerweight", 0), 0);
		assertEquals("65.5kg", text(doc, R.id.health_weight_tv));
		org.json.JSONObject sport = new org.json.JSONObject(post("pa_schedule_last/" + uid, ""));
		assertEquals("羽毛球#$$#", sport.getString("muscles1"));
		assertEquals("", sport.getString("bones1"));
	}

	/**
	 * The health assessment with judgement and advice, from its left-menu row; its 检查 menu opens
	 * the examine form. The 评估 screen shows the body indices and, on its second tab, the risk page.
	 */
	@Test
	public void healthAssessmentAndEstimateScreens() throws Exception {
		leftRow(R.id.left_health_track);
		settle();
		View track = shown().getView();
		assertEquals("建议减重2.9公斤", text(track, R.id.track_weight_advice)); // to a BMI of 23.9
		assertEquals("偏高", text(track, R.id.track_blood_sugar_result));
		assertEquals("正常高值", text(track, R.id.track_blood_pressure_result));
		((ViewGroup) track.findViewById(R.id.rightBts)).getChildAt(1).performClick();
		settle();
		assertEquals(HealthExamineFragment.class, shown().getClass());

		main.onBackPressed();
		settle();
		main.onBackPressed();
		settle();
		leftRow(R.id.left_estimate);
		settle();
		View estimate = shown().getView();
		assertEquals("72", text(estimate, R.id.estimate_weight_num));
		TabHost tabs = (TabHost) estimate.findViewById(R.id.tabhost);
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		settle();
		assertEquals(View.VISIBLE, estimate.findViewById(R.id.risk).getVisibility());
		assertEquals(View.GONE, estimate.findViewById(R.id.bodyindex).getVisibility());
		main.onBackPressed();
		settle();
	}

	/** The dietary assessment; its 检查 menu opens the diet and drink survey, whose 14 answers give the new score and risks. */
	@Test
	public void dietaryAssessmentFollowsTheSurvey() throws Exception {
		leftRow(R.id.left_dietary_assess);
		settle();
		((ViewGroup) shown().getView().findViewById(R.id.rightBts)).getChildAt(0).performClick();
		settle();
		assertEquals(LifeInputFragment.class, shown().getClass());
		View form = shown().getView();
		int[] fields = { R.id.vegetable, R.id.fruit, R.id.whole_grain, R.id.beverage, R.id.legume_nut, R.id.red_meat, R.id.tans_fat,
				R.id.epa_dha, R.id.fish, R.id.pufa, R.id.sodium, R.id.beer, R.id.wine, R.id.liquor };
		String[] answers = { "5", "4", "3", "0", "1", "0", "0.5", "250", "0.3", "10", "1500", "0", "1", "0" };
		for (int i = 0; i < fields.length; i++) {
			((android.widget.EditText) form.findViewById(fields[i])).setText(answers[i]);
		}
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();

		assertEquals(DietaryAssessFragment.class, shown().getClass());
		View assess = shown().getView();
		assertEquals("100", text(assess, R.id.dietary_score));
		assertEquals("增加-80.0%", text(assess, R.id.dietary_value5)); // diabetes: 2 % less a point above 60
	}

	/** The heredity check's 8 boxes give each condition's family-history judgement on the heredity assessment. */
	@Test
	public void heredityCheckGivesTheAssessment() throws Exception {
		leftRow(R.id.left_heredity_assess);
		settle();
		((ViewGroup) shown().getView().findViewById(R.id.rightBts)).getChildAt(0).performClick();
		settle();
		View check = shown().getView();
		for (int box : new int[] { R.id.heredity_cb2, R.id.heredity_cb5, R.id.heredity_cb6 }) {
			((android.widget.CheckBox) check.findViewById(box)).setChecked(true);
		}
		clickButton(main.getWindow().getDecorView(), "完成");
		settle();

		assertEquals(HeredityAssessFragment.class, shown().getClass());
		View assess = shown().getView();
		assertEquals("有家族史，患病风险较高，请定期检查。", text(assess, R.id.goutAssessTv));
		assertEquals("无家族史，患病风险一般。", text(assess, R.id.obesityAssessTv));
		assertEquals("多位直系亲属患病，患病风险高，请尽早检查。", text(assess, R.id.diabetesAssessTv));
		assertEquals("无家族史，患病风险一般。", text(assess, R.id.hypertensionAssessTv));
	}

	/**
	 * The nutrition self-check, from the 悦友 page: its 3 pages, a nutrient ticked, submitted with
	 * the app's broadcasts; the nutrient history then keeps the server's row in the Supplement table.
	 */
	@Test
	public void nutritionSelfCheckReachesTheHistory() throws Exception {
		leftRow(R.id.left_yueyou);
		shown().getView().findViewById(R.id.nutrision_check).performClick();
		settle();
		View check = shown().getView();
		((ExpandableListView) check.findViewById(R.id.elv_nutritioncheck)).expandGroup(0);
		settle();
		clickButton(check, "维生素D");
		check.findViewById(R.id.bt_next).performClick();
		assertEquals(View.VISIBLE, check.findViewById(R.id.elv_livestatuscheck).getVisibility());
		check.findViewById(R.id.bt_next).performClick();
		assertEquals(View.VISIBLE, check.findViewById(R.id.elv_othercheck).getVisibility());
		clickButton(main.getWindow().getDecorView(), "提交");
		settle();
		List<String> sent = new java.util.ArrayList<String>();
		for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			sent.add(broadcast.getAction());
		}
		assertTrue(sent.toString(), sent.contains("com.brarenia.myyesudoo") && sent.contains("com.brarenia.yueshi"));
		assertEquals(YueYouFragment.class, shown().getClass());

		shown().getView().findViewById(R.id.history5).performClick();
		settle();
		assertEquals(NutritionHistoryFragment.class, shown().getClass());
		List<Supplement> kept = main.getDbHelper().getSupplementDao().queryForAll();
		assertEquals(1, kept.size());
		assertEquals(1, kept.get(0).getVitaminD());
		assertEquals(0, kept.get(0).getFe());
	}

	/** The child's nutrient history opens from the 悦友 dashboard's screen and asks the server for the last 100 days. */
	@Test
	public void childNutritionHistoryOpens() throws Exception {
		leftRow(R.id.left_yueyou);
		((YueYouFragment) shown()).showFragmentByClass(NutritionChildHistoryFragment.class);
		settle();
		assertEquals(NutritionChildHistoryFragment.class, shown().getClass());
	}

	/**
	 * The 悦友 dashboard shows the diet survey's risks, the body, pressure, sugar and lipid readings with their
	 * judgements, the lacking nutrients and the family history; its buttons open the survey, the checks, the nutrient
	 * history and the record forms of the logged-in user.
	 */
	@Test
	public void yueYouDashboardShowsAndOpens() throws Exception {
		post("supplement_assessment", "uid=" + uid + "&vitamin_d=1&fe=1");
		post("family_heritage", "uid=" + uid + "&gout=1&obesity=0&diabetes=2&hypertension=0");
		post("dietary_survey", "uid=" + uid + "&vegetable=5&fruit=4&whole_grain=3&beverage=0&legume_nut=1&red_meat=0"
				+ "&tans_fat=0.5&epa_dha=250&fish=0.3&pufa=10&sodium=4000&beer=0&wine=0&liquor=3");
		leftRow(R.id.left_yueyou);
		settle();
		View board = shown().getView();
		assertEquals("83", text(board, R.id.dietary_score));
		assertEquals("增加-23.0%", text(board, R.id.dietary_tv1)); // major chronic disease, ratio 0.77
		assertEquals("72kg", text(board, R.id.yueyou_weight));
		assertEquals("135/85", text(board, R.id.weight_blood));
		assertEquals("血脂异常，请减少饱和脂肪摄入。", text(board, R.id.weight_xz_desc));
		ViewGroup lacks = (ViewGroup) board.findViewById(R.id.nutri_container);
		assertEquals(2, lacks.getChildCount());
		assertEquals("• 铁元素", text(lacks.getChildAt(1), R.id.title_tv));
		assertEquals("多位直系亲属患病，患病风险高，请尽早检查。", text(board, R.id.family_tnb));

		int[] buttons = { R.id.dietary_check, R.id.nutrision_check, R.id.check_hirbtery, R.id.history5, R.id.input_blood, R.id.input_xz };
		Class<?>[] screens = { LifeInputFragment.class, NutritionCheckAdultFragment.class, HeredityCheckFragment.class,
				NutritionHistoryFragment.class, BloodExamineFragment.class, BloodFatExamineFragment.class };
		for (int i = 0; i < buttons.length; i++) {
			shown().getView().findViewById(buttons[i]).performClick();
			settle();
			assertEquals(screens[i], shown().getClass());
			main.onBackPressed();
			settle();
			assertEquals(YueYouFragment.class, shown().getClass());
		}
	}

	/** A user's profile and diet quota, from the profile and the dietary pattern the server computes. */
	@Test
	public void userProfileShowsProfileAndQuota() throws Exception {
		leftRow(R.id.left_user_dangan);
		UserDanganActivity profile = WizardTest.next(main, UserDanganActivity.class);
		View shownProfile = profile.getWindow().getDecorView();
		assertEquals("zhangsan", text(shownProfile, R.id.tv_name));
		assertEquals("身高1.7米,体重70.0kg", text(shownProfile, R.id.tv_height));
		assertEquals("身体活动水平:中等运动量1级 ", text(shownProfile, R.id.tv_stdengji));
		assertEquals("热量:2510.0 千卡", text(shownProfile, R.id.tv_heart)); // resting energy 1567.5 kcal x 1.6
		assertEquals("主食:12.5 悦份", text(shownProfile, R.id.tv_zhushi));
	}

	/** Chooses a row of the home page's left menu. */
	private void leftRow(int row) throws InterruptedException {
		homePage().getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(row).performClick();
		settle();
	}

	/** The screen the main frame shows. */
	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	// ---- helpers ----

	private HomePageFragment2 homePage() {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		return (HomePageFragment2) pager.getTab(0).getFragment(0);
	}

	/** Opens the health centre from the home page's left menu. */
	private TabFragment healthCentre() throws InterruptedException {
		leftRow(R.id.health);
		return (TabFragment) shown();
	}

	/** Shows a tab of the tab screen and answers its page's view. */
	static View tab(TabFragment tabs, int index) throws InterruptedException {
		tabs.tabHost.getTabWidget().getChildTabViewAt(index).performClick();
		settle();
		Fragment page = tabs.getFragment(index);
		assertTrue(page.isResumed());
		return page.getView();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the shown button with this text (the action bar's menu entries have no ids). */
	static void clickButton(View root, String label) {
		View found = find(root, label);
		assertNotNull("no button " + label, found);
		found.performClick();
	}

	private static View find(View v, String label) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof android.widget.Button && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
