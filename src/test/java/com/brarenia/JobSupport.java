package com.brarenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import stubserver.StubServer;

/** Base of the job tests: runs stubs/server on 127.0.0.1:8089 (the app's server_host) around each test. */
public abstract class JobSupport {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(8089);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper through a few seconds of app time, letting HTTP replies arrive. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	/** The text of the latest toast; MyToast shows its text in a custom view (R.id.tv_toast). */
	protected static String toastText() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.brarenia.diabetes.R.id.tv_toast)).getText().toString();
	}

	/** Starts the activity an earlier screen asked for, as the system would. */
	protected static <T extends Activity> T open(Intent intent, Class<T> expected) throws InterruptedException {
		T a = Robolectric.buildActivity(expected, intent).setup().get();
		settle();
		return a;
	}
}
