/*
 * Robolectric tests of the monitor dashboard, opened from the left menu row through
 * HealthRecordTest.openLeftRow. Setup creates a user whose profile weight is 72, then posts a
 * health_track reading with weight 70 and other values before logging in, so the dashboard must
 * show the posted reading rather than the profile. Today's steps are driven by a local broadcast,
 * and two paths must lead to WeightIndexFragment: clicking the weight value and choosing the scale
 * item from the overflow menu.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.MonitorFragment;
import com.brarenia.fragment.WeightIndexFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The monitor dashboard shows the newest readings with their level words, and today's steps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class MonitorTest extends JobSupport {
	private MainActivity1 main;
	// Kept from setup to build the cache key checked in the dashboard test.
	private String uid;

	@Before
	public void logInToMain() throws Exception {
		// createUser returns the new user's uid, used to post the reading for that user.
		uid = createUser("monitor", "pw123456", "age=40&height=1.7&weight=72&gender=man");
		post("health_track", "uid=" + uid + "&weight=70&body_fat=27.4&FBG=6.4&systolic_pressure=128&diastolic_pressure=82&cholesterol=5.2");
		main = openMain(logIn("monitor", "pw123456")).get();
	}

	@Test
	public void dashboardShowsReadingsAndSteps() throws Exception {
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		Fragment monitor = HealthRecordTest.openLeftRow(main, R.id.left_monitor);
		assertEquals(MonitorFragment.class, monitor.getClass());
		View screen = monitor.getView();
		assertEquals("70", text(screen, R.id.weightTv));
		assertEquals("体重 超重", text(screen, R.id.weightJudgeTv));
		// The posted body fat of 27.4 is shown as 27%.
		assertEquals("27%", text(screen, R.id.bodyFatTv));
		assertEquals("体脂 偏高", text(screen, R.id.bodyFatJudgeTv));
		// BMI from the posted reading: 70 / 1.7² = 70 / 2.89 ≈ 24.2, shown as 24.
		assertEquals("24", text(screen, R.id.bmiTv));
		assertEquals("BMI 偏高", text(screen, R.id.bmiJudgeTv));
		assertEquals("5.2", text(screen, R.id.bloodFatTv));
		assertEquals("6.4", text(screen, R.id.bloodSugarTv));
		assertEquals("128/82", text(screen, R.id.bloodPressureTv));
		// The indicators must be cached in the JSONData table under the uid followed by
		// health_indicators.
		JSONData cached = main.getDbHelper().getJSONDataDao().queryForId(uid + "health_indicators");
		assertNotNull(cached);

		// The action string and the steps extra must match what the dashboard listens for; a local
		// broadcast is only delivered within the app.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED").putExtra("steps", 4321));
		settle();
		// The same view tree read earlier is updated in place with the broadcast count.
		assertEquals("4321", text(screen, R.id.stepsTv));

		// the weight opens the weight history (no new scale chosen)
		screen.findViewById(R.id.weightTv).performClick();
		settle();
		// The weight history replaces the dashboard in the primary fragment's mainFrame.
		Fragment shown = primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(WeightIndexFragment.class, shown.getClass());
	}

	@Test
	public void scaleMenuOpensTheWeightScreen() throws Exception {
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		MonitorFragment monitor = (MonitorFragment) HealthRecordTest.openLeftRow(main, R.id.left_monitor);
		// Picks the overflow menu item with this label on the monitor screen.
		CommunitySupport.overflow(monitor, "蓝牙体重计");
		settle();
		Fragment shown = primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(WeightIndexFragment.class, shown.getClass());
	}

	// Reads a TextView's text by id under the given view.
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
