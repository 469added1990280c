package com.brarenia.consult;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.activity.BaseActivity;
import com.brarenia.bean.ExpertUser;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

/**
 * Shows a doctor's profile fetched from the server by uid.
 */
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

	/**
	 * Closes with a slide animation, unlike the on-screen back button.
	 */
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
		backButton.setOnClickListener(new DoctorInfoActivity$2(this));
		headImage = (ImageView) findViewById(R.id.iv_doctor_head);
		nameView = (TextView) findViewById(R.id.tv_doctor_name);
		titleView = (TextView) findViewById(R.id.tv_doctor_title);
		locationView = (TextView) findViewById(R.id.tv_doctor_location);
		personalInfoView = (TextView) findViewById(R.id.tv_doctor_personalinfo);
		titleInfoView = (TextView) findViewById(R.id.tv_doctor_titleinfo);
		specialityView=(TextView) findViewById(R.id.tv_doctor_zhuanyelingyu);
		// Must exist before the request, because the response handler shows it in onStart.
		progressDialog = new ProgressDialog(this);
		
		String uid;
		// A "uid" string extra takes precedence. Otherwise an "expert" ExpertUser extra must be
		// present.
		if(getIntent().hasExtra("uid")){
			uid=getIntent().getStringExtra("uid");
		}else{
			ExpertUser user=(ExpertUser) getIntent().getSerializableExtra("expert");
			uid=user.getUid();
		}
		/**获取用户信息**/
		NetEngine.getDoctorInfo(uid,new DoctorInfoActivity$1(this));
	}

}
