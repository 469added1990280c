/*
 * Shows and edits one user's health profile: weight, activity level, mood and habit answers, diet
 * preferences and exercise choices. onAttach loads the Phr and Quota and opens two per-user
 * preference files. onActivityCreated builds the multi-choice dialogs and the exercise check
 * arrays. initViews fills the views from the local weight table and preferences, then starts three
 * server fetches whose parsers overwrite those views. The menu action toggles edit mode. Its
 * second press saves through a chain of requests: initPhrSimple, submitHealthIndexFull,
 * submitDietSchedule, submitDietSchedule1, then submitPaScheduleWorkday. Each step starts the next
 * only on success, and prefsEditor is committed after the last one. The -1 selection fields and
 * savedValues carry picks between the dialogs and the submit steps.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.init.InitFoodFlavor2;
import com.brarenia.init.InitSportFlavor2;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.GetDate;
import com.brarenia.util.MyToast;
import com.brarenia.view.HomeTownPickerDialog;
import com.brarenia.view.WeightPickerDialog;
import com.brarenia.AppConfig;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.bean.HomeCityBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.health_document)
@FTitle(titleRes = R.string.health_index)
@FMenu(menuIds = {0}, iconIds = {0}, titles = {"编辑"}, positions = {FMenu.Position.RIGHT},fragments={Fragment.class})
public class HealthDocumentFragment extends FakeActionBarFragment implements View.OnClickListener {
	// Supplies the user id that keys the preference files and requests, and loads phr and quota in
	// onAttach.
	AppConfig app = App.getAppConfig();
	// Set to true after the first exercise schedule response that parses with status 200.
	boolean dataLoaded = false;
	// Set by the menu action. It gates onRowClicked and the header click, and it drives
	// setFieldsEnabled.
	boolean editing;
	// One dialog is shared by every network step. getProgressDialog creates it lazily, any step's
	// failure dismisses it, and onSubmitFinished drops it so the next save gets a new one.
	ProgressDialog progressDialog;
	ImageView headerImage;
	RelativeLayout layoutRoot, weightRow, planWeightRow, profileRow, ageRow, nameRow, genderRow, palRow, exerciseLikeRow,
			depressedRow, pressedRow, supportedRow, smokeRow, checkRow, intensityRow, tasteLikeRow, allergyRow, unlikeRow, foodStyleRow, foodLikeRow;

	Phr phr;

	TextView nameView, ageView, heightView, currentWeightView, palView, exerciseSummaryView;
	CheckBox sportTimeBox;
	// The file is named "people" plus the uid. prefsEditor is created only when a save starts in
	// onActionSelected, and it is committed only by sportSaveHandler. A save chain that stops
	// early therefore leaves the stored preferences unchanged, and its pending edits are discarded
	// when the next save replaces the editor.
	SharedPreferences peoplePrefs;
	SharedPreferences.Editor prefsEditor;
	TextView planWeightLossView;
	TextView targetWeightView;
	TextView intensityView;
	Quota quota;
	private WeightPickerDialog weightDialog, planWeightDialog;
	private AlertDialog levelDialog, depressedDialog, pressedDialog, supportedDialog, smokeDialog, checkDialog, intensityDialog, tasteDialog, allergyDialog, unlikeDialog;
	private HomeTownPickerDialog foodStyleDialog;
	private String[] foodNames;
	// Server flavor keys, indexed by flavorIndex (0..3). While flavorIndex is -1, an empty string
	// is sent instead.
	String[] flavorKeys = new String[]{"mix", "sweet", "hot", "not_sweet_not_hot"};
	int flavorIndex = -1;
	int intensityIndex = -1;
	// Server intensity keys. The index is 0 for moderate and 1 for vigorous, as set by the
	// intensity dialog or inferred from the view text in submitSport.
	String[] intensityKeys = new String[]{"moderate", "vigorous"};
	// Parallel to foodNames. parseFoodList resets it to all false, and result 100 replaces it with
	// the picker's array.
	private boolean[] foodChecked = null;

	// Each buffer holds only this session's confirmed picks, each followed by a comma. When a
	// buffer is empty, the submit steps fall back to the matching view's text.
	StringBuffer allergyBuffer = new StringBuffer();
	StringBuffer unlikeBuffer = new StringBuffer();
	StringBuffer likeFoodBuffer = new StringBuffer();
	// Turns the editable value views on or off together. It runs once in initViews, and again
	// whenever the menu action or a successful initPhrSimple changes editing.
	void setFieldsEnabled(boolean enable) {
		targetWeightView.setEnabled(enable);
		planWeightLossView.setEnabled(enable);
		palView.setEnabled(enable);
		stressView.setEnabled(enable);
		supportView.setEnabled(enable);
		depressedView.setEnabled(enable);
		smokeView.setEnabled(enable);
		checkView.setEnabled(enable);
		exerciseSummaryView.setEnabled(enable);
		intensityView.setEnabled(enable);
		sportTimeBox.setEnabled(enable);
		flavorView.setEnabled(enable);
		allergyView.setEnabled(enable);
		unlikeView.setEnabled(enable);
		areaView.setEnabled(enable);
		likeFoodView.setEnabled(enable);
	}
	// Sent as the cuisine argument of submitDietSchedule; no shown code changes it.
	String defaultCuisine = "普适";
	TextView flavorView, allergyView, unlikeView, areaView, likeFoodView;
	// These counts are recomputed on every submitSport call. submitSport reuses the fetched
	// sportInfo lists only when all three are zero.
	int aerobicCount = 0;
	int muscleCount = 0;
	int boneCount = 0;
	// -1 means nothing was picked in this session, and submitHealthIndex then falls back to
	// savedValues. Depressed, stress and support are stored as option index + 1 (1..5), smoke as
	// the option index (0 or 1), and pressureValue as the check option index (0..2).
	int depressedValue = -1;
	int stressValue = -1;
	int supportValue = -1;
	int smokeValue = -1;
	int pressureValue = -1;

	String[] aerobicItems = Constants.AEROBIC_EXERCISES;

	String[] muscleItems = Constants.MUSCLE_STRENGTHENING_EXERCISES;

	String[] boneItems = Constants.BONE_STRENGTHENING_EXERCISES;
    String aerobicExercises ;
    String boneExercises ;
    String muscleExercises ;
    
	// Parallel to the three item arrays. onActivityCreated allocates them and result 101 replaces
	// them; submitSport iterates them, so they must be allocated before a save.
	boolean[] aerobicChecked = null;

	boolean[] muscleChecked = null;

	boolean[] boneChecked = null;

	// Assigned only in parseSportInfo. It stays null until the exercise schedule fetch returns
	// status 200.
	GetDate.Sport sportInfo;

	TextView depressedView, stressView, supportView, smokeView, checkView;

	private SharedPreferences healthPrefs;

	// Slots 0..3 hold depressed, stress, support and smoke. Slots 4, 5 and 6 are the pressure,
	// sugar and cholesterol check flags. parseHealthStatus and the check dialog always set exactly
	// one of slots 4..6 to 1.
	int[] savedValues = new int[7];

	public HealthDocumentFragment() {
		super();
		new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		};
	}

	// Builds the display from three sources: the newest HealthTrack row with a nonzero weight, the
	// Phr, and the "people" preferences. If the query fails or finds nothing, the Phr weight is
	// shown. The helper is released right after the query, before any view is touched.
	final void loadSavedData() {
		HealthTrack health = null;
		DBHelper helper = OpenHelperManager.getHelper(getActivity(), DBHelper.class);
		QueryBuilder<HealthTrack, Integer> qb = helper.getHealthTrackDao().queryBuilder();
		try {
			qb.where().not().eq("weight", 0);
			health = qb.orderBy("date", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		OpenHelperManager.releaseHelper();

		if (health != null && health.getWeight() != 0) {
			currentWeightView.setText(health.getWeight() + "kg");
		} else {
			currentWeightView.setText(phr.getWeight() + "kg");
		}
		nameView.setText(phr.getSexDisplay(getActivity()));
		// The Phr height is multiplied by 100 and truncated, so 1.75 shows as 175cm.
		heightView.setText((int) (phr.getHeight() * 100) + "cm");
		// This key must match the one onActionSelected writes; a missing value shows 0.0kg.
		float weight1 = peoplePrefs.getFloat("targerweight", 0);
		targetWeightView.setText(weight1 + "kg");

		ageView.setText(phr.getBirthday());

		// These codes are the reverse of the mapping in onActionSelected, so both must change
		// together. An unknown code shows an empty level.
		String pal1 = phr.getPal();
		String value = "";
		if (pal1.equals("sedentary13")) {
			value = "久坐";
		} else if (pal1.equals("low_active14")) {
			value = "小运动量1级";
		} else if (pal1.equals("low_active15")) {
			value = "小运动量2级";
		} else if (pal1.equals("active16")) {
			value = "中等运动量1级";
		} else if (pal1.equals("active17")) {
			value = "中等运动量2级";
		} else if (pal1.equals("active18")) {
			value = "中等运动量3级";
		} else if (pal1.equals("very_active19")) {
			value = "大运动量1级";
		} else if (pal1.equals("very_active20")) {
			value = "大运动量2级";
		} else if (pal1.equals("very_active21")) {
			value = "大运动量3级";
		} else {
			value = "";
		}
		palView.setText(value);
		// The stored value is an index into FLAVOR_DISPLAYS. The -1 default means nothing is
		// stored, and the flavor view is then left as it is.
		if (peoplePrefs.getInt("pianshi", -1) != -1) {
			flavorView.setText(Constants.FLAVOR_DISPLAYS[peoplePrefs.getInt("pianshi", 0)]);
		}

		// Stored lists use "#$$#" as separator
		String value1 = peoplePrefs.getString("allergy", "");
		allergyView.setText(value1.replace("#$$#", ","));
		
	// A comma list is stored with a trailing separator, so the last character is cut. For example
	// "鱼#$$#冬瓜#$$#" becomes "鱼,冬瓜," and is shown as "鱼,冬瓜". A value without commas is shown whole.
	String value2=	peoplePrefs.getString("unlike", "").replace("#$$#", ",");
	if(value2.contains(",")){
		if(value2!=""){
		unlikeView.setText(value2.substring(0, value2.length() - 1));
		}else{
			unlikeView.setText(peoplePrefs.getString("unlike", ""));
		}
	}else {
		if(value2!=""){
		unlikeView.setText(	value2.substring(0, value2.length() ));
		}else{
			unlikeView.setText(peoplePrefs.getString("unlike", ""));
		}
		}

		areaView.setText(peoplePrefs.getString("area", ""));
		
	String value3=	peoplePrefs.getString("likefood", "");
	if(value3.contains("、")){
		if(value3!=""){
		likeFoodView.setText(value3.substring(0, value3.length() - 1));
		}else{
			likeFoodView.setText("");
		}
	}else {
		if(value3!=""){
		likeFoodView.setText(value3.substring(0, value3.length() ));
		}else{
			likeFoodView.setText("");
		}
		}

		// Each of the three lists ends every item with "#$$#". After the replace the joined text
		// ends with one comma, which the substring removes: "跑步#$$#" becomes "跑步," and then "跑步".
		String value4 = peoplePrefs.getString("youyang", "");
		String value5 = peoplePrefs.getString("jirou", "");
		String value6 = peoplePrefs.getString("guge", "");
		String value7=value4+value5+value6;
		if (!value7.equals("")) {
			String exerciseSummary = value7.replace("#$$#", ",");
			exerciseSummaryView.setText(exerciseSummary.substring(0,value7.replace("#$$#", ",").length()-1));
		}else{
		exerciseSummaryView.setText("");
		}

		// The stored intensity index defaults to 0 and selects the label from SPORT_STIENTH.
		intensityView.setText(Constants.SPORT_STIENTH[peoplePrefs.getInt("strenth", 0)]);

		sportTimeBox.setChecked(peoplePrefs.getBoolean("sporttime", false));

		planWeightLossView.setText(peoplePrefs.getFloat("plan_weightloss", 0) + "公斤/月");

		// If energyDeficit is not a number, count2 stays 0. The value is only logged.
		float count2 = 0;
		try {
			count2 = Float.parseFloat(quota.energyDeficit);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		Log.i("aaa", "1." + count2);
		float weight2 = peoplePrefs.getFloat("plan_weightloss", 0);
		planWeightLossView.setText(weight2 + "公斤/月");

	}

	// Does nothing when no dialog exists or none is showing, so every handler can call it without
	// checking.
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// index must refer to the same 27-name list that buildUnlikeDialog shows, in the same order.
	// An index outside 0..26 throws. The name is appended to unlikeBuffer followed by a comma.
	void addUnlikeFood(int index) {
		unlikeBuffer.append("胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
				.split(",")[index] + ",");
	}

	// Built once. Items whose names appear in allergyView's text, with spaces removed and split on
	// commas, start checked. Later view changes do not re-check items; only the dialog's own
	// clicks, kept in mChecks, change them.
	private void buildAllergyDialog() {
		if (allergyDialog == null) {
			final String[] foods = Constants.ALLERGY_FOOD;
			String value = allergyView.getText().toString();
			String value1 = value.replace(" ", "");
			String[] values = ((String) value1.subSequence(0, value1.length())).split(",");

			final boolean[] mChecks = new boolean[foods.length];
			for (int i = 0; i < mChecks.length; i++) {
				boolean isFind = false;
				mChecks[i] = false;
				for (String value_ : values) {
					if (value_.equals(foods[i])) {
						mChecks[i] = true;
						isFind = true;
						break;
					}
				}
				if (isFind) {
					continue;
				}
			}
			allergyDialog = new AlertDialog.Builder(getActivity()).setTitle("过敏食材").setMultiChoiceItems(foods, mChecks, new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					mChecks[which] = isChecked;

				}
			}).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirm rebuilds allergyBuffer from scratch as comma-terminated names for
					// submitDietary. The view gets the names joined by "、" with the last one cut.
					// If nothing is checked, the view keeps its old text while the buffer is
					// empty, so submitDietary sends the view text.
					StringBuffer allergy = new StringBuffer();
					allergyBuffer.setLength(0);
					for (int i = 0; i < mChecks.length; i++) {
						if (mChecks[i]) {
							allergy.append(foods[i] + "、");
							allergyBuffer.append(foods[i] + ",");
						}
					}
					if (allergy.toString() != null && !allergy.toString().equals("")) {

						allergyView.setText(allergy.toString().substring(0, allergy.length() - 1));
					}
				}
			}).setPositiveButton(R.string.cancel, null).create();
		}

	}

	// Second save step, reached only after initPhrSimple returns code "0". Any answer not picked
	// this session comes from savedValues. pressureValue 0, 1 or 2 raises only the pressure, sugar
	// or cholesterol flag; -1 uses the saved flags; any other value clears all three. Smoking is
	// sent as the view's label rather than smokeValue. A 200 response moves on to submitDietary;
	// anything else ends the chain.
	void submitHealthIndex() {
		depressedView.getText().toString();
		stressView.getText().toString();
		supportView.getText().toString();
		smokeView.getText().toString();
		checkView.getText().toString();
		if (smokeValue == -1) {
			smokeValue = savedValues[3];
		}
		if (depressedValue == -1) {
			depressedValue = savedValues[0];
		}
		int cholesterolCheck;
		int sugarCheck;
		int pressureCheck;
		if (pressureValue == 0) {
			cholesterolCheck = 0;
			sugarCheck = 0;
			pressureCheck = 1;
		} else if (pressureValue == 1) {
			cholesterolCheck = 0;
			sugarCheck = 1;
			pressureCheck = 0;
		} else if (pressureValue == 2) {
			cholesterolCheck = 1;
			sugarCheck = 0;
			pressureCheck = 0;
		} else if (pressureValue == -1) {
			pressureCheck = savedValues[4];
			sugarCheck = savedValues[5];
			cholesterolCheck = savedValues[6];
		} else {
			cholesterolCheck = 0;
			sugarCheck = 0;
			pressureCheck = 0;
		}
		if (stressValue == -1) {
			stressValue = savedValues[1];
		}
		if (supportValue == -1) {
			supportValue = savedValues[2];
		}
		NetEngine.submitHealthIndexFull(null, null, null, null, null, smokeView.getText().toString(), null, "" + depressedValue,
				"" + stressValue, "" + supportValue, "" + pressureCheck, "" + sugarCheck, "" + cholesterolCheck,
				peoplePrefs.getString("gender", "man").equals("man") ? "man" : "woman",
				"" + peoplePrefs.getFloat("height", 0), "" + peoplePrefs.getFloat("weightStr", 0),
				"" + peoplePrefs.getInt("waistline", 0), "" + peoplePrefs.getString("age", ""),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (statusCode == 200) {
							submitDietary();
						} else {
							dismissProgressDialog();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						dismissProgressDialog();
					}
				});
	}

	// Works like buildAllergyDialog, but confirm fills unlikeBuffer through addUnlikeFood(i). That
	// is why index i here must match the same position in addUnlikeFood's list.
	private void buildUnlikeDialog() {
		if (unlikeDialog == null) {
			final String[] foods = "胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
					.split(",");

			String value = unlikeView.getText().toString();
			String value1 = value.replace(" ", "");
			String[] values = ((String) value1.subSequence(0, value1.length())).split(",");

			final boolean[] mChecks = new boolean[foods.length];
			for (int i = 0; i < mChecks.length; i++) {
				boolean isFind = false;

				mChecks[i] = false;
				for (String value_ : values) {
					if (value_.equals(foods[i])) {
						mChecks[i] = true;
						isFind = true;
						break;
					}
				}
				if (isFind) {
					continue;
				}

			}
			unlikeDialog = new AlertDialog.Builder(getActivity()).setMultiChoiceItems(foods, mChecks, new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					mChecks[which] = isChecked;

				}
			}).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringBuffer allergy = new StringBuffer();
					unlikeBuffer.setLength(0);
					for (int i = 0; i < mChecks.length; i++) {
						if (mChecks[i]) {
							allergy.append(foods[i] + "、");
							addUnlikeFood(i);
						}

					}

					if (allergy.toString() != null && !allergy.toString().equals("")) {
						unlikeView.setText(allergy.toString().substring(0, allergy.length() - 1));
					}
				}
			}).setPositiveButton(R.string.cancel, null).create();
		}
	}

	// Third save step. Comma-terminated buffers become "#$$#"-terminated, so "花生,鸡蛋," becomes
	// "花生#$$#鸡蛋#$$#". An empty buffer falls back to the view text as shown. It writes to
	// prefsEditor, so it needs the editor created in onActionSelected.
	void submitDietary() {
		String allergy = allergyBuffer.toString().replace(",", "#$$#");
		String unlike = unlikeBuffer.toString().replace(",", "#$$#");
		String likeFood = likeFoodView.getText().toString().replace(",", "#$$#");
		if (allergy.equals("")) {
			allergy = allergyView.getText().toString();
		}
		if (unlike.equals("")) {
			unlike = unlikeView.getText().toString();
		}
		phr.setNote3(allergy);
		prefsEditor.putString("allergy", allergy != "" ? allergy : allergyView.getText().toString());
		phr.setNote4(unlike != "" ? unlike : unlikeView.getText().toString());
		prefsEditor.putString("unlike", unlike != "" ? unlike : unlikeView.getText().toString());
		phr.setNote2(areaView.getText().toString());
		prefsEditor.putString("area", areaView.getText().toString());
		phr.setNote1(likeFood);
		prefsEditor.putString("likefood", likeFood);
		// The order of the checks matters. "不喜甜不喜辣" also contains "辣" and "甜", so the "不" test
		// must come first. Text matching no branch leaves flavorIndex at its previous value.
		if (flavorView.getText().toString().contains("不")) {
			flavorIndex = 3;
		} else if (flavorView.getText().toString().contains("辣")) {
			flavorIndex = 2;
		} else if (flavorView.getText().toString().contains("甜")) {
			flavorIndex = 1;
		} else if (flavorView.getText().toString().equals("综合")) {
			flavorIndex = 0;
		}
		// The flavor index goes to phr through setSportDays and to the "pianshi" key, which
		// loadSavedData reads back.
		phr.setSportDays(flavorIndex);
		prefsEditor.putInt("pianshi", flavorIndex);
		Log.i("aaa", "flavor[index1]=" + (flavorIndex == -1 ? "" : flavorKeys[flavorIndex]));
		// The year and week come from the current time. On success dietSaveHandler starts
		// submitFavoriteDishes.
		NetEngine.submitDietSchedule("" + app.getUid(), "" + DateUtil.getYear(System.currentTimeMillis()),
				"" + DateUtil.getWeekofYear(System.currentTimeMillis()), allergy, unlike, defaultCuisine, likeFood,
				flavorIndex == -1 ? "" : "" + flavorKeys[flavorIndex], dietSaveHandler);
	}

	// Fourth save step. It sends the dishes picked through result 100, or the favourite-dish
	// view's text when none were picked this session.
	void submitFavoriteDishes() {
		getProgressDialog("正在提交膳食").show();
		String flavor = flavorIndex != -1 ? flavorKeys[flavorIndex] : "";
		String likeFood = likeFoodBuffer.toString().replace(",", "#$$#");
		String dishes = likeFood.equals("") ? likeFoodView.getText().toString() : likeFood;
		NetEngine.submitDietSchedule1("" + app.getUid(), "" + DateUtil.getYear(System.currentTimeMillis()),
				"" + DateUtil.getWeekofYear(System.currentTimeMillis()), dishes, flavor, dietSubmitHandler);
	}

	// Reuses one dialog per fragment and replaces its message on every call.
	final ProgressDialog getProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(msg);
		return progressDialog;
	}

	// Last save step. Each exercise list is rebuilt from its check array with every item followed
	// by "#$$#". The intensity comes from the view text: "高等" gives 1 and "中等" gives 0, and other
	// text keeps the previous index. While the index is still -1, a toast ends the chain without
	// committing prefs.
	void submitSport() {
		StringBuffer aerobic = new StringBuffer();
		aerobicCount = 0;
		for (int i = 0; i < aerobicChecked.length; i++) {
			if (aerobicChecked[i]) {
				aerobicCount++;
				aerobic.append(aerobicItems[i] + "#$$#");
			}
		}
		aerobicExercises = aerobic.toString();
		StringBuffer bone = new StringBuffer();
		boneCount = 0;
		for (int i = 0; i < boneChecked.length; i++) {
			if (boneChecked[i]) {
				boneCount++;
				bone.append(boneItems[i] + "#$$#");
			}
		}
		boneExercises = bone.toString();
		StringBuffer muscle = new StringBuffer();
		muscleCount = 0;
		for (int i = 0; i < muscleChecked.length; i++) {
			if (muscleChecked[i]) {
				muscleCount++;
				muscle.append(muscleItems[i] + "#$$#");
			}
		}
		muscleExercises = muscle.toString();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int weeks = c.get(Calendar.WEEK_OF_YEAR);
		if (intensityView.getText().toString().contains("高等")) {
			intensityIndex = 1;
		} else if (intensityView.getText().toString().contains("中等")) {
			intensityIndex = 0;
		}
		if (intensityIndex != -1) {
			// When nothing was ticked in this session, the lists fetched by parseSportInfo are
			// reused. sportInfo is set only there, so this branch is skipped until the schedule
			// request has succeeded.
			if (aerobicCount == 0 && muscleCount == 0 && boneCount == 0 && sportInfo != null) {
				if (aerobicExercises.equals("")) {
					aerobicExercises = sportInfo.getAero();
				}
				if (boneExercises.equals("")) {
					boneExercises = sportInfo.getBone();
				}
				if (muscleExercises.equals("")) {
					muscleExercises = sportInfo.getMusc();
				}
			}
			// If every list is still empty after the sportInfo fallback, only a toast is shown.
			// sportSaveHandler never runs, so nothing is committed.
			if (aerobicExercises.equals("") && boneExercises.equals("") && muscleExercises.equals("")) {
				MyToast.toast(getActivity(), "请至少选择一项运动", Toast.LENGTH_SHORT);
			} else {
				phr.setYouyang(aerobicExercises);
				prefsEditor.putString("youyang", aerobicExercises);
				phr.setJirou(muscleExercises);
				prefsEditor.putString("jirou", muscleExercises);
				phr.setGuge(boneExercises);
				prefsEditor.putString("guge", boneExercises);
				phr.setEnabled(sportTimeBox.isChecked());
				prefsEditor.putBoolean("sporttime", sportTimeBox.isChecked());
				phr.setDailyMeals(intensityIndex);
				prefsEditor.putInt("strenth", intensityIndex);
				// The empty strings fill the positional slots between the exercise lists. Their
				// order must match the parameter order of submitPaScheduleWorkday.
				NetEngine.submitPaScheduleWorkday("" + app.getUid(), "" + year, "" + weeks, aerobicExercises, "", "", "",
						muscleExercises, "", boneExercises, "", intensityKeys[intensityIndex], sportTimeBox.isChecked(),
						sportSaveHandler);
			}
		} else {
			MyToast.toast(getActivity(), "请选择运动强度", Toast.LENGTH_SHORT);
		}
	}

	// This runs only after the last save step. It clears the dialog field and then reloads the saved data.
	void onSubmitFinished() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		loadSavedData();
	}

	// While editing, a header tap moves the parent activity's ViewPager to page 0. loadSavedData
	// fills the views synchronously. Then three requests start with no ordering between them, and
	// each parser overwrites the views it handles when its reply arrives. The schedule and diet
	// requests use the fixed year 2015 and week 24 rather than the current date.
	@Override
	protected final void initViews() {
		super.initViews();
		headerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (editing == true) {
					((ViewPager) getParentFragment().getActivity().findViewById(R.id.id_viewpager)).setCurrentItem(0, true);
				}
			}
		});
		setFieldsEnabled(editing);

		loadSavedData();
		int userId = App.getInstance().getUid();
		int year =2015;
		int weekCount = 24;
		NetEngine.getPaSchedule(userId, year, weekCount, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				try {
					if (statusCode == 200) {
						// Only the first element of the response array is parsed.
						parseSportInfo(response.get(0).toString());
						if (dataLoaded == false) {
							dataLoaded = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissProgressDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
				dismissProgressDialog();
			}
		});
		try {
			NetEngine.getDietaryRecommend(App.getInstance().getUid(), 2015, 24, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
					dismissProgressDialog();
					try {
						if (statusCode == 200) {
							parseFoodInfo(response.get(0).toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
					dismissProgressDialog();
				}
			});

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		NetEngine.getHealthIndex(App.getInstance().getUid(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				dismissProgressDialog();
				if (statusCode == 200) {
					parseHealthStatus(response.toString());
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
				dismissProgressDialog();
			}
		});
	}

	// The first press enters edit mode and relabels the parent's right button. The second press
	// saves: the plan's year and week and the five answer labels are committed at once to their
	// own files, then the values are staged in a new prefsEditor and initPhrSimple starts the
	// chain.
	@Override
	protected final void onActionSelected(int position) {
		super.onActionSelected(position);
		getMenuItems().get(0);

		if (editing == false) {
			editing = true;

			FakeActionBarFragment f = (FakeActionBarFragment) getParentFragment();
			f.setRightButtonText("完成");
			setFieldsEnabled(editing);

		} else {
			SharedPreferences.Editor type = getActivity().getSharedPreferences("fangan" + app.getUid(), Context.MODE_PRIVATE).edit();

			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int weeks = c.get(Calendar.WEEK_OF_YEAR);
			type.putInt("year", year);
			type.putInt("week", weeks);
			type.commit();
			SharedPreferences.Editor health_file = getActivity().getSharedPreferences("health_file" + app.getUid(), Context.MODE_PRIVATE).edit();
			health_file.putString("jushang", depressedView.getText().toString());
			health_file.putString("yali", stressView.getText().toString());
			health_file.putString("zhichi", supportView.getText().toString());
			health_file.putString("xiyan", smokeView.getText().toString());
			health_file.putString("jiancha", checkView.getText().toString());
			health_file.commit();

			prefsEditor = peoplePrefs.edit();
			String value = targetWeightView.getText().toString();
			// strip the "kg" suffix
			String value1 = value.substring(0, value.length() - 2);
			Log.i("aaa", "方案体重---" + value1);
			// Both texts must end in their exact suffixes. "60.0kg" loses 2 characters to give
			// 60.0, and "1.5公斤/月" loses 4 to give 1.5. Any other text throws
			// NumberFormatException.
			phr.setPlanWeightloss(Float.parseFloat(value1));
			prefsEditor.putFloat("targerweight", Float.parseFloat(value1));

			String value2 = planWeightLossView.getText().toString();

			// strip the "公斤/月" suffix
			phr.setPlanWeightloss(Float.parseFloat(value2.substring(0, value2.length() - 4)));

			prefsEditor.putFloat("plan_weightloss", Float.parseFloat(value2.substring(0, value2.length() - 4)));

			phr.setPal(palView.getText().toString());
			prefsEditor.putString("pal", palView.getText().toString());

			String userId = "" + app.getUid();
			String sex = phr.getSex();
			String height = phr.getHeight() + "";
			String weight = phr.getWeight() + "";
			String target = quota.energyDeficit;
			String birthday = ageView.getText().toString();
			String pal = palView.getText().toString();
			// Reverse of the code-to-label mapping in loadSavedData. An unrecognised label sends
			// an empty level.
			if (pal.equals("久坐")) {
				pal = "sedentary13";
			} else if (pal.equals("小运动量1级")) {
				pal = "low_active14";
			} else if (pal.equals("小运动量2级")) {
				pal = "low_active15";
			} else if (pal.equals("中等运动量1级")) {
				pal = "active16";
			} else if (pal.equals("中等运动量2级")) {
				pal = "active17";
			} else if (pal.equals("中等运动量3级")) {
				pal = "active18";
			} else if (pal.equals("大运动量1级")) {
				pal = "very_active19";
			} else if (pal.equals("大运动量2级")) {
				pal = "very_active20";
			} else if (pal.equals("大运动量3级")) {
				pal = "very_active21";
			} else {
				pal = "";
			}
			String nativePlace = phr.getBirthday();

			String targetWeight = targetWeightView.getText().toString();

			String autologic = birthday;
			// Code "0" leaves edit mode and starts submitHealthIndex. Another code or an
			// unparseable reply keeps edit mode on, so the user can press save again.
			NetEngine.initPhrSimple(userId, phr.getAge(), height, weight, value1, "" + peoplePrefs.getInt("waistline", 0), target, sex, pal, autologic, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if (response.getString("code").equals("0")) {
							editing = false;
							setFieldsEnabled(editing);
							submitHealthIndex();
						} else {
							dismissProgressDialog();
							editing = true;

						}
					} catch (JSONException e) {
						editing = true;
						dismissProgressDialog();
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable arg2, JSONObject arg3) {
					dismissProgressDialog();
					MyToast.toast(getActivity(), "修改失败，请重新提交~", Toast.LENGTH_SHORT);
				}
			});
		}
	}

	// Taps are ignored outside edit mode. Most dialogs are built on first tap and then reused. The
	// taste, allergy and unlike dialogs are built in onActivityCreated and must exist before a
	// tap.
	public final void onRowClicked(View v) {
		if (editing == true) {
			switch (v.getId()) {
			case R.id.health_weight_relat:
				if (weightDialog == null) {
					weightDialog = new WeightPickerDialog(getActivity(), 60, 30, 250, 0.5f) {

						@Override
						public void onWeightSet(float value) {
							try {
								weightDialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
				}
				weightDialog.show();
				break;
			case R.id.health_plan_weight_relat:
				if (planWeightDialog == null) {
					// The value is written with the "公斤/月" suffix, which onActionSelected strips
					// by length.
					planWeightDialog = new WeightPickerDialog(getActivity(), 0, 0, 5, 0.5f) {
						@Override
						public void onWeightSet(float value) {
							try {
								planWeightLossView.setText(value + "公斤/月");
								planWeightDialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
				}
				planWeightDialog.show();
				break;
			case R.id.health_level_relat:
				if (levelDialog == null) {
					levelDialog = new AlertDialog.Builder(getActivity()).setItems(Constants.PAL_DISPLAYS, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								levelDialog.dismiss();
								palView.setText(Constants.PAL_DISPLAYS[which]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).create();
				}
				levelDialog.show();
				break;
			case R.id.health_depressed_state_relat:
				if (depressedDialog == null) {
					depressedDialog = new AlertDialog.Builder(getActivity()).setTitle("是否感到沮丧").setItems(Constants.FEEL_DEPRESSED, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface depressedDialog, int which) {
							depressedView.setText(Constants.FEEL_DEPRESSED[which]);
							// Stored as option index + 1, so the first option is 1, matching the
							// 1..5 cases in parseHealthStatus.
							depressedValue = which + 1;
							savedValues[0] = depressedValue;
							depressedDialog.dismiss();
						}
					}).create();
				}
				depressedDialog.show();
				break;

			case R.id.health_pressed_relat:
				if (pressedDialog == null) {
					pressedDialog = new AlertDialog.Builder(getActivity()).setTitle("能否妥善处理压力").setItems(Constants.HANDLE_PRESSED, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pressedDialog, int which) {
							pressedDialog.dismiss();
							stressView.setText(Constants.HANDLE_PRESSED[which]);
							stressValue = which + 1;
							savedValues[1] = stressValue;

						}

					}

					).create();
				}
				pressedDialog.show();
				break;
			case R.id.health_supported_relat:
				if (supportedDialog == null) {
					supportedDialog = new AlertDialog.Builder(getActivity()).setTitle("得到强烈支持").setItems(Constants.FEEL_SUPPORTED, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface supportedDialog, int which) {
							supportedDialog.dismiss();
							supportView.setText(Constants.FEEL_SUPPORTED[which]);
							supportValue = which + 1;
							savedValues[2] = supportValue;

						}
					}).create();
				}
				supportedDialog.show();
				break;
			case R.id.health_smoke_relat:
				if (smokeDialog == null) {
					smokeDialog = new AlertDialog.Builder(getActivity()).setTitle("是否吸烟").setItems(Constants.SMOKE_STATE, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface smokeDialog, int which) {
							smokeDialog.dismiss();
							smokeView.setText(Constants.SMOKE_STATE[which]);
							// Stored as the option index, 0 or 1, as parseHealthStatus reads it.
							smokeValue = which;
							savedValues[3] = smokeValue;

						}
					}).create();
				}
				smokeDialog.show();
				break;
			case R.id.health_dieasecheck_relat:
				if (checkDialog == null) {
					checkDialog = new AlertDialog.Builder(getActivity()).setTitle("是否定期检查").setItems(Constants.PERIOD_CHECK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface checkDialog, int which) {
							checkDialog.dismiss();
							checkView.setText(Constants.PERIOD_CHECK[which]);
							// Option 0 raises the pressure flag and option 1 the sugar flag; any
							// other option raises the cholesterol flag. submitHealthIndex uses the
							// same mapping for pressureValue.
							pressureValue = which;

							if (which == 0) {
								savedValues[4] = 1;
								savedValues[5] = 0;
								savedValues[6] = 0;
							} else if (which == 1) {
								savedValues[4] = 0;
								savedValues[5] = 1;
								savedValues[6] = 0;
							} else {
								savedValues[4] = 0;
								savedValues[5] = 0;
								savedValues[6] = 1;
							}

						}
					}).create();
				}
				checkDialog.show();
				break;
			case R.id.health_exerc_like_relat:
				// Passes each item list with its current checks and starts the picker with request
				// code 101.
				Intent intent = new Intent(getActivity(), InitSportFlavor2.class);
				intent.putExtra("youyang", aerobicItems);
				intent.putExtra("youyang1", aerobicChecked);
				intent.putExtra("jirou", muscleItems);
				intent.putExtra("jirou1", muscleChecked);
				intent.putExtra("guge", boneItems);
				intent.putExtra("guge1", boneChecked);
				getActivity().startActivityForResult(intent, 101);
				getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
				break;
			case R.id.health_exerc_intensity_relat:
				if (intensityDialog == null) {
					intensityDialog = new AlertDialog.Builder(getActivity()).setItems(Constants.SPORTTRENTH, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface intensityDialog, int which) {
							String Ex = "";
							Ex = Constants.SPORTTRENTH[which];
							intensityIndex = which;
							intensityDialog.dismiss();
							intensityView.setText(Ex);
						}
					}).create();
				}
				intensityDialog.show();
				break;
			case R.id.health_taste_like_relat:
				tasteDialog.show();
				break;
			case R.id.health_allergy_food_relat:
				allergyDialog.show();
				break;
			case R.id.health_unlike_food_relat:
				unlikeDialog.show();
				break;
			case R.id.health_food_style_relat:
				if (foodStyleDialog == null) {
					foodStyleDialog = new HomeTownPickerDialog(getActivity());
				}
				// The listener is replaced on every tap. A pick shows "province-city" and loads
				// that region's dishes into foodNames.
				foodStyleDialog.setOnHomeTownSetListener(new HomeTownPickerDialog.OnHomeTownSetListener() {
					@Override
					public void onHomeTownSetListener(HomeProvinceBean province, HomeCityBean city) {
						try {
							String area = province.provinceName + "-" + city.cityName;
							foodStyleDialog.dismiss();
							areaView.setText(area);
							// the region's dishes fill foodNames, which the favourite-dishes picker lists
							NetEngine.searchFirstFood(province.provinceName, city.cityName, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String content) {
									try {
										parseFoodList(content);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				foodStyleDialog.show();
				break;
			case R.id.health_foodsty_like_relat:
				// foodNames is filled only by a region pick, so the favourite-dish picker can't
				// open before one.
				if ((foodNames == null) || (foodNames.length == 0)) {
					MyToast.toast(getActivity(), "请先选择风味菜系", Toast.LENGTH_SHORT);
					return;
				}
				Intent intent2 = new Intent(getActivity(), InitFoodFlavor2.class);
				intent2.putExtra("food", foodNames);
				intent2.putExtra("food1", foodChecked);
				startActivityForResult(intent2, 100);
				getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
				break;
			default:
				break;
			}
		}
	}

	// Reads each object's "name". The check array is reset to all false with the same length, so
	// earlier dish picks are cleared. Malformed JSON throws to the caller.
	protected final void parseFoodList(String foodListResult) throws JSONException {
		JSONArray jsonArray = new JSONArray(foodListResult);
		foodNames = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			foodNames[i] = jsonObj.getString("name");
		}
		foodChecked = new boolean[foodNames.length];
		for (int i = 0; i < foodNames.length; i++) {
			foodChecked[i] = false;
		}
	}

	// Moves the save from step three to step four. Any non-200 status or a failure ends the chain.
	AsyncHttpResponseHandler dietSaveHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (statusCode == 200) {
				submitFavoriteDishes();
			} else {
				dismissProgressDialog();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dismissProgressDialog();
		}
	};
	// Dismisses the dialog before submitSport, because submitSport can end with only a toast.
	AsyncHttpResponseHandler dietSubmitHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dismissProgressDialog();
			if (statusCode == 200) {
				submitSport();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dismissProgressDialog();
		}
	};
	// Commits the staged preferences for any success status, before onSubmitFinished reloads the
	// views from them.
	AsyncHttpResponseHandler sportSaveHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			prefsEditor.commit();
			onSubmitFinished();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dismissProgressDialog();
		}
	};

	// A new sportInfo is assigned before parsing. If a key is missing, it stays non-null with only
	// the fields read so far. Any intensity without "moderate" shows as high intensity.
	public final void parseSportInfo(String result) {
		sportInfo = new GetDate.Sport();
		try {
			JSONObject jsonObj = new JSONObject(result);
			sportInfo.setAero(jsonObj.getString("aerobics1"));
			sportInfo.setMusc(jsonObj.getString("muscles1"));
			sportInfo.setBone(jsonObj.getString("bones1"));
			sportInfo.setIntensity(jsonObj.getString("intensity"));
			sportInfo.setWorkDay(jsonObj.getString("workday"));
			String exerciseSummary = sportInfo.getAero() + sportInfo.getMusc() + sportInfo.getBone();

			if (!exerciseSummary.equals("")) {
				exerciseSummaryView.setText(exerciseSummary.replace("#$$#", ",").substring(0, exerciseSummary.replace("#$$#", ",").length() - 1));
			} else {
				exerciseSummaryView.setText("");
			}

			if (sportInfo.getIntensity().contains("moderate")) {
				intensityView.setText("中等强度");
			} else {
				intensityView.setText("高等强度");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	// Maps the server's flavor key back to its label, the reverse of flavorKeys; an unknown key
	// shows empty text. Disliked names are joined with no separator before "#$$#" becomes a comma.
	// For example ["鱼#$$#","冬瓜#$$#"] becomes "鱼,冬瓜," and is shown as "鱼,冬瓜".
	public final void parseFoodInfo(String result) {
		GetDate.Foods foodInfo = new GetDate.Foods();
		try {
			JSONObject jsonObj = new JSONObject(result);

			foodInfo.setFlavor(jsonObj.getString("flavor"));
			foodInfo.setCuisine(jsonObj.getString("cuisine"));

			JSONArray jsonArray = jsonObj.getJSONArray("allergic_food");
			for (int i = 0; i < jsonArray.length(); i++) {
				foodInfo.setAllergic_food(jsonArray.getString(i));
			}

			JSONArray dieterArray = jsonObj.getJSONArray("dish");
			ArrayList<String> foodRecommend = new ArrayList<String>();
			for (int j = 0; j < dieterArray.length(); j++) {
				JSONObject jsonObj2 = dieterArray.getJSONObject(j);
				foodRecommend.add(jsonObj2.getString("value"));
			}
			foodInfo.setDish(foodRecommend);

			JSONArray dislikeFoodArray = jsonObj.getJSONArray("dislike_food");
			ArrayList<String> foodUnlike = new ArrayList<String>();
			for (int k = 0; k < dislikeFoodArray.length(); k++) {
				JSONObject jsonObj3 = dislikeFoodArray.getJSONObject(k);
				foodUnlike.add(jsonObj3.getString("name"));
			}
			foodInfo.setDisLike(foodUnlike);
			String value = foodInfo.getFlavor();

			if (value.equals("mix")) {
				value = "综合";
			} else if (value.equals("sweet")) {
				value = "喜甜";
			} else if (value.equals("hot")) {
				value = "喜辣";
			} else if (value.equals("not_sweet_not_hot")) {
				value = "不喜甜不喜辣";
			} else {
				value = "";
			}
			flavorView.setText(value);
			Log.i("aaa", "----->" + foodInfo.getAllergic_food().replace("#$$#", ",") + "---" + peoplePrefs.getString("allergy", "花生"));
			if (foodInfo.getAllergic_food() != null && !foodInfo.getAllergic_food().equals("")) {
				allergyView.setText(foodInfo.getAllergic_food().replace("#$$#", ","));
			}
			StringBuffer unlike1 = new StringBuffer();
			for (int i = 0; i < foodInfo.getDisLike().size(); i++) {
				unlike1.append(foodInfo.getDisLike().get(i));
			}
			String value2= unlike1.toString().replace("#$$#", ",");
			if(value2.contains(",")){
				if(value2!=""){
				unlikeView.setText(value2.substring(0, value2.length() - 1));
				}else{
					unlikeView.setText(peoplePrefs.getString("unlike", ""));
				}
			}else {
				if(value2!=""){
				unlikeView.setText(	value2.substring(0, value2.length() ));
				}else{
					unlikeView.setText(peoplePrefs.getString("unlike", ""));
				}
				}

			// An empty cuisine falls back to the stored area, and then to "普适".
			areaView.setText(!"".equals(foodInfo.getCuisine()) ? foodInfo.getCuisine() : peoplePrefs.getString("area", "普适"));
			String likeSum = "";
			for (int i = 0; i < foodInfo.getDish().size(); i++) {
				likeSum += foodInfo.getDish().get(i);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	// Every item in "body" is applied in turn, so the last one wins. When an answer maps to a
	// chosen boundary option, the view shows the label saved locally in health_file, defaulting to
	// that same option. That boundary option is "从来没有", no smoking, "强烈同意" for stress and 1 for
	// support.
	public final void parseHealthStatus(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray subject = jsonObject.getJSONArray("body");
			for (int i = 0; i < subject.length(); i++) {

				String value = "";
				JSONObject item = subject.getJSONObject(i);
				depressedValue = Integer.parseInt(item.getString("depressed"));
				savedValues[0] = depressedValue;
				switch (depressedValue) {
				case 1:
					value = "总是";
					break;
				case 2:
					value = "大多数时候";
					break;
				case 3:
					value = "有时";
					break;
				case 4:
					value = "几乎没有";
					break;
				case 5:
					value = "从来没有";
					break;
				default:
					break;
				}

				if (!value.equals("从来没有")) {
					depressedView.setText(value);
				} else {
					depressedView.setText(healthPrefs.getString("jushang", "从来没有"));
				}

				smokeValue = Integer.parseInt(item.getString("smoke"));
				savedValues[3] = smokeValue;
				switch (smokeValue) {
				case 0:
					value = "否";
					break;
				case 1:
					value = "是";
					break;
				default:
					break;
				}
				if (!(smokeValue == 0)) {
					smokeView.setText(value);
				} else {
					smokeView.setText(healthPrefs.getString("xiyan", "否"));
				}
				stressValue = Integer.parseInt(item.getString("stress"));
				savedValues[1] = stressValue;
				supportValue = Integer.parseInt(item.getString("support"));
				savedValues[2] = supportValue;
				switch (stressValue) {
				case 1:
					value = "强烈不同意";
					break;
				case 2:
					value = "不同意";
					break;
				case 3:
					value = "既不同意也不反对";
					break;
				case 4:
					value = "同意";
					break;
				case 5:
					value = "强烈同意";
					break;
				default:
					break;
				}

				if (!value.equals("强烈同意")) {
					stressView.setText(value);
				} else {
					stressView.setText(healthPrefs.getString("yali", "强烈同意"));
				}

				switch (supportValue) {
				case 1:
					value = "强烈不同意";
					break;
				case 2:
					value = "不同意";
					break;
				case 3:
					value = "既不同意也不反对";
					break;
				case 4:
					value = "同意";
					break;
				case 5:
					value = "强烈同意";
					break;
				default:
					break;
				}

				if (!(supportValue == 1)) {
					supportView.setText(value);
				} else {
					supportView.setText(healthPrefs.getString("zhichi", "强烈不同意"));
				}

				int blood_pressure = Integer.parseInt(item.getString("pressure"));
				int blood_sugar = Integer.parseInt(item.getString("sugar"));
				Integer.parseInt(item.getString("cholesterol"));

				// Sugar takes priority over pressure. pressure=1 with sugar=1 shows option 1,
				// while neither flag falls to option 2 whatever cholesterol holds.
				if (blood_sugar == 1) {
					checkView.setText(Constants.PERIOD_CHECK[1]);
					savedValues[4] = 0;
					savedValues[5] = 1;
					savedValues[6] = 0;
				} else if (blood_pressure == 1) {
					checkView.setText(Constants.PERIOD_CHECK[0]);
					savedValues[4] = 1;
					savedValues[5] = 0;
					savedValues[6] = 0;
				} else if (blood_sugar == 1) {
					checkView.setText(Constants.PERIOD_CHECK[1]);
					savedValues[4] = 0;
					savedValues[5] = 1;
					savedValues[6] = 0;
				} else {
					checkView.setText(Constants.PERIOD_CHECK[2]);
					savedValues[4] = 0;
					savedValues[5] = 0;
					savedValues[6] = 1;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// The check arrays are allocated here with every entry false, matching the length of their
	// item lists. submitSport and the exercise picker rely on this having run.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (tasteDialog == null) {
			tasteDialog = new AlertDialog.Builder(getActivity()).setTitle("口味偏好").setItems(Constants.FLAVOR_DISPLAYS, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						tasteDialog.dismiss();
						flavorView.setText(Constants.FLAVOR_DISPLAYS[which]);
						flavorIndex = which;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}).create();
		}
		buildAllergyDialog();
		buildUnlikeDialog();
		aerobicChecked = new boolean[aerobicItems.length];
		muscleChecked = new boolean[muscleItems.length];
		boneChecked = new boolean[boneItems.length];
		for (int i = 0; i < aerobicItems.length; i++) {
			aerobicChecked[i] = false;
		}
		for (int i = 0; i < muscleItems.length; i++) {
			muscleChecked[i] = false;
		}
		for (int i = 0; i < boneItems.length; i++) {
			boneChecked[i] = false;
		}
	}

	// The switch is on resultCode, not requestCode, so the pickers must finish with result code
	// 100 or 101. On 100, the returned checks index into foodNames. Names go into likeFoodBuffer
	// with commas and into the view joined by "、". If none are picked, the view keeps its old
	// text.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data2) {
		super.onActivityResult(requestCode, resultCode, data2);
		switch (resultCode) {
		case 100:
			StringBuffer like = new StringBuffer();
			foodChecked = data2.getBooleanArrayExtra("food");
			likeFoodBuffer.setLength(0);
			for (int i = 0; i < foodChecked.length; i++) {
				if (foodChecked[i]) {
					like.append(foodNames[i] + "、");
					likeFoodBuffer.append(foodNames[i] + ",");
				}
			}
			if (like.toString() != null && !like.toString().equals("")) {
				likeFoodView.setText(like.toString().substring(0, like.length() - 1));
			}
			break;
		case 101:
			StringBuffer buff = new StringBuffer();
			// The three returned arrays replace the check arrays that submitSport reads. The
			// summary joins every picked name with "、" and drops the last one.
			aerobicChecked = data2.getBooleanArrayExtra("youyang");
			for (int i = 0; i < aerobicChecked.length; i++) {
				if (aerobicChecked[i]) {
					buff.append(aerobicItems[i] + "、");
				}
			}
			muscleChecked = data2.getBooleanArrayExtra("jirou");
			for (int i = 0; i < muscleChecked.length; i++) {
				if (muscleChecked[i]) {
					buff.append(muscleItems[i] + "、");
				}
			}
			boneChecked = data2.getBooleanArrayExtra("guge");
			for (int i = 0; i < boneChecked.length; i++) {
				if (boneChecked[i]) {
					buff.append(boneItems[i] + "、");
				}
			}
			if (buff.toString() != null && !buff.toString().equals("")) {
				exerciseSummaryView.setText(buff.toString().substring(0, buff.length() - 1));
			}
			break;
		default:
			break;
		}
	}

	// Loads the Phr and Quota and opens the "health_file" and "people" preference files for the
	// current uid. The later lifecycle methods read them.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		phr = app.loadPhr();
		quota = app.loadQuota();
		healthPrefs = getActivity().getSharedPreferences("health_file" + app.getUid(), Context.MODE_PRIVATE);
		peoplePrefs = getActivity().getSharedPreferences("people" + app.getUid(), Context.MODE_PRIVATE);
	}

	// Row taps go through onRowClicked; this listener method does nothing.
	@Override
	public void onClick(View v) {
	}

}
