package com.brarenia.init;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Phr;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Profile submit callbacks. The submitted nickname and username are kept here, so onSuccess stores
 * those values rather than whatever the fields hold later.
 */
class InitDiabetesInfo$5 extends AsyncHttpResponseHandler {
	
	private InitDiabetesInfo activity;
	private String nickname;
	private String username;
	
	InitDiabetesInfo$5(InitDiabetesInfo activity, String nickname, String username) {
		this.activity = activity;
		this.nickname = nickname;
		this.username = username;
	}


	@Override
	public void onFailure(Throwable error,String content) {
		super.onFailure(error, content);
		System.out.println(content);
		// Only these two exact error bodies get a message. Any other failure just closes the
		// dialog.
		if("[\"This nickname has already been used.\"]".equals(content)){
			MyToast.toast(activity, "该昵称已经使用", Toast.LENGTH_SHORT);
		}else if("[\"This user name has already been used.\"]".equals(content)){
			MyToast.toast(activity, "该用户名已经使用", Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
	}
	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在上传信息....");
		// The non-cancelable dialog blocks a second submit until onFinish dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);
		// Only the exact body "[true]" counts as success. Any other reply shows "上传失败" and stays
		// on this screen.
		if("[true]".equals(res)){
			Phr e=activity.appConfig.loadPhr();
			e.setDrinking(nickname);
			// The saved config is updated before leaving, so later screens read the new names.
			activity.appConfig.setMyNickName(nickname);
			activity.appConfig.setPhr(e);
			activity.appConfig.setUsername(username);
			/***个人信息填写完成，进入主界面***/
			Intent intent=new Intent(activity,WelcomeAty.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
		}else{
			MyToast.toast(activity, "上传失败", Toast.LENGTH_SHORT);
		}
	}
}
