/*
 * Fetches a node's HTML body by the nid extra through NetEngine.getNodeDetail and renders it in a
 * JavaScript-enabled WebView with NetEngine.serverHost as its base. A progress dialog shows from
 * request start until the request or a page load finishes, and cancelling it closes the screen.
 * Clicked links load in the same WebView, and the HTMLOUT bridge is dropped for hosts other than
 * the server's.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class EWebActivity extends BaseTitleActivity {
	public ProgressDialog progressDialog;
	private int nid;
	WebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 返回1页
		finish();
		this.overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enewsletter);
		setTitleText(getIntent().getStringExtra("title"));
		// A missing nid defaults to -1, which is still sent as the string "-1".
		nid = getIntent().getIntExtra("nid",-1);
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		webView = (WebView)findViewById(R.id.webView);
		// Makes this activity callable from page JavaScript as HTMLOUT, in every frame of the page.
		// Only from API 17, where just its @JavascriptInterface methods are exposed; before that
		// every public method (reflection included) would be.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "HTMLOUT");
		webView.getSettings().setJavaScriptEnabled(true);
		// -1 is the color int 0xFFFFFFFF, which is opaque white.
		webView.setBackgroundColor(-1);
		
		
		
		//去掉滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalFadingEdgeEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressDialog.dismiss();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps navigation inside this WebView. Once HTMLOUT
				// is removed nothing adds it back, so it stays off for later server pages too.
				if (!isServerUrl(url)) {
					view.removeJavascriptInterface("HTMLOUT");
				}
				view.loadUrl(url);
				return true;
			}
		});
		NetEngine.getNodeDetail(""+nid, new AsyncHttpResponseHandler(){
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
			@Override
			public void onStart() {
				super.onStart();
				progressDialog.setMessage("正在载入...");
				progressDialog.show();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
                // Expects a JSON object with a string body. A parse error is only printed and
                // leaves the page blank, while onFinish still dismisses the dialog.
                try {
					JSONObject data = new JSONObject(content);
					String body = data.getString("body");
					if(webView!=null)
						webView.loadDataWithBaseURL(NetEngine.serverHost, body, "text/html", "UTF-8","");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// Compares hosts case-insensitively. A relative URL, or one with no host, gives null and
	// counts as not the server.
	private boolean isServerUrl(String url) {
		String host = Uri.parse(NetEngine.serverHost).getHost();
		return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
	}
}
