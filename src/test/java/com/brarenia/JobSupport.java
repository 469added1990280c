package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/**
 * Base of the tests: runs stubs/server on 127.0.0.1:8089 (the app's server_host) around each test. Surefire's
 * forks run side by side, so each fork's server takes a port of its own, and the app is pointed at it.
 */
public abstract class JobSupport {
	protected static final int PORT = 8088 + Integer.getInteger("stub.fork", 1);
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(PORT);
		com.brarenia.engine.NetEngine.serverHost = "http://127.0.0.1:" + PORT + "/";
		com.brarenia.engine.NetEngine.baseUrl = com.brarenia.engine.NetEngine.serverHost;
		com.brarenia.engine.NetEngine.baiduMapHost = com.brarenia.engine.NetEngine.serverHost;
	}

	@Before
	public void backgroundData() {
		// what every device since API 14 answers (Robolectric's default is false); LoginActivity checks it
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setBackgroundDataSetting(true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * A device's process starts with the system's crash handler in place, which ends the chain that the app's
	 * handlers (CrashHandler, MainActivity1) pass a crash along; the tests' JVM has none, and each test's App puts its
	 * own on top of the last test's. Each test starts, as a process would, from one that ends the chain.
	 */
	private static final Thread.UncaughtExceptionHandler SYSTEM_CRASH_HANDLER = (thread, e) -> e.printStackTrace();

	static {
		Thread.setDefaultUncaughtExceptionHandler(SYSTEM_CRASH_HANDLER);
	}

	@After
	public void restoreSystemCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(SYSTEM_CRASH_HANDLER);
	}

	/**
	 * MainActivity1 keeps its database helper in a static field, and ORMLite's OpenHelperManager its shared helper;
	 * both outlive a test whose screens stay open and would hand this test's rows to the next test of the fork.
	 */
	@After
	public void forgetDatabase() throws Exception {
		java.lang.reflect.Field helper = MainActivity1.class.getDeclaredField("dbHelper");
		helper.setAccessible(true);
		helper.set(null, null);
		com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
		java.lang.reflect.Field instance = com.brarenia.activity.BaseActivity.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Runs the main looper through a few seconds of app time, then on until the app's outstanding work is done: no
	 * request of NetEngine's shared client, no AsyncTask and no thread in the app's code running or queued, and the
	 * main looper idle, on a few passes in a row (a reply may start the next request); at most about 30 s of real time.
	 */
	protected static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 30_000;
		for (int i = 0, quiet = 0; (i < 30 || quiet < 3) && System.currentTimeMillis() < end; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
			boolean busy = requestsInFlight() || appThreadRunning() || busy(httpPool()) || busy((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR)
					|| !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/** The thread pool of NetEngine's shared AsyncHttpClient, or null before the first request. */
	private static java.util.concurrent.ThreadPoolExecutor httpPool() {
		try {
			java.lang.reflect.Field client = com.brarenia.engine.NetEngine.class.getDeclaredField("httpClient");
			client.setAccessible(true);
			java.lang.reflect.Field pool = com.loopj.android.http.AsyncHttpClient.class.getDeclaredField("threadPool");
			pool.setAccessible(true);
			Object c = client.get(null);
			return c == null ? null : (java.util.concurrent.ThreadPoolExecutor) pool.get(c);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Whether a request of NetEngine's shared client has not finished: the client keeps each request's future from
	 * the moment it is submitted, before a pool thread takes it up, until its reply has been handed to the main looper.
	 */
	private static boolean requestsInFlight() {
		try {
			java.lang.reflect.Field client = com.brarenia.engine.NetEngine.class.getDeclaredField("httpClient");
			client.setAccessible(true);
			java.lang.reflect.Field requests = com.loopj.android.http.AsyncHttpClient.class.getDeclaredField("requestMap");
			requests.setAccessible(true);
			Object c = client.get(null);
			if (c == null) return false;
			for (Object list : ((java.util.Map<?, ?>) requests.get(c)).values())
				for (Object ref : (java.util.List<?>) list) {
					java.util.concurrent.Future<?> request = ((java.lang.ref.WeakReference<java.util.concurrent.Future<?>>) ref).get();
					if (request != null && !request.isDone()) return true;
				}
			return false;
		} catch (java.util.ConcurrentModificationException e) {
			return true;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Whether another thread is running the app's code or the HTTP library's: a thread of the app's own, such as a
	 * parser that stores a reply, or the thread JsonHttpResponseHandler parses a reply on before it posts the result;
	 * a thread that has just been started shows no frame yet, so a started thread without frames counts too.
	 */
	private static boolean appThreadRunning() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey() == Thread.currentThread() || t.getKey().getState() != Thread.State.RUNNABLE) continue;
			if (t.getValue().length == 0 && !t.getKey().isDaemon()) return true;
			for (StackTraceElement frame : t.getValue())
				if (frame.getClassName().startsWith("com.brarenia.") || frame.getClassName().startsWith("com.loopj.")) return true;
		}
		return false;
	}

	private static boolean busy(java.util.concurrent.ThreadPoolExecutor pool) {
		return pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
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

	/** POSTs a form to the stub server's API; answers the reply's body. */
	protected static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The profile a test user gets unless the test needs another. */
	protected static final String PROFILE = "height=170&weight=65&gender=man&age=40";

	/** Registers an account (name@example.com) through the server's own HTTP API; answers its uid. */
	protected static String createUser(String name, String password) throws Exception {
		String reply = post("user_ext/register", "mail=" + name + "@example.com&name=" + name + "&password=" + password);
		return reply.replaceAll("(?s).*\"uid\":\"?(\\d+).*", "$1");
	}

	/** The same, then gives the account a profile of these phr fields. */
	protected static String createUser(String name, String password, String profile) throws Exception {
		String uid = createUser(name, password);
		post("phr/phr_initialize", "uid=" + uid + "&" + profile);
		return uid;
	}

	/** Types the account into the login screen, presses its login button and lets the reply arrive. */
	protected static LoginActivity logIn(LoginActivity login, String name, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.et_username)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		settle();
		return login;
	}

	/** The same on a fresh login screen. */
	protected static LoginActivity logIn(String name, String password) throws InterruptedException {
		return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, password);
	}

	/** Opens the main screen a login started, as the system would; the controller drives its lifecycle. */
	protected static ActivityController<MainActivity1> openMain(LoginActivity login) throws InterruptedException {
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class, next).setup();
		settle();
		return main;
	}
}
