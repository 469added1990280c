/*
 * Collects the second half of a lifestyle questionnaire and submits it together with the five
 * answers passed in from DailyLCustomeAty. It covers sleep, pressure, frustration, family support
 * and which of three checks were done. Single-choice rows go through SelectAty with result codes
 * 206 to 209, the multi-choice check row through SelectAty1 with 210, and onActivityResult stores
 * each answer and label. Next saves the labels to the per-user preferences and, when all nine
 * numeric answers exist, sends everything with NetEngine.submitHealthIndex. Success with code
 * 10000 opens InitDiabetesJuice1, and a 299 result from it unwinds this screen and, through
 * setResult, the previous one.
 */
package com.brarenia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.init.InitDiabetesJuice1;
import com.brarenia.util.MyToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyLCustomeAty1 extends BaseActivity implements View.OnClickListener{
	@InjectView(R.id.back)ImageView backView;
	@InjectView(R.id.next)Button nextButton;
	@InjectView(R.id.body_sleep_time)RelativeLayout sleepLayout;
	@InjectView(R.id.body_presure_time)RelativeLayout pressureLayout;
	@InjectView(R.id.body_frustration)RelativeLayout frustrationLayout;
	@InjectView(R.id.body_support)RelativeLayout supportLayout;
	@InjectView(R.id.body_check)RelativeLayout checkLayout;
	
	@InjectView(R.id.sleep_tv)TextView sleepText;
	@InjectView(R.id.check_tv)TextView checkText;
	@InjectView(R.id.pre_tv)TextView pressureText;
	@InjectView(R.id.fru_tv)TextView frustrationText;
	@InjectView(R.id.sup_tv)TextView supportText;
	
	private String sleepValue;
	private String frustrationValue;
	private String pressureValue;
	private String supportValue;
	
	/**
	 * These are copied from the launching intent in onCreate. They are null if the screen starts
	 * without those extras, which blocks submission.
	 */
	private String exerciseValue;
	private String fruitValue;
	private String vegValue;
	private String drinkValue;
	private String smokeValue;
	
	private String sleepOptions[] = {"小于6小时","6-8小时","8小时"};
	private String frustrationOptions[] = 
		{"总是","大多数时候","有时","几乎没有","从来没有"};
	private String pressureOptions[] = 
		{"强烈不同意","不同意","既不同意也不反对","同意","强烈同意"};
	/**
	 * checkOptions is what SelectAty1 displays, and checkNames holds the short labels shown here.
	 * They are indexed together with checkedItems, so all three orders must agree.
	 */
	private String[] checkOptions={"血压(过去两年做过一次或一次以上)","血脂(过去三年做过一次或一次以上)","血糖(过去三年做过一次或一次以上)"};
	private String[] checkNames={"血压","血脂","血糖"};
	/**
	 * Sent to SelectAty1 as the current state and replaced by the array it returns. Next then
	 * reads indexes 0 to 2 from whatever array came back.
	 */
	private boolean[] checkedItems={false,false,false};
	
	private SharedPreferences prefs;
	
	private void openSelector(String title,String data[],int datalenght,int code){
		Intent intent = new Intent(this, SelectAty.class);
		intent.putExtra("title", title);
		intent.putExtra("date", data);
		intent.putExtra("check", 0);
		intent.putExtra("code", code);
		startActivityForResult(intent, code);
		overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.lifestyle1);
    	// The five earlier answers arrive as strings under the keys DailyLCustomeAty uses when
    	// starting this screen.
    	exerciseValue=getIntent().getStringExtra("excStr");
    	fruitValue=getIntent().getStringExtra("friStr");
    	vegValue=getIntent().getStringExtra("vegStr");
    	drinkValue=getIntent().getStringExtra("driStr");
    	smokeValue=getIntent().getStringExtra("smoStr");
    	ButterKnife.inject(this);
    	backView.setOnClickListener(this);
    	nextButton.setOnClickListener(this);
    	sleepLayout.setOnClickListener(this);
    	pressureLayout.setOnClickListener(this);
    	frustrationLayout.setOnClickListener(this);
    	supportLayout.setOnClickListener(this);
    	checkLayout.setOnClickListener(this);
    	prefs= getSharedPreferences("health_file" + App.getInstance().getUid(), Context.MODE_PRIVATE);
    }
    
    
    
	@Override
	protected void onResume() {
		super.onResume();
		 
	}



	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	System.out.println("======================");
    	// As on the first screen, this switches on resultCode, and the chosen index is under
    	// "check".
    	switch (resultCode) {
		case 206:
			System.out.println("======================6");
			sleepText.setText(sleepOptions[data.getIntExtra("check", 100)]);
			// Sleep and pressure are stored one-based, frustration and support zero-based. Index 2
			// gives "3" for sleep but "2" for frustration.
			sleepValue = data.getIntExtra("check", 100)+1+"";
			break;
		case 207:
			System.out.println("======================5");
			pressureText.setText(pressureOptions[data.getIntExtra("check", 100)]);
			pressureValue = data.getIntExtra("check", 100)+1+"";
			break;
		case 208:
			System.out.println("======================4");
			frustrationText.setText(frustrationOptions[data.getIntExtra("check", 100)]);
			frustrationValue = data.getIntExtra("check", 100)+"";
			break;
		case 209:
			System.out.println("======================3");
			// Support takes its labels from pressureOptions, the same list openSelector sends for
			// this row.
			supportText.setText(pressureOptions[data.getIntExtra("check", 100)]);
			supportValue=data.getIntExtra("check", 100)+"";
			break;
		case 210:
			System.out.println("======================2");
			// Joins the checked names with the 、 separator, drops the trailing one and adds a
			// tick. Flags {true, false, true} give 血压、血糖、, trimmed to 血压、血糖√; no flags give just
			// √.
			StringBuffer buffer=new StringBuffer();
			checkedItems=data.getBooleanArrayExtra("dataindex");
			for (int i = 0; i < checkedItems.length; i++) 
			{
				if (checkedItems[i]) 
				{
					buffer.append(checkNames[i]+"、");
				}
			}
			
			if(buffer.toString().endsWith("、"))
			{
				String s=buffer.toString().substring(0, buffer.toString().length()-1);
				checkText.setText(s + "√");
			}
			else
				checkText.setText(buffer.toString() +"√");
			break;
			
		case 299:
			System.out.println("======================1");
			// Passes 299 back so DailyLCustomeAty, which started this screen with that request
			// code, finishes too. This case then falls through into the empty default, which does
			// nothing.
			setResult(299,new Intent());
			finish(); 
			overridePendingTransition(R.anim.animation_parent_stay,R.anim.animation_right_out1);
		default:break;}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_parent_stay,R.anim.animation_right_out1);
			break;
		case R.id.next:
			// The labels are saved before the completeness check, so they are written even if
			// nothing is submitted.
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString("sleeptime",sleepText.getText().toString());
			editor.putString("jushang", frustrationText.getText().toString());
			editor.putString("yali",pressureText.getText().toString());
			editor.putString("zhichi",supportText.getText().toString());
			editor.putString("jiancha",checkText.getText().toString());
			editor.commit();
			
			// Each check flag becomes 1 or 0 for the request; for example, only 血脂 checked gives
			// 0, 1, 0. Unlike the nine answers below, these are not required.
			int isTeYa=0;
			int isTeZhi=0;
			int isTeTang=0;
			if (checkedItems[0] == true) {
				isTeYa = 1;
			}
			if (checkedItems[1] == true) {
				isTeZhi = 1;
			}
			if (checkedItems[2] == true) {
				isTeTang = 1;
			}
			if (drinkValue!=null&&exerciseValue!=null&&fruitValue!=null&&vegValue!=null&&smokeValue!=null&&sleepValue!=null&&frustrationValue!=null&&pressureValue!=null&&supportValue!=null) {
				// The call returns at once. The failure, start and finish callbacks only print to
				// the console, and all further work happens in onSuccess.
				NetEngine.submitHealthIndex(null, drinkValue, exerciseValue, fruitValue, vegValue, smokeValue, sleepValue, frustrationValue, pressureValue, supportValue, isTeYa+"", isTeZhi+"", isTeTang+"", new AsyncHttpResponseHandler(){
		            @Override
		            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
		            {
		            	super.onFailure(statusCode, headers, responseBody, error);
		            	System.out.println("失败"+error);
		            }
		            @Override
		            public void onFinish() {
		            	super.onFinish();
		            	System.out.println("完成");
		            }
		            @Override
		            public void onStart() {
		            	super.onStart();
		            	System.out.println("开始");
		            }
		            @Override
		            public void onSuccess(String content) {
		            	super.onSuccess(content);
		            	System.out.println("成功"+content);
		            	try 
		            	{
							JSONObject jObject=new JSONObject(content);
							// Any code other than 10000 leaves the screen as it is. A body without
							// a numeric point throws a JSONException, which is caught and only
							// printed.
							if (jObject.getInt("code")==10000) 
							{
								JSONObject body = jObject.getJSONObject("body");
								double point = body.getDouble("point");
								// A zero point value is skipped, so setTotalPoint is only called
								// with a nonzero value.
								if (point!=0) {
									App.getAppConfig().setTotalPoint(point);
								}
								// InitDiabetesJuice1 receives isInit as false. Request code 299
								// lets a 299 result from it close this screen through the case in
								// onActivityResult.
								Intent i = new Intent(DailyLCustomeAty1.this, InitDiabetesJuice1.class);
								i.putExtra("isInit", false);
								startActivityForResult(i,299);
								overridePendingTransition(R.anim.animation_right_in,R.anim.animation_parent_stay);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
		            	
		            }
			    } );
			} else 
				MyToast.toast(this, "您还有选项没有选择",Toast.LENGTH_SHORT);
			
			break;
			
		case R.id.body_sleep_time:
			openSelector("睡眠", sleepOptions, 0, 206);
			break;
		case R.id.body_presure_time:
			openSelector("压力", pressureOptions, 0, 207);
			break;
		case R.id.body_frustration:
			openSelector("挫败感", frustrationOptions, 0, 208);
			break;
		case R.id.body_check:
			// The check row uses the multi-choice SelectAty1. It sends the full option texts and
			// the current flags under "dataindex", the same key its result is read from.
			Intent intent = new Intent(DailyLCustomeAty1.this, SelectAty1.class);
			intent.putExtra("data", checkOptions);
			intent.putExtra("dataindex", checkedItems);
			intent.putExtra("title", "慢性病筛查");
			startActivityForResult(intent,210);
			overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
			break;
		case R.id.body_support:
			openSelector("家人支持", pressureOptions, 0, 209);
			break;
		default:break;
		}
	}

}
