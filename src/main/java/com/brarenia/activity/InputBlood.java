/*
 * Lets the user choose a blood pressure from two picker columns and upload it as a health-track
 * record. onCreate fills the static highValues and lowValues tables and builds the popup. Tapping
 * the field opens the popup, confirming writes the reading into the field, and submit sends the
 * popup's current high and low picks through NetEngine.submitHealthTrack. A "[true]" reply writes
 * the reading into the newest local HealthTrack row, broadcasts a refresh and closes with result
 * 100.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.SelectSugerPopupWindow;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

//血压输入
public class InputBlood extends BaseActivity implements OnClickListener{
	private Button submitButton;
	private EditText bloodInput;
	private TextView titleView, nameView;
	private ImageView backButton;
	/**
	 * Static, so shared by all instances; each onCreate refills both tables with the same strings.
	 */
	private static String[] lowValues = new String[90];
	// 保存高压值的数组
	private static String[] highValues = new String[90];
	/**
	 * p1 and p2 on this popup are the chosen indexes into highValues and lowValues.
	 */
	private SelectSugerPopupWindow popupWindow;

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
			break;
		case R.id.gotit:
			// Only slots 6 and 7 (systolic, diastolic) carry a reading, the rest are empty or
			// null. Values come from the popup's current indexes, e.g. p1 30 and p2 20 send "120"
			// and "80".
			String[] data = new String[] {
					"" + appConfig.getUid(), null, "", "", "", "", "" + highValues[popupWindow.p1],
					"" + lowValues[popupWindow.p2], "", "", "", "", ""
			};
			
			NetEngine.submitHealthTrack(data[0], data[1], data[2], data[3], data[4],
					data[5], data[6], data[7], data[8], data[9], data[10], data[11],
					"", new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					Timber.d("生化指标提交失败：%s", content);
					MyToast.toast(InputBlood.this, getResources().
							getString(R.string.check_network), Toast.LENGTH_SHORT);
				}
				@Override
				public void onFinish() {
					super.onFinish();
				}
				@Override
				public void onStart() {
					super.onStart();
				}
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					// Only the exact body "[true]" counts as success; any other body shows
					// upload_failed.
					if ("[true]".equals(response)) {
						MyToast.toast(InputBlood.this, getResources()
								.getString(R.string.upload_success), Toast.LENGTH_SHORT);
						// 保存到数据库
						try {
							// Fetches the newest track by date, descending; the reading is written
							// into that row, and a new row dated now is made only when none
							// exists.
							HealthTrack track = MainActivity1.getInstance()
									.getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
							boolean isCreate = false;
							if (track == null) {
								track = new HealthTrack();
								track.setDate(new Date());
								isCreate = true;
							} 
							// Only non-empty slots overwrite fields, so here only uid, systolic
							// and diastolic change and the row's other fields keep their values;
							// slot 1 is never read.
							if (!data[0].equals("")) {
								track.setUid(Integer.parseInt(data[0]));
							}
							if (!data[2].equals("")) {
								track.setWeight(Float.parseFloat(data[2]));
							}
							if (!data[3].equals("")) {
								track.setFbg(Float.parseFloat(data[3]));
							}
							if (!data[4].equals("")) {
								track.setPbg(Float.parseFloat(data[4]));
							}
							if (!data[5].equals("")) {
								track.setHba1c(Float.parseFloat(data[5]));
							}
							if (!data[6].equals("")) {
								track.setSystolicPressure(Integer.parseInt(data[6]));
							}
							if (!data[7].equals("")) {
								track.setDiastolicPressure(Integer.parseInt(data[7]));
							}
							if (!data[8].equals("")) {
								track.setTriglycerides(Float.parseFloat(data[8]));
							}
							if (!data[9].equals("")) {
								track.setCholesterol(Float.parseFloat(data[9]));
							}
							if (!data[10].equals("")) {
								track.setHdlC(Float.parseFloat(data[10]));
							}
							if (!data[11].equals("")) {
								track.setLdlC(Float.parseFloat(data[11]));
							}
							if (isCreate) {
								MainActivity1.getInstance().getDbHelper().getHealthTrackDao().create(track);
							} else {
								MainActivity1.getInstance().getDbHelper().getHealthTrackDao().update(track);
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
						// 发送一个更新消息
						Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
						// Sent even when the database write failed, since the SQLException is only
						// printed above.
						intent.putExtra("target", true);
						LocalBroadcastManager.getInstance(InputBlood.this).sendBroadcast(intent);
						// Result code 100 tells the caller the upload succeeded.
						setResult(100);
						finish();
					} else {
						MyToast.toast(InputBlood.this, getResources()
								.getString(R.string.upload_failed), Toast.LENGTH_SHORT);
					}
				}
			});
			
			break;
		case R.id.suger_ed: 
			((EditText)view).setInputType(InputType.TYPE_NULL);
			// TYPE_NULL plus hiding the soft keyboard keeps typing off, so the value can only be
			// picked from the popup.
			InputMethodManager imm = (InputMethodManager) 
					this.getSystemService("input_method");
			imm.hideSoftInputFromWindow(
					view.getWindowToken(), 0); 
			EditText ed = (EditText) view;
			ed.setInputType(InputType.TYPE_NULL);
			if (popupWindow == null) {
				popupWindow = new SelectSugerPopupWindow(this,"高压","低压",this,highValues,lowValues);
			}
			// The popup is anchored below the submit button.
			popupWindow.showAsDropDown(findViewById(R.id.gotit));
			break;
		case R.id.dialog_cancle:
			popupWindow.dismiss();
			break;
		case R.id.dialog_sure:
			popupWindow.dismiss();
			// Confirming shows, e.g., "120/80mmHg" in the field; submit reads p1 and p2 again
			// rather than this text.
			bloodInput.setText(highValues[popupWindow.p1] + "/" +
					lowValues[popupWindow.p2] + "mmHg");
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.check_suger);

		// Index i maps to i + 90, so highValues holds "90" to "179"; the next loop maps to i + 60,
		// giving "60" to "149".
		for (int i = 0; i < 90; i++) {
			highValues[i] = "" + (i + 90);
		}
		for (int i = 0; i < 90; i++) {
			lowValues[i] = "" + (i + 60);
		}
		// Built after the tables are filled, since it takes both arrays.
		popupWindow = new SelectSugerPopupWindow(this,"高压","低压",this,highValues,lowValues);
		backButton = (ImageView) findViewById(R.id.back);
		bloodInput = (EditText) findViewById(R.id.suger_ed);
		backButton.setOnClickListener(this);
		bloodInput.setOnClickListener(this);
		findViewById(R.id.suger_msg);
		submitButton = (Button) findViewById(R.id.gotit);
		nameView = (TextView) findViewById(R.id.name);
		titleView = (TextView) findViewById(R.id.title);
		nameView.setText("血压：");
		bloodInput.setHint("点击输入血压");
		titleView.setText("输入血压");
		submitButton.setOnClickListener(this);
	}

}
