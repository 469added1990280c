package com.brarenia.consult;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills DoctorInfoActivity's views from the doctor-info response and drives its progress dialog.
 */
class DoctorInfoActivity$1 extends AsyncHttpResponseHandler {
	private DoctorInfoActivity activity;

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		// The toast includes the server's response text after the prefix.
		MyToast.toast(activity.getApplicationContext(), "获取失败：" + arg1, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("aaa", "expert  start");
		activity.progressDialog.setMessage("正在查询 ,请稍后...");
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		Log.i("aaa", "expert  success");
		try {
			// getString throws JSONException on a missing key. Views after that key stay unfilled,
			// while earlier ones keep their values.
			JSONObject jsonObject = new JSONObject(arg0);
			activity.locationView.setText(jsonObject.getString("institute"));
			activity.nameView.setText(jsonObject.getString("name"));
			if (!jsonObject.isNull("user_pic")) {
				ImageLoader imageLoader = App.imageLoader;
				// user_pic is a path appended to NetEngine.serverHost.
				ImageLoader.getInstance().displayImage(
						NetEngine.serverHost
								+ jsonObject.getString("user_pic"),
						activity.headImage, AsyncImageUtils.optionszhuanjia,
						new AsyncImageUtils.AnimateFirstDisplayListener());
			}
			activity.titleView.setText(jsonObject.getString("title"));
			activity.titleInfoView.setText(jsonObject.getString("occupation"));
			activity.personalInfoView
					.setText(jsonObject.getString("organization"));
			activity.specialityView.setText(jsonObject.getString("speciality"));
		} catch (JSONException e) {
			e.printStackTrace();
			MyToast.toast(activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT);
		}
	}

	DoctorInfoActivity$1(DoctorInfoActivity activity) {
		this.activity = activity;
	}

}
