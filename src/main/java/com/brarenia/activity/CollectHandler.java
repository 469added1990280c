/*
 * Reacts to the favourite ("collect") HTTP request for the share-meal screen. It shows the
 * activity's shared progress dialog when the request starts and hides it when the request
 * finishes. The server reply becomes a toast.
 */
package com.brarenia.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class CollectHandler extends AsyncHttpResponseHandler {

	private ShareMealActivity activity;
	
	CollectHandler(ShareMealActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(activity.getApplicationContext(), activity.getResources().getString(R.string.check_network),Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The library calls onFinish after both success and failure, so the dialog is closed on
		// both paths.
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在收藏,请稍后...");
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		// Replies must match exactly. "[true]" shows the success text and "[false]" shows the
		// failure text. Any other reply, such as "[error]", is toasted as raw text, and null shows
		// the network message.
		if(result==null){
			MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
		}else if(result!=null&&"[true]".equals(result)){
			MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.collect_success), Toast.LENGTH_SHORT);        		
		}else if(result!=null&&"[false]".equals(result)){
			MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.collect_failed), Toast.LENGTH_SHORT);        		
		}else{
			MyToast.toast(activity.getApplicationContext(), result, Toast.LENGTH_SHORT);        		
		}
	}

}
