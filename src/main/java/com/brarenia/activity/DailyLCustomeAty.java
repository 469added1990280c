/*
 * Collects five lifestyle answers on the first of two screens: exercise, fruit, vegetables,
 * drinking and smoking. Tapping a row opens SelectAty through openSelector, with that row's option
 * list and a code from 201 to 205. onActivityResult reads the chosen index back, shows its label
 * and keeps a numeric string for the row. Next saves the displayed labels to a per-user
 * preferences file and, once all five numbers are set, passes them to DailyLCustomeAty1; a result
 * code of 299 coming back closes this screen too.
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

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

public class DailyLCustomeAty extends BaseActivity implements View.OnClickListener{
	@InjectView(R.id.back)ImageView backView;
	@InjectView(R.id.next)Button nextButton;
	@InjectView(R.id.body_excise_time)RelativeLayout exciseLayout;
	@InjectView(R.id.body_fruit_eat)RelativeLayout fruitLayout;
	@InjectView(R.id.body_vegetable_eat)RelativeLayout vegLayout;
	@InjectView(R.id.body_drink_eat)RelativeLayout drinkLayout;
	@InjectView(R.id.body_smoke)RelativeLayout smokeLayout;
	
	@InjectView(R.id.excise_tv)TextView exciseText;
	@InjectView(R.id.fruit_tv)TextView fruitText;
	@InjectView(R.id.vegetable)TextView vegText;
	@InjectView(R.id.drink_tv)TextView drinkText;
	@InjectView(R.id.smoke_tv)TextView smokeText;
	/**
	 * These are the full descriptions shown in the selector. The chosen index is displayed from
	 * the shorter exerciseLevels, whose entries must stay in the same order.
	 */
	private String exerciseOptions[] = 
		{"运动量不足\n(以两天为单位，没有一次运动的世界达到20分钟以上)",
		 "运动量达标\n（每两天最少有一次运动的时间在20分钟以上，且每周运动时间90-149分钟)",
		 "运动量很大\n(每两天最少有一次运动的时间在20分钟以上，并且每周运动150分钟以上)"
		};
	private String exerciseLevels[] = 
		{"运动量不足",
		 "运动量达标",
		 "运动量很大"
		};
	private String drinkOptions[] = {"从不饮酒","1份","2份","3份","4份","5份或5份以上",};
	/**
	 * The fruit and vegetable rows share this list, so both answers are indexes into the same
	 * three entries.
	 */
	private String countOptions[] = {"0份","1份","2份或更多",};
	private String smokeOptions[] = {"否","是"};
	
	/**
	 * These are the numeric answers sent on to the next screen. Each stays null until its selector
	 * returns, and Next treats any null as an unanswered row.
	 */
	private String exciseValue;
	private String fruitValue;
	private String vegValue;
	private String drinkValue;
	private String smokeValue;
	
	private SharedPreferences prefs;
	/**
	 * Starts SelectAty for a single choice. It passes the title, the option list under "date", 0
	 * under "check", and the code both as an extra and as the request code.
	 */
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
    	setContentView(R.layout.lifestyle);
    	ButterKnife.inject(this);
    	backView.setOnClickListener(this);
    	nextButton.setOnClickListener(this);
    	exciseLayout.setOnClickListener(this);
    	fruitLayout.setOnClickListener(this);
    	vegLayout.setOnClickListener(this);
    	drinkLayout.setOnClickListener(this);
    	smokeLayout.setOnClickListener(this);
    	// The file name ends with the current user's id, so each user's saved labels are kept
    	// apart.
    	prefs= getSharedPreferences("health_file" + App.getInstance().getUid(), Context.MODE_PRIVATE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	System.out.println("======activityResult执行");
    	// Dispatches on resultCode, not requestCode, so the selector must return the code it was
    	// given as its result code. The "check" extra carries the chosen index.
    	switch (resultCode) {
		case 201:
			exciseText.setText(exerciseLevels[data.getIntExtra("check", 100)]);
			// Exercise is stored one-based while the other four rows stay zero-based. Picking the
			// third exercise option, index 2, stores "3", but the third fruit option stores "2".
			exciseValue=data.getIntExtra("check", 100)+1+"";
			break;
		case 202:
			fruitText.setText(countOptions[data.getIntExtra("check", 100)]);
			fruitValue=data.getIntExtra("check", 100)+"";
			break;
		case 203:
			vegText.setText(countOptions[data.getIntExtra("check", 100)]);
			vegValue=data.getIntExtra("check", 100)+"";
			break;
		case 204:
			drinkText.setText(drinkOptions[data.getIntExtra("check", 100)]);
			drinkValue=data.getIntExtra("check", 100)+"";
			break;
		case 205:
			smokeText.setText(smokeOptions[data.getIntExtra("check", 100)]);
			smokeValue=data.getIntExtra("check", 100)+"";
			break;
		// DailyLCustomeAty1 sets 299 when its flow completes, so this screen finishes as well
		// instead of being shown again.
		case 299:
			finish();
			overridePendingTransition(R.anim.animation_parent_stay,R.anim.animation_right_out1);
			break;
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
			// The labels are written before the completeness check, so they are saved even when a
			// row is still unanswered and nothing is sent on.
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString("phy",exciseText.getText().toString());
			editor.putString("fruit",fruitText.getText().toString());
			editor.putString("vege",vegText.getText().toString());
			editor.putString("drink",drinkText.getText().toString());
			editor.putString("xiyan",smokeText.getText().toString());
			editor.commit();

			if (exciseValue!=null&&fruitValue!=null&&vegValue!=null&&drinkValue!=null&&smokeValue!=null) {
		    	Intent intent=new Intent(DailyLCustomeAty.this,DailyLCustomeAty1.class);
		    	intent.putExtra("excStr", exciseValue);//运动
		    	intent.putExtra("friStr", fruitValue);//水果
		    	intent.putExtra("vegStr", vegValue);//蔬菜
		    	intent.putExtra("driStr", drinkValue);//喝酒
		    	intent.putExtra("smoStr", smokeValue);//吸烟
		    	// Request code 299 pairs with the case in onActivityResult that finishes this
		    	// screen when the next one reports 299.
		    	startActivityForResult(intent, 299);
				overridePendingTransition(R.anim.animation_right_in,R.anim.animation_parent_stay);
			} else
				MyToast.toast(this, "您还有选项没有选择",Toast.LENGTH_SHORT);
				
			break;
		case R.id.body_excise_time:
			openSelector("运动量", exerciseOptions, 0, 201);
			break;
		case R.id.body_fruit_eat:
			openSelector("水果", countOptions, 0, 202);
			break;
		case R.id.body_vegetable_eat:
			openSelector("蔬菜", countOptions, 0, 203);
			break;
		case R.id.body_drink_eat:
			openSelector("饮酒", drinkOptions, 0, 204);
			break;
		case R.id.body_smoke:
			openSelector("抽烟", smokeOptions, 0, 205);
			break;
		default:break;
		}
	}

}
