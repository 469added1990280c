package com.brarenia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class SendMessageActivity extends BaseActivity {
	Fragment fragment;
	private ImageView backBtn;
	private ImageView sendBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmsg_aty);
		backBtn = (ImageView) findViewById(R.id.back);
		sendBtn = (ImageView) findViewById(R.id.send);
		// Back returns result 1010.
		backBtn.setOnClickListener(new SendMessageActivity$1(this));
		// The view with id fragment must hold a SendMessageFragment, because the send button casts
		// to it.
		fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		sendBtn.setOnClickListener(new SendMessageActivity$2(this));
	}
}
