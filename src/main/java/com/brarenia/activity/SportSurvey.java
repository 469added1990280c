/*
 * Weekly exercise plan survey with six fields, two each for aerobic, bone and muscle exercises,
 * filled by picking from fixed lists. The year and week come from YearWeekActivity. On submit at
 * least one field must be non-blank. The values then go to NetEngine.submitPaSchedule with a
 * SubmitResponseHandler, which uses progressDialog and networkError from this activity. The first
 * extra marks the onboarding flow.
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

public class SportSurvey extends BaseActivity {

	private EditText youyangTwoEdit;
	private EditText youyangOneEdit;
	private EditText guGeOneEdit;
	private EditText guGeTwoEdit;
	private EditText jiRouOneEdit;
	private EditText jiRouTwoEdit;
	/**
	 * Each pair of fields shares one list; for example, youYangOne and youYangTwo both pick from
	 * youyangExercises.
	 */
	private static String[] youyangExercises = { "武术", "步行", "跑步", "骑车", "舞蹈",
			"高尔夫", "游泳", "旱冰", "滑冰", "滑雪", "动感单车", "爬山", "骑马", "赛马", "水球",
			"滑板", "冲浪", "皮划艇", "门球", "击剑" };

	private static String[] muscleExercises = { "羽毛球", "乒乓球", "壁球", "回力球",
			"手球", "拳击", "健美操", "阻力训练", "登山", "攀岩" };
	private static String[] boneExercises = { "跑步", "篮球", "排球", "足球", "垒球",
			"棒球", "网球", "排球", "橄榄球", "跳绳" };

	private Button timeButton = null;
	private int selectedYear = 0, selectedWeek = 0;
	ProgressDialog progressDialog = null;
	private int sportYear = 0, sportWeek = 0;
	private int sportRequestCode = 898;
	String networkError = "网络异常";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sportsurvey);

		timeButton = (Button) findViewById(R.id.btn_surveyrecipe_time);
		youyangOneEdit = (EditText) findViewById(R.id.et_youyangone);
		youyangTwoEdit = (EditText) findViewById(R.id.et_youyangtwo);
		guGeOneEdit = (EditText) findViewById(R.id.et_gugeone);
		guGeTwoEdit = (EditText) findViewById(R.id.et_gugetwo);
		jiRouOneEdit = (EditText) findViewById(R.id.et_jirouone);
		jiRouTwoEdit = (EditText) findViewById(R.id.et_jiroutwo);

		// sportYear and sportWeek start at the current week, and so do selectedYear and
		// selectedWeek below; only the selected pair is submitted.
		int thisweek = DateUtil.getWeekofYear(System.currentTimeMillis());
		int thisyear = DateUtil.getYear(System.currentTimeMillis());
		sportWeek = thisweek;
		sportYear = thisyear;

		// With the first extra, the upload button reads as a next step, and after success
		// SubmitResponseHandler offers the diet choice instead of closing.
		if (getIntent().hasExtra("first")) {
			((Button) findViewById(R.id.btn_upload)).setText("下一步");
		}

		int thisweek2 = DateUtil.getWeekofYear(System.currentTimeMillis());
		int thisyear2 = DateUtil.getYear(System.currentTimeMillis());
		selectedWeek = thisweek2;
		selectedYear = thisyear2;

		timeButton.setText(selectedYear + "年  " + selectedWeek + "周");

		progressDialog = new ProgressDialog(this);

	}

	/**
	 * Shows opts in a list dialog; the tapped entry is written into targetView, replacing any
	 * earlier choice.
	 */
	private void showPicker(final EditText targetView,
			final String[] opts) {
		new AlertDialog.Builder(SportSurvey.this).setItems(opts,
				new OptionSelectListener(this, targetView, opts)).show();
	}

	/**
	 * 选择有氧运动
	 */
	public void youYangOne(View view) {
		showPicker(youyangOneEdit, youyangExercises);

	}

	/**
	 * 选择有氧运动
	 */
	public void youYangTwo(View view) {
		showPicker(youyangTwoEdit, youyangExercises);

	}

	/**
	 * 选择骨骼运动
	 */
	public void guGeOne(View view) {
		showPicker(guGeOneEdit, boneExercises);
	}

	/**
	 * 选择骨骼运动
	 */
	public void guGeTwo(View view) {
		showPicker(guGeTwoEdit, boneExercises);
	}

	/**
	 * 选择肌肉运动
	 */
	public void jiRouOne(View view) {
		showPicker(jiRouOneEdit, muscleExercises);
	}

	/**
	 * 选择肌肉运动
	 */
	public void jiRouTwo(View view) {
		showPicker(jiRouTwoEdit, muscleExercises);
	}

	/**
	 * 用户点击提交按钮
	 */
	public void submitSport(View view) {
		submitSport1(view);
	}

	public void submitSport1(View view) {

		// Fields are compared after trim, so text made only of spaces counts as empty. The check
		// passes as soon as one field has text.
		if (guGeOneEdit.getText().toString().trim().equals("")
				&& guGeTwoEdit.getText().toString().trim().equals("")
				&& jiRouTwoEdit.getText().toString().trim().equals("")
				&& jiRouOneEdit.getText().toString().trim().equals("")
				&& youyangOneEdit.getText().toString().trim().equals("")
				&& youyangTwoEdit.getText().toString().trim().equals("")) {
			MyToast.toast(getApplicationContext(), "请输入至少一项运动", Toast.LENGTH_SHORT);
			return;
		}

		// Fields are sent untrimmed in this order: aerobic one and two, two empty strings, muscle
		// one and two, then bone one and two. Year and week are sent as strings.
		NetEngine.submitPaSchedule("" + App.getInstance().getUid(), ""
				+ (selectedYear),
				"" + (selectedWeek), youyangOneEdit
						.getText().toString(), youyangTwoEdit
						.getText().toString(), "", "",
				jiRouOneEdit.getText().toString(), jiRouTwoEdit
						.getText().toString(), guGeOneEdit
						.getText().toString(), guGeTwoEdit
						.getText().toString(),
				new SubmitResponseHandler(SportSurvey.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (RESULT_OK == resultCode) {
			// Only request 123, from selectTimeRecipe, updates the selected week, and a missing
			// extra reads as 0.
			if (requestCode == 123) {
				selectedYear = data.getIntExtra("year", 0);
				selectedWeek = data.getIntExtra("week", 0);

				timeButton.setText(selectedYear + "年  " + selectedWeek + "周");
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	/**
	 * Passes the current year and week so the picker can start from them; the answer returns under
	 * request code 123.
	 */
	public void selectTimeRecipe(View view) {

		Intent intent = new Intent(this, YearWeekActivity.class);
		intent.putExtra("year", selectedYear);
		intent.putExtra("week", selectedWeek);
		startActivityForResult(intent, 123);
	}

	public void selectTimeSport(View view) {

		Intent intent = new Intent(this, YearWeekActivity.class);
		intent.putExtra("year", sportYear);
		intent.putExtra("week", sportWeek);
		startActivityForResult(intent, sportRequestCode);
	}
}
