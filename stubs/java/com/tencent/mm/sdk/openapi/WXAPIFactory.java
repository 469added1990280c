// Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk.openapi), written for this app's calls. No WeChat app
// is present here, so the IWXAPI it makes plays that app on the device for sign-in: a SendAuth request signs in as
// the one WeChat account kept on the device (its id made once, at random, in the prefs "wechat_account"), makes a
// one-time auth code that names it, and hands the code to the app's <package>.wxapi.WXEntryActivity, as the WeChat app
// would; handleIntent then passes it to the handler's onResp. Any other request (payment) is refused (false), so no
// payment is ever made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {

	private static final String EXTRA_CODE = "wechat_stand_in.code";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof SendAuth.Req)) {
					return false;
				}
				SharedPreferences account = context.getSharedPreferences("wechat_account", Context.MODE_PRIVATE);
				String id = account.getString("id", null);
				if (id == null) {
					id = UUID.randomUUID().toString().replace("-", "");
					account.edit().putString("id", id).commit();
				}
				Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(EXTRA_CODE, id + "." + UUID.randomUUID().toString().replace("-", ""));
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
					return false;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = BaseResp.ErrCode.ERR_OK;
				resp.code = intent.getStringExtra(EXTRA_CODE);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
