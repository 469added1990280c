// Stand-in for IWXAPIEventHandler of the WeChat SDK (com.tencent.mm.sdk.openapi), written for this app's calls: gets the
// requests and answers the WeChat app sends back to the app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
