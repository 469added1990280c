/*
 * Payment success screen bound through ButterKnife. When the "type" extra equals vip, it reveals
 * the VIP code text and button, and a click on that button opens VipAccountActivity.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class PaySuccessActivity extends Activity {

	TextView checkVIPCodesTv;
	Button checkVIPCodesBt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
		ButterKnife.inject(this);

		String type = this.getIntent().getStringExtra("type");
		// Any other or missing type leaves both views at the visibility set in the layout.
		if (!TextUtils.isEmpty(type) && type.equals("vip")) {
			checkVIPCodesTv.setVisibility(View.VISIBLE);
			checkVIPCodesBt.setVisibility(View.VISIBLE);
		}
	}
	
	final void checkVIPCodes(){
		final PaySuccessActivity activity = this;
		Intent intent = new Intent(activity, VipAccountActivity.class);
		activity.startActivity(intent);
		// Finishing here means going back from the VIP account screen does not return to this
		// page.
		activity.finish();
		
	}
}
