package com.brarenia.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside this WebView. It loads the URL itself and returns true, so no other app
 * is asked to open it.
 */
class BaiduFragment$1 extends WebViewClient {
  private WebSettings settings;

  BaiduFragment$1(BaiduFragment fragment, WebSettings settings) {
    this.settings = settings;
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    this.settings.setJavaScriptEnabled(true);
    this.settings.setAllowFileAccess(true);
    this.settings.setBuiltInZoomControls(true);
    view.loadUrl(url);
    return true;
  }
}
