/*
 * Before each test, creates a user and posts today's records to the server: a health track, a walk
 * workout and lifestyle answers. It then logs in and empties the local health-index table, so the
 * charts must fetch today from the server. Each test opens the body-index tab screen from the
 * right menu's linear6 row and switches tabs with showTab. It then clicks a chart's buttons and
 * reads its TextViews. One test walks the view tree and reads each bar's private data by
 * reflection, and another stores a day locally first, to check that the stored values win over an
 * empty day.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.ActivityIndexFragment;
import com.brarenia.fragment.BloodIndexFragment;
import com.brarenia.fragment.BodyIndexTabFragment;
import com.brarenia.fragment.FatIndexFragment;
import com.brarenia.fragment.IndexFragment;
import com.brarenia.fragment.WeightIndexFragment;
import com.brarenia.util.DateUtil;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The body-index charts fetch the days they lack from the server, keep them, and show the day in the middle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class BodyIndexChartTest extends JobSupport {
	// Logged-in main activity; every test starts its navigation here.
	private MainActivity1 main;

	/** Today's readings reached the server from elsewhere (none are on this device yet). */
	@Before
	public void logInToMain() throws Exception {
		// Profile: 40 years, 1.7 m, 72 kg, man; the uid is needed only for the posts below.
		String uid = createUser("charts", "pw123456", "age=40&height=1.7&weight=72&gender=man");
		// Distinct values, so each tab's figure points to one field: weight 70, body fat 22.5, FBG
		// 6.4, PBG 8.2, systolic 128, triglycerides 1.9, HDL-C 1.1.
		post("health_track", "uid=" + uid + "&weight=70&body_fat=22.5&FBG=6.4&PBG=8.2&systolic_pressure=128"
				+ "&diastolic_pressure=82&triglycerides=1.9&cholesterol=5.0&HDL_C=1.1&LDL_C=3.0");
		// Steps 3200 and kcal 150 are the values the activity tab shows on its first and second
		// buttons.
		post("yuedong", "uid=" + uid + "&activity_type=walk&duration=1800&distance=2400&pedo=3200&ex=150");
		// Height 170 and weight 70 give a BMI of 70 / 1.7² ≈ 24.2, one of the two deductions
		// behind the index tab's 80.
		post("health_index", "uid=" + uid + "&height=170&weight=70&PA=1&smoke=0");
		// Logs in only after the posts, so the server already holds today when the charts ask.
		main = openMain(logIn("charts", "pw123456")).get();
		// none of the days is kept on this device yet (a test before may have left some)
		main.getDbHelper().getHealthIndexDao().deleteBuilder().delete();
	}

	@Test
	public void chartsShowTodayFetchedFromTheServer() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear6).performClick();
		// Runs the posted fragment transaction and the fetch it starts.
		settle();
		BodyIndexTabFragment tabs = (BodyIndexTabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager()
				.findFragmentById(R.id.mainFrame);

		View weight = showTab(tabs, 0, WeightIndexFragment.class);
		assertEquals("70.0", text(weight, R.id.msgTv));
		assertEquals("您的体重属于超重", text(weight, R.id.juiceTv));
		// Rows are keyed by today's midnight in seconds (milliseconds / 1000); exactly one row
		// shows the fetched day was stored once and not duplicated.
		List<HealthIndexBean> today = main.getDbHelper().getHealthIndexDao().queryForEq("timestamp", DateUtil.getTodayZeroHour().getTime() / 1000);
		assertEquals(1, today.size());

		View blood = showTab(tabs, 1, BloodIndexFragment.class);
		// Systolic 128 shows as a float string, so the blood tab's first figure is systolic
		// pressure.
		assertEquals("128.0", text(blood, R.id.msgTv));
		assertEquals("血压正常高值,请限盐，注意监测血压。", text(blood, R.id.juiceTv));

		View fat = showTab(tabs, 2, FatIndexFragment.class);
		assertEquals("1.9", text(fat, R.id.msgTv));
		// The date label ends in today's day of month followed by 日.
		assertTrue(text(fat, R.id.dateTv).endsWith(DateUtil.getDay(System.currentTimeMillis()) + "日"));

		// today's workout: steps, then kcal on its second button
		View activity = showTab(tabs, 3, ActivityIndexFragment.class);
		assertEquals("3200.0", text(activity, R.id.msgTv));
		activity.findViewById(R.id.button2).performClick();
		settle();
		// The same message view now holds kcal, so the second button switches the value in place.
		assertEquals("150.0", text(activity, R.id.msgTv));

		// the health points of the lifestyle answers (BMI 24.2: -10, too little exercise: -10)
		View index = showTab(tabs, 4, IndexFragment.class);
		// button1 selects the health-points figure.
		index.findViewById(R.id.button1).performClick();
		settle();
		assertEquals("80.0", text(index, R.id.msgTv));
	}

	/** The fat chart's HDL-C tab draws today's 1.1 against the server's upper bound 2.0, not against itself. */
	@Test
	public void fatChartScalesHdlAgainstItsMaximum() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear6).performClick();
		settle();
		View fat = showTab((BodyIndexTabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager()
				.findFragmentById(R.id.mainFrame), 2, FatIndexFragment.class);
		// button3 selects HDL-C.
		fat.findViewById(R.id.button3).performClick();
		settle();
		// the bars drawn with a reading: only today's
		List<com.brarenia.bean.GroupData1> drawn = new java.util.ArrayList<com.brarenia.bean.GroupData1>();
		// The list grows while it is scanned, giving a breadth-first walk; the index loop allows
		// adding during iteration, which a for-each would reject with
		// ConcurrentModificationException.
		List<View> views = new java.util.ArrayList<View>(java.util.Collections.singletonList(fat));
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i) instanceof android.view.ViewGroup) {
				for (int c = 0; c < ((android.view.ViewGroup) views.get(i)).getChildCount(); c++) {
					views.add(((android.view.ViewGroup) views.get(i)).getChildAt(c));
				}
			} else if (views.get(i) instanceof com.brarenia.view.ListBar1) {
				// Reads the bar's private mData by reflection; it is null when no data is set.
				com.brarenia.bean.GroupData1 bar = org.robolectric.util.ReflectionHelpers.getField(views.get(i), "mData");
				// Only bars with a positive value count, so days without data are left out.
				if (bar != null && bar.getValue() > 0) {
					drawn.add(bar);
				}
			}
		}
		assertEquals(1, drawn.size());
		assertEquals(1.1f, drawn.get(0).getValue(), 0.001f);
		// The maximum comes from the server's bound of 2.0, not from today's 1.1.
		assertEquals(2.0f, drawn.get(0).getMax(), 0.001f);
	}

	/** The blood tab's FBG and PBG buttons show the server's FBG (6.4) and PBG (8.2) of today. */
	@Test
	public void bloodChartKeepsTheTwoSugarsApart() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear6).performClick();
		settle();
		View blood = showTab((BodyIndexTabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager()
				.findFragmentById(R.id.mainFrame), 1, BloodIndexFragment.class);
		// button3 shows FBG and button4 shows PBG; different values prove that the two are not
		// swapped.
		blood.findViewById(R.id.button3).performClick();
		settle();
		assertEquals("6.4", text(blood, R.id.msgTv));
		blood.findViewById(R.id.button4).performClick();
		settle();
		assertEquals("8.2", text(blood, R.id.msgTv));
	}

	/** The weight chart's body-fat tab gives the day's body-fat advice (22.5 %: 请保持), not the blood-sugar one. */
	@Test
	public void bodyFatTabGivesTheBodyFatAdvice() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear6).performClick();
		settle();
		View weight = showTab((BodyIndexTabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager()
				.findFragmentById(R.id.mainFrame), 0, WeightIndexFragment.class);
		weight.findViewById(R.id.button3).performClick();
		settle();
		assertEquals("22.5", text(weight, R.id.msgTv));
		assertEquals("体脂率正常==请保持。", text(weight, R.id.juiceTv));
	}

	/** A day kept on this device by an earlier visit shows its water and bone, not the empty day's 0. */
	@Test
	public void storedDayShowsItsWaterAndBone() throws Exception {
		HealthIndexBean kept = new HealthIndexBean();
		// The same midnight-seconds time as the fetched day, so the chart finds this row for
		// today.
		kept.setTime(DateUtil.getTodayZeroHour().getTime() / 1000);
		kept.setWeight(70);
		kept.setBody_water(55.5f);
		kept.setBone(3.2f);
		// createOrUpdate inserts the row or updates it if one with the same id exists.
		main.getDbHelper().getHealthIndexDao().createOrUpdate(kept);
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear6).performClick();
		settle();
		View weight = showTab((BodyIndexTabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager()
				.findFragmentById(R.id.mainFrame), 0, WeightIndexFragment.class);
		assertEquals("70.0", text(weight, R.id.msgTv));
		assertEquals("55.5%", text(weight, R.id.waterTv1));
		// Water and bone come from the stored row; a fetched empty day would show 0.
		assertEquals("3.2%", text(weight, R.id.gugemsgTv1));
	}

	// Clicks the tab widget's child at index, settles, then takes tabs.getFragment(index) and
	// asserts its class before returning its view.
	static View showTab(BodyIndexTabFragment tabs, int index, Class<? extends Fragment> chart) throws InterruptedException {
		tabs.tabHost.getTabWidget().getChildTabViewAt(index).performClick();
		settle();
		Fragment shown = tabs.getFragment(index);
		assertEquals(chart, shown.getClass());
		return shown.getView();
	}

	// Throws ClassCastException if the id is not a TextView and NullPointerException if the view
	// lacks it.
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
