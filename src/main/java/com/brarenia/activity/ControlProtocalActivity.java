/*
 * Shows a protocol page loaded from the local asset protocal.html in a WebView with JavaScript
 * enabled, a white background and scrollbars hidden. Unlike the other screens, it extends Activity
 * directly. The back image and the system back key both close it, and onDestroy tears down the
 * WebView.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;

public class ControlProtocalActivity extends Activity{
	private ImageView backButton;
	private WebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// Only the system back key gets this transition; the back image finishes without it.
		this.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.controlprotocal);
		backButton = (ImageView)this.findViewById(R.id.protocal_back);
		webView = (WebView)this.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearView();
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalFadingEdgeEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// This encoding is used for page content that declares no charset of its own.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.loadUrl("file:///android_asset/protocal.html");
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy so the WebView releases them along with its own
		// resources.
		this.webView.removeAllViews();
		webView.destroy();
	}

	static final class BackButtonClickListener implements View.OnClickListener {
		BackButtonClickListener(ControlProtocalActivity protocalActivity) {
			this.activity = protocalActivity;
		}

		private ControlProtocalActivity activity;
		@Override
		public void onClick(View v) {
			this.activity.finish();
		}
	}
}
