/*
 * An activity that collects five lifestyle answers: exercise level, fruit, vegetables, alcohol and
 * smoking. Tapping a row opens SelectAty with that row's option list, the current index and a
 * numeric code. The selection returns through onActivityResult, which matches on the result code
 * and updates the row's label and its stored value. The Next button saves the visible labels to
 * per-user SharedPreferences and, only when all five values are set, starts LiftStyleAty1 with the
 * values as extras.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.SelectAty;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 生活方式
 */
public class LiftStyleAty extends BaseActivity implements View.OnClickListener{

	Button nextButton;
	ImageView backButton;
	RelativeLayout exciseLayout;
	RelativeLayout fruitLayout;
	RelativeLayout vegLayout;
	RelativeLayout smokeLayout;
	RelativeLayout drinkLayout;
	TextView exciseText ;
	TextView fruitText;
	TextView vegText;
	TextView drinkText;
	TextView smokeText;
	
	/**
	 * Each value stays null until the user picks an option. Exercise is stored as index plus one
	 * ("1" to "3"); the other four are stored as the plain index. onClick reverses this when it
	 * reopens a selection page.
	 */
	private String exerciseValue;
	String fruitValue;
	String vegValue;
	String drinkValue;
	String smokeValue;
	
	private AlertDialog fruitDialog;
	private AlertDialog vegDialog;
	private AlertDialog drinkDialog;
	private AlertDialog smokeDialog;
	
	/**
	 * Shared by the fruit and vegetable rows; a stored value of "2" maps back to "2份或更多".
	 */
	String[] portionOptions = new String[] { "0份", "1份", "2份或更多" };
	
	/**
	 * Long texts shown in the selection page. exerciseLevels below holds the short labels in the
	 * same index order, so index 1 selects both the long and short "达标" text.
	 */
	private String[] exerciseDescriptions=new String[]{
			"运动量不足\n(以两天为单位，没有一次运动的世界达到20分钟以上)",
			"运动量达标\n（每两天最少有一次运动的时间在20分钟以上，且每周运动时间90-149分钟)",
			"运动量很大\n(每两天最少有一次运动的时间在20分钟以上，并且每周运动150分钟以上)"};
	private String[] exerciseLevels=new String[]{
			"运动量不足",
			"运动量达标",
			"运动量很大"};
	String[] drinkOptions = new String[] { "从不饮酒", "1份", "2份", "3份", "4份", "5或5份以上" };
	
	 String[] smokeOptions = new String[] {"否","是"} ;
	
	//公共打开选择页面的函数
	private void openSelectPage(String[] dates,int checkedIndex,int code,String title ){
			// The code is sent both as an extra and as the request code. onActivityResult below
			// matches the result codes 100, 102, 103, 104 and 108, which are the same numbers
			// passed from onClick.
			Intent intent = new Intent(this,SelectAty.class);
			intent.putExtra("date", dates);
			intent.putExtra("check", checkedIndex);
			intent.putExtra("code", code);
			intent.putExtra("title", title);
			startActivityForResult(intent,code);
			overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
	}
	
