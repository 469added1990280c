package com.brarenia.activity;

import android.widget.Toast;

import com.brarenia.engine.NetEngine.LogoutHandler;
import com.brarenia.util.MyToast;

class RegisterTPActivity$2$1 extends LogoutHandler {
	private RegisterTPActivity$2 owner;

	RegisterTPActivity$2$1(RegisterTPActivity$2 handler) {
		owner = handler;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		MyToast.toast(owner.activity, "注销成功", Toast.LENGTH_SHORT);
	}
}
