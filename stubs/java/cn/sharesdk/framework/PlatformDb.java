// Stand-in for PlatformDb of ShareSDK (cn.sharesdk.framework), written for this app's calls: the account a Platform
// signed in with, as kept on the device (null before the first sign-in, and the token null while not authorised).
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {

	final SharedPreferences prefs;

	PlatformDb(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getUserId() {
		return prefs.getString("userId", null);
	}

	public String getToken() {
		return prefs.getString("token", null);
	}
}
