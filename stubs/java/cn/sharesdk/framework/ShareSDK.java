// Stand-in for ShareSDK (cn.sharesdk.framework), written for this app's calls: hands out the third-party sign-in
// platforms by name (see Platform: each signs in as the one account of its service kept on the device).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public final class ShareSDK {

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
	}

	/** The platform of that name, or null for a name not known. */
	public static Platform getPlatform(Context context, String name) {
		Platform platform = SinaWeibo.NAME.equals(name) ? new SinaWeibo() : QZone.NAME.equals(name) ? new QZone() : null;
		if (platform != null) {
			platform.setContext(context);
		}
		return platform;
	}
}
