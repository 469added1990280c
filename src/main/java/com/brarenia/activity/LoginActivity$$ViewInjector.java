/*
 * Wires the three third-party login image buttons on the login screen to click actions. inject
 * looks each view up through the finder and throws IllegalStateException if one is missing, so all
 * three ids must exist in the layout. Weibo and QQ taps call the activity's own weiboLogin and
 * qqLogin. A WeChat tap instead builds the WeChat API client inline, stores it in the app-wide
 * App.wxApi field, and sends an authorization request kept in the activity's sendAuth field.
 */
package com.brarenia.activity;

import butterknife.ButterKnife;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brarenia.diabetes.R;

public class LoginActivity$$ViewInjector {
  /**
   * Runs from ButterKnife.inject in LoginActivity.onCreate; the single view variable is reused for
   * each of the three lookups.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.activity.LoginActivity activity, Object source) {
    android.view.View view;
    view = finder.findById(source, R.id.weiboLoginBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230879' for method 'weiboLogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View view) {
          activity.weiboLogin();
        }
      });
    view = finder.findById(source, R.id.qzoneLoginBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230877' for method 'qqLogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View view) {
          activity.qqLogin();
        }
      });
    view = finder.findById(source, R.id.weixinLoginBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230878' for method 'weixinlogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View view) {
          final com.brarenia.activity.LoginActivity loginActivity = activity;
          // A new client is created and registered on every tap, and registration happens before
          // sendReq so the request goes out under the registered app id.
          com.brarenia.App.wxApi = WXAPIFactory.createWXAPI(loginActivity.getApplication(), "YOUR_WECHAT_APP_ID", true);

          // 将该app注册到微信
          com.brarenia.App.wxApi.registerApp("YOUR_WECHAT_APP_ID");

          // The request asks for the snsapi_userinfo scope and carries a fixed state value; the
          // reply is not handled in this file.
          loginActivity.sendAuth = new SendAuth.Req();
          loginActivity.sendAuth.scope = "snsapi_userinfo";
          loginActivity.sendAuth.state = "wxdemo";
          com.brarenia.App.wxApi.sendReq(loginActivity.sendAuth);
          System.out.println("===========================");

        }
      });
  }

  /**
   * Nothing is cleared here: only click listeners were set and no view fields were injected.
   */
  public static void reset(com.brarenia.activity.LoginActivity activity) {
  }
}
