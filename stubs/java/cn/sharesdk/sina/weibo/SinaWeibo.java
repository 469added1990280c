// Stand-in for SinaWeibo of ShareSDK (cn.sharesdk.sina.weibo), written for this app's calls: the Sina Weibo sign-in
// platform (the app's server knows it as 102); it signs in as the account kept on the device (see Platform).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return 102;
	}
}
