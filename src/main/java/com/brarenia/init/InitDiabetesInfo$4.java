package com.brarenia.init;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

/**
 * Avatar upload callbacks. onFinish runs after both success and failure and clears uploading,
 * which allows the next upload.
 */
class InitDiabetesInfo$4 extends AsyncHttpResponseHandler {
	
	private InitDiabetesInfo activity;
	
	InitDiabetesInfo$4(InitDiabetesInfo activity) {
		this.activity = activity;
	}


	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(activity, "上传失败,请重新上传 ", Toast.LENGTH_SHORT);
	}
	@Override
	public void onFinish() {
		super.onFinish();
		activity.uploading=false;
	}
	@Override
	public void onStart() {
		super.onStart();
		MyToast.toast(activity, "开始上传头像", Toast.LENGTH_SHORT);
		activity.uploading=true;
	}
	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);
		System.out.println("成功的url是"+res);
		MyToast.toast(activity, "上传成功！", Toast.LENGTH_SHORT);
		// The new avatar is shown only once the server has accepted the upload.
		activity.avatarView.setImageBitmap(activity.avatarBitmap);
	}
}