	/**
	 * Example: result code 102 with check 2 sets the fruit label to "2份或更多" and fruitValue to "2".
	 * Result code 100 with check 0 shows "运动量不足" and stores exerciseValue "1". Other result codes
	 * change nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	     switch (resultCode) {
		case 100:
			System.out.println("=========="+"锻炼"+data.getIntExtra("check", 100));
			exciseText.setText(exerciseLevels[data.getIntExtra("check", 100)]);
			exerciseValue = (data.getIntExtra("check", 100)+1)+"";
			break;
		case 102:
			System.out.println("=========="+"水果"+data.getIntExtra("check", 100));
			fruitText.setText(portionOptions[data.getIntExtra("check", 100)] );
			fruitValue = (data.getIntExtra("check", 100))+"";
			break;
		case 103:
			System.out.println("=========="+"蔬菜"+data.getIntExtra("check", 100));
			vegText.setText(portionOptions[data.getIntExtra("check", 100)]);
			vegValue = (data.getIntExtra("check", 100))+"";
			break;	
		case 104:
			System.out.println("=========="+"饮酒"+data.getIntExtra("check", 100));
			drinkText.setText(drinkOptions[data.getIntExtra("check", 100)]);
			drinkValue = (data.getIntExtra("check", 100))+"";
			break;
		case 108:
			System.out.println("=========="+"抽烟"+data.getIntExtra("check", 100));
			smokeText.setText(smokeOptions[data.getIntExtra("check", 100)]);
			smokeValue = (data.getIntExtra("check", 100))+"";
			break;
			
		default:
			break;
		}
	}
	/**
	 * One listener serves all seven views registered in onCreate and routes each by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		    finish();
		    SceenMannager.getInstance().finishTopActivity();
			break;
		case R.id.body_excise_time:
			// Subtracting 1 turns the stored 1-based exercise value back into an index, so "3"
			// reopens with index 2 checked. A row not yet chosen opens with index 0 checked.
			if(exerciseValue!=null)
				openSelectPage(exerciseDescriptions,Integer.parseInt(exerciseValue)-1,100,"运动量");
			else
				openSelectPage(exerciseDescriptions,0,100,"运动量");
			break;
		case R.id.body_fruit_eat:
			if(fruitValue!=null)
				openSelectPage(portionOptions,Integer.parseInt(fruitValue),102,"水果");
			else
				openSelectPage(portionOptions,0,102,"水果");
			break;
		case R.id.body_vegetable_eat:
			if(vegValue!=null)
				openSelectPage(portionOptions,Integer.parseInt(vegValue),103,"蔬菜");
			else
				openSelectPage(portionOptions,0,103,"蔬菜");
			break;
		case R.id.body_drink_eat:
			if(drinkValue!=null)
				openSelectPage(drinkOptions,Integer.parseInt(drinkValue),104,"饮酒");
			else
				openSelectPage(drinkOptions,0,104,"饮酒");
			break;
		case R.id.body_smoke:
			if(smokeValue!=null)
				openSelectPage(smokeOptions,Integer.parseInt(smokeValue),108,"吸烟");
			else
				openSelectPage(smokeOptions,0,108,"吸烟");
			break;
		case R.id.next:
			// The file name includes the user id, so each user's answers go to their own
			// preferences file. The label texts are saved, not the indices, and they are saved
			// before the completeness check, so partial answers persist even when the toast is
			// shown.
			SharedPreferences sp = getSharedPreferences("health_file"+appConfig.getUid(), MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("phy", exciseText.getText().toString());
			edit.putString("fruit", fruitText.getText().toString());
			edit.putString("vege", vegText.getText().toString());
			edit.putString("drink", drinkText.getText().toString());
			edit.putString("xiyan", smokeText.getText().toString());
			// commit writes synchronously and returns before the next screen is started.
			edit.commit();
			
			// Any null value means that row was never chosen; the toast asks the user to finish
			// and the activity stays open.
			if(exerciseValue== null||fruitValue== null||vegValue== null||drinkValue== null||smokeValue== null){
				MyToast.toast(this, "您还有选项没有选择", Toast.LENGTH_SHORT);
			}else{
				// The extras carry the index strings with the encoding described above, so exe is
				// 1-based and the other four are 0-based.
				Intent intent = new Intent(this,LiftStyleAty1.class);
				intent.putExtra("exe", exerciseValue);
				intent.putExtra("fru", fruitValue);
				intent.putExtra("veg", vegValue);
				intent.putExtra("dri", drinkValue);
				intent.putExtra("smo", smokeValue);
				startActivity(intent);
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.inject must come after setContentView, because the injector looks the views
		// up in the layout that has just been set.
		setContentView(R.layout.lifestyle);
		ButterKnife.inject(this);
		SceenMannager.getInstance().pushActivity(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		exciseLayout.setOnClickListener(this);
		fruitLayout.setOnClickListener(this);
		vegLayout.setOnClickListener(this);
		drinkLayout.setOnClickListener(this);
		smokeLayout.setOnClickListener(this);
		//预先创建各选项的选择对话框（不显示）
		if (fruitDialog == null) {
			// Selecting item which shows that label and stores which as the value, matching the
			// 0-based encoding used by onActivityResult for this row. The null checks build each
			// dialog only once per instance.
			fruitDialog = new AlertDialog.Builder(this)
					.setItems(portionOptions,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									fruitText.setText(portionOptions[which]);
									fruitValue = which+"";
								}
							}).create();
		}
		if (vegDialog == null) {
			vegDialog = new AlertDialog.Builder(this)
					.setItems(portionOptions,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									vegText.setText(portionOptions[which]);									vegValue = which+"";
								}
							}).create();
		}
		if (drinkDialog == null) {
			drinkDialog = new AlertDialog.Builder(this)
					.setItems(drinkOptions,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									drinkText.setText(drinkOptions[which]);									drinkValue = which+"";
								}
							}).create();
		}
		if (smokeDialog == null) {
			smokeDialog = new AlertDialog.Builder(this)
					.setItems(smokeOptions,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									smokeText.setText(smokeOptions[which]);									smokeValue = which+"";
								}
							}).create();
		}
		
	}
	
}
