// Stand-in for PlatformDb of ShareSDK (cn.sharesdk.framework), written for this app's calls: the account a Platform
// signed in with. As no sign-in succeeds here, it holds none (null user id and token).
package cn.sharesdk.framework;

public class PlatformDb {

	PlatformDb() {
	}

	/** No account: null. */
	public String getUserId() {
		return null;
	}

	/** No account: null. */
	public String getToken() {
		return null;
	}
}
