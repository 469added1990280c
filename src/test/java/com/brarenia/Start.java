package com.brarenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/**
 * The start command (README): starts stubs/server, launches the manifest's launcher activity under
 * Robolectric, and follows the screens it opens. Each screen's texts are printed and a screenshot is
 * written to target/start-N.png. A screen that waits for the user goes on when one of the view ids
 * named in -Dstart.click (comma-separated) is on it: that view is clicked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(8089);
		try {
			Activity app = null;
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			String[] clicks = System.getProperty("start.click", "").split(",");
			for (int n = 1; n <= 6 && intent != null; n++) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				app = Robolectric.buildActivity(cls, intent).setup().get();
				settle();
				View root = app.getWindow().getDecorView();
				System.out.println("== screen " + n + ": " + cls.getSimpleName());
				printTexts(root);
				shot(root, "target/start-" + n + ".png");
				intent = shadowOf(app).getNextStartedActivity();
				for (int i = 0; intent == null && i < clicks.length; i++) {
					int id = app.getResources().getIdentifier(clicks[i].trim(), "id", app.getPackageName());
					View v = id == 0 ? null : app.findViewById(id);
					if (v != null) {
						v.performClick();
						settle();
						intent = shadowOf(app).getNextStartedActivity();
					}
				}
			}
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper for a few seconds of app time, letting HTTP replies arrive. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
	}

	static void shot(View root, String file) throws Exception {
		if (root.getWidth() == 0) return;
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
