// Stand-in for Platform of ShareSDK (cn.sharesdk.framework), written for this app's calls: one third-party sign-in
// service. No provider is reachable here, so the platform plays the provider's app on the device: authorize() signs in
// as the one account of this service kept on the device (its id made once, at random, and kept in the prefs
// "sharesdk_<name>"), hands out a fresh token, and tells the listener's onComplete on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

	private static final int ACTION_AUTHORIZING = 1;

	private PlatformDb db;
	private PlatformActionListener listener;

	protected Platform() {
	}

	public abstract String getName();

	/** The number the app's server knows this platform by. */
	public abstract int getId();

	/** Set by ShareSDK.getPlatform: where the account is kept. */
	void setContext(Context context) {
		db = new PlatformDb(context.getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE));
	}

	public PlatformDb getDb() {
		return db;
	}

	/** True while the device's account is authorised (a token is held). */
	public boolean isValid() {
		return db.getToken() != null;
	}

	/** Drops the authorisation; the account stays on the device. */
	public void removeAccount() {
		db.prefs.edit().remove("token").commit();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		if (db.getUserId() == null) {
			db.prefs.edit().putString("userId", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		db.prefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		final HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, ACTION_AUTHORIZING, res);
			}
		});
	}
}
