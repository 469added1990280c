/*
 * Shows a doctor's profile fetched from the server. onCreate binds the views, takes the uid from
 * the intent and calls NetEngine.getDoctorInfo. The response handler shows a progress dialog on
 * start and fills the views from the returned JSON on success. On failure it shows a toast, and it
 * dismisses the progress dialog on finish. The handler reaches the views through package-visible
 * fields of the activity.
 */
package com.brarenia.consult;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.activity.BaseActivity;
import com.brarenia.bean.ExpertUser;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import android.util.Log;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

public class DoctorInfoActivity extends BaseActivity {
	ImageView headImage;
	TextView nameView;
	TextView locationView;
	private ImageView backButton;
	ProgressDialog progressDialog = null;
	TextView personalInfoView;
	TextView titleInfoView;
	TextView titleView;
	TextView specialityView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorinfo);
		backButton = (ImageView) findViewById(R.id.info_back);
		backButton.setOnClickListener(new BackClickListener(this));
		headImage = (ImageView) findViewById(R.id.iv_doctor_head);
		nameView = (TextView) findViewById(R.id.tv_doctor_name);
		titleView = (TextView) findViewById(R.id.tv_doctor_title);
		locationView = (TextView) findViewById(R.id.tv_doctor_location);
		personalInfoView = (TextView) findViewById(R.id.tv_doctor_personalinfo);
		titleInfoView = (TextView) findViewById(R.id.tv_doctor_titleinfo);
		specialityView=(TextView) findViewById(R.id.tv_doctor_zhuanyelingyu);
		progressDialog = new ProgressDialog(this);
		
		String uid;
		// A "uid" string extra takes priority. Without it the intent must carry an ExpertUser
		// under "expert", otherwise user is null and getUid throws NullPointerException.
		if(getIntent().hasExtra("uid")){
			uid=getIntent().getStringExtra("uid");
		}else{
			ExpertUser user=(ExpertUser) getIntent().getSerializableExtra("expert");
			uid=user.getUid();
		}
		/**获取用户信息**/
		NetEngine.getDoctorInfo(uid,new DoctorInfoResponseHandler(this));
	}

	/**
	 * Static handler holding its activity explicitly. The library calls onStart before the
	 * request, then onSuccess or onFailure, then onFinish.
	 */
	static class DoctorInfoResponseHandler extends AsyncHttpResponseHandler {
		private DoctorInfoActivity activity;

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			MyToast.toast(activity.getApplicationContext(), "获取失败：" + arg1, Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish runs after both success and failure, so the progress dialog closes in
			// either case.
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
				// Each getString throws JSONException when its key is missing. A missing "title"
				// leaves location and name already set and skips the rest, then shows the failure
				// toast.
				JSONObject jsonObject = new JSONObject(arg0);
				activity.locationView.setText(jsonObject.getString("institute"));
				activity.nameView.setText(jsonObject.getString("name"));
				// user_pic is optional. isNull is true when the key is absent or holds JSON null,
				// and then the head image is left unchanged. Otherwise the relative path is
				// appended to NetEngine.serverHost.
				if (!jsonObject.isNull("user_pic")) {
					ImageLoader imageLoader = App.imageLoader;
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

		DoctorInfoResponseHandler(DoctorInfoActivity activity) {
			this.activity = activity;
		}

	}

	/**
	 * The back icon only finishes the activity, without the slide transition that onBackPressed
	 * applies.
	 */
	static class BackClickListener implements View.OnClickListener {
		private DoctorInfoActivity activity;

		@Override
		public void onClick(View arg0) {
			activity.finish();
		}

		BackClickListener(DoctorInfoActivity activity) {
			this.activity = activity;
		}

	}
}
