/*
 * Shows a fixed mobile web page in an embedded WebView, or a specific shop's menu page when an
 * "id" argument is given. onCreate reads the argument into shopId. onActivityCreated then turns on
 * JavaScript, storage and geolocation, builds the URL, records its host, loads it and installs
 * both clients. Tapped links keep loading inside the WebView. Geolocation prompts are granted only
 * to origins on the start URL's host.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import android.webkit.WebViewClient;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

@FLayout(layout = R.layout.baidu_fragment)
@FTitle(titleRes = R.string.rest_detail)
public class BaiduFragment extends FakeActionBarFragment {
	WebView webView;
	/**
	 * Host of the start URL. It is set before loading and compared against each geolocation
	 * origin.
	 */
	String homeHost;
	/**
	 * An empty value means no shop was requested and the default page loads.
	 */
	private String shopId = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置支持Javascript
		settings.setAllowFileAccess(true); // 设置允许访问文件数据
		settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		settings.setDatabaseEnabled(true);
		// An app-private directory supplies the path for the geolocation database.
		String dir = getActivity().getDir("database", Context.MODE_PRIVATE)
				.getPath();
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dir);
		settings.setDomStorageEnabled(true);
		String url;
		// For example, shopId "" loads the base page, while shopId "42" appends the shopmenu query
		// with shop_id=42.
		if (shopId.equals("")) {
			url = "http://waimai.baidu.com/mobile/waimai";
		} else {
			url = "http://waimai.baidu.com/mobile/waimai?qt=shopmenu&shop_id="
					+ shopId;
		}
		// Parsed before loading, so prompts raised while the page loads already have a host to
		// compare against.
		homeHost = Uri.parse(url).getHost();
		webView.loadUrl(url);

		webView.setWebViewClient(new InAppWebViewClient(this, settings));
		webView.setWebChromeClient(new GeolocationChromeClient(this));
	}

	/**
	 * A missing arguments Bundle or a missing "id" key both leave shopId as "", which selects the
	 * default page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id = getArguments() == null ? null : getArguments().getString("id");
		shopId = id == null ? "" : id;
		System.out.println("生命周I的的的 ++++" + shopId);
	}

	/**
	 * The fragment parameter is not kept; only the settings object is reused on each navigation.
	 */
	static class InAppWebViewClient extends WebViewClient {
	  private WebSettings settings;

	  InAppWebViewClient(BaiduFragment fragment, WebSettings settings) {
	    this.settings = settings;
	  }

	  /**
	   * Returning true after loading the URL itself keeps every link, on any host, inside this
	   * WebView. JavaScript, file access and zoom are re-enabled first.
	   */
	  public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    this.settings.setJavaScriptEnabled(true);
	    this.settings.setAllowFileAccess(true);
	    this.settings.setBuiltInZoomControls(true);
	    view.loadUrl(url);
	    return true;
	  }
	}

	static class GeolocationChromeClient extends WebChromeClient {
	  private BaiduFragment fragment;

	  GeolocationChromeClient(BaiduFragment fragment) {
	    this.fragment = fragment;
	  }

	  /**
	   * Allows only origins whose host equals homeHost, ignoring case; a null origin or a host
	   * that fails to parse is denied. retain=false means the answer is not remembered, so each
	   * later request asks again.
	   */
	  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	    String host = origin == null ? null : Uri.parse(origin).getHost();
	    boolean allow = host != null && host.equalsIgnoreCase(this.fragment.homeHost);
	    callback.invoke(origin, allow, false);
	    super.onGeolocationPermissionsShowPrompt(origin, callback);
	  }
	}
}
