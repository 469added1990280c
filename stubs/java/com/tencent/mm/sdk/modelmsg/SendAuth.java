// Stand-in for SendAuth of the WeChat SDK (com.tencent.mm.sdk.modelmsg), written for this app's calls: the sign-in
// request (scope, state) and its answer (the authorisation code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String code;
	}
}
