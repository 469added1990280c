/*
 * Shows one web page in a WebView, with a back arrow that does the same as the system back key:
 * close the activity with a left-in/right-out slide. The WebView gets its page in onCreate and is
 * torn down in onDestroy.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class YYMInternetHomeActivity extends Activity {

	private WebView webView = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		//Activity切换动画
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}	
	
	private ImageView goBackButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yym_internet_homepage);
		goBackButton = (ImageView) findViewById(R.id.yymhomepage_go_back_ib);
		webView = (WebView) findViewById(R.id.yymhomepage_webView);
		webView.loadUrl("http://www.health-portal.example/");
		goBackButton.setOnClickListener(backClickListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		// Child views are removed first, and only then is the WebView destroyed.
		webView.destroy();
	}
	
	/**
	 * This field is set when the instance is built, before onCreate runs, so it is not null when
	 * onCreate attaches it to the button.
	 */
	private View.OnClickListener backClickListener = new BackButtonClickListener(this);

	static class BackButtonClickListener
	  implements View.OnClickListener
	{
	  private YYMInternetHomeActivity activity;

	  BackButtonClickListener(YYMInternetHomeActivity activity)
	  {
	    this.activity = activity;
	  }

	  public void onClick(View v)
	  {
	    // The click goes through onBackPressed, so the arrow and the back key share the same
	    // finish and slide animation.
	    this.activity.onBackPressed();
	  }
	}
}
