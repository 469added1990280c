/*
 * Second introduction screen: it shows the risk value saved by InitDiabetesInro, so 0.35 appears
 * as "0.35". A value of 0, the default when no risk_value arrived, leaves the layout's text. Next
 * opens InitSchemeInro and back finishes this screen.
 */
package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;

public class InitDiabetesInro1 extends BaseActivity implements View.OnClickListener{
	
	Button nextButton;
	ImageView backButton;
	TextView iconText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diabete_introduce1);
		ButterKnife.inject(this);
		/***将activity压入堆栈**/
		SceenMannager.getInstance().pushActivity(this);
		if(App.getAppConfig().getRiskValue()!=0.0){
			iconText.setText(""+App.getAppConfig().getRiskValue());
		}
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			/***将activity压入堆栈**/
			SceenMannager.getInstance().pushActivity(this);
			break;
		case R.id.next:
			startActivity(new Intent(InitDiabetesInro1.this,InitSchemeInro.class));
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			break;
		default:
			break;
	}
	}
}
