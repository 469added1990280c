/*
 * First screen of the diabetes introduction: it shows the assessment text from the "jument" extra
 * and passes the risk value on through appConfig. ButterKnife.inject must run after setContentView
 * and before the fields are used, since it fills them from the layout. Next opens
 * InitDiabetesInro1 and back finishes this screen.
 */
package com.brarenia.init;

import android.content.Intent;
import android.content.SharedPreferences;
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

import org.json.JSONException;
import org.json.JSONObject;

public class InitDiabetesInro extends BaseActivity implements View.OnClickListener{
	Button nextButton;
	ImageView backButton;
	TextView contentText;
	
	private String assessmentJson;
	private SharedPreferences riskPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diabete_introduce);
		ButterKnife.inject(this);
		Intent intent=getIntent();
		/***将activity压入堆栈**/
		SceenMannager.getInstance().pushActivity(this);
		// Each user gets a separate preferences file, named "risk" followed by the uid.
		riskPrefs=getSharedPreferences("risk"+App.getAppConfig().getUid(), MODE_PRIVATE);
		assessmentJson=intent.getStringExtra("jument");
		if(assessmentJson!=null){
			try {
				JSONObject jsonObject=new JSONObject(assessmentJson);
				// Only code 10000 with a non-empty assessment_prediabetes is used. For example, a
				// body with assessment_prediabetes "text" and risk_value 0.35 shows "text", stores
				// it under "content" and sets the risk to 0.35. A missing risk_value stores 0, and
				// InitDiabetesInro1 treats 0 as no value.
				if(jsonObject.getInt("code")==10000){
					JSONObject jsonObject2=jsonObject.getJSONObject("body");
					if(jsonObject2.getString("assessment_prediabetes")!=null && 
							!jsonObject2.getString("assessment_prediabetes").equals("")){
						contentText.setText(jsonObject2.getString("assessment_prediabetes"));
						riskPrefs.edit().putString("content", jsonObject2.getString("assessment_prediabetes")).commit();
						App.getAppConfig().setRiskValue((float) jsonObject2.optDouble("risk_value", 0));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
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
				startActivity(new Intent(InitDiabetesInro.this,InitDiabetesInro1.class));
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
				break;
			default:
				break;
		}
	}
}
