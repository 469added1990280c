/*
 * Sets a three-digit lock code on SetPasswordActivity and checks that SplashActivity opens only
 * once its three wheels show that code. The wheels are turned by synthetic touch drags in turnTo,
 * and enter applies one digit to each wheel in order. The lock is confirmed by typing the code
 * twice. Success is read from the "setting" preferences (openPwd) and from the next activity the
 * splash starts.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.brarenia.activity.IntroActivity;
import com.brarenia.activity.SetPasswordActivity;
import com.brarenia.activity.SplashActivity;
import com.brarenia.diabetes.R;
import com.brarenia.view.WheelPwdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lock code set on the password screen; the splash's three wheels open the app only on that code. */
@RunWith(RobolectricTestRunner.class)
public class SplashLockTest extends JobSupport {

	/**
	 * Wheel order matches the code's digits, left to right.
	 */
	private static final int[] WHEELS = { R.id.passw_1, R.id.passw_2, R.id.passw_3 };

	/** Drags the wheel like a finger, slowly (no fling), until it shows digit; lets it settle. */
	private static void turnTo(Activity a, int wheelId, int digit) throws InterruptedException {
		WheelPwdView wheel = (WheelPwdView) a.findViewById(wheelId);
		// Number of items to move: positive turns forward. From 0 to 7 it is 7; from 7 to 6 it is
		// -1.
		int items = digit - wheel.getCurrentItem();
		if (items == 0) return;
		// Assumes five rows are visible, so one row is a fifth of the wheel's height.
		float itemHeight = wheel.getHeight() / 5f;
		// Drags start from the centre of the wheel.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		long down = SystemClock.uptimeMillis(), t = down;
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves a quarter row every 100 ms, 4×|items| moves in all. For 7 that is 28 moves, the
		// finger going up by 7 rows.
		for (int i = 1; i <= 4 * Math.abs(items); i++) {
			t += 100;
			wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x,
					y - Math.signum(items) * i * itemHeight / 4, 0));
		}
		// The last move lands exactly on the target after a 500 ms pause, so release speed stays
		// low and no fling adds rows.
		float end = y - items * itemHeight;
		t += 500;
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, end, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, end, 0));
		settle();
		assertEquals("wheel turned to " + digit, digit, wheel.getCurrentItem());
	}

	private static void enter(Activity a, String code) throws InterruptedException {
		// Each character minus '0' gives the digit, so code must hold three decimal digits.
		for (int i = 0; i < 3; i++) turnTo(a, WHEELS[i], code.charAt(i) - '0');
	}

	/**
	 * Depth-first search that answers the first Button under v, or null if there is none.
	 */
	private static Button confirmButton(View v) {
		if (v instanceof Button) return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = confirmButton(((ViewGroup) v).getChildAt(i));
				if (b != null) return b;
			}
		return null;
	}

	private static SharedPreferences settings() {
		// Mode 0 is private; openPwd is read from this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
	}

	private static SetPasswordActivity openSetPassword() throws InterruptedException {
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
		settle();
		assertEquals("请设置密码", ((TextView) set.findViewById(R.id.tv_setpwd_info)).getText().toString());
		return set;
	}

	@Test
	public void lockSetOnPasswordScreenOpensSplashOnlyOnRightCode() throws Exception {
		SetPasswordActivity set = openSetPassword();
		Button ok = confirmButton(set.findViewById(android.R.id.content));
		enter(set, "107");
		ok.performClick();
		// The first confirm asks for the code again, and the prompt changes.
		assertEquals("再次输入，确认密码", ((TextView) set.findViewById(R.id.tv_setpwd_info)).getText().toString());
		enter(set, "107");
		ok.performClick();
		assertTrue(set.isFinishing());
		assertTrue(settings().getBoolean("openPwd", false));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_zhuanlun).getVisibility());
		// A locked splash shows its wheels and starts nothing until the code is right.
		assertNull("a locked splash does not move on by itself", shadowOf(splash).getNextStartedActivity());

		// 106 differs only in the last digit.
		enter(splash, "106");
		assertNull("a wrong code keeps the splash", shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Turning only the last wheel to 7 makes 107, and the splash opens IntroActivity with no
		// button press. The code is therefore checked as the wheels change.
		turnTo(splash, R.id.passw_3, 7);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mismatchedConfirmationSetsNoLock() throws Exception {
		SetPasswordActivity set = openSetPassword();
		Button ok = confirmButton(set.findViewById(android.R.id.content));
		enter(set, "107");
		ok.performClick();
		// A different confirmation resets the prompt, keeps the screen open and leaves openPwd
		// unset.
		enter(set, "106");
		ok.performClick();
		assertEquals("请输入密码", ((TextView) set.findViewById(R.id.tv_setpwd_info)).getText().toString());
		assertFalse(set.isFinishing());
		assertFalse(settings().getBoolean("openPwd", false));
	}
}
