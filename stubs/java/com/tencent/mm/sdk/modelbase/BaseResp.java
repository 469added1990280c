// Stand-in for BaseResp of the WeChat SDK (com.tencent.mm.sdk.modelbase), written for this app's calls: the WeChat
// app's answer to a request, with its error code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
