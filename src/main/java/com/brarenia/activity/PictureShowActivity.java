package com.brarenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.App;
import com.brarenia.diabetes.R;

/**
 * Shows one picture full screen: extra "url" is a web address or a local file path; extra
 * "sport" true shows the weekly-sport share picture instead. A tap closes the screen.
 */
public class PictureShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_show);
		ImageView pictureView = (ImageView) findViewById(R.id.iv_picture);
		if (getIntent().getBooleanExtra("sport", false)) {
			pictureView.setImageResource(R.drawable.sharepa);
		} else {
			String url = getIntent().getStringExtra("url");
			// Local files (picked or taken photos) come as plain paths.
			if (url != null && url.startsWith("/")) {
				url = "file://" + url;
			}
			App.imageLoader.displayImage(url, pictureView);
		}
		pictureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
