package com.brarenia.activity;

import android.widget.Toast;

import com.brarenia.engine.NetEngine.LogoutHandler;
import com.brarenia.util.MyToast;

class RegisterTPActivity$4$1 extends LogoutHandler {
	private RegisterTPActivity$4 owner;

	RegisterTPActivity$4$1(RegisterTPActivity$4 handler) {
		owner = handler;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		MyToast.toast(owner.activity, "注销成功", Toast.LENGTH_SHORT);
	}
}
