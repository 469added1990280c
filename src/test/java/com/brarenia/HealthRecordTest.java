package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import com.brarenia.activity.CheckFat;
import com.brarenia.activity.CheckSuger;
import com.brarenia.activity.InputBlood;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.AddBodyIndexAtyFragment;
import com.brarenia.fragment.BloodExamineFragment;
import com.brarenia.fragment.BloodFatExamineFragment;
import com.brarenia.fragment.WeightExamineFragment;
import com.brarenia.fragment.HealthExamineFragment;
import com.brarenia.fragment.HealthTrackFragment;
import com.brarenia.fragment.SugerExamineFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Health records: values entered on the check hub's forms and the lab forms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class HealthRecordTest extends JobSupport {
	private MainActivity1 main;
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("lihua", "pw123456", PROFILE);
		main = openMain(logIn("lihua", "pw123456")).get();
	}

	/** Blood sugar, picked on the check hub's sugar form, is uploaded and kept in the newest HealthTrack row. */
	@Test
	public void checkHubRecordsBloodSugar() throws Exception {
		CheckSuger form = openFromHub(R.id.check_suger, CheckSuger.class);
		form.findViewById(R.id.suger_ed).performClick();
		View popup = latestWindow();
		step(popup, R.id.before_eat, 36); // 2.0 + 3.6
		step(popup, R.id.after_eat, 50); // 3.0 + 5.0
		popup.findViewById(R.id.dialog_sure).performClick();
		assertEquals("空腹 5.6  餐后8.0", ((TextView) form.findViewById(R.id.suger_ed)).getText().toString());
		form.findViewById(R.id.gotit).performClick();
		settle();
		assertTrue(form.isFinishing());
		HealthTrack track = newestTrack();
		assertEquals(5.6f, track.getFbg(), 0.001);
		assertEquals(8.0f, track.getPbg(), 0.001);
		String history = post("yueyou_health_history/" + uid, "");
		assertTrue(history, history.contains("\"FBG\":5.6") && history.contains("\"PBG\":8,"));
	}

	/** Blood pressure and then lipids, each from the check hub: both land in the same newest row; an empty lipid form is refused. */
	@Test
	public void checkHubRecordsPressureAndLipids() throws Exception {
		InputBlood pressure = openFromHub(R.id.input_presure, InputBlood.class);
		pressure.findViewById(R.id.suger_ed).performClick();
		View popup = latestWindow();
		step(popup, R.id.before_eat, 45); // 90 + 45
		step(popup, R.id.after_eat, 25); // 60 + 25
		popup.findViewById(R.id.dialog_sure).performClick();
		pressure.findViewById(R.id.gotit).performClick();
		settle();
		assertEquals(100, shadowOf(pressure).getResultCode());
		assertEquals(135, newestTrack().getSystolicPressure());
		assertEquals(85, newestTrack().getDiastolicPressure());

		main.onBackPressed(); // to the health centre
		settle();
		main.onBackPressed(); // home
		settle();
		CheckFat lipids = openFromHub(R.id.check_fat, CheckFat.class);
		lipids.findViewById(R.id.gotit).performClick();
		assertEquals("输入点东西呀亲", toastText());
		int[] fields = { R.id.gysz_ed, R.id.dgc_ed, R.id.gmdzdb_ed, R.id.dmdzdb_ed };
		int[][] picks = { { 1, 8 }, { 5, 6 }, { 1, 2 }, { 3, 1 } }; // TG 1.8, TC 5.6, HDL 1.2, LDL 3.1
		for (int i = 0; i < fields.length; i++) {
			lipids.findViewById(fields[i]).performClick();
			popup = latestWindow();
			step(popup, R.id.fat_before, picks[i][0]);
			step(popup, R.id.fat_after, picks[i][1]);
			popup.findViewById(R.id.dialog_sure1).performClick();
		}
		lipids.findViewById(R.id.gotit).performClick();
		settle();
		assertTrue(lipids.isFinishing());
		HealthTrack track = newestTrack();
		assertEquals(135, track.getSystolicPressure());
		assertEquals(5.6f, track.getCholesterol(), 0.001);
		String history = post("yueyou_health_history/" + uid, "");
		assertTrue(history, history.contains("\"systolic_pressure\":135,") && history.contains("\"triglycerides\":1.8,\"cholesterol\":5.6,\"HDL_C\":1.2,\"LDL_C\":3.1"));
	}

	/** The lab form (menu 检查 of the health track screen) updates the newest row on the server's [true] and tells the app. */
	@Test
	public void labFormUpdatesTheNewestTrack() throws Exception {
		((HealthTrackFragment) openLeftRow(main, R.id.left_health_track)).rightButtons.getChildAt(1).performClick(); // 检查 (after 历史)
		settle();
		assertEquals(HealthExamineFragment.class, shown().getClass());
		View form = shown().getView();
		int[] fields = { R.id.et_htrack_weight, R.id.et_htrack_fbg, R.id.et_htrack_pbg, R.id.et_htrack_hba1c, R.id.et_htrack_sp,
				R.id.et_htrack_dp, R.id.et_htrack_tri, R.id.et_htrack_cho, R.id.et_htrack_hdlc, R.id.et_htrack_ldlc };
		String[] values = { "69.5", "5.9", "7.1", "5.8", "118", "76", "1.2", "4.6", "1.3", "2.6" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		form.findViewById(R.id.submitBt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		HealthTrack track = newestTrack();
		assertEquals(69.5f, track.getWeight(), 0.001);
		assertEquals(118, track.getSystolicPressure());
		assertEquals(4.6f, track.getCholesterol(), 0.001);
		assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.brarenia.moible.healthyasses.healthycheck".equals(i.getAction())));
		String history = post("yueyou_health_history/" + uid, "");
		assertTrue(history, history.contains("\"weight\":69.5,") && history.contains("\"HbA1c\":5.8,"));
	}

	/** The health dashboard's weight, blood and lipid inputs each open their own form; what each sends lands in the newest row. */
	@Test
	public void dashboardFormsFillTheNewestTrack() throws Exception {
		int[] buttons = { R.id.input_weight, R.id.input_blood, R.id.input_xz };
		Class<?>[] forms = { WeightExamineFragment.class, BloodExamineFragment.class, BloodFatExamineFragment.class };
		int[] fields = { R.id.et_htrack_weight, R.id.et_htrack_sp, R.id.et_htrack_ldlc };
		String[] values = { "71.5", "132", "3.3" };
		for (int i = 0; i < buttons.length; i++) {
			openLeftRow(main, R.id.left_yueyou).getView().findViewById(buttons[i]).performClick();
			settle();
			assertEquals(forms[i], shown().getClass());
			((EditText) shown().getView().findViewById(fields[i])).setText(values[i]);
			shown().getView().findViewById(R.id.submitBt).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			settle();
			for (int back = 0; back < 3 && !homeShown(); back++) {
				main.onBackPressed();
				settle();
			}
		}
		HealthTrack track = newestTrack();
		assertEquals(71.5f, track.getWeight(), 0.001);
		assertEquals(132, track.getSystolicPressure());
		String history = post("yueyou_health_history/" + uid, "");
		assertTrue(history, history.contains("\"weight\":71.5,") && history.contains("\"systolic_pressure\":132,") && history.contains("\"LDL_C\":3.3"));
	}

	/** A blood pressure with a decimal, which the server takes, ends the weight form as any accepted upload does. */
	@Test
	public void weightFormTakesADecimalPressure() throws Exception {
		openLeftRow(main, R.id.left_yueyou).getView().findViewById(R.id.input_weight).performClick();
		settle();
		assertEquals(WeightExamineFragment.class, shown().getClass());
		((EditText) shown().getView().findViewById(R.id.et_htrack_sp)).setText("120.5");
		shown().getView().findViewById(R.id.submitBt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(shown() instanceof WeightExamineFragment);
		assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.brarenia.moible.healthyasses.healthycheck".equals(i.getAction())));
	}

	/** An impossible value (fasting sugar 60 mmol/L) is refused by the server, and the sugar form says so; nothing is kept. */
	@Test
	public void sugarFormReportsAnImpossibleValue() throws Exception {
		// the health dashboard's sugar input (YueYouFragment.inPutSuger), for the user's own records
		openLeftRow(main, R.id.left_yueyou).getView().findViewById(R.id.weight_xt_input).performClick();
		settle();
		assertEquals(SugerExamineFragment.class, shown().getClass());
		((EditText) shown().getView().findViewById(R.id.et_htrack_fbg)).setText("60");
		shown().getView().findViewById(R.id.submitBt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("提交失败，您提交的数据超出了限制", toastText());
		assertTrue(main.getDbHelper().getHealthTrackDao().queryForEq("fbg", 60f).isEmpty());
		assertEquals("[]", post("yueyou_health_history/" + uid, ""));
	}

	/** Opens the check hub (menu 检查 of the health centre's first tab), taps a row and starts the form it asks for. */
	private <T extends Activity> T openFromHub(int row, Class<T> form) throws Exception {
		AddBodyIndexAtyFragment hub = (AddBodyIndexAtyFragment) openHub();
		hub.getView().findViewById(row).performClick();
		return open(shadowOf(main).getNextStartedActivity(), form);
	}

	/** Opens a row of the left menu from the home page; answers the screen it shows. */
	static Fragment openLeftRow(MainActivity1 main, int row) throws InterruptedException {
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		((PagerFragment) primary.getPagerFragment()).getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(row).performClick();
		settle();
		return primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private Fragment openHub() throws Exception {
		openLeftRow(main, R.id.health);
		clickText(shown().getView(), "检查");
		settle();
		Fragment hub = shown();
		assertEquals(AddBodyIndexAtyFragment.class, hub.getClass());
		return hub;
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}


	private boolean homeShown() {
		return ((PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment()).getTab(0).getFragment(0).isResumed();
	}

	private HealthTrack newestTrack() throws Exception {
		return main.getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
	}

	/** Clicks the first view under root that shows this text. */
	static boolean clickText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (clickText(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The window shown last (a popup or dialog). */
	static View latestWindow() {
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		return views.get(views.size() - 1);
	}

	/** Presses a picker's down button (its third child) n times. */
	static void step(View popup, int picker, int n) {
		View down = ((ViewGroup) popup.findViewById(picker)).getChildAt(2);
		for (int i = 0; i < n; i++) {
			down.performClick();
		}
	}
}
