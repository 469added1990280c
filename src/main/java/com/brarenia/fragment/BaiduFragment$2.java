package com.brarenia.fragment;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class BaiduFragment$2 extends WebChromeClient {
  private BaiduFragment fragment;

  BaiduFragment$2(BaiduFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Location is granted only when the origin's host matches the start page host, ignoring case. A
   * null origin is refused. The false argument means the choice is not retained.
   */
  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    String host = origin == null ? null : Uri.parse(origin).getHost();
    boolean allow = host != null && host.equalsIgnoreCase(this.fragment.homeHost);
    callback.invoke(origin, allow, false);
    super.onGeolocationPermissionsShowPrompt(origin, callback);
  }
}
