// Stand-in for IWXAPI of the WeChat SDK (com.tencent.mm.sdk.openapi), written for this app's calls: the app's line to
// the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	/** True when the app was registered with the WeChat app. */
	boolean registerApp(String appId);

	/** True when the request went to the WeChat app. */
	boolean sendReq(BaseReq req);

	/** True when the intent came from the WeChat app and was handed to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
