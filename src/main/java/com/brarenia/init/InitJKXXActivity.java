/*
 * Collects a new user's health profile on one screen (birthday, height, weight, daily exercise,
 * activity level, diseases and medicines) through picker dialogs and multi-choice lists, then
 * uploads it in two chained requests. onCreate builds each dialog once and routes clicks to
 * onClick, which only opens the matching dialog. Dialog callbacks write choices back into the text
 * views and into shared fields such as palIndex, exerciseHours, birthDate and the two checked
 * arrays. startNext validates the views, builds nextIntent and posts the basic profile; a reply
 * containing "[true]" leads to submitDiseaseInfo, which posts coded disease and medicine flags and
 * then opens nextIntent.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.HeightPickerDialog;
import com.brarenia.view.WeightPickerDialog;

import java.util.Calendar;
import java.util.Date;

public class InitJKXXActivity extends InitActivity implements View.OnClickListener {
	private Button nextButton;
	private TextView birthdayView;
	private TextView heightView;
	private TextView weightView;
	private TextView exerciseView;
	private TextView palView;
	private TextView diseaseView;
	private TextView medicineView;
	private DatePickerDialog birthdayPicker;
	private WeightPickerDialog weightPicker;
	private HeightPickerDialog heightPicker;
	private WeightPickerDialog exercisePicker;
	private AlertDialog palDialog;
	private AlertDialog diseaseDialog;
	private AlertDialog medicineDialog;
	private RadioGroup sexGroup = null;
	private String sex;
	/**
	 * Holds the picker's "year-month-day" text until startNext replaces it with the age string
	 * from DateUtil.getAge.
	 */
	String birthDate = "";
	ProgressDialog progressDialog = null;
	/**
	 * Indexes both Constants.PAL_DISPLAYS (the row picked) and activityCodes, so the two arrays
	 * must stay in the same order; the default 0 selects the first code.
	 */
	int palIndex = 0;
	/**
	 * Last value from the exercise picker, in hours per day; stays 0 if the picker was never
	 * confirmed.
	 */
	float exerciseHours = 0;
	private String height, exercise, age, birthday;
	/**
	 * PAL码,按 palIndex 取值
	 */
	private String[] activityCodes = new String[] { "sedentary13",
			"low_active14", "low_active15", "active16", "active17", "active18",
			"very_active19", "very_active20", "very_active21" };
	/**
	 * Order matters: the item at index i is sent as code M with number i+1, so the twelfth entry
	 * becomes "M012". The length also sizes medicineChecked.
	 */
	String[] medicineItems = "肾素血管紧张素抑制剂,肾素血管紧张素受体阻滞剂,β受体阻滞剂,钙离子拮抗剂,噻嗪类利尿剂,抗高血压药物（非噻嗪类利尿剂）,他汀类降胆固醇药物,非他汀类降胆固醇药物,阿司匹林类连续服用≧2天/周,阿司匹林类连续服用≧3片/周,阿司匹林类连续服用剂量≧100-249mg,胰岛素,二甲双胍,H2受体阻滞剂,口服类固醇药物,非那雄胺/普罗斯佳,布洛芬连续服用≧2天/周,布洛芬连续服用≧3天/周,扑热息痛连续服用≧2天/周,扑热息痛连续服用≧3片/周"
			.split(",");
	/**
	 * Index i is sent as code D with number i+1, and the length sizes diseaseChecked.
	 */
	private String[] diseaseItems = "糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖,慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松,甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎,类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题"
			.split(",");

	/**
	 * Left-pads codeType with zeros to at least three digits, adds the prefix and then ":1;" or
	 * ":0;". Example: (7, "D", true) gives "7", then "007", then "D007", then "D007:1;". Values of
	 * 1000 or more get no padding.
	 */
	private static String buildItemCode(int codeType, String prefix,
			boolean checked) {
		String itemCode = "" + codeType;
		while (itemCode.length() <3 ) {
			itemCode = "0" + itemCode;
		}
		itemCode = prefix + itemCode;
		if (checked) {
			itemCode += ":1;";
		} else {
			itemCode += ":0;";
		}
		return itemCode;
	}

	/**
	 * Builds the dialog once and only sizes its window; it does not show it. Entries are
	 * pre-ticked when their title equals one of the comma-separated names in diseaseView, after
	 * spaces are removed.
	 */
	private void showDiseaseDialog() {
		if (diseaseDialog == null) {
			// Must list the same names in the same order as diseaseItems, because confirm copies
			// checked[i] into diseaseChecked[i] and the D codes are numbered by that index.
			String[] titles = "糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖,慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松,甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎,类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题"
					.split(",");
			String[] selectedStrings = diseaseView.getText().toString().replace(" ", "").split(",");
			final boolean[] checked = new boolean[titles.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for(String selected : selectedStrings)
				{
					if(selected.equals(titles[i]))
					{
						checked[i] = true;
						break;
					}
				}
				
			}
			final String[] items = titles;
			diseaseDialog = new AlertDialog.Builder(this)
					.setMultiChoiceItems(titles, checked,
							new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which, boolean isChecked) {
									// The tick state lives in this array, which the dialog keeps
									// across openings; only the confirm button copies it into
									// diseaseChecked.
									checked[which] = isChecked;
								}
							})

					.setPositiveButton(R.string.confirm,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Joins the ticked titles with bare commas. For example,
									// ticking positions 0 and 3 gives "糖尿病,高血压", and ticking
									// nothing leaves the view empty.
									String diseaseString = "";
									int i = 0;
									for (boolean isCheck : checked) {
										diseaseChecked[i] = isCheck;
										if (isCheck) {
											if (diseaseString.equals("")) {
												diseaseString += items[i];
											} else {
												diseaseString += "," + items[i];
											}
										}
										++i;
									}
									diseaseView.setText(diseaseString);
								}
							}).setNegativeButton(R.string.cancel, null).create();
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Sizes the window to 80% of the width and 60% of the height; on a 1080x1920 screen that
		// is 864x1152.
		diseaseDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6));
	}

	/**
	 * Allocated in onCreate before the dialogs exist. Each confirm overwrites them, and
	 * submitDiseaseInfo reads them, so index i must match the item order.
	 */
	boolean[] diseaseChecked;
	boolean[] medicineChecked;

	/**
	 * Built once, like the disease dialog. An initial tick is set where a medicine name equals
	 * some entry of diseaseItems.
	 */
	private void showMedicineDialog() {
		if (medicineDialog == null) {
			final boolean[] checked = new boolean[medicineItems.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for(String selected : diseaseItems)
				{
					if(selected.equals(medicineItems[i]))
					{
						checked[i] = true;
						break;
					}
				}
				
			}
			final String[] items = medicineItems;
			medicineDialog = new AlertDialog.Builder(this)
					.setMultiChoiceItems(medicineItems, checked,
							new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which, boolean isChecked) {
									checked[which] = isChecked;
								}
							})

					.setPositiveButton(R.string.confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Copies every flag into medicineChecked and writes the ticked
									// names, joined by commas, to medicineView.
									String string = "";
									int i = 0;
									for (boolean isCheck : checked) {
										medicineChecked[i] = isCheck;
										if (isCheck) {
											if (string.equals("")) {
												string += items[i];
											} else {
												string += "," + items[i];
											}
										}
										++i;
									}
									medicineView.setText(string);
								}
							}).setNegativeButton(R.string.cancel, null).create();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		medicineDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6));
	}

	/**
	 * Emits one code for every disease and then for every medicine, ticked or not, e.g.
	 * "D001:0;D002:1;…M001:0;…". That is 23 D entries and 20 M entries.
	 */
	public final void submitDiseaseInfo() {
		StringBuilder diseaseSb = new StringBuilder("");
		int diseaseSize = diseaseChecked.length;
		int medicineSize = medicineChecked.length;
		for (int i = 0; i < diseaseSize; i++) {
			diseaseSb.append(buildItemCode(i + 1, "D", diseaseChecked[i]));
		}
		for (int i = 0; i < medicineSize; i++) {
			diseaseSb.append(buildItemCode(i + 1, "M", medicineChecked[i]));
		}
		String diseaseCodes = diseaseSb.toString();
		// Drops the trailing ";" left by the last entry.
		diseaseCodes = diseaseCodes.substring(0, (diseaseCodes.length() - 1));
		if (diseaseCodes.length() > 0) {
			// Submission time in Unix seconds.
			String submitTime = "" + System.currentTimeMillis() / 1000;
			String uid = "" + appConfig.getUid();
			Intent intent = getIntent();
			// The sex sent here is the one read from the radio group in startNext; the launching
			// intent's "sex" extra is used only when none was chosen.
			if (sex == null) {
				sex = intent.getStringExtra("sex");
			}
			NetEngine.checkHealth(uid, sex, submitTime, diseaseCodes,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(getApplicationContext(),
									"提交病理检查失败", Toast.LENGTH_SHORT);
							progressDialog.dismiss();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// Requires the reply to be exactly "[true]", which is stricter than
							// the contains check in startNext. Any other reply keeps the user on
							// this screen.
							if ("[true]".equals(content)) {
								openActivity(nextIntent);
							} else {
								MyToast.toast(getApplicationContext(),
										"提交病理检查失败", Toast.LENGTH_SHORT);
								progressDialog.dismiss();
							}
						}
					});
		} else {
			openActivity(nextIntent);
		}

	}
	/**
	 * Assigned in startNext before the first upload, so it is ready when submitDiseaseInfo opens
	 * it.
	 */
	Intent nextIntent;
	@Override
	public void onClick(View view) {
		// Each case opens its dialog only if it is not already showing, so repeated taps don't
		// call show again. The disease and medicine dialogs exist because onCreate built them.
		switch (view.getId()) {
		case R.id.next:// 当点击"下一步"的时候
			startNext();
			break;
		case R.id.et_layout2_birthday:
			// 显示日期控件
			if (!(birthdayPicker.isShowing()))
				birthdayPicker.show();
			break;
		case R.id.et_layout2_height:
			// 显示身高计
			if (!heightPicker.isShowing()) {
				heightPicker.show();
			}
			break;
		case R.id.et_layout2_weight:
			// 显示体重计
			if (!weightPicker.isShowing()) {
				weightPicker.show();
			}
			break;
		case R.id.et_layout2_rlcz:
			// 显示每日运动时间
			if (!exercisePicker.isShowing()) {
				exercisePicker.show();
			}
			break;
		case R.id.et_layout2_sthdsp:
			// 生活活动水平(日常身体活动强度)
			if (!palDialog.isShowing()) {
				palDialog.show();
			}
			break;
		case R.id.et_layout2_shjb:
			// 疾病
			if (!diseaseDialog.isShowing()) {
				diseaseDialog.show();
			}
			break;
		case R.id.et_layout2_syyw:
			// 药物
			if (!medicineDialog.isShowing()) {
				medicineDialog.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = (new ProgressDialog(this));
		setContentView(R.layout.initjkxx);
		diseaseChecked = new boolean[diseaseItems.length];
		medicineChecked = new boolean[medicineItems.length];

		sexGroup = (RadioGroup) findViewById(R.id.rg_layout2_sex);
		nextButton = (Button) findViewById(R.id.next);
		birthdayView = (TextView) findViewById(R.id.et_layout2_birthday);
		heightView = (TextView) findViewById(R.id.et_layout2_height);
		weightView = (TextView) findViewById(R.id.et_layout2_weight);
		exerciseView = (TextView) findViewById(R.id.et_layout2_rlcz);
		palView = (TextView) findViewById(R.id.et_layout2_sthdsp);
		diseaseView = (TextView) findViewById(R.id.et_layout2_shjb);
		medicineView = (TextView) findViewById(R.id.et_layout2_syyw);

		if (birthdayPicker == null) {
			// The picker opens on today's date.
			Calendar calendar = Calendar.getInstance();
			birthdayPicker = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// monthOfYear counts from zero, hence +1. There is no zero padding, so
							// 5 March 1990 becomes "1990-3-5".
							birthDate = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
							birthdayView.setText(birthDate);
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
		}
		if (heightPicker == null) {
			heightPicker = new HeightPickerDialog(this) {
				@Override
				public void onHeightSet(int height) {
					heightView.setText("" + height);
				}
			};
		}
		if (weightPicker == null) {
			weightPicker = new WeightPickerDialog(this, 60, 30, 120, 0.5f) {
				@Override
				public void onWeightSet(float weight) {
					weightView.setText("" + weight);
				}
			};
		}
		if (exercisePicker == null) {
			// Reuses the weight picker class for daily exercise hours and keeps the value in
			// exerciseHours for the upload.
			exercisePicker = new WeightPickerDialog(this, 0, 0, 4, 0.1f) {
				@Override
				public void onWeightSet(float weight) {
					exerciseHours = weight;
					exerciseView.setText("" + weight);
				}
			};
		}
		if (palDialog == null) {
			palDialog = new AlertDialog.Builder(this).setItems(
					Constants.PAL_DISPLAYS,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which indexes PAL_DISPLAYS; storing it in palIndex selects the
							// matching activityCodes entry at upload time.
							palView.setText(Constants.PAL_DISPLAYS[which]);
							palIndex = which;
						}
					}).create();
		}
		showDiseaseDialog();
		showMedicineDialog();

		nextButton.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		heightView.setOnClickListener(this);
		weightView.setOnClickListener(this);
		exerciseView.setOnClickListener(this);
		palView.setOnClickListener(this);
		diseaseView.setOnClickListener(this);
		medicineView.setOnClickListener(this);
		

	}

	/**
	 * Checks the birthday, then the height, then the weight, toasting the first failure. Only when
	 * all three pass does it build nextIntent and post the profile.
	 */
	public void startNext() {
		if (birthDate != null && !birthDate.equals("")) {
			Date birth = DateUtil.StringToDate(birthDate, "yyyy-MM-dd");
			try {
				// If getAge throws, birthDate keeps the date text, and that text is sent as the
				// age.
				birthDate = DateUtil.getAge(birth);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (heightView.getText().toString().trim().equals("")) {
				MyToast.toast(getApplicationContext(), "身高不能为空", Toast.LENGTH_SHORT);
			} else {
				float heightf = Float.parseFloat(heightView.getText()
						.toString().trim());
				// Accepts 50 to 230 cm inclusive, so 49.9 is rejected and 230 is accepted.
				if(heightf < 50 || Float.parseFloat(heightView.getText()
						.toString()) > 230){
					MyToast.toast(getApplicationContext(), "身高范围50-230(cm)", Toast.LENGTH_SHORT);
				}else{
					if (weightView.getText().toString().trim().equals("")) {
						MyToast.toast(getApplicationContext(), "体重不能为空", Toast.LENGTH_SHORT);
					} else {
						{
							age = birthDate;
							// Sent in metres: 175 becomes "1.75".
							height = "" + (heightf / 100f);
							exercise = exerciseView.getText().toString();
							int rgId = sexGroup.getCheckedRadioButtonId();
							// Any state other than the male button, including no button checked
							// (-1), gives "woman".
							sex = (rgId == R.id.btn_layout2_male) ? "man"
									: "woman";
							birthday = birthdayView.getText().toString();
							nextIntent = new Intent(InitJKXXActivity.this,
									InitSportAndDetaryActivity.class);
							nextIntent.putExtra("age", age);
							nextIntent.putExtra("height", height);
							// The exercise text travels under the extra key "heart".
							nextIntent.putExtra("heart", exercise);
							nextIntent.putExtra("sex", sex);
							nextIntent.putExtra("string", "healthy");
							String disease = "";
							// The disease and medicine extras are added only when their text is
							// non-empty, so the next screen may find them absent.
							if (!diseaseView.getText().toString().trim()
									.equals("")
									&& diseaseView.getText().toString().trim() != null) {
								disease = diseaseView.getText().toString()
										.trim();
								nextIntent.putExtra("disease", disease);
							}
							String medicine = "";
							if (!medicineView.getText().toString().trim()
									.equals("")
									&& medicineView.getText().toString().trim() != null) {
								medicine = medicineView.getText().toString()
										.trim();
								nextIntent.putExtra("meidicine", medicine);
							}
							nextIntent.putExtra("birthday", birthday);
							String activityCode = null;
							// The activity code is sent only for a non-limited edition or a VIP
							// account; otherwise null is passed.
							if (!App.isLimitedEdition() || appConfig.isVip()) {
								activityCode = activityCodes[palIndex];
							}
							// uid,age,height,weight,sportPerWeek,sex,activityCode,birthday,...
							NetEngine
									.initPhrSimple(
											"" + appConfig.getUid(),
											age,
											height,
											weightView.getText().toString()
													.trim(), "" + exerciseHours
													* 7f / 30f, sex,
											activityCode, birthday, null,
											App.getAccount().getSessionId(),
											new AsyncHttpResponseHandler() {
												@Override
												public void onFailure(
														Throwable error,
														String content) {
													super.onFailure(error,
															content);
													MyToast.toast(
															getApplicationContext(),
															"上传基本信息失败", Toast.LENGTH_SHORT);
													progressDialog.dismiss();

												}

												@Override
												public void onFinish() {
													// Closes the progress dialog opened in onStart,
													// whether the request succeeded or failed.
													super.onFinish();
													if (progressDialog
															.isShowing()) {
														progressDialog
																.dismiss();
													}
												}

												@Override
												public void onStart() {
													super.onStart();
													progressDialog
															.setMessage("正在提交,请稍候");
													progressDialog.show();
												}

												@Override
												public void onSuccess(
														String content) {
													super.onSuccess(content);
													// Passes when "[true]" appears anywhere in the
													// reply; only then are the disease codes posted.
													if (content
															.contains("[true]")) {
														submitDiseaseInfo();
													} else {
														MyToast.toast(
																getApplicationContext(),
																"上传基本信息失败", Toast.LENGTH_SHORT);
														progressDialog
																.dismiss();
													}
												}
											});

						}
					}
				}

			}
		} else {
			// An empty birthday blocks every later check and the upload.
			MyToast.toast(getApplicationContext(), "生日不能为空", Toast.LENGTH_SHORT);
		}
	}

}
