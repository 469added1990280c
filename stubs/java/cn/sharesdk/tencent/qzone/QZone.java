// Stand-in for QZone of ShareSDK (cn.sharesdk.tencent.qzone), written for this app's calls: the QQ (QZone) sign-in
// platform (the app's server knows it as 103); it signs in as the account kept on the device (see Platform).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

	public static final String NAME = "QZone";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return 103;
	}
}
