/*
 * Lets the user pick a fasting and a post-meal blood sugar value from a popup, then submits them
 * with the user's uid and today's date through NetEngine.submitHealthTrack. When the server
 * answers exactly "[true]", HealthTrackResponseHandler copies the non-empty submitted fields into
 * the newest local HealthTrack row, or into a new row if none exists. It then requests a fresh
 * health assessment, broadcasts the check action, sets result 20 and finishes.
 * SugarAssessmentHandler stores the returned assessment JSON, reads it back and shows its blood
 * sugar verdict in sugarMessage. The static value arrays must be filled in onCreate before the
 * popup's indices p1 and p2 can be read from them.
 */
package com.brarenia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;
import com.brarenia.view.SelectSugerPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.content.Intent;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import com.brarenia.util.MyToast;
import java.sql.SQLException;
import timber.log.Timber;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import org.json.JSONException;
import org.json.JSONObject;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

public class CheckSuger extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText sugarEdit;
	TextView sugarMessage;
	private Calendar calendar;
	private Button confirmButton;
	/**
	 * Static, so it is shared by every instance and refilled by each onCreate; it holds 130 labels
	 * stepping by 0.1 from 2.0.
	 */
	private static String[] fastingValues = new String[130];
	/**
	 * Holds 220 labels stepping by 0.1 from 3.0, built the same way as fastingValues.
	 */
	private static String[] postMealValues = new String[220];
	/**
	 * Built in onCreate; the suger_ed case only rebuilds it if it is null.
	 */
	private SelectSugerPopupWindow popupWindow;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.gotit:
			// Twelve fields in the order submitHealthTrack takes them; only uid, date and the two
			// picked values are set. HealthTrackResponseHandler parses this same array back by index.
			final String[] arrayKey = new String[] { appConfig.getUid() + "", Utils.strToLongHTrack(date) + "", "", fastingValues[popupWindow.p1], postMealValues[popupWindow.p2], "", "", "", "",
					"", "", "" };
			// The thirteenth argument is always an empty string. The handler keeps arrayKey so
			// that a success can be written to the local database with the same values that were
			// sent.
			NetEngine.submitHealthTrack(arrayKey[0], arrayKey[1], arrayKey[2], arrayKey[3], arrayKey[4], arrayKey[5], arrayKey[6], arrayKey[7], arrayKey[8], arrayKey[9], arrayKey[10],
					arrayKey[11], "", new HealthTrackResponseHandler(CheckSuger.this, arrayKey));
			break;
		case R.id.suger_ed:
			// Values are picked from the popup, so the keyboard stays hidden
			((EditText) v).setInputType(InputType.TYPE_NULL);
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			((EditText) v).setInputType(InputType.TYPE_NULL);
			if (popupWindow == null) {
				// The activity is passed in as a click listener, which is how the popup's
				// dialog_cancle and dialog_sure buttons reach this onClick.
				popupWindow = new SelectSugerPopupWindow(CheckSuger.this, "\u7a7a\u8179", "\u9910\u540e", CheckSuger.this, fastingValues, postMealValues);
			}
			popupWindow.showAsDropDown(findViewById(R.id.gotit));
			break;
		case R.id.dialog_cancle:
			popupWindow.dismiss();
			break;
		case R.id.dialog_sure:
			popupWindow.dismiss();
			// Only the edit text changes here. The submit case reads p1 and p2 from the popup
			// itself, not from this text.
			sugarEdit.setText("\u7a7a\u8179 " + fastingValues[popupWindow.p1] + "  \u9910\u540e" + postMealValues[popupWindow.p2]);
			System.out.println("\u7a7a\u8179 " + fastingValues[popupWindow.p1] + "  \u9910\u540e" + postMealValues[popupWindow.p2]);
			break;
		default:
			break;
		}
	}

	/**
	 * Pattern yyyy-MM-dd, so date holds only the day, which Utils.strToLongHTrack converts at
	 * submit time.
	 */
	private SimpleDateFormat df = null;
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		df = new SimpleDateFormat("yyyy-MM-dd");
		date = df.format(new Date());
		date = df.format(calendar.getTime());
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Selectable values in steps of 0.1, starting at 2.0 and 3.0
		for (int i = 0; i < 130; i++) {
			// Multiplying by 10, truncating to int and dividing by 10f keeps one decimal. For
			// example, i = 5 gives 2.5 × 10 = 25, and 25 / 10f = 2.5, so the label is "2.5".
			fastingValues[i] = (int) ((2 + 0.1 * i) * 10) / 10f + "";
		}

		for (int i = 0; i < 220; i++) {
			postMealValues[i] = (int) ((3 + 0.1 * i) * 10) / 10f + "";
		}
		this.setContentView(R.layout.check_suger);
		popupWindow = new SelectSugerPopupWindow(CheckSuger.this, "\u7a7a\u8179", "\u9910\u540e", CheckSuger.this, fastingValues, postMealValues);
		backButton = (ImageView) CheckSuger.this.findViewById(R.id.back);
		this.sugarEdit = (EditText) this.findViewById(R.id.suger_ed);
		backButton.setOnClickListener(this);
		sugarEdit.setOnClickListener(this);
		sugarMessage = (TextView) this.findViewById(R.id.suger_msg);
		confirmButton = (Button) this.findViewById(R.id.gotit);
		sugarMessage = (TextView) this.findViewById(R.id.suger_msg);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Handles the submit reply. fields is the twelve-entry array sent to the server, read back
	 * here by index.
	 */
	static final class HealthTrackResponseHandler extends AsyncHttpResponseHandler {

		HealthTrackResponseHandler(CheckSuger sugerActivity, String[] paramas) {
			super();
			this.suger = sugerActivity;
			fields = paramas;
		}

		private CheckSuger suger;
		private String[] fields;
		@Override
		public void onFailure(Throwable error, String errorString) {
			super.onFailure(error, errorString);
			Timber.d("\u751f\u5316\u6307\u6807\u63d0\u4ea4\u5931\u8d25\uff1a%s", errorString);
			// Only this exact server body gets the specific toast; every other failure shows the
			// generic one.
			if ("[\"Data out of limit\"]".equals(errorString)) {
				MyToast.toast(this.suger, "\u63d0\u4ea4\u5931\u8d25\uff0c\u60a8\u63d0\u4ea4\u7684\u6570\u636e\u8d85\u51fa\u4e86\u9650\u5236", Toast.LENGTH_SHORT);
			} else {
				MyToast.toast(this.suger, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT);
			}

		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			System.out.println("\u8840\u7cd6\u63d0\u4ea4\u6210\u529f" + content);
			// Only the exact body "[true]" counts as success; any other content shows
			// upload_failed and leaves the database untouched.
			if ("[true]".equals(content)) {
				MyToast.toast(suger, suger.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
				try {
					// Takes the row with the latest date, so a new submission overwrites that row
					// instead of adding one. Only a newly created row gets its date set.
					HealthTrack track = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
					boolean isNew = false;
					if (track == null) {
						track = new HealthTrack();
						track.setDate(new Date());
						isNew = true;
					}
					// Empty entries are skipped so values already on the row survive. fields[1],
					// the date, is never copied.
					if (!fields[0].equals("")) {track.setUid(Integer.parseInt(fields[0]));}
					if (!fields[2].equals("")) {track.setWeight(Float.parseFloat(fields[2]));}
					if (!fields[3].equals("")) {track.setFbg(Float.parseFloat(fields[3]));}
					if (!fields[4].equals("")) {track.setPbg(Float.parseFloat(fields[4]));}
					if (!fields[5].equals("")) {track.setHba1c(Float.parseFloat(fields[5]));}
					if (!fields[6].equals("")) {track.setSystolicPressure(Integer.parseInt(fields[6]));}
					if (!fields[7].equals("")) {track.setDiastolicPressure(Integer.parseInt(fields[7]));}
					if (!fields[8].equals("")) {track.setTriglycerides(Float.parseFloat(fields[8]));}
					if (!fields[9].equals("")) {track.setCholesterol(Float.parseFloat(fields[9]));}
					if (!fields[10].equals("")) {track.setHdlC(Float.parseFloat(fields[10]));}
					if (!fields[11].equals("")) {track.setLdlC(Float.parseFloat(fields[11]));}
					if (isNew) {
						MainActivity1.getInstance().getDbHelper().getHealthTrackDao().create(track);
					} else {
						MainActivity1.getInstance().getDbHelper().getHealthTrackDao().update(track);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Then refetch the assessment for SugarAssessmentHandler to show, and broadcast the check action
				// with target true.
				NetEngine.getHealthAssessment(suger.appConfig.getUid(), new SugarAssessmentHandler(suger));
				Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
				intent.putExtra("target", true);
				suger.sendBroadcast(intent);
				// Result code 20 tells the caller that the upload succeeded.
				suger.setResult(20);
				this.suger.finish();
			} else {
				MyToast.toast(suger, suger.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
			}
		}
	}

	static final class SugarAssessmentHandler extends NetEngine.HealthAssessJsonHandler {

		SugarAssessmentHandler(CheckSuger sugerActivity) {
			this.suger = sugerActivity;
		}

		private CheckSuger suger;
		@Override
		public final void onResult(JSONObject result) {
			new HealthAssess(result);
			// The tag is the uid followed by "health_assess", so createOrUpdate keeps one stored
			// assessment per user.
			JSONData data = new JSONData(suger.appConfig.getUid() + "health_assess", "", "", suger.appConfig.getUid(), result.toString());
			MainActivity1.getInstance().getDbHelper().getJSONDataDao().createOrUpdate(data);
			// Read the stored assessment back and show its blood sugar verdict
			QueryBuilder<JSONData, ?> query = MainActivity1.getInstance().getDbHelper().getRuntimeExceptionDao(JSONData.class).queryBuilder();
			Where<JSONData, ?> where = query.where();
			JSONData data1 = null;
			try {
				where.eq("tag", suger.appConfig.getUid() + "health_assess");
				data1 = query.queryForFirst();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// If nothing is found under the tag, sugarMessage is left unchanged.
			if (data1 != null) {
				try {
					HealthAssess temp = new HealthAssess(new JSONObject(data1.jsonData));

					if (MainActivity1.getInstance() != null) {
						HealthAssess.BloodSugar ss = temp.getBloodSugar();
						if (ss != null) {
							// Judge and result are joined with a comma when both are non-empty;
							// for example, judge "A" and result "B" show "A,B". If only one is
							// present, it is shown alone, and if neither is, a fixed placeholder
							// is shown.
							if (ss.getJudge() != null && !ss.getJudge().equals("")) {
								if (ss.getResult() != null && !ss.getResult().equals("")) {
									suger.sugarMessage.setText(ss.getJudge() + "," + ss.getResult());
								} else {
									suger.sugarMessage.setText(ss.getJudge());
								}
							} else {
								if (ss.getResult() != null && !ss.getResult().equals("")) {
									suger.sugarMessage.setText(ss.getResult());
								} else {
									suger.sugarMessage.setText("\u6682\u65e0\u8bc4\u4f30\u6570\u636e");
								}
							}

						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(Throwable error, JSONObject response) {
			super.onFailure(error, response);
			// A failure is only logged, so sugarMessage keeps its previous text.
			System.out.println("\u5065\u5eb7\u83b7\u53d6\u5931\u8d25=====" + response);
		}
	}
}
