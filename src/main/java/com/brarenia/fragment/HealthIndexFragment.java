/*
 * Shows and submits a health questionnaire and displays the score the server returns. It has nine
 * single-choice questions plus a multi-choice checkup question, each answered on a separate picker
 * screen. onActivityCreated opens a per-user SharedPreferences file, puts six saved labels into
 * their TextViews, and turns them back into answer values with answerOf. Tapping a row goes
 * through onClick to startSelector (or SelectAty1 for checkups), and onActivityResult, keyed by
 * result code, writes both the shown label and the value to send. Menu action 1 saves those six
 * labels, then calls NetEngine.submitHealthIndex with the values while a progress dialog covers
 * the request.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.SelectAty;
import com.brarenia.activity.SelectAty1;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The menu ids 0 and 1 are the cases handled in onActionSelected: 0 opens the history screen and 1
 * saves and submits the answers.
 */
@FLayout(layout = R.layout.health_index)
@FMenu(menuIds = { 0, 1 }, titles = { "ddd", "完成" }, iconIds = { R.drawable.history1, 0 }, positions = {
		Position.RIGHT, Position.RIGHT }, fragments = { Fragment.class, Fragment.class })
@FTitle(titleRes = R.string.health_index)
public class HealthIndexFragment extends FakeActionBarFragment implements
		OnClickListener {

	// Clickable rows. onActivityCreated registers this fragment as their listener, and onClick
	// tells them apart by view id.
	RelativeLayout exciseRel;

	RelativeLayout sleepRel;

	RelativeLayout fruitRel;

	RelativeLayout vegRel;

	RelativeLayout checkRel;

	RelativeLayout drinkRel;

	RelativeLayout presureRel;

	RelativeLayout frustrationRel;

	RelativeLayout supportRel;

	RelativeLayout smokeRel;

	// Score display. It is set from the "score" argument on creation and replaced by the server's
	// point after a successful submit.
	TextView checks;

	// Label views. Six of them (exercise, sleep, fruit, vegetable, drink, smoke) are saved and
	// restored through preferences; the rest are filled only by picks made on this screen.
	TextView exciseTv;

	TextView sleepTv;

	TextView fruitTv;

	TextView vegTv;

	TextView drinkTv;

	TextView preTv;

	TextView fruTv;

	TextView checkTv;

	TextView supTv;

	TextView smokeTv;

	// Opened in onActivityCreated and null before then, so menu action 1 relies on that method
	// having run.
	private SharedPreferences preferences;
	
	// Long texts shown in the exercise picker. The label shown afterwards comes from exciseLabels
	// at the same index, so both arrays must keep the same order and length.
	private String[] exciseOptions={"运动量不足\n(以两天为单位，没有一次运动的世界达到20分钟以上)","运动量达标\n（每两天最少有一次运动的时间在20分钟以上，且每周运动时间90-149分钟)","运动量很大\n(每两天最少有一次运动的时间在20分钟以上，并且每周运动150分钟以上)"};
	
	private String[] exciseLabels={"运动量不足","运动量达标","运动量很大"};
	
	// Used both as sleep picker options and as the sleep label, so a shown sleep label is always
	// one of these strings.
	private String[] sleepLabels={"小于6小时","6-8小时","8小时"};
	
	private String[] frustrationOptions={"总是","大多数时候","有时","几乎没有","从来没有"};
	
	// Shared by the pressure (105) and support (107) questions.
	private String[] pressureOptions={"强烈不同意","不同意","既不同意也不反对","同意","强烈同意"};
	
	private String[] drinkOptions={"从不饮酒","1份","2份","3份","4份","5份或5份以上"};
	
	// Shared by the fruit (102) and vegetable (103) questions. The trailing comma adds no element,
	// so there are three entries.
	private String[] fruitOptions={"0份","1份","2份或更多",};
	
	private String[] smokeOptions={"否","是"};
	
	// Order matters: entries 0, 1 and 2 map to bp, bz and tz in the submit call.
	private String[] diseaseNames={"血压(过去两年做过一次或一次以上)","血脂(过去三年做过一次或一次以上)","血糖(过去三年做过一次或一次以上)"};
	
	// Sent to SelectAty1 as the starting ticks and replaced by the array it returns. It starts all
	// false and is not saved, so reopening the screen forgets these ticks.
	private boolean[] diseaseChecked={false,false,false};

	private Typeface typeface;

	// Created by onStart of a request and set to null by onFinish once dismissed.
	ProgressDialog progressDialog;
	
	// Answer values as sent to the server. Exercise, sleep, pressure, frustration and support hold
	// index+1; fruit, vegetable, drink and smoke hold the bare index.
	private String exerciseLevel;
	
	private String sleepLevel;
	
	private String frustrationLevel;
	
	private String pressureLevel;
	
	private String supportLevel;
	
	private String drinkAmount;
	
	private String fruitAmount;
	
	private String vegetableAmount;
	
	private String smokeValue;

	@Override
	protected final void onActionSelected(int v) {
		// The parent's handling runs before this fragment's own menu cases.
		super.onActionSelected(v);
		switch (v) {
		case 0:
			showFragmentByClass(BodyIndexTabFragment.class);
			break;
		case 1:
			// store the displayed answers locally, then submit the selected values
			SharedPreferences.Editor editor=preferences.edit();
			// This saves the label text as displayed, not the index. When the screen is reopened
			// the label comes back, and the answer is taken back from its place in the options.
			editor.putString("phy", exciseTv.getText().toString());
			editor.putString("fruit", fruitTv.getText().toString());
			editor.putString("vege", vegTv.getText().toString());
			editor.putString("drink", drinkTv.getText().toString());
			editor.putString("xiyan", smokeTv.getText().toString());
			editor.putString("sleeptime", sleepTv.getText().toString());
			// commit writes synchronously before the request starts, so the labels persist even if
			// the submit then fails.
			editor.commit();
			boolean fbp=diseaseChecked[0];
			boolean fbz=diseaseChecked[1];
			boolean ftz=diseaseChecked[2];
			// Each flag becomes "1" or "0". For example, ticks on the first and third checkups
			// give bp "1", bz "0", tz "1".
			String bp=fbp?"1":"0";
			String bz=fbz?"1":"0";
			String tz=ftz?"1":"0";
			// Level and amount fields are set in onActivityResult, or from the saved labels when the
			// screen opens. A question not answered either way is passed as null.
			NetEngine.submitHealthIndex(null, drinkAmount, exerciseLevel, fruitAmount,vegetableAmount , smokeValue, sleepLevel, frustrationLevel, pressureLevel, supportLevel, bp, bz, tz, new AsyncHttpResponseHandler(){

				// Shows the error in a dialog. The handler's onFinish still runs afterwards and
				// closes the progress dialog.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
					System.out.println("失败"+error);
					new AlertDialog.Builder(getActivity()).setMessage("提交失败:"+error).setPositiveButton(R.string.confirm, null).show();
				}

				// Runs after success or failure. The field is cleared only when the dialog was
				// showing, so the next onStart builds a fresh one.
				@Override
				public void onFinish() {
					super.onFinish();
					System.out.println("完成");
					if (progressDialog != null&&progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog=null;
					}
				}

				// Reuses a dialog still held in the field, otherwise creates one, and shows it as
				// the request starts.
				@Override
				public void onStart() {
					super.onStart();
					System.out.println("开始");
					if (progressDialog==null) {
						progressDialog=new ProgressDialog(getActivity());
					}
					progressDialog.setMessage("正在提交...");
					progressDialog.show();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					System.out.println("成功"+content);
					try {
						JSONObject jsonObject= new JSONObject(content);
						// Only code "10000" counts as success. For example,
						// {"code":"10000","body":{"point":"85"}} shows 85 in checks.
						if ("10000".equals(jsonObject.getString("code"))) {
							String body=jsonObject.getJSONObject("body").getString("point")	;
							checks.setText(body);
							new AlertDialog.Builder(getActivity()).setMessage("提交成功").setPositiveButton(R.string.confirm, null).show();
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// This is shown when the code is not "10000" or parsing failed.
					new AlertDialog.Builder(getActivity()).setMessage("提交失败").setPositiveButton(R.string.confirm, null).show();
				}
			});
			break;
		}
	}

	@TargetApi(12)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // The file name includes the user id, so each user's answers are kept apart.
		 preferences=getActivity().getSharedPreferences("health_file"+App.getAppConfig().getUid(),Activity.MODE_PRIVATE);
		// Missing keys read as "必填", which matches no options entry, so answerOf leaves that value
		// null.
		String phy=preferences.getString("phy", "必填");
		
		String sleep=preferences.getString("sleeptime", "必填");
		
		String fruit=preferences.getString("fruit", "必填");
		
		String vegetable=preferences.getString("vege", "必填");
		
		String drink=preferences.getString("drink", "必填");
		
		String smoke=preferences.getString("xiyan", "必填");
		
		
		exciseTv.setText(phy);
		sleepTv.setText(sleep);
		fruitTv.setText(fruit);
		vegTv.setText(vegetable);
		drinkTv.setText(drink);
		smokeTv.setText(smoke);
		// Offsets mirror onActivityResult: exercise and sleep use index+1, the others the bare
		// index, so a restored value equals the one the same pick would have produced.
		exerciseLevel=answerOf(exciseLabels, phy, 1);
		sleepLevel=answerOf(sleepLabels, sleep, 1);
		fruitAmount=answerOf(fruitOptions, fruit, 0);
		// Vegetables use fruitOptions, the same list the vegetable picker shows.
		vegetableAmount=answerOf(fruitOptions, vegetable, 0);
		drinkAmount=answerOf(drinkOptions, drink, 0);
		smokeValue=answerOf(smokeOptions, smoke, 0);
		// All ten rows get listeners, including pressure, frustration, support and checkups, whose
		// answers are not restored above.
		exciseRel.setOnClickListener(this);
		sleepRel.setOnClickListener(this);
		fruitRel.setOnClickListener(this);
		vegRel.setOnClickListener(this);
		drinkRel.setOnClickListener(this);
		presureRel.setOnClickListener(this);
		frustrationRel.setOnClickListener(this);
		supportRel.setOnClickListener(this);
		smokeRel.setOnClickListener(this);
		checkRel.setOnClickListener(this);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/DINCondensedBold.ttf");
		// The score shown before any submission comes from the fragment's arguments, and is "--"
		// when the key is absent.
		String score=getArguments().getString("score", "--");
		checks.setTypeface(typeface);
		checks.setText(score);
	}
	
	
	// The answer a saved label stands for: its index in options plus the offset onActivityResult adds,
	// or null when it is none of them ("必填").
	private static String answerOf(String[] options, String label, int offset) {
		// Matching uses equals, so a stored label must equal its options entry exactly. Example:
		// "否" in smokeOptions with offset 0 gives "0".
		int index=java.util.Arrays.asList(options).indexOf(label);
		return index<0?null:""+(index+offset);
	}

	private void startSelector(String[] options,int initNumber,int code,String title){
		// Opens SelectAty with the option list, title and code. The same code is used as the
		// request code and as the "code" extra.
		Intent intent=new Intent(getActivity(),SelectAty.class);
		intent.putExtra("title", title);
		intent.putExtra("date", options);
		// "check" goes out as 0 and comes back in onActivityResult as the chosen index.
		intent.putExtra("check", 0);
		intent.putExtra("code",code);
		this.startActivityForResult(intent,code);
		// Called right after starting the activity, which is when Android applies a pending
		// transition.
		getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Dispatch is on resultCode, not requestCode. The cases 100–108 and 210 match the codes
		// that onClick passes, so other results, such as a cancel, change nothing.
		switch (resultCode) {

		case 100:
			System.out.println("==========锻炼" + data.getIntExtra("check", 100));
			
			exciseTv.setText( exciseLabels[data.getIntExtra("check", 100)]);
			// Example: the second exercise option returns check 1, shows exciseLabels[1] and sets
			// exerciseLevel to "2".
			exerciseLevel=""+(data.getIntExtra("check", 100)+1);
			break;

		case 101:
			System.out.println("==========睡眠" + data.getIntExtra("check", 100));
			sleepTv.setText(sleepLabels[data.getIntExtra("check", 100)]);
			sleepLevel=""+(data.getIntExtra("check", 100)+1);
			break;

		case 102:
			System.out.println("==========水果" + data.getIntExtra("check", 100));
			fruitTv.setText(fruitOptions[data.getIntExtra("check", 100)]);
			// Fruit and vegetable values are the bare index, "0" to "2".
			fruitAmount=""+data.getIntExtra("check", 100);
			break;
		case 103:
			System.out.println("==========蔬菜" +  data.getIntExtra("check", 100));
			vegTv.setText(fruitOptions[data.getIntExtra("check", 100)]);
			vegetableAmount=""+data.getIntExtra("check", 100);
			break;

		case 104:
			System.out.println("==========饮酒" + data.getIntExtra("check", 100));
			drinkTv.setText(drinkOptions[data.getIntExtra("check", 100)]);
			drinkAmount=""+data.getIntExtra("check", 100);
			break;
			
		case 105:
			System.out.println("==========压力" + data.getIntExtra("check", 100));
			preTv.setText(pressureOptions[data.getIntExtra("check", 100)]);
			pressureLevel=""+(data.getIntExtra("check", 100)+1);
			break;
		case 106:
			System.out.println("==========郁闷" + data.getIntExtra("check", 100));
			fruTv.setText(frustrationOptions[data.getIntExtra("check", 100)]);
			frustrationLevel=""+(data.getIntExtra("check", 100)+1);
			break;
		case 107:
			System.out.println("==========支持" + data.getIntExtra("check", 100));
			// Support reuses the pressure labels and, like pressure, sends index+1.
			supTv.setText(pressureOptions[data.getIntExtra("check", 100)]);
			supportLevel=""+(data.getIntExtra("check", 100)+1);
			break;
		case 108:
			System.out.println("==========抽烟" + data.getIntExtra("check", 100));
			smokeTv.setText(smokeOptions[data.getIntExtra("check", 100)]);
			smokeValue=""+data.getIntExtra("check", 100);
			break;
		case 210:
			System.out.println("======================2");
			StringBuffer sb=new StringBuffer();
			
			// The returned array replaces the field, so its length drives the loop. Each ticked
			// name is followed by a comma; for example, ticks 0 and 2 give two names, each ending
			// in ",".
			diseaseChecked=data.getBooleanArrayExtra("dataindex");
			for (int i = 0; i < diseaseChecked.length; i++) {
				if (diseaseChecked[i]==true) {
					sb.append(diseaseNames[i]+",");
				}
			}
			// Empty text when nothing is ticked.
			checkTv.setText(sb.toString());
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each row maps to one picker code from 100 to 108, or to 210 for the checkup list, and
		// onActivityResult expects that same code back.
		switch (v.getId()) {
		case R.id.body_excise_time:
			startSelector(exciseOptions, 0, 100, "身体活动量");
			break;
		case R.id.body_fruit_eat:
			startSelector(fruitOptions, 0, 102, "水果");
			break;
		case R.id.body_vegetable_eat:
			startSelector(fruitOptions, 0, 103, "蔬菜");
			break;
		case R.id.body_drink_eat:
			startSelector(drinkOptions, 0, 104, "饮酒");
			break;
		case R.id.body_smoke:
			startSelector(smokeOptions, 0, 108, "抽烟");
			break;
		case R.id.body_sleep_time:
			startSelector(sleepLabels, 0, 101, "睡眠");
			break;
		case R.id.body_presure_time:
			startSelector(pressureOptions, 0, 105, "压力");
			break;
		case R.id.body_frustration:
			startSelector(frustrationOptions, 0, 106, "郁闷");
			break;
		case R.id.body_check:
			// Checkups use SelectAty1, which receives the names and the current flags so earlier
			// ticks appear again.
			Intent intent=new Intent(getActivity(),SelectAty1.class);
			intent.putExtra("data", diseaseNames);
			intent.putExtra("dataindex", diseaseChecked);
			this.startActivityForResult(intent, 210);
			getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);;
			break;
		case R.id.body_support:
			startSelector(pressureOptions, 0, 107, "支持");
			break;
		}
	}

	@Override
	public void onResume() {
		// Adds nothing to the parent's resume. Labels are read from preferences only in
		// onActivityCreated.
		super.onResume();
	}
}
