/*
 * Shows the microblog detail screen, whose back image closes it. The launching intent must carry a
 * "data" bundle; otherwise getBundleExtra returns null and the getSerializable("bbs_item") call
 * throws NullPointerException.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * 微博详情View
 * 
 */
public class WeiboInfoActivity extends BaseActivity {

	private ImageView backView;

	/**
	 * 创建View
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboinfo_aty);
		backView = (ImageView) findViewById(R.id.back);
		// 返回键监听
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		System.out.println("=======activity onCreate==============");

		Intent intent = getIntent();
		Bundle data = intent.getBundleExtra("data");
		data.getSerializable("bbs_item");

	}

}
