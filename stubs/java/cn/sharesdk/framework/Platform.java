// Stand-in for Platform of ShareSDK (cn.sharesdk.framework), written for this app's calls: one third-party sign-in
// service. None is reachable here: authorize() always fails, telling the listener's onError on the main thread, and
// the platform never holds a valid account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	private static final int ACTION_AUTHORIZING = 1;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform() {
	}

	public abstract String getName();

	/** The number the app's server knows this platform by. */
	public abstract int getId();

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onError(Platform.this, ACTION_AUTHORIZING,
						new IllegalStateException(getName() + " sign-in is not available"));
			}
		});
	}
}
