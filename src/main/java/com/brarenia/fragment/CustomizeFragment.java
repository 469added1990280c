/*
 * Builds a screen where the user reviews and resubmits three parts of a weekly plan: health
 * profile, diet and exercise. Local values come first from SharedPreferences, the stored Phr
 * record and the newest HealthTrack row with a non-zero weight; server responses then overwrite
 * the diet and sport summaries. Check boxes swap each section between a read-only view layout and
 * an edit layout, and dialogs or result activities fill the edit fields. Submitting runs a chain
 * of network calls: an optional initPhr, then saveFood, then saveDish when the diet is redefined,
 * then saveSport, and finally onCommitSuccess. prefsEditor is created only in the commit click and
 * committed only in onCommitSuccess, so the save methods depend on that order.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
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
import com.brarenia.view.BrareniaDialog;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener and the checked-change listener for every row and check box
 * registered in onActivityCreated, and dispatches on the view id.
 */
@FLayout(layout = R.layout.cutomize)
@FTitle(titleRes = R.string.scheme_order)
public class CustomizeFragment extends FakeActionBarFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	TextView palView;
	TextView palLabel;
	RelativeLayout weightRow;
	RelativeLayout palRow;
	TextView diseaseView;
	TextView infoView;
	TextView medicineView;
	RelativeLayout medicineRow;
	TextView medicineLabel;
	RelativeLayout weekRow;
	TextView weekLabel;
	TextView startWeekView;
	TextView flavorView;
	TextView allergyView;
	TextView dislikeView;
	CheckBox healthCheck;
	TextView dislikeFoodEditView;
	ProgressDialog progressDialog;
	/**
	 * Year and week picked in the sport week dialog. They stay zero until getWeekDialog first
	 * builds that dialog, and saveSport then falls back to the current year and week.
	 */
	int selectedWeek;
	/**
	 * Year and week picked in the diet week dialog. They only feed the text of foodWeekEdit.
	 */
	int pendingWeek;
	int selectedYear;
	int pendingYear;
	Phr phr;
	Quota quota;
	private HomeTownPickerDialog homeTownDialog;
	private AlertDialog flavorDialog;
	private AlertDialog allergyDialog;
	private AlertDialog dislikeFoodDialog;
	private AlertDialog sportIntensityDialog;
	TextView areaView;
	TextView likeFoodView;
	TextView weightGoalView;
	TextView exerciseTypeView;
	CheckBox sportTimeCheck;
	TextView sportWeekView;
	TextView exerciseView;
	TextView intensityView;
	TextView sportFillView;
	TextView sportWeekEdit;
	RelativeLayout sportRow;
	TextView foodWeekEdit;
	TextView exerciseEdit;
	TextView intensityEdit;
	RelativeLayout exerciseRow;
	RelativeLayout allergyRow;
	RelativeLayout dislikeRow;
	RelativeLayout cuisineRow;
	RelativeLayout likeFoodRow;
	RelativeLayout flavorRow;
	RelativeLayout dislikeFoodRow;
	RelativeLayout healthRowExtra;
	TextView areaEdit;
	TextView likeFoodEdit;
	TextView flavorEdit;
	TextView allergyEdit;
	CheckBox foodResetCheck;
	/**
	 * Editor over prefs, created in the commit click. saveFood and saveSport write into it, and
	 * onCommitSuccess commits it, so these values persist only after the whole request chain
	 * succeeds.
	 */
	SharedPreferences.Editor prefsEditor;
	/**
	 * Latest sport plan parsed from the server. saveSport reuses its three lists when the user has
	 * selected no exercise.
	 */
	GetDate.Sport sportData;
	private BrareniaDialog weekDialog;
	private BrareniaDialog editWeekDialog;
	private AlertDialog palDialog;
	private WeightPickerDialog bodyFatDialog;
	private WeightPickerDialog weightDialog;
	private AlertDialog diseaseDialog;
	private AlertDialog medicineDialog;
	/**
	 * Each holds selected exercise names with "#$$#" after each one, rebuilt on every saveSport
	 * call.
	 */
	String aerobicChoice;
	String muscleChoice;
	String boneChoice;
	private String[] foodNames;
	private SharedPreferences prefs;
	CheckBox sportResetCheck;
	RadioButton radioIntensityA;
	RadioButton radioIntensityB;
	RadioButton radioIntensityC;
	RadioButton radioIntensityD;
	LinearLayout healthViewLayout;
	TextView weightLossView;
	LinearLayout foodEditLayout;
	LinearLayout foodViewLayout;
	LinearLayout sportEditLayout;
	LinearLayout sportViewLayout;
	RelativeLayout healthRow;
	Button commitButton;
	CheckBox resetHealthCheck;
	TextView ageView;
	TextView birthdayView;
	TextView heightView;
	TextView weightView;
	TextView targetWeightView;
	TextView weightLossPlanView;
	TextView heightEdit;
	TextView waistEdit;

	/**
	 * Maps a server PAL code to its display label; any unknown code gives an empty string. The
	 * commit click holds the reverse mapping, so both must change together. pal must not be null,
	 * because equals is called on it.
	 */
	private static String toPalDisplay(String pal) {
		String display = "";
		if (pal.equals("sedentary13")) { // sedentary
			display = "久坐";
		} else if (pal.equals("low_active14")) { // light physical activity
			display = "小运动量1级";
		} else if (pal.equals("low_active15")) { // light physical activity
			display = "小运动量2级";
		} else if (pal.equals("active16")) { // moderate physical activity
			display = "中等运动量1级";
		} else if (pal.equals("active17")) { // moderate physical activity
			display = "中等运动量2级";
		} else if (pal.equals("active18")) { // moderate physical activity
			display = "中等运动量3级";
		} else if (pal.equals("very_active19")) { // heavier physical activity
			display = "大运动量1级";
		} else if (pal.equals("very_active20")) { // heavier physical activity
			display = "大运动量2级";
		} else if (pal.equals("very_active21")) { // heavier physical activity
			display = "大运动量3级";
		}
		return display;
	}

	/**
	 * Maps a flavor code from the diet response to its display label, and any other code to an
	 * empty string. saveFood later reads these labels back by matching their characters.
	 */
	private static String toFlavorDisplay(String flavor) {
		String display = "";
		if (flavor.equals("mix")) {
			display = "综合";
		} else if (flavor.equals("sweet")) {
			display = "喜甜";
		} else if (flavor.equals("hot")) {
			display = "喜辣";
		} else if (flavor.equals("not_sweet_not_hot")) {
			display = "不喜甜不喜辣";
		} else {
			display = "";
		}
		return display;
	}
	/**
	 * Indexed by strengthIndex: 0 sends "moderate" and 1 sends "vigorous" in the sport submission.
	 */
	String[] intensityLevels2 = { "moderate", "vigorous", };
	/**
	 * Comma-terminated list of foods from the last confirm of the allergy dialog. saveFood turns
	 * the commas into "#$$#".
	 */
	StringBuffer allergyBuffer = new StringBuffer();
	StringBuffer dislikeBuffer = new StringBuffer();
	StringBuffer dishBuffer = new StringBuffer();
	/**
	 * Computed once when the fragment is constructed. It is the first entry of both week wheels
	 * and the base that the wheel index is added to.
	 */
	int currentWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
	/**
	 * -1 means no flavor chosen. Otherwise it indexes both Constants.FLAVOR_DISPLAYS and
	 * Constants.FLAVORS.
	 */
	int flavorIndex = -1;
	/**
	 * -1 means no intensity chosen. saveSport refuses to submit a redefined plan while it stays
	 * -1.
	 */
	int strengthIndex = -1;
	boolean initFlag = false;
	boolean dirtyFlag = false;
	boolean dietFinished = false;
	boolean sportFinished = false;
	String[] aerobicExercises = Constants.AEROBIC_EXERCISES;
	String[] muscleExercises = Constants.MUSCLE_STRENGTHENING_EXERCISES;
	String[] boneExercises = Constants.BONE_STRENGTHENING_EXERCISES;
	/**
	 * Allocated in onActivityCreated and replaced by the arrays returned from the sport picker.
	 * saveSport reads their lengths, so they must be set before submitting.
	 */
	boolean[] aerobicChecked = null;
	boolean[] muscleChecked = null;
	boolean[] boneChecked = null;
	private boolean sportEditing = false;
	private boolean foodEditing = false;
	private boolean healthEditing = false;
	/**
	 * True means the server is asked to reuse the latest sport plan instead of receiving a new
	 * one. The sport_keep check box toggles it.
	 */
	boolean sportKeepLatest = true;
	private boolean foodKeepLatest = true;
	private boolean healthResetting = false;
	int aerobicCount = 0;
	int muscleCount = 0;
	int boneCount = 0;
	/**
	 * Cuisine sent with the diet submission. saveFood replaces it with areaView's text unless
	 * areaEdited is set.
	 */
	String areaName="普适";
	boolean areaEdited=false;
	private boolean[] foodChecked = null;

	/**
	 * Used only on the keep-latest diet path. Success jumps straight to saveSport and skips
	 * saveDish.
	 */
	AsyncHttpResponseHandler foodLoadHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onStart() {
			// Every handler in the chain reuses the same progress dialog, so each step only
			// changes its message.
			prepareProgress("正在提交...").show();
		}

		@Override
		public void onSuccess(String content) {
			saveSport();
		}

		// A failure at any step just hides the progress dialog. The chain stops and prefsEditor is
		// never committed.
		@Override
		public void onFailure(Throwable error) {
			hideProgress();
		}
	};

	/**
	 * Success on a redefined diet moves on to saveDish.
	 */
	AsyncHttpResponseHandler foodSaveHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			prepareProgress("正在提交...").show();
		}

		@Override
		public void onSuccess(String content) {
			saveDish();
		}

		@Override
		public void onFailure(Throwable error) {
			hideProgress();
		}

	};

	/**
	 * After the dishes are stored, the chain moves on to the sport step.
	 */
	AsyncHttpResponseHandler dishSaveHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			prepareProgress("正在提交...").show();
		}

		@Override
		public void onSuccess(String content) {
			saveSport();
		}

		@Override
		public void onFailure(Throwable error) {
			hideProgress();
		}

	};

	/**
	 * 提交运动方案信息后。显示的对话框！
	 */
	AsyncHttpResponseHandler sportSaveHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onStart() {
			prepareProgress("正在提交...").show();
		}

		@Override
		public void onSuccess(String content) {
			// Final step of the chain; it runs for both the keep-latest and the redefined sport
			// paths.
			onCommitSuccess();
		}

		@Override
		public void onFailure(Throwable error) {
			hideProgress();
		}

	};

	/**
	 * Creates the dialog lazily and reuses it. dismissProgress and onCommitSuccess clear the
	 * field, so the next call builds a fresh one.
	 */
	ProgressDialog prepareProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(message);
		return progressDialog;
	}

	void showSportWeek() {
		sportWeekEdit.setText(selectedYear + "年" + selectedWeek + "周");
	}

	/**
	 * Splits the same literal that createDislikeFoodDialog uses for its items, so index i names
	 * the same food as dialog item i. An index outside that list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void appendDislikeFood(int index) {
		dislikeBuffer.append("\u80e1\u841d\u535c,\u9999\u83dc,\u82e6\u74dc,\u82b9\u83dc,\u97ed\u83dc,\u7f8a\u8089,\u80a5\u80a0,\u732a\u809d,\u8334\u9999,\u9999\u693f,\u833c\u84bf,\u4e1d\u74dc,\u9752\u6912,\u67ff\u5b50\u6912,\u6d0b\u8471,\u751f\u83dc,\u8304\u5b50,\u897f\u5170\u82b1,\u83dc\u82b1,\u725b\u86d9,\u9c7c,\u8c46\u82bd,\u849c\u82d7,\u51ac\u74dc,\u83b4\u7b0b,\u83e0\u83dc,\u897f\u7ea2\u67ff"
				.split(",")[index] + ",");
	}

	/**
	 * Unlike dismissProgress, this keeps the instance so prepareProgress can reuse it.
	 */
	void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Last step of the submission. It either asks the server to reuse the latest plan or builds a
	 * new plan from the three checked arrays, and on success it reaches onCommitSuccess through
	 * sportSaveHandler.
	 */
	void saveSport() {
		Log.i("aaa", "4.0----------------------");
		// The keep path always uses today's year and week and ignores selectedYear and
		// selectedWeek.
		if (sportKeepLatest) {
			System.out.println("沿用最新的运动");
			NetEngine.uploadPaScheduleLast("" + DateUtil.getYear(System.currentTimeMillis()),
					"" + DateUtil.getWeekofYear(System.currentTimeMillis()), sportSaveHandler);
		} else {
			// Each list gets "#$$#" after every pick. For example, picks A and C from A, B, C give
			// "A#$$#C#$$#" and a count of 2. The counts are reset on every call.
			StringBuffer aerobicSb = new StringBuffer();
			aerobicCount = 0;
			for (int i = 0; i < aerobicChecked.length; i++) {
				if (aerobicChecked[i]) {
					aerobicCount++;
					aerobicSb.append(aerobicExercises[i] + "#$$#");
				}
			}
			aerobicChoice = aerobicSb.toString();
			StringBuffer boneSb = new StringBuffer();
			boneCount = 0;
			for (int i = 0; i < boneChecked.length; i++) {
				if (boneChecked[i]) {
					boneCount++;
					boneSb.append(boneExercises[i] + "#$$#");
				}
			}
			boneChoice = boneSb.toString();
			StringBuffer muscleSb = new StringBuffer();
			muscleCount = 0;
			for (int i = 0; i < muscleChecked.length; i++) {
				if (muscleChecked[i]) {
					muscleCount++;
					muscleSb.append(muscleExercises[i] + "#$$#");
				}
			}
			muscleChoice = muscleSb.toString();
			// Intensity is read from the edit field when the reset box is checked, and from the
			// read-only view otherwise. Text containing neither 高等 nor 中等 leaves strengthIndex as
			// it was, which may be the value set by the intensity dialog or -1.
			if (sportResetCheck.isChecked()) {
				if (intensityEdit.getText().toString().contains("高等")) {
					strengthIndex = 1;
				} else if (intensityEdit.getText().toString().contains("中等")) {
					strengthIndex = 0;
				}
			} else if (intensityView.getText().toString().contains("高等")) {
				strengthIndex = 1;
			} else if (intensityView.getText().toString().contains("中等")) {
				strengthIndex = 0;
			}
			if (strengthIndex != -1) {
				System.out.println("重新定制运动");
				// Zero means the sport week dialog was never opened, so the current date is used.
				if (selectedYear == 0 || selectedWeek == 0) {
					selectedYear = DateUtil.getYear(System.currentTimeMillis());
					selectedWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
				}
				// 未选择任何运动时沿用上次的运动
				if (aerobicCount == 0 && muscleCount == 0 && boneCount == 0 && sportData != null) {
					// Only the empty lists are replaced, and only when all three counts are zero
					// and a server plan has been loaded.
					if (aerobicChoice.equals("")) {
						aerobicChoice = sportData.getAero();
					}
					if (muscleChoice.equals("")) {
						muscleChoice = sportData.getMusc();
					}
					if (boneChoice.equals("")) {
						boneChoice = sportData.getBone();
					}
				}
				// With nothing to submit, the progress dialog is closed and a toast is shown. No
				// request is sent, so the chain ends without committing.
				if (aerobicChoice.equals("") && muscleChoice.equals("") && boneChoice.equals("")) {
					dismissProgress();
					MyToast.toast(getActivity(), "请至少选择一项运动", Toast.LENGTH_SHORT);
				} else {
					// The empty strings fill slots this screen does not edit. The intensity is
					// sent as its code, e.g. strengthIndex 1 sends "vigorous".
					NetEngine.submitPaScheduleWorkday("" + appConfig.getUid(), "" + selectedYear, "" + selectedWeek,
							aerobicChoice, "", "", "", muscleChoice, "", boneChoice, "",
							intensityLevels2[strengthIndex], true, sportSaveHandler);
					// These writes happen after the request is sent. The prefs values persist only
					// when onCommitSuccess commits. Key strenth is read back by loadSavedData as
					// an index into Constants.SPORTTRENTH.
					phr.setYouyang(aerobicChoice);
					prefsEditor.putString("youyang", aerobicChoice);
					phr.setJirou(muscleChoice);
					prefsEditor.putString("jirou", muscleChoice);
					phr.setGuge(boneChoice);
					prefsEditor.putString("guge", boneChoice);
					phr.setDailyMeals(strengthIndex);
					prefsEditor.putInt("strenth", strengthIndex);
					phr.setEnabled(sportTimeCheck.isChecked());
					prefsEditor.putBoolean("sporttime", sportTimeCheck.isChecked());
					Log.i("aaa", "5.0---------------------");
				}
			} else {
				// No intensity could be determined, so the user is prompted and the chain stops
				// here.
				dismissProgress();
				MyToast.toast(getActivity(), "请选择运动强度", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Sends the flavor code and the liked dishes for the current year and week, then continues to
	 * saveSport through dishSaveHandler.
	 */
	void saveDish() {
		String flavor = "";
		if (flavorIndex != -1) {
			flavor = Constants.FLAVORS[flavorIndex];
		}
		// dishBuffer holds "name," entries from the food picker, e.g. "A,B," becomes "A#$$#B#$$#".
		String dish = dishBuffer.toString().replace(",", "#$$#");
		if (dish.equals("")) {
			Log.i("aaa", "dish is null?" + dish.equals(""));
			// With no new pick, the displayed liked-food text is sent as it is, without separator
			// conversion.
			dish = likeFoodView.getText().toString();
		}
		Log.i("aaa", "3.0-------------");
		NetEngine.submitDietSchedule1("" + appConfig.getUid(), "" + DateUtil.getYear(System.currentTimeMillis()),
				"" + DateUtil.getWeekofYear(System.currentTimeMillis()), dish, flavor, dishSaveHandler);
	}

	/**
	 * Commits the editor first, so all values written during the chain are saved before the
	 * confirmation dialog appears and goBack runs.
	 */
	void onCommitSuccess() {
		prefsEditor.commit();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		new AlertDialog.Builder(getActivity()).setMessage("提交成功")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
		goBack();
	}

	/**
	 * Fills the read-only views from local data: the weight comes from the database, and most
	 * other fields come from phr and the prefs file opened in onAttach. Both must be loaded before
	 * this runs.
	 */
	final void loadSavedData() {
		QueryBuilder<HealthTrack, Integer> builder = OpenHelperManager
				.getHelper(getActivity(), DBHelper.class).getHealthTrackDao()
				.queryBuilder();
		HealthTrack track;
		try {
			// Takes the newest HealthTrack row whose weight is not 0, by date descending. A
			// SQLException is treated the same as no row.
			builder.where().not().eq("weight", 0);
			track = builder.orderBy("date", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			track = null;
		}
		// The helper is released right after the single query, before any of the results are used.
		OpenHelperManager.releaseHelper();
		if (track != null && track.getWeight() != 0.0f) {
			weightView.setText("" + track.getWeight());
		} else {
			weightView.setText("" + prefs.getFloat("weightStr", 0.0f));
		}
		Calendar ca = Calendar.getInstance();
		// ageView receives the sex text from phr. The commit click later sends this same text as
		// the sex argument of initPhr.
		ageView.setText(phr.getSexDisplay(getActivity()));
		// Height is multiplied by 100 and truncated; for example 1.755 shows as "175".
		heightView.setText("" + (int) (phr.getHeight() * 100.0f));
		targetWeightView.setText("" + prefs.getFloat("targerweight", 0.0f));
		weightLossPlanView.setText("" + prefs.getFloat("plan_weightloss", 0.0f));
		birthdayView.setText(phr.getBirthday());
		palView.setText(toPalDisplay(phr.getPal()));
		// Semicolons become commas so the disease dialog can split this text on commas to
		// preselect items.
		diseaseView.setText(phr.getJibing().replaceAll(";", ",").replace(" ", ""));
		medicineView.setText(phr.getYongyao().replaceAll(";", ","));
		sportWeekView.setText(ca.get(Calendar.YEAR) + "年"
				+ ca.get(Calendar.WEEK_OF_YEAR) + "周");
		// Each stored list ends with "#$$#", so after conversion the combined text ends with a
		// comma that is then cut off. For example, "Run#$$#" + "" + "Squat#$$#" shows "Run,Squat".
		String sport = prefs.getString("youyang", "").replace("#$$#", ",")
				+ prefs.getString("jirou", "").replace("#$$#", ",")
				+ prefs.getString("guge", "").replace("#$$#", ",");
		exerciseView.setText(!sport.equals("") ? sport.substring(0, sport.length() - 1) : "");
		// A missing key defaults to index 0, the first intensity label.
		intensityView.setText(Constants.SPORTTRENTH[prefs.getInt("strenth", 0)]);
		sportFillView.setText(prefs.getBoolean("sporttime", false) ? "充裕" : "不充裕");
		startWeekView.setText(ca.get(Calendar.YEAR) + "年"
				+ ca.get(Calendar.WEEK_OF_YEAR) + "周");
		// -1 means no flavor was ever saved, and flavorView keeps its layout text.
		if (prefs.getInt("pianshi", -1) != -1) {
			flavorView.setText(Constants.FLAVOR_DISPLAYS[prefs.getInt("pianshi", 0)]);
		}
		Log.i("aaa", "text-1-allergy" + prefs.getString("allergy", "").replace("#$$#", ","));
		allergyView.setText(prefs.getString("allergy", "").replace("#$$#", ","));
		String unlike = prefs.getString("unlike", "").replace("#$$#", ",");
		// The trailing character is cut only when the text holds a comma. A single entry without a
		// separator is shown whole.
		if (unlike.contains(",")) {
			dislikeView.setText(unlike != "" ? unlike.substring(0, unlike.length() - 1) : prefs.getString("unlike", ""));
		} else {
			dislikeView.setText(unlike != "" ? unlike.substring(0, unlike.length()) : prefs.getString("unlike", ""));
		}
		areaView.setText(prefs.getString("area", ""));
		String likeFood = prefs.getString("likefood", "");
		if (likeFood.contains(",")) {
			likeFoodView.setText(likeFood != "" ? likeFood.substring(0, likeFood.length() - 1) : "");
		} else {
			likeFoodView.setText(likeFood != "" ? likeFood.substring(0, likeFood.length()) : "");
		}
		try {
			Float.parseFloat(quota.energyDeficit);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		weightLossPlanView.setText("" + prefs.getFloat("plan_weightloss", 0.0f));
		try {
			Float.parseFloat(quota.energyDeficit);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		weightLossPlanView.setText("" + prefs.getFloat("plan_weightloss", 0.0f));
		// Summary line shown when the health section is collapsed: monthly weight loss in kg
		// followed by the activity label.
		weightLossView.setText("欲减体重" + prefs.getFloat("plan_weightloss", 0.0f)
				+ "kg/月," + toPalDisplay(phr.getPal()));
	}

	/**
	 * Builds the sport week dialog once and caches it. On first build it also resets selectedYear
	 * and selectedWeek to the current date, even if the user cancels.
	 */
	private Dialog getWeekDialog() {
		if (weekDialog == null) {
			View view = View.inflate(getActivity(), R.layout.year_week_dialog,
					null);
			final Calendar calendar = Calendar.getInstance();
			selectedYear = calendar.get(Calendar.YEAR);
			selectedWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
			// 39 years starting at 2015, and 54 weeks starting at currentWeek. The week wheel
			// therefore opens on the current week at index 0.
			final String[] years = new String[39];
			final String[] weeks = new String[54];
			for (int i = 0; i < 39; i++)
				years[i] = "" + (i + 2015) + "  年";
			for (int i = 0; i < 54; i++)
				weeks[i] = "" + (currentWeek + i) + "  周";
			WheelAdapter yearAdapter = new WheelAdapter() {
				@Override
				public int getItemsCount() {
					return years.length;
				}

				@Override
				public String getItem(int index) {
					return years[index];
				}

				@Override
				public int getMaximumLength() {
					return years[0].length();
				}
			};
			WheelAdapter weekAdapter = new WheelAdapter() {
				@Override
				public int getItemsCount() {
					return weeks.length;
				}

				@Override
				public String getItem(int index) {
					return weeks[index];
				}

				@Override
				public int getMaximumLength() {
					return weeks[0].length();
				}
			};
			final WheelView yearView = (WheelView) view
					.findViewById(R.id.passw_1);
			yearView.setAdapter(yearAdapter);
			// The year wheel index is the offset from 2015, e.g. 2016 is index 1.
			yearView.setCurrentItem(selectedYear - 2015);
			yearView.setCyclic(true);
			yearView.setInterpolator(new AnticipateOvershootInterpolator());
			final WheelView weekView = (WheelView) view
					.findViewById(R.id.passw_2);
			weekView.setAdapter(weekAdapter);
			weekView.setCurrentItem(0);
			weekView.setCyclic(true);
			weekView.setInterpolator(new AnticipateOvershootInterpolator());
			weekDialog = new BrareniaDialog.Builder(getActivity())
					.setTitle(R.string.select_year_and_week).setView(view)
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The selection is turned back into values by the same offsets. For
							// example, currentWeek 20 and week index 3 give week 23.
							selectedYear = 2015 + yearView.getCurrentItem();
							selectedWeek = currentWeek + weekView.getCurrentItem();
							showSportWeek();
						}
					}).setNegativeButton(R.string.cancel, null).create();
		}
		return weekDialog;
	}

	/**
	 * Dismisses the dialog and drops it, so the next prepareProgress builds a new one.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Builds the allergy dialog once, from onActivityCreated. Its items always start unchecked,
	 * and later opens keep whatever was ticked last time.
	 */
	private void createAllergyDialog() {
		if (allergyDialog == null) {
			final String[] items = Constants.ALLERGY_FOOD;
			String str = allergyEdit.getText().toString().replace(" ", "");
			String[] allList = str.split(",");
			final boolean[] choiceItems = new boolean[items.length];
			for (int i = 0; i < choiceItems.length; i++) {
				choiceItems[i] = false;
			}
			allergyDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(items, choiceItems,
							new DialogInterface.OnMultiChoiceClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which, boolean isChecked) {
									choiceItems[which] = isChecked;
								}
							})
					.setNegativeButton(R.string.confirm,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The edit field shows the selection joined by 、, while
									// allergyBuffer gets "name," entries. The buffer is cleared
									// first, so each confirm replaces the earlier choice.
									StringBuffer sb = new StringBuffer();
									allergyBuffer.setLength(0);
									for (int i = 0; i < choiceItems.length; i++) {
										if (choiceItems[i]) {
											sb.append(items[i] + "、");
											allergyBuffer.append(items[i] + ",");
										}
									}
									// With nothing ticked, the edit text is left as it is but the
									// buffer is now empty, so saveFood falls back to allergyView's
									// text.
									if (sb.toString() != null && !sb.toString().equals("")) {
										// 去掉最后一个逗号
										allergyEdit.setText(sb.toString()
												.substring(
														0,
														sb.toString().length() - 1));
									}

								}
							})
					.setPositiveButton(R.string.cancel, null).create();
		}
	}

	/**
	 * Builds the dislike dialog once. Items are preselected by matching dislikeFoodEditView's
	 * text, split on commas, at the time the dialog is built.
	 */
	private void createDislikeFoodDialog() {
		if (dislikeFoodDialog == null) {
			final String[] items = "\u80e1\u841d\u535c,\u9999\u83dc,\u82e6\u74dc,\u82b9\u83dc,\u97ed\u83dc,\u7f8a\u8089,\u80a5\u80a0,\u732a\u809d,\u8334\u9999,\u9999\u693f,\u833c\u84bf,\u4e1d\u74dc,\u9752\u6912,\u67ff\u5b50\u6912,\u6d0b\u8471,\u751f\u83dc,\u8304\u5b50,\u897f\u5170\u82b1,\u83dc\u82b1,\u725b\u86d9,\u9c7c,\u8c46\u82bd,\u849c\u82d7,\u51ac\u74dc,\u83b4\u7b0b,\u83e0\u83dc,\u897f\u7ea2\u67ff"
					.split(",");
			String str = dislikeFoodEditView.getText().toString().replace(" ", "");
			String[] disList = str.split(",");
			final boolean[] choiceItems = new boolean[items.length];
			for (int i = 0; i < choiceItems.length; i++) {
				choiceItems[i] = false;
				for (String like : disList) {
					if (like.equals(items[i])) {
						choiceItems[i] = true;
						break;
					}
				}
			}
			dislikeFoodDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(items, choiceItems,
							new DialogInterface.OnMultiChoiceClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which, boolean isChecked) {
									choiceItems[which] = isChecked;
								}
							})
					.setNegativeButton(R.string.confirm,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// dislikeBuffer is refilled through appendDislikeFood, which
									// indexes the same list as items, so the buffer and the
									// displayed names stay in step.
									StringBuffer sb = new StringBuffer();
									dislikeBuffer.setLength(0);
									for (int i = 0; i < choiceItems.length; i++) {
										if (choiceItems[i]) {
											sb.append(items[i] + "、");
											appendDislikeFood(i);
										}
									}
									if (sb.toString() != null && !sb.toString().equals("")) {
										// 去掉最后一个逗号
										dislikeFoodEditView.setText(sb
												.toString().substring(
														0,
														sb.toString().length() - 1));
									}

								}
							})
					.setPositiveButton(R.string.cancel, null).create();
		}
	}

	/**
	 * Diet step of the submission. Keep-latest asks the server to reuse the last questionnaire and
	 * continues at saveSport. Otherwise the new answers are sent and the chain continues at
	 * saveDish.
	 */
	final void saveFood() {
		if (foodKeepLatest) {
			NetEngine.getDietaryQuestionnaireAsLast(DateUtil.getYear(System.currentTimeMillis()) + "",
					DateUtil.getWeekofYear(System.currentTimeMillis()) + "",
					foodLoadHandler);

		} else {
			Log.i("aaa", "0.0---------------");
			String allergy = allergyBuffer.toString().replace(",", "#$$#");
			String dislike = dislikeBuffer.toString().replace(",", "#$$#");
			String note1 = likeFoodEdit.getText().toString().replace(",", "#$$#");
			// 未重新选择时沿用当前显示的内容
			if (allergy.equals("")) {
				allergy = allergyView.getText().toString();
			}
			if (dislike.equals("")) {
				dislike = dislikeView.getText().toString();
			}
			if (note1.equals("")) {
				note1 = likeFoodView.getText().toString();
			}
			// When no new flavor is shown, the index is inferred from the current label. "不" is
			// tested first because the not-sweet-not-hot label also contains both 甜 and 辣.
			if (flavorEdit.getText().equals("")) {
				if (flavorView.getText().toString().contains("不")) {
					flavorIndex = 3;
				} else if (flavorView.getText().toString().contains("甜")) {
					flavorIndex = 1;
				} else if (flavorView.getText().toString().contains("辣")) {
					flavorIndex = 2;
				} else if (flavorView.getText().toString().equals("综合")) {
					flavorIndex = 0;
				}
			}
			Log.i("aaa", "likeTv.getText().toString()="
					+ areaView.getText().toString());
			// areaEdited is set by the home-town picker, so a picked area overrides the displayed
			// one.
			if(!areaEdited){
				areaName = areaView.getText().toString();
			}
			phr.setNote3(allergy);
			prefsEditor.putString("allergy", allergy);
			phr.setNote4(dislike);
			prefsEditor.putString("unlike", dislike);
			// The stored note and "area" key take areaEdit's text, while the request below sends
			// areaName.
			phr.setNote2(areaEdit.getText().toString());
			prefsEditor.putString("area", areaEdit.getText().toString());
			phr.setNote1(note1);
			prefsEditor.putString("likefood", note1);
			// flavorIndex is saved under "pianshi"; -1 is stored when no flavor was chosen, which
			// loadSavedData treats as unset.
			phr.setSportDays(flavorIndex);	
			prefsEditor.putInt("pianshi", flavorIndex);
			Log.i("aaa", "1.-------------" + flavorIndex);
			// A missing flavor is sent as an empty string, not as an index.
			NetEngine.submitDietSchedule(
					appConfig.getUid() + "",
					DateUtil.getYear(System.currentTimeMillis()) + "",
					DateUtil.getWeekofYear(System.currentTimeMillis()) + "",
					allergy, dislike, areaName, note1,
					flavorIndex == -1 ? "" : Constants.FLAVORS[flavorIndex],
					foodSaveHandler);
		}
	}

	
	/**
	 * Shows local data first, then starts three requests whose responses overwrite the sport view,
	 * overwrite the diet view and fill foodNames. Two of them pass year 2015 and week 24. No
	 * failure handlers are set, so on failure the local values stay on screen.
	 */
	@Override
	protected final void initViews() {
		loadSavedData();
		NetEngine.getPaSchedule(App.getInstance().getUid(), 2015, 24,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						onSportDataLoaded(content);
					}
				});
		try {
			NetEngine.getDietaryRecommend(App.getInstance().getUid(), 2015, 24,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String content) {
							onFoodDataLoaded(content);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetEngine.getFoodPick(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					parseFoodNames(content);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Expects a JSON array of objects with a "name" field. foodChecked is reset to all false with
	 * the same length, discarding any earlier selection. If parsing fails partway, foodNames is
	 * left with null slots and foodChecked keeps its earlier value.
	 */
	protected final void parseFoodNames(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		foodNames = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			foodNames[i] = obj.getString("name");
		}
		foodChecked = new boolean[foodNames.length];
		for (int i = 0; i < foodNames.length; i++)
			foodChecked[i] = false;
	}

	/**
	 * Does nothing unless the health reset box is checked. The picker is created on first use and
	 * then reused.
	 */
	final void showBodyFatPicker() {
		if (healthResetting) {
			if (bodyFatDialog == null) {
				bodyFatDialog = new CustomizeFragment$WeightLossPlanPicker(this, getActivity(), 0.0f,
						0.0f, 4.0f, 0.1f);
			}
			bodyFatDialog.show();
		}
	}

	/**
	 * Same gating and reuse as showBodyFatPicker.
	 */
	final void showWeightPicker() {
		if (healthResetting) {
			if (weightDialog == null) {
				weightDialog = new CustomizeFragment$TargetWeightPicker(this, getActivity(), 60.0f,
						30.0f, 250.0f, 0.5f);
			}
			weightDialog.show();
		}
	}

	/**
	 * Writes the chosen display label into palView. The commit click maps that label back to a
	 * code.
	 */
	final void showPalDialog() {
		if (healthResetting) {
			if (palDialog == null) {
				palDialog = new AlertDialog.Builder(getActivity()).setItems(
						Constants.PAL_DISPLAYS, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								palView.setText(Constants.PAL_DISPLAYS[which]);
							}
						}).create();
			}
			palDialog.show();
		}
	}

	/**
	 * sportData is created before parsing, so after a JSONException it exists but is only partly
	 * filled.
	 */
	public final void onSportDataLoaded(String content) {
		sportData = new GetDate.Sport();
		Calendar ca = Calendar.getInstance();
		try {
			JSONObject obj = new JSONObject(content);
			sportData.setAero(obj.getString("aerobics1"));
			sportData.setMusc(obj.getString("muscles1"));
			sportData.setBone(obj.getString("bones1"));
			sportData.setIntensity(obj.getString("intensity"));
			sportData.setWorkDay(obj.getString("workday"));
			String sport = sportData.getAero()+ sportData.getMusc()+ sportData
							.getBone();
			String sport2 = sport
					.replace("#$$#", ",");
			// The emptiness check is done on the raw text and the cut on the converted text; the
			// cut removes the comma that came from the final "#$$#".
			exerciseView.setText(!sport.equals("") ?sport2.substring(0,sport2.length()-1):"");
			Log.i("aaa", "jjjjjj--"+ sportData.getIntensity());
			// An intensity containing "moderate" shows the 中等 label and any other non-empty value
			// shows the 高等 label. saveSport reads them back, e.g. "vigorous" leads to
			// strengthIndex 1.
			if(sportData.getIntensity()!="" && sportData.getIntensity()!=null){
			if(sportData.getIntensity().contains("moderate")){
				intensityView.setText("中等强度");
			}else{
				intensityView.setText("高等强度");
			}
			}
			sportWeekView.setText(ca.get(Calendar.YEAR) + "年"
						+ ca.get(Calendar.WEEK_OF_YEAR) + "周");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the diet summary views with the server's recommendation. Any JSONException skips
	 * the remaining updates and leaves the local values on screen.
	 */
	public final void onFoodDataLoaded(String content) {
		GetDate.Foods foodData = new GetDate.Foods();
		Calendar ca = Calendar.getInstance();
		try {
			JSONObject obj = new JSONObject(content);
			// 返回数据解析
			foodData.setFlavor(obj.getString("flavor"));
			foodData.setCuisine(obj.getString("cuisine"));
			JSONArray allergy = obj.getJSONArray("allergic_food");
			for (int i = 0; i < allergy.length(); i++) {
				foodData.setAllergic_food(allergy.getString(i));
			}
			JSONArray dish = obj.getJSONArray("dish");
			ArrayList<String> dishList = new ArrayList<String>();
			for (int i = 0; i < dish.length(); i++) {
				JSONObject o2 = dish.getJSONObject(i);
				dishList.add(o2.getString("value"));
			}
			foodData.setDish(dishList);
			JSONArray like = obj.getJSONArray("dislike_food");
			ArrayList<String> likeList = new ArrayList<String>();
			for (int i = 0; i < like.length(); i++) {
				JSONObject o2 = like.getJSONObject(i);
				likeList.add(o2.getString("name"));
			}
			foodData.setDisLike(likeList);
			Log.i("aaa", "偏好：-"+toFlavorDisplay(foodData.getFlavor())+","+foodData.getFlavor());
			//口味偏好显示
			flavorView.setText(toFlavorDisplay(foodData.getFlavor()));
			
			//过敏食物显示
			Log.i("aaa", "test 过敏食物--"+foodData.getAllergic_food().replace("#$$#", ","));
			allergyView.setText(foodData.getAllergic_food().replace("#$$#", ","));
			
			//不喜欢的食物显示
			StringBuffer sb = new StringBuffer();
			// Names are joined with nothing between them, so the only separators are "#$$#" inside
			// the names themselves. After conversion, a trailing comma is cut as in loadSavedData.
			for(int i=0;i<foodData.getDisLike().size();i++){
				sb.append(foodData.getDisLike().get(i));
			}
			String sport = sb.toString()
					.replace("#$$#", ",");
			if(sport.contains(",")){
				dislikeView.setText(sport!="" ?sport.substring(0,sport.length()-1):prefs.getString("unlike", ""));
			}else{
				dislikeView.setText(sport!="" ?sport.substring(0,sport.length()):prefs.getString("unlike", ""));
			}
			
			//区域显示,做一个判断
			areaView.setText(!"".equals(foodData.getCuisine())?foodData.getCuisine():prefs.getString("area", "普适"));
			
			StringBuffer sb2 = new StringBuffer();
			for(int i=0;i<foodData.getDish().size();i++){
				sb2.append(foodData.getDish().get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disease picker, shown only while the health reset box is checked. Items are preselected once
	 * from diseaseView's comma-split text; later opens keep the dialog's own ticks.
	 */
	final void showDiseaseDialog() {
		if (healthResetting) {
			if (diseaseDialog == null) {
				final String[] items = "\u7cd6\u5c3f\u75c5,\u51a0\u5fc3\u75c5,\u5fc3\u7ede\u75db,\u9ad8\u8840\u538b,\u9ad8\u8102\u8840\u75c7,\u8102\u80aa\u809d,\u809d\u786c\u5316,\u9152\u7cbe\u4f9d\u8d56,\u6162\u6027\u809d\u708e,\u80c6\u56ca\u75be\u75c5,\u75db\u98ce,\u80a5\u80d6,\u66f4\u5e74\u671f,\u9aa8\u8d28\u758f\u677e,\u7532\u72b6\u817a\u529f\u80fd\u4ea2\u8fdb,\u4e73\u817a\u589e\u751f,\u9000\u884c\u6027\u9aa8\u5173\u8282\u708e,\u98ce\u6e7f\u6027\u5173\u8282\u708e,\u7c7b\u98ce\u6e7f\u6027\u5173\u8282\u708e,\u8fc7\u654f,\u54ee\u5598,\u767d\u765c\u98ce,\u524d\u5217\u817a\u95ee\u9898"
						.split(",");
				String[] selected = diseaseView.getText().toString().replace(" ", "").split(",");
				final boolean[] choiceItems = new boolean[items.length];
				for (int i = 0; i < choiceItems.length; i++) {
					choiceItems[i] = false;
					for (String item : selected) {
						if (item.equals(items[i])) {
							choiceItems[i] = true;
							break;
						}
					}
				}
				diseaseDialog = new AlertDialog.Builder(getActivity())
						.setMultiChoiceItems(items, choiceItems,
								new DialogInterface.OnMultiChoiceClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which, boolean isChecked) {
										choiceItems[which] = isChecked;
									}
								})
						.setPositiveButton(R.string.confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										StringBuffer sb = new StringBuffer();
										for (int i = 0; i < choiceItems.length; i++) {
											if (choiceItems[i]) {
												sb.append(items[i] + ",");
											}
										}
										// Confirming with nothing ticked leaves diseaseView
										// unchanged instead of clearing it.
										if (sb.toString() != null && !sb.toString().equals("")) {
											// 去掉最后一个逗号
											diseaseView.setText(sb.toString()
													.substring(0, sb.length() - 1));
										}
									}
								})
						.setNegativeButton(R.string.cancel, null).create();
			}
			diseaseDialog.show();
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			// The size is set after show on every opening, e.g. 1080x1920 pixels gives 864x1152.
			diseaseDialog.getWindow().setLayout((int) (widthPixels * 0.8), (int) (heightPixels * 0.6));
		}
	}

	/**
	 * Medicine picker, built and sized the same way as the disease picker, with its preselection
	 * taken from medicineView.
	 */
	final void showMedicineDialog() {
		if (healthResetting) {
			if (medicineDialog == null) {
				final String[] items = "\u80be\u7d20\u8840\u7ba1\u7d27\u5f20\u7d20\u6291\u5236\u5242,\u80be\u7d20\u8840\u7ba1\u7d27\u5f20\u7d20\u53d7\u4f53\u963b\u6ede\u5242,\u03b2\u53d7\u4f53\u963b\u6ede\u5242,\u9499\u79bb\u5b50\u62ee\u6297\u5242,\u567b\u55ea\u7c7b\u5229\u5c3f\u5242,\u6297\u9ad8\u8840\u538b\u836f\u7269\uff08\u975e\u567b\u55ea\u7c7b\u5229\u5c3f\u5242\uff09,\u4ed6\u6c40\u7c7b\u964d\u80c6\u56fa\u9187\u836f\u7269,\u975e\u4ed6\u6c40\u7c7b\u964d\u80c6\u56fa\u9187\u836f\u7269,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u22673\u7247/\u5468,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u5242\u91cf\u2267100-249mg,\u80f0\u5c9b\u7d20,\u4e8c\u7532\u53cc\u80cd,H2\u53d7\u4f53\u963b\u6ede\u5242,\u53e3\u670d\u7c7b\u56fa\u9187\u836f\u7269,\u975e\u90a3\u96c4\u80fa/\u666e\u7f57\u65af\u4f73,\u5e03\u6d1b\u82ac\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u5e03\u6d1b\u82ac\u8fde\u7eed\u670d\u7528\u22673\u5929/\u5468,\u6251\u70ed\u606f\u75db\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u6251\u70ed\u606f\u75db\u8fde\u7eed\u670d\u7528\u22673\u7247/\u5468"
						.split(",");
				String[] selected = medicineView.getText().toString().replace(" ", "").split(",");
				final boolean[] choiceItems = new boolean[items.length];
				for (int i = 0; i < choiceItems.length; i++) {
					choiceItems[i] = false;
					for (String item : selected) {
						if (item.equals(items[i])) {
							choiceItems[i] = true;
							break;
						}
					}
				}
				medicineDialog = new AlertDialog.Builder(getActivity())
						.setMultiChoiceItems(items, choiceItems,
								new DialogInterface.OnMultiChoiceClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which, boolean isChecked) {
										choiceItems[which] = isChecked;
									}
								})
						.setPositiveButton(R.string.confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										StringBuffer sb = new StringBuffer();
										for (int i = 0; i < choiceItems.length; i++) {
											if (choiceItems[i]) {
												sb.append(items[i] + ",");
											}
										}
										if (sb.toString() != null && !sb.toString().equals("")) {
											// 去掉最后一个逗号
											medicineView.setText(sb.toString()
													.substring(0, sb.length() - 1));
										}
									}
								})
						.setNegativeButton(R.string.cancel, null).create();
			}
			medicineDialog.show();
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			medicineDialog.getWindow().setLayout((int) (widthPixels * 0.8), (int) (heightPixels * 0.6));
		}
	}

	/**
	 * Creates the dialogs that do not depend on health resetting, clears the three exercise
	 * selections, and registers this fragment as listener. It runs after the views exist, because
	 * the allergy and dislike dialogs read their edit fields while being built.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("aaa", "onActivityCreated");
		// 调查问卷口味选择
		if (flavorDialog == null) {
			flavorDialog = new AlertDialog.Builder(getActivity())
					.setItems(Constants.FLAVOR_DISPLAYS,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The same index later selects Constants.FLAVORS, so
									// FLAVOR_DISPLAYS and FLAVORS must list flavors in the same
									// order.
									flavorIndex = which;
									flavorEdit
											.setText(Constants.FLAVOR_DISPLAYS[which]);
								}
							}).create();
		}
		//过敏食物显示
		createAllergyDialog();
		//不喜欢的食物显示
		createDislikeFoodDialog();
		if (sportIntensityDialog == null) {
			sportIntensityDialog = new AlertDialog.Builder(getActivity())
					.setItems(Constants.SPORTTRENTH,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// saveSport uses this index in intensityLevels2, which has two
									// entries, unless it overrides it from the 高等 or 中等 text.
									strengthIndex = which;
									intensityEdit
											.setText(Constants.SPORTTRENTH[which]);
								}
							}).create();
		}
		// Reallocating here clears any earlier exercise picks each time the activity is created.
		aerobicChecked = new boolean[aerobicExercises.length];
		muscleChecked = new boolean[muscleExercises.length];
		boneChecked = new boolean[boneExercises.length];
		for (int i = 0; i < aerobicExercises.length; i++) {
			aerobicChecked[i] = false;
		}
		for (int i = 0; i < muscleExercises.length; i++) {
			muscleChecked[i] = false;
		}
		for (int i = 0; i < boneExercises.length; i++) {
			boneChecked[i] = false;
		}
		 // The box is checked before any listener is attached, so onCheckedChanged does not run
		 // for this change and healthEditing stays false.
		 healthCheck.setChecked(true);
		
		healthCheck.setOnCheckedChangeListener(this);
		foodResetCheck.setOnCheckedChangeListener(this);
		sportResetCheck.setOnCheckedChangeListener(this);
		radioIntensityA.setOnCheckedChangeListener(this);
		radioIntensityC.setOnCheckedChangeListener(this);
		radioIntensityB.setOnCheckedChangeListener(this);
		radioIntensityD.setOnCheckedChangeListener(this);
		sportRow.setOnClickListener(this);
		exerciseRow.setOnClickListener(this);
		cuisineRow.setOnClickListener(this);
		likeFoodRow.setOnClickListener(this);
		flavorRow.setOnClickListener(this);
		dislikeFoodRow.setOnClickListener(this);
		healthRowExtra.setOnClickListener(this);
		resetHealthCheck.setOnCheckedChangeListener(this);
		commitButton.setOnClickListener(this);
		dislikeRow.setOnClickListener(this);
		allergyRow.setOnClickListener(this);
	}
	/**
	 * Branches on resultCode, not requestCode. 100 carries the food picker's "food" array and 101
	 * carries the three exercise arrays. The returned arrays replace the local ones and must match
	 * foodNames and the exercise name arrays in length.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		StringBuffer sb;
		switch (resultCode) {
		case 100:
			sb = new StringBuffer();
			foodChecked = data.getBooleanArrayExtra("food");
			// dishBuffer is rebuilt from scratch so saveDish sends only the latest selection. An
			// empty selection clears it, and saveDish then falls back to likeFoodView.
			dishBuffer.setLength(0);
			for (int i = 0; i < foodChecked.length; i++) {
				if (foodChecked[i]) {
					sb.append(foodNames[i] + "、");
					dishBuffer.append(foodNames[i] + ",");
				} 
			}
			if (sb.toString() != null && !sb.toString().equals("")) {
				// 去掉最后一个逗号
				likeFoodEdit.setText(sb.toString()
						.substring(0, sb.length() - 1));
			}
			break;
		case 101:
			sb = new StringBuffer();
			aerobicChecked = data.getBooleanArrayExtra("youyang");
			for (int i = 0; i < aerobicChecked.length; i++) {
				if (aerobicChecked[i]) {
					sb.append(aerobicExercises[i] + "、");
				}
			}
			muscleChecked = data.getBooleanArrayExtra("jirou");
			for (int i = 0; i < muscleChecked.length; i++) {
				if (muscleChecked[i]) {
					sb.append(muscleExercises[i] + "、");
				}
			}
			boneChecked = data.getBooleanArrayExtra("guge");
			for (int i = 0; i < boneChecked.length; i++) {
				if (boneChecked[i]) {
					sb.append(boneExercises[i] + "、");
				}
			}
			// As in the other pickers, ticking nothing leaves the edit text unchanged.
			if (sb.toString() != null && !sb.toString().equals("")) {
				// 去掉最后一个逗号
				exerciseEdit.setText(sb
						.toString().substring(0, sb.length() - 1));
			}
			break;
		default:

			break;
		}
	}
	/**
	 * Loads phr, quota and the per-user prefs file before the views are set up. super runs first
	 * so that getActivity returns the host here.
	 */
	@Override
	public void onAttach(Activity activity) {
		Log.i("aaa", "onAttack");
		super.onAttach(activity);
		phr = appConfig.loadPhr();
		quota = appConfig.loadQuota();
		prefs = getActivity().getSharedPreferences(
				"people" + appConfig.getUid(), Context.MODE_PRIVATE);
	}

	/**
	 * Each section check box swaps its view layout and edit layout; the keep and reset boxes set
	 * the flags that the save methods read.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("aaa","onCheckedChanged");
		switch (buttonView.getId()) {
		case R.id.health_check:
			if(!isChecked){
				healthEditing = false;
				weightLossView.setVisibility(View.GONE);
				healthViewLayout.setVisibility(View.VISIBLE);
			}else{
				healthEditing = true;
				weightLossView.setVisibility(View.VISIBLE);
				healthViewLayout.setVisibility(View.GONE);
			}
			break;
		// healthResetting gates every health picker method and the initPhr call at commit; the
		// same flag enables or disables the health fields.
		case R.id.resethealth:
			healthResetting = isChecked;
			weekRow.setClickable(isChecked);
			weightRow.setClickable(isChecked);
			heightEdit.setEnabled(isChecked);
			 weightLossPlanView.setEnabled(isChecked);
			waistEdit.setEnabled(isChecked);
			weightGoalView.setEnabled(isChecked);
			targetWeightView.setEnabled(isChecked);
			exerciseTypeView.setEnabled(isChecked);
			weekLabel.setEnabled(isChecked);
			healthRow.setClickable(isChecked);
			palLabel.setEnabled(isChecked);
			palView.setEnabled(isChecked);
			palRow.setClickable(isChecked);
			diseaseView.setEnabled(isChecked);
			infoView.setEnabled(isChecked);
			medicineRow.setClickable(isChecked);
			medicineView.setEnabled(isChecked);
			medicineLabel.setEnabled(isChecked);
			break;
		case R.id.sport_check:
			
			if(!isChecked){
				sportEditing = false;
				sportEditLayout.setVisibility(View.GONE);
				sportViewLayout.setVisibility(View.VISIBLE);
				
			}else{
				sportEditing = true;
				sportEditLayout.setVisibility(View.VISIBLE);
				sportViewLayout.setVisibility(View.GONE);
				// Entering edit mode seeds the edit fields from the current read-only text, so
				// unchanged fields are submitted with their old values.
				sportWeekEdit.setText(sportWeekView.getText().toString());
				exerciseEdit.setText(exerciseView.getText().toString());
				intensityEdit.setText(intensityView.getText().toString());
				// The box is unchecked only when the text contains 不充裕, which loadSavedData shows
				// when "sporttime" is false.
				sportTimeCheck.setChecked(sportFillView.getText().toString().contains("不充裕")?false:true);
			}
			break;
		// Checking forces the read-only layout and hides the reset box. Unchecking only clears the
		// flag, leaving the layouts to sport_reset.
		case R.id.sport_keep:
			if(isChecked){
				sportKeepLatest = true;
				sportResetCheck.setVisibility(View.INVISIBLE);
				sportViewLayout.setVisibility(View.VISIBLE);
				sportEditLayout.setVisibility(View.GONE);
			}else{
				sportKeepLatest = false;
			}
			break;
		case R.id.sport_reset:
			// Only the checked state is handled. The layout shown depends on whether the sport
			// section is in edit mode.
			if(isChecked){
				sportResetCheck.setVisibility(View.VISIBLE);
				if(sportEditing){
					sportEditLayout.setVisibility(View.VISIBLE);
					sportViewLayout.setVisibility(View.GONE);
				}else{
					sportEditLayout.setVisibility(View.GONE);
					sportViewLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.food_check:
			if(!isChecked){
				foodEditing = false;
				foodEditLayout.setVisibility(View.GONE);
				foodViewLayout.setVisibility(View.VISIBLE);
				
			}else{
				foodEditing = true;
				foodEditLayout.setVisibility(View.VISIBLE);
				foodViewLayout.setVisibility(View.GONE);
				// Edit fields are seeded from the diet summary the same way as for sport.
				foodWeekEdit.setText(startWeekView.getText().toString());
				areaEdit.setText(areaView.getText().toString());
				likeFoodEdit.setText(likeFoodView.getText().toString());
				flavorEdit.setText(flavorView.getText().toString());
				allergyEdit.setText(allergyView.getText().toString());
				dislikeFoodEditView.setText(dislikeView.getText().toString());
			}
			break;
		// Mirrors sport_keep for the diet section; unchecking only clears foodKeepLatest.
		case R.id.food_keep:
			if(isChecked){
				foodKeepLatest = true;
				foodResetCheck.setVisibility(View.INVISIBLE);
				foodViewLayout.setVisibility(View.VISIBLE);
				foodEditLayout.setVisibility(View.GONE);
			}else{
				foodKeepLatest = false;
			}
			break;
		case R.id.food_reset:
			if(isChecked){
				foodResetCheck.setVisibility(View.VISIBLE);
				if(foodEditing){
					foodEditLayout.setVisibility(View.VISIBLE);
					foodViewLayout.setVisibility(View.GONE);
				}else{
					foodEditLayout.setVisibility(View.GONE);
					foodViewLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weekOrderRl:
			getWeekDialog().show();
			break;
		// Sends each exercise name array with its checked array. The picker's result comes back
		// through onActivityResult under resultCode 101.
		case R.id.aerobicExerciseRl:
			Intent aerobicIntent = new Intent(getActivity(),
					InitSportFlavor2.class);
			aerobicIntent.putExtra("youyang", aerobicExercises);

			aerobicIntent.putExtra("youyang1",
					aerobicChecked);
			aerobicIntent.putExtra("jirou", muscleExercises);

			aerobicIntent.putExtra("jirou1",
					muscleChecked);
			aerobicIntent.putExtra("guge", boneExercises);

			aerobicIntent.putExtra("guge1",
					boneChecked);
			getActivity().startActivityForResult(aerobicIntent, 101);
			getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim,
					R.anim.animation_stay);  
			break;

		case R.id.muscleStrengtheningExerciseRl1:
			if (!sportIntensityDialog.isShowing()) {
				sportIntensityDialog.show();
			}
			break;
		// Builds the diet week dialog once, with the same wheels as getWeekDialog. It opens at
		// index pendingWeek - currentWeek, which is 0 on first build.
		case R.id.w1:
			if (editWeekDialog == null) {
				View view = View.inflate(getActivity(),
						R.layout.year_week_dialog, null);
				final Calendar calendar = Calendar.getInstance();
				pendingYear = calendar.get(Calendar.YEAR);
				pendingWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
				final String[] years = new String[39];
				final String[] weeks = new String[54];
				for (int i = 0; i < 39; i++)
					years[i] = "" + (i + 2015) + "  年";
				for (int i = 0; i < 54; i++)
					weeks[i] = "" + (currentWeek + i) + "  周";
				WheelAdapter yearAdapter = new WheelAdapter() {
					@Override
					public int getItemsCount() {
						return years.length;
					}

					@Override
					public String getItem(int index) {
						return years[index];
					}

					@Override
					public int getMaximumLength() {
						return years[0].length();
					}
				};
				WheelAdapter weekAdapter = new WheelAdapter() {
					@Override
					public int getItemsCount() {
						return weeks.length;
					}

					@Override
					public String getItem(int index) {
						return weeks[index];
					}

					@Override
					public int getMaximumLength() {
						return weeks[0].length();
					}
				};
				final WheelView yearView = (WheelView) view
						.findViewById(R.id.passw_1);
				yearView.setAdapter(yearAdapter);
				yearView.setCurrentItem(pendingYear - 2015);
				yearView.setCyclic(true);
				yearView.setInterpolator(new AnticipateOvershootInterpolator());
				final WheelView weekView = (WheelView) view
						.findViewById(R.id.passw_2);
				weekView.setAdapter(weekAdapter);
				weekView.setCurrentItem(pendingWeek - currentWeek);
				weekView.setCyclic(true);
				weekView.setInterpolator(new AnticipateOvershootInterpolator());
				editWeekDialog = new BrareniaDialog.Builder(getActivity())
						.setTitle(R.string.select_year_and_week).setView(view)
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								pendingYear = 2015 + yearView.getCurrentItem();
								pendingWeek = currentWeek + weekView.getCurrentItem();
								// The choice updates only foodWeekEdit's text.
								foodWeekEdit.setText(pendingYear + "年" + pendingWeek + "周");
							}
						}).setNegativeButton(R.string.cancel, null).create();
			}
			editWeekDialog.show();
			break;
		case R.id.w2:
			if (homeTownDialog == null)
				homeTownDialog = new HomeTownPickerDialog(getActivity());
			// A new listener object is attached on every open, while the dialog itself is reused.
			homeTownDialog.setOnHomeTownSetListener(new CustomizeFragment$HomeTownPickListener(this));

			homeTownDialog.show();
			break;
		case R.id.w3:
			// The names come from getFoodPick in initViews or from the home-town search. Until one
			// of those responses has been parsed, the picker cannot be opened.
			if(foodNames==null || foodNames.length==0){
				MyToast.toast(getActivity(), "请先选择口味偏好", Toast.LENGTH_SHORT);
			}else{
				// onActivityResult branches on the returned resultCode, so the request code passed
				// here does not pick the branch.
				Intent foodIntent = new Intent(getActivity(),InitFoodFlavor2.class);
				foodIntent.putExtra("food",foodNames);
				foodIntent.putExtra("food1",foodChecked);
				getActivity().startActivityForResult(foodIntent, 101);
				getActivity().overridePendingTransition(R.anim.bottom_menu_enter_anim,
						R.anim.animation_stay);
			}
			break;
		case R.id.w4:
			/**
			 * 口味偏好
			 */
			if (flavorDialog != null && !flavorDialog.isShowing()) {
				flavorDialog.show();
			}
			break;
		case R.id.w5:
			/**
			 * 过敏食物
			 */
			if (allergyDialog != null && !allergyDialog.isShowing()) {
				allergyDialog.show();
			}
			break;
		case R.id.w6:
			/**
			 * 不喜欢食物
			 */
			if (dislikeFoodDialog != null && !dislikeFoodDialog.isShowing()) {
				dislikeFoodDialog.show();
			}
			break;
		case R.id.commit:
			int year, week;

			// The current calendar year and week are committed to the "fangan" prefs file right
			// away, whether or not the later requests succeed.
			SharedPreferences prefs2 = getActivity()
					.getSharedPreferences(
							"fangan" + appConfig.getUid(),
							Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor2 = prefs2.edit();
			Calendar cal2 = Calendar.getInstance();
			year = cal2.get(Calendar.YEAR);
			week = cal2.get(Calendar.WEEK_OF_YEAR);
			prefsEditor2.putInt("year", year);
			prefsEditor2.putInt("week", week);
			prefsEditor2.commit();
			prefsEditor = prefs.edit();
			// A target weight or weight-loss text that is not numeric makes parseFloat throw
			// NumberFormatException, and nothing is sent.
			phr.setTargetWeight(Float.parseFloat(targetWeightView.getText().toString()));
			prefsEditor.putFloat("targerweight", Float.parseFloat(targetWeightView.getText().toString()));
			phr.setPlanWeightloss(Float.parseFloat(weightLossPlanView.getText().toString()));
			prefsEditor.putFloat("plan_weightloss",Float.parseFloat(weightLossPlanView.getText().toString()));
			phr.setPal(palView.getText().toString());
			prefsEditor.putString("pal", palView.getText().toString());
			// With reset on, the health profile is sent first and saveFood runs only after initPhr
			// succeeds. Otherwise the chain starts directly at saveFood.
			if(healthResetting){//重新设置
				Log.i("aaa", "isRestHealth"+healthResetting);
				String uid = appConfig.getUid() + "";
				// Age, height and weight come from the stored phr record, not from the edit
				// fields; sex is the text shown in ageView.
				String age = phr.getAge();
				String height = phr.getHeight() + "";
				String weight = phr.getWeight() + "";
				String plan = quota.energyDeficit;
				String sex = ageView.getText().toString();
				String pal = palView.getText().toString();
				String pal2between="";
				// Reverse of toPalDisplay: display label back to code. A label that matches none
				// of them sends an empty code.
				if (pal.equals("久坐")) { // sedentary
					pal2between = "sedentary13";
				} else if (pal.equals("小运动量1级")) { // light physical activity
					pal2between = "low_active14";
				} else if (pal.equals("小运动量2级")) { // light physical activity
					pal2between = "low_active15";
				} else if (pal.equals("中等运动量1级")) { // moderate physical activity
					pal2between = "active16";
				} else if (pal.equals("中等运动量2级")) { // moderate physical activity
					pal2between = "active17";
				} else if (pal.equals("中等运动量3级")) { // moderate physical activity
					pal2between = "active18";
				} else if (pal.equals("大运动量1级")) { // heavier physical activity
					pal2between = "very_active19";
				} else if (pal.equals("大运动量2级")) { // heavier physical activity
					pal2between = "very_active20";
				} else if (pal.equals("大运动量3级")) { // heavier physical activity
					pal2between = "very_active21";
				}
				// Failure hides the progress dialog and ends the chain before any diet or sport
				// data is sent.
				NetEngine.initPhr(uid, age, height, weight,
						plan, sex, pal2between, phr.getBirthday(),
						targetWeightView.getText().toString(), App.getAppConfig().getPrediabetesLevel(),
						new AsyncHttpResponseHandler() {

							@Override
							public void onStart() {
								prepareProgress("正在提交...").show();
							}

							@Override
							public void onSuccess(String content) {
								saveFood();
							}

							@Override
							public void onFailure(Throwable error) {
								hideProgress();
							}
						});
				
			}else {//提交饮食和运动情况
				
				saveFood();
			}
			break;
		default:
			break;
		}
	}
}
