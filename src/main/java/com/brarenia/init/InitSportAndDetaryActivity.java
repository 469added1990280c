/*
 * Collects a user's exercise and diet preferences through several picker dialogs and submits them
 * to the server as a chain of three requests, then opens the main screen. onCreate builds each
 * dialog once; onClick only shows them, and each dialog's confirm handler writes the choice into
 * its TextView and into a StringBuffer field. startNext validates the sport and strength choices
 * and sends the exercise plan. sportHandler then sends the diet schedule whether that request
 * succeeded or failed; foodConfigHandler sends flavor and liked foods, and foodHandler closes this
 * screen and starts MainActivity1. One ProgressDialog instance is reused across the chain, with
 * its message changed at each step.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.adapter.PinnedAdapter;
import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.bean.Phr;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.HomeTownPickerDialog;
import com.brarenia.view.HomeTownPickerDialog.OnHomeTownSetListener;
import com.brarenia.view.PinnedSectionListView;
import com.brarenia.view.BrareniaDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康初始化二级界面
 */
public class InitSportAndDetaryActivity extends InitActivity implements
		View.OnClickListener {

	Button nextButton;
	TextView sportText, areaText, allergyText, dislikeText, flavorText,
			foodLikeText,strengthText;
	Button lastButton;

	AlertDialog sportDialog, allergyDialog, dislikeDialog, flavorDialog,
			foodLikeDialog,strengthDialog;

	/**
	 * One map per row of the sport list, with keys type, string and check; the same list is handed
	 * to PinnedAdapter, and the sure handler reads each row's check flag to build the selection.
	 */
	ArrayList<HashMap<String, Object>> items;

	LayoutInflater inflater;
	SharedPreferences preferences;

	/**
	 * Holds the food names parsed by parseFoodLikes for the chosen area; it stays null until that
	 * request succeeds.
	 */
	private String[] sportNames;

	private HomeTownPickerDialog homeTownPicker;

	private ProgressDialog progressDialog;

	/**
	 * Creates the dialog lazily and only sets its message, so callers must call show() on the
	 * result; every step of the submit chain shares this one instance.
	 */
	final ProgressDialog showProgressDialog(String text) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(text);
		return progressDialog;
	}

	/**
	 * Safe to call before any dialog exists or after it was dismissed; both null and not-showing
	 * are skipped.
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Flat list of three group headers, each followed by its exercises; initData fills it and the
	 * sure handler relies on its index ranges.
	 */
	String[] sportItems;
	int itemCount;
	private PinnedSectionListView sportList;
	private PinnedAdapter sportAdapter;

	/**
	 * Stays -1 until a strength is picked; it indexes intensityLevels.
	 */
	int sportLevelIndex=-1;
	/**
	 * Indexed by flavorIndex, so the order must match Constants.FLAVOR_DISPLAYS position by
	 * position.
	 */
	String[] flavorCodes = new String[] { "hot", "sweet",
			"not_sweet_not_hot", "nil" };

	/**
	 * Computed once in initData and sent with each of the three submissions.
	 */
	int year, weekOfYear;

	private void initData() {

		// Three extra slots for the headers; for example, with 2 aerobic, 2 muscle and 2 bone
		// items itemCount is 9 and the headers sit at 0, 3 and 6.
		itemCount = aerobicItems.length + muscleItems.length
				+ boneItems.length + 3;
	
		sportItems = new String[itemCount];
		sportItems[0] = new String("有氧运动（至少选择一项）");
		
		System.arraycopy(aerobicItems, 0, sportItems, 1, aerobicItems.length);
		// Second header goes right after the aerobic block, at index aerobicItems.length + 1.
		sportItems[aerobicItems.length+1]=new String("肌肉增强运动（至少选择一项）");
		System.arraycopy(muscleItems, 0, sportItems, aerobicItems.length+2, muscleItems.length);
		sportItems[aerobicItems.length+muscleItems.length+2] = new String("骨骼增强运动（至少选择一项）");
		System.arraycopy(boneItems, 0, sportItems, aerobicItems.length+muscleItems.length+3,
				boneItems.length);

		items = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < itemCount; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Marks the three header positions as type 1 so the adapter can pin them; every other
			// row is a selectable exercise.
			if(i==0||i==aerobicItems.length+1||i==aerobicItems.length+muscleItems.length+2){
				item.put("type", 1); // 大标题
				}else{
					item.put("type", 0); // 小标题
				}
			
			item.put("string", sportItems[i]);
			item.put("check", false);
			items.add(item);
		}

		// Both values come from the same clock reading used once here, so a later submission still
		// reports the week the screen was opened in.
		int week = DateUtil.getWeekofYear(System.currentTimeMillis());
		int nwYear = DateUtil.getYear(System.currentTimeMillis());
		this.weekOfYear = week;
		this.year = nwYear;

	}

	/**
	 * Default area text, sent to the diet request when no hometown has been picked.
	 */
	String area = "普适";
	/**
	 * Index 0 maps to moderate and 1 to vigorous, so the strength dialog's list must follow this
	 * order.
	 */
	String[] intensityLevels = new String[] { "moderate", "vigorous" };

	/**
	 * Default intensity, replaced whenever a strength is picked.
	 */
	String intensity = "moderate";

	/**
	 * Builds the sport dialog only once; because onCreate calls it before the user edits anything,
	 * the pre-check from sportText reflects only the layout's initial text.
	 */
	private Dialog createSportDialog() {

		if (sportDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(InitSportAndDetaryActivity.this);
			String s = sportText.getText().toString();
			// Saved selections end with a comma; split drops the trailing empty piece, so "A,B,"
			// gives two names.
			String[] temp = s.split(",");
			boolean[] checkeditems = new boolean[itemCount];
			aerobicBuffer = new StringBuffer();
			muscleBuffer = new StringBuffer();
			boneBuffer = new StringBuffer();
			for (int i = 0; i < itemCount; i++) {
				checkeditems[i] = false;
				for (String j : temp) {
					if (j.equals(sportItems[i])) {
						checkeditems[i] = true;
						HashMap<String, Object> item = items.get(i);
						item.put("check", true);
						break;
					}
				}
			}

			// inflater must be set before this runs, which is why onCreate assigns it first.
			View customview = inflater.inflate(
					R.layout.activity_main1, null);
			sportList = (PinnedSectionListView) customview
					.findViewById(R.id.spinnedlist);
			sportAdapter = new PinnedAdapter(items, this);
			sportList.setAdapter(sportAdapter);

			final TextView cancel = (TextView) customview
					.findViewById(R.id.sport_cancle);
			final TextView sure = (TextView) customview
					.findViewById(R.id.sport_sure);

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sportDialog.dismiss();

				}
			});
			sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rebuilds all three group buffers from scratch on each confirm, so deselected
					// exercises drop out; sb collects every checked row with a trailing comma for
					// display.
					StringBuffer sb = new StringBuffer();
					aerobicBuffer = new StringBuffer();
					muscleBuffer = new StringBuffer();
					boneBuffer = new StringBuffer();
					for (int i = 0; i < itemCount; i++) {
						if ((Boolean) items.get(i).get("check")) {
							sb.append(items.get(i).get("string") + ",");
							// Aerobic rows are indices 1 to aerobicItems.length; only index 1 is
							// appended without a comma, so if the first item is unchecked the
							// buffer starts with a comma, e.g. ",B,C", which startNext and
							// sportHandler strip.
							if(i>0&&i<aerobicItems.length+1){
								if(i==1){
									aerobicBuffer.append(sportItems[i]);
								}else{
									
									aerobicBuffer.append(","+sportItems[i]);
								}
							}
							// Muscle rows lie strictly between the first and second headers; every
							// entry here is appended with a leading comma, so a non-empty buffer
							// always begins with one.
							if(aerobicItems.length+1<i&&i<aerobicItems.length+muscleItems.length+2){

								if(i==aerobicItems.length+1){
									muscleBuffer.append(sportItems[i]);
								}else{
									
									muscleBuffer.append(","+sportItems[i]);
								}
							}
							// Bone rows run from after the third header to the end of the list,
							// and each entry is likewise prefixed with a comma.
							if(aerobicItems.length+muscleItems.length+2<i&&i<aerobicItems.length+muscleItems.length+boneItems.length+3){
								if(i==aerobicItems.length+muscleItems.length+2){
									boneBuffer.append(sportItems[i]);
								}else{
									
									boneBuffer.append(","+sportItems[i]);
								}
							}
						}
					}
					// The display text keeps the trailing comma, e.g. "A,B,"; startNext only
					// checks it is non-empty.
					sportText.setText(sb.toString());
					sportDialog.dismiss();

				}
			});

			sportDialog = builder.create();
			
			// Zero padding lets the inflated layout, with its own cancel and sure controls, fill
			// the dialog.
			sportDialog.setView(customview, 0, 0, 0, 0);
			
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			// Full screen width and 60 percent of the screen height; the value is taken once, when
			// the dialog is built.
			sportDialog.getWindow().setLayout(width, (int) (height * .6));
		}
		return sportDialog;
	}

	String[] aerobicItems = Constants.AEROBIC_EXERCISES;

	String[] muscleItems = Constants.MUSCLE_STRENGTHENING_EXERCISES;

	String[] boneItems = Constants.BONE_STRENGTHENING_EXERCISES;

	/**
	 * Hold the comma-joined selections per exercise group, each possibly with one leading comma,
	 * until startNext and sportHandler send or store them.
	 */
	StringBuffer aerobicBuffer = new StringBuffer();
	StringBuffer muscleBuffer = new StringBuffer();

	StringBuffer boneBuffer = new StringBuffer();

	// 过敏食物
	StringBuffer allergyBuffer = new StringBuffer();
	// 不喜欢的食材
	StringBuffer dislikeBuffer = new StringBuffer();
	// 喜欢的食物
	StringBuffer foodLikeBuffer = new StringBuffer();

	/**
	 * Builds the allergy dialog once and resizes it on each call; onClick shows it.
	 */
	private void showAllergyDialog() {
		if (allergyDialog == null) {
			final String[] allergyFoods = Constants.ALLERGY_FOOD;
			String[] temp = allergyText.getText().toString().replace(" ", "")
					.split(",");
			// Shared between the item listener and the confirm handler, so ticks are read from
			// this array rather than from the list view.
			final boolean[] checked = new boolean[allergyFoods.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String j : temp) {
					if (j.equals(allergyFoods[i])) {
						checked[i] = true;
						break;
					}
				}
			}
			// The negative button carries the confirm label and commits the choice; the positive
			// button carries cancel and does nothing.
			allergyDialog = new AlertDialog.Builder(this).setMultiChoiceItems(allergyFoods,
					checked, new DialogInterface.OnMultiChoiceClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							checked[which] = isChecked;
						}
					}).setNegativeButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							allergyBuffer = new StringBuffer();
							String au = "";
							for (int i = 0; i < checked.length; i++) {
								if (checked[i]) {
									// Joins checked names with commas and no trailing separator,
									// e.g. "A,C".
									if (au.equals("")) {
										au = au + allergyFoods[i];
									} else {
										au = au + "," + allergyFoods[i];
									}
								}
							}
							allergyBuffer.append(au);
							allergyText.setText(au);
						}
					}).setPositiveButton(R.string.cancel, null).create();
		}

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// 80 percent of screen width and 60 percent of its height.
		allergyDialog.getWindow().setLayout((int) (width * .8),
				(int) (height * .6));
	}

	/**
	 * Same pattern as the allergy dialog, but the choices come from a fixed comma-separated list.
	 */
	private void showDislikeDialog() {
		if (dislikeDialog == null) {
			final String[] dislikeFoods = "胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
					.split(",");
			String[] temp = dislikeText.getText().toString().replace(" ", "")
					.split(",");
			final boolean[] checked = new boolean[dislikeFoods.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String j : temp) {
					if (j.equals(dislikeFoods[i])) {
						checked[i] = true;
						break;
					}
				}
			}
			dislikeDialog = new AlertDialog.Builder(this).setMultiChoiceItems(
					dislikeFoods, checked, new DialogInterface.OnMultiChoiceClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							checked[which] = isChecked;
						}
					}).setNegativeButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dislikeBuffer = new StringBuffer();
							String au = "";
							for (int i = 0; i < checked.length; i++) {
								if (checked[i]) {
									if (au.equals("")) {
										au = au + dislikeFoods[i];
									} else {
										au = au + "," + dislikeFoods[i];
									}
									// Unlike the displayed text, dislikeBuffer gets each name
									// followed by a comma, so it ends with one, e.g. "A,C,"; after
									// the separator swap in the handlers that becomes a trailing
									// separator.
									dislikeBuffer.append("胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
											.split(",")[i]+",");
								}
							}
							dislikeText.setText(au);
						}
					}).setPositiveButton(R.string.cancel, null).create();
		}

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		dislikeDialog.getWindow().setLayout((int) (width * .8),
				(int) (height * .6));
	}

	/**
	 * Lists the food names fetched for the chosen area; once the dialog is built it keeps that
	 * first list, and later calls only resize it.
	 */
	private void showFoodLikeDialog() {

		if (foodLikeDialog == null) {
			// sportNames must already be filled, which parseFoodLikes guarantees by calling this
			// method only after parsing.
			final String[] foodLikes = sportNames;
			String[] temp = foodLikeText.getText().toString().replace(" ", "")
					.split(",");
			final boolean[] checked = new boolean[foodLikes.length];
			foodLikeBuffer = new StringBuffer();
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String j : temp) {
					if (j.equals(foodLikes[i])) {
						checked[i] = true;
						boneBuffer.append(sportNames[i]);
						break;
					}
				}
			}
			foodLikeDialog = new AlertDialog.Builder(this).setMultiChoiceItems(
					foodLikes, checked, new DialogInterface.OnMultiChoiceClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							checked[which] = isChecked;
						}
					}).setNegativeButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Rebuilt on each confirm, so it always matches the displayed text;
							// foodConfigHandler reads it when sending liked foods.
							foodLikeBuffer = new StringBuffer();
							String fl = "";
							for (int i = 0; i < checked.length; i++) {
								if (checked[i]) {
									if (fl.equals("")) {
										fl = fl + foodLikes[i];
									} else {
										fl = fl + "," + foodLikes[i];
									}
								}
							}
							foodLikeBuffer.append(fl);
							foodLikeText.setText(fl);
						}
					}).setPositiveButton(R.string.cancel, null).create();
		}

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		foodLikeDialog.getWindow().setLayout((int) (width * .8),
				(int) (height * .6));
	}

	/**
	 * 提交运动的回调，之后提交膳食配置
	 */
	AsyncHttpResponseHandler sportHandler = new AsyncHttpResponseHandler() {

		// The diet request is still sent after the error dialog, so a failed exercise submission
		// does not stop the chain.
		public void onFailure(Throwable error, String content) {
			if(InitSportAndDetaryActivity.this==null){
				return;
			}
			String messageString=content;
				// Replaces two known server messages with localized explanations; any other
				// content is shown as returned.
				if (content != null && content.contains("Please fill in your energy_level info first")) {
					messageString="您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
				}else if(content != null && content.contains("No enough times")){
					messageString="您本周的运动定制次数已经用完";
					
				}
				new BrareniaDialog.Builder(InitSportAndDetaryActivity.this)
				.setTitle("提交运动失败")
				.setMessage(messageString
						)
				.setPositiveButton(R.string.confirm, null)
				.show();
			
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+messageString);
			
	
				// Despite the names, these hold the allergy, dislike and liked-food selections;
				// commas become the "#$$#" separator the server request uses.
				String aerobicExercise = allergyBuffer.toString();
				String aerobicExercise1 = aerobicExercise.replace(",", "#$$#");
				
				String muscleStrengtheningExercise = dislikeBuffer.toString();
				String muscleStrengtheningExercise1 = muscleStrengtheningExercise.replace(",", "#$$#");
				String boneStrengtheningExercise = foodLikeBuffer.toString();
				String boneStrengtheningExercise1 = boneStrengtheningExercise.replace(",", "#$$#");
				
				String areaStr=area;

			System.out.println("aerobicExercise1==" + aerobicExercise1 
					+ "muscleStrengtheningExercise1===" + muscleStrengtheningExercise1 + "areaStr==" + areaStr);
			// Sends allergies, dislikes and the area; foodConfigHandler then continues the chain.
			NetEngine.submitDietSchedule(appConfig.getUid() + "", year + "", weekOfYear + "", aerobicExercise1, muscleStrengtheningExercise1, areaStr,
					"", "", foodConfigHandler);
		}

		// Stores the submitted exercise choices, each with one leading comma removed, into the Phr
		// record and into the favorite_temp preferences before moving on to the diet request.
		public void onSuccess(String content) {
			System.out.println("提交运动成功===：" + content);
			if(InitSportAndDetaryActivity.this==null){
				return;
			}
			Phr phr = appConfig.loadPhr();
			
			if(aerobicBuffer.toString().startsWith(",")){
				phr.setYouyangRaw(aerobicBuffer.toString().substring(1));
				// commit writes synchronously, so the value is on disk before the network call
				// below starts.
				preferences.edit().putString("aerobicstr", aerobicBuffer.toString().substring(1)).commit();
			}else{
				phr.setYouyangRaw(aerobicBuffer.toString());
				preferences.edit().putString("aerobicstr", aerobicBuffer.toString()).commit();
			}
			if(muscleBuffer.toString().startsWith(",")){
				phr.setJirouRaw(muscleBuffer.toString().substring(1));
				preferences.edit().putString("musclestr", muscleBuffer.toString().substring(1)).commit();
			}else{
				phr.setJirouRaw(muscleBuffer.toString());
				preferences.edit().putString("musclestr", muscleBuffer.toString()).commit();
			}
			if(boneBuffer.toString().startsWith(",")){
				phr.setGugeRaw(boneBuffer.toString().substring(1));
				preferences.edit().putString("bonestr", boneBuffer.toString().substring(1)).commit();
			}else{
				phr.setGugeRaw(boneBuffer.toString());
				preferences.edit().putString("bonestr", boneBuffer.toString()).commit();
			}

			System.out.println("运动数据已经保存==================");
			// Saves the updated Phr back through appConfig; the local changes above are not
			// persisted without this.
			appConfig.setPhr(phr);

			String aerobicExercise = allergyBuffer.toString();
			String aerobicExercise1 = aerobicExercise.replace(",", "#$$#");
			
			String muscleStrengtheningExercise = dislikeBuffer.toString();
			String muscleStrengtheningExercise1 = muscleStrengtheningExercise.replace(",", "#$$#");
			String boneStrengtheningExercise = foodLikeBuffer.toString();
			String boneStrengtheningExercise1 = boneStrengtheningExercise.replace(",", "#$$#");
			
			String areaStr=area;

			System.out.println("aerobicExercise1==" + aerobicExercise1 
					+ "muscleStrengtheningExercise1===" + muscleStrengtheningExercise1 + "areaStr==" + areaStr);
			// Same diet request as in onFailure, so both outcomes lead to foodConfigHandler.
			NetEngine.submitDietSchedule(appConfig.getUid() + "", year + "", weekOfYear + "", aerobicExercise1, muscleStrengtheningExercise1, areaStr,
					"", "", foodConfigHandler);
		}
	};

	/**
	 * 提交膳食配置的回调，成功后提交膳食
	 */
	AsyncHttpResponseHandler foodConfigHandler = new AsyncHttpResponseHandler() {

		// Ends the chain on failure: the progress dialog is dismissed and the user stays on this
		// screen.
		public void onFailure(Throwable error, String content) {
			System.out.println("提交膳食配置失败===："+content);
			dismissProgressDialog();
			if(InitSportAndDetaryActivity.this==null){
				return;
			}
			if (content != null && content.contains("Please fill in your energy_level info first")) {
				content = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
			}else if(content != null && content.contains("No enough times")){
				content="您本周的运动定制次数已经用完";
			}

			new BrareniaDialog.Builder(InitSportAndDetaryActivity.this).setTitle("膳食提交配置失败").setMessage(content)
					.setPositiveButton(R.string.confirm, null).show();
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+content);
		}

		public void onSuccess(String content) {
			System.out.println("提交膳食配置成功===："+content);
			if(InitSportAndDetaryActivity.this==null){
				return;
			}
			// Reuses the shared progress dialog with a new message for the last step.
			showProgressDialog("正在提交膳食").show();
			// flavorIndex defaults to 0, so without a pick the first code, hot, is sent.
			String flavorCode = flavorCodes[flavorIndex];
			String foodLike = foodLikeBuffer.toString().replace(",", "#$$#");
			NetEngine.submitDietSchedule1(appConfig.getUid() + "", year + "", weekOfYear + "", foodLike, flavorCode, foodHandler);
		}
	};

	/**
	 * 提交膳食的回调，成功后进入主界面
	 */
	AsyncHttpResponseHandler foodHandler = new AsyncHttpResponseHandler() {

		public void onFailure(Throwable error, String content) {
			System.out.println("提交膳食失败===："+content);
			dismissProgressDialog();
			if(InitSportAndDetaryActivity.this==null){
				return;
			}
			if (content != null && content.contains("Please fill in your energy_level info first")) {
				content = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
			}else if(content != null && content.contains("No enough times")){
				content="您本周的运动定制次数已经用完";
			}

			new BrareniaDialog.Builder(InitSportAndDetaryActivity.this).setTitle("膳食提交失败").setMessage(content)
					.setPositiveButton(R.string.confirm, null).show();
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+content);
		}

		// Last step: closes this screen before opening the main one, so back does not return here.
		public void onSuccess(String content) {
			System.out.println("提交膳食成功===："+content);
			dismissProgressDialog();
			finish();
			Intent intent = new Intent(InitSportAndDetaryActivity.this, MainActivity1.class);
			startActivity(intent);
		}
	};

	/**
	 * Expects a JSON array of objects each having a name string; a missing key or a non-array body
	 * throws before sportNames is fully filled.
	 */
	protected final void parseFoodLikes(String content) throws JSONException {

		JSONArray array = new JSONArray(content);
		sportNames = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			sportNames[i] = jsonObject.getString("name");
		}
		showFoodLikeDialog();

	}

	/**
	 * Every dialog used here, except the liked-food one, is created in onCreate, so a click always
	 * finds it non-null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_layout2_sport:
			if (!sportDialog.isShowing()) {
				sportDialog.show();
			}
			break;
		case R.id.et_layout2_stenght:
			if(!strengthDialog.isShowing()){
				strengthDialog.show();
			}
			break;	
		case R.id.last:
			finish();
			break;
		case R.id.next:
			startNext();
			break;
		case R.id.et_layout2_like:
			if (!homeTownPicker.isShowing()) {
				homeTownPicker.show();
			}
			break;
		case R.id.et_layout2_irrit:
			if (!allergyDialog.isShowing()) {
				allergyDialog.show();
			}
			break;
		case R.id.et_layout2_dislike:
			if (!dislikeDialog.isShowing()) {
				dislikeDialog.show();
			}
			break;
		case R.id.et_layout2_foodtype:
			if (!flavorDialog.isShowing()) {
				flavorDialog.show();
			}
			break;
		case R.id.et_layout2_foodlike:
			// The liked-food dialog exists only after an area has been picked and its food list
			// parsed; until then a toast is shown.
			if (foodLikeDialog == null) {
				MyToast.toast(this, "请先选择口味偏好", Toast.LENGTH_SHORT);
			} else {
				if (!foodLikeDialog.isShowing()) {
					foodLikeDialog.show();
				}
			}
			break;
		default:
			break;
		}

	}

	int flavorIndex = 0;

	/**
	 * Order matters: views must be found before initData and createSportDialog use them, and all
	 * dialogs must exist before the listeners at the end let clicks reach onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ProgressDialog(this);
		// Must come before setContentView or Android rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.initsportanddetary);
		inflater = LayoutInflater.from(this);
		// Private preferences file where sportHandler stores the submitted exercise strings.
		preferences = getSharedPreferences("favorite_temp", Context.MODE_PRIVATE);
		strengthText=(TextView)findViewById(R.id.et_layout2_stenght);
		nextButton = (Button) findViewById(R.id.next);
		sportText = (TextView) findViewById(R.id.et_layout2_sport);
		areaText = (TextView) findViewById(R.id.et_layout2_like);
		allergyText = (TextView) findViewById(R.id.et_layout2_irrit);
		dislikeText = (TextView) findViewById(R.id.et_layout2_dislike);
		flavorText = (TextView) findViewById(R.id.et_layout2_foodtype);
		foodLikeText = (TextView) findViewById(R.id.et_layout2_foodlike);
		lastButton = (Button) findViewById(R.id.last);

		// Fills sportItems, items and itemCount, which createSportDialog reads.
		initData();

		createSportDialog();

		if (homeTownPicker == null) {
			homeTownPicker = new HomeTownPickerDialog(this);
		}
		// Choosing a place updates the display, stores the city as area and fetches that area's
		// food list to build the liked-food dialog.
		homeTownPicker.setOnHomeTownSetListener(new OnHomeTownSetListener() {

			@Override
			public void onHomeTownSetListener(HomeProvinceBean provinceBean, HomeCityBean cityBean) {
				areaText.setText(provinceBean.provinceName + " , " + cityBean.cityName);
				// Only the city name is kept for the diet request; the province appears only in
				// the displayed text.
				area = cityBean.cityName;

				// 按所选地区获取可选的喜欢食物列表
				NetEngine.searchFirstFood(provinceBean.provinceName, cityBean.cityName, new AsyncHttpResponseHandler() {

					// Parsing errors are only printed, leaving the liked-food dialog unbuilt so
					// onClick keeps showing the toast.
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							parseFoodLikes(content);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						System.out.println("获取失败");
					}
					
				});

			}

		});
		// Despite the name, this call and the next only build and size their dialogs; onClick
		// shows them.
		showAllergyDialog();

		showDislikeDialog();
		if (flavorDialog == null) {
			flavorDialog = new AlertDialog.Builder(this).setItems(Constants.FLAVOR_DISPLAYS, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					flavorText.setText(Constants.FLAVOR_DISPLAYS[which]);
					// Stored index selects the code sent by foodConfigHandler from flavorCodes.
					flavorIndex = which;
				}

			}).create();
		}
		if (strengthDialog == null) {
			strengthDialog = new AlertDialog.Builder(this).setItems(Constants.SPORTTRENTH, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					strengthText.setText(Constants.SPORTTRENTH[which]);
					sportLevelIndex = which;
					// The picked position maps directly into intensityLevels, e.g. 1 gives
					// vigorous.
					intensity=intensityLevels[sportLevelIndex];
				}
			}).create();
		}
		// Registered last so no click can arrive before the dialogs they open exist.
		nextButton.setOnClickListener(this);
		sportText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		allergyText.setOnClickListener(this);
		dislikeText.setOnClickListener(this);
		flavorText.setOnClickListener(this);
		foodLikeText.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		strengthText.setOnClickListener(this);

	}

	/**
	 * Checks that a sport and a strength were chosen, then turns the three group buffers into the
	 * server format and sends the exercise plan.
	 */
	public void startNext() {

		if (!(sportText != null && !sportText.getText().toString().equals(""))) {
			MyToast.toast(getApplicationContext(), "运动喜好不能是空", Toast.LENGTH_SHORT);
			return;
		}
		String startLevel = strengthText.getText().toString().trim();
		if(startLevel.equals("")){
			MyToast.toast(getApplicationContext(), "运动强度不能为空", Toast.LENGTH_SHORT);
			return;
		}
		
		// Shown before the group check below, and dismissed by the handlers once a request has
		// run.
		showProgressDialog("正在提交运动").show();

		String aerobicExercise;
		String muscleStrengtheningExercise;
		String boneStrengtheningExercise;
		// Drops one leading comma and swaps the rest for the "#$$#" separator; for example ",A,B"
		// becomes "A#$$#B".
		if(aerobicBuffer.toString().startsWith(",")){
			aerobicExercise = aerobicBuffer.toString().substring(1).replace(",", "#$$#");
		}else{
			aerobicExercise = aerobicBuffer.toString().replace(",", "#$$#");
		}
		if(muscleBuffer.toString().startsWith(",")){
			 muscleStrengtheningExercise = muscleBuffer.toString().substring(1).replace(",", "#$$#");
		}else{
			 muscleStrengtheningExercise = muscleBuffer.toString().replace(",", "#$$#");
		}
		if(boneBuffer.toString().startsWith(",")){
			 boneStrengtheningExercise = boneBuffer.toString().substring(1).replace(",", "#$$#");
		}else{
			 boneStrengtheningExercise = boneBuffer.toString().replace(",", "#$$#");
		}
		
		// Each of the three groups needs at least one exercise; otherwise nothing is sent and a
		// dialog asks for more.
		if(!TextUtils.isEmpty(aerobicExercise)&&!TextUtils.isEmpty(muscleStrengtheningExercise)&&!TextUtils.isEmpty(boneStrengtheningExercise)){
			System.out.println("aerobicExercise1有氧运动" + aerobicExercise);
			System.out.println("muscleStrengtheningExercise1肌肉运动" + muscleStrengtheningExercise);
			System.out.println("boneStrengtheningExercise1骨骼运动" + boneStrengtheningExercise);

			// The empty strings fill request fields this screen does not collect; sportHandler
			// receives the response and continues the chain.
			NetEngine.submitPaScheduleWorkday(appConfig.getUid() + "", year + "", weekOfYear + "", aerobicExercise, "", "", "",
					muscleStrengtheningExercise, "", boneStrengtheningExercise, "",intensity,
					true, sportHandler);
		}else{
			new BrareniaDialog.Builder(InitSportAndDetaryActivity.this).setTitle("参数不足").setMessage("至少选择一项运动")
			.setPositiveButton(R.string.confirm, null).show();
		}


	}
}
