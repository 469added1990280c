// Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk.openapi), written for this app's calls. No WeChat app
// is present here, so the IWXAPI it makes acts as when WeChat is not installed: registering and sending are refused
// (false), so sign-in and payment never start (no payment is made), and no intent ever comes from WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}
		};
	}
}
