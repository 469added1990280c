/*
 * Collects four readings, each picked in a SelectFatPopupWindow wheel instead of typed, and
 * submits them to the server with NetEngine.submitHealthTrack. The activity is the click listener
 * for every view, including the popup's buttons, and pickerTarget records which field a confirmed
 * pick goes to. On a reply of [true], HealthTrackResponseHandler saves the readings into the
 * newest HealthTrack row or a new one, sends a local broadcast and closes the screen.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.SelectFatPopupWindow;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import java.sql.SQLException;
import java.util.Date;
import timber.log.Timber;

public class CheckFat extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	private EditText fastingSugarEdit;
	private EditText dgcEdit;
	private EditText dmdzdbEdit;
	private EditText gmdzdbEdit;
	private Button submitButton;

	private String fastingSugarValue;

	private String dgcValue;
	private String dmdzdbValue;
	private String gmdzdbValue;
	/**
	 * Choices for the integer wheel of the first field, 0 to 20.
	 */
	private static String[] intValues = { "0", "1", "2", "3", "4", "5", "6",
		"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
		"18", "19", "20" };
/**
 * Single-digit choices for the decimal wheel of every field, and for the first wheel of the other
 * three fields.
 */
private static String[] digitValues = { "0", "1", "2", "3", "4", "5", "6",
		"7", "8", "9" };
	// which input field the picker result goes to
	private int pickerTarget;
	/**
	 * Replaced on every field tap; dialog_sure1 and dialog_cancle act on whichever instance was
	 * created last.
	 */
	private SelectFatPopupWindow popupWindow;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_parent_stay,
					R.anim.animation_right_out1);
			break;
		case R.id.gysz_ed:
			// The fasting field sets its target before opening the popup and the others set theirs
			// after showing it; either order works because the value is read only when the confirm
			// button is clicked.
			pickerTarget = 0;
			((EditText) v).setInputType(InputType.TYPE_NULL);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(v.getWindowToken(), 0);
	((EditText) v).setInputType(InputType.TYPE_NULL);
	// Only this field's popup gets 0 to 20 for its first wheel; the other three get 0 to 9.
	popupWindow = new SelectFatPopupWindow(
			this, this, intValues, digitValues);

	popupWindow.showAsDropDown(
			findViewById(R.id.gysz_ed));
			break;
				
		case R.id.dgc_ed:
			((EditText) v).setInputType(InputType.TYPE_NULL);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
			((EditText) v).setInputType(InputType.TYPE_NULL);
			popupWindow = new SelectFatPopupWindow(
					this, this, digitValues,digitValues);

			popupWindow.showAsDropDown(
					findViewById(R.id.dgc_ed));
			pickerTarget = 1;
			break;
		case R.id.gmdzdb_ed:
			((EditText) v).setInputType(InputType.TYPE_NULL);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
			((EditText) v).setInputType(InputType.TYPE_NULL);
			popupWindow = new SelectFatPopupWindow(
					this, this, digitValues,digitValues);

			popupWindow.showAsDropDown(
					findViewById(R.id.gmdzdb_ed));
			pickerTarget = 2;
			break;
		case R.id.dmdzdb_ed:
			((EditText) v).setInputType(InputType.TYPE_NULL);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
			((EditText) v).setInputType(InputType.TYPE_NULL);
			popupWindow = new SelectFatPopupWindow(
					this, this, digitValues,digitValues);

			popupWindow.showAsDropDown(
					findViewById(R.id.dmdzdb_ed));
			pickerTarget = 3;
			break;

		case R.id.gotit:
			fastingSugarValue = fastingSugarEdit.getText().toString();
			dgcValue = dgcEdit.getText().toString();
			dmdzdbValue = dmdzdbEdit.getText().toString();
			gmdzdbValue = gmdzdbEdit.getText().toString();
			// All four fields must be non-empty before submitting; a value filled by the picker
			// always has the form 5.3.
			if (fastingSugarValue.length() != 0 && dgcValue.length() != 0
					&& dmdzdbValue.length() != 0 && gmdzdbValue.length() != 0) {
				// Slot layout matches HealthTrackResponseHandler: 0 is the uid and 8 to 11 are the four readings,
				// while empty slots are skipped when saving locally. gmdzdbValue goes in slot 10
				// and dmdzdbValue in slot 11. Slot 12 is not passed; a literal empty string goes
				// in its place.
				String[] values = new String[] { appConfig.getUid() + "",
						null, "", "", "", "", "", "",
						fastingSugarValue, dgcValue, gmdzdbValue, dmdzdbValue,
						"" };
				// The handler receives this same array, so the locally saved readings are exactly
				// the strings that were submitted.
				NetEngine.submitHealthTrack(values[0], values[1], values[2],
						values[3], values[4], values[5], values[6], values[7],
						values[8], values[9], values[10], values[11], "",
						new HealthTrackResponseHandler(this, values));
			} else {
				MyToast.toast(this, "输入点东西呀亲", Toast.LENGTH_SHORT);
			}

			break;
		case R.id.dialog_cancle:
			// Closes the popup without writing to any field.
			popupWindow.dismiss();
			break;

		case R.id.dialog_sure1:
			popupWindow.dismiss();
			// The wheel indexes p1 and p2 are joined as integer.decimal, so p1 = 5 and p2 = 3 give
			// 5.3.
			switch (pickerTarget) {
			case 0:
				// Every target reads the first wheel through intValues, even when the popup was
				// built with digitValues; for indexes 0 to 9 both arrays hold the same strings.
				fastingSugarEdit
						.setText(intValues[popupWindow.p1] + "." + digitValues[popupWindow.p2]);
				break;
			case 1:
				dgcEdit.setText(intValues[popupWindow.p1] + "." + digitValues[popupWindow.p2]);
				break;
			case 2:
				gmdzdbEdit
						.setText(intValues[popupWindow.p1] + "." + digitValues[popupWindow.p2]);
				break;
			case 3:
				dmdzdbEdit
						.setText(intValues[popupWindow.p1] + "." + digitValues[popupWindow.p2]);
				break;
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_fat);
		
		// Created up front so popupWindow is not null if a dialog button is handled before any
		// field tap.
		popupWindow = new SelectFatPopupWindow(this,this, intValues,digitValues);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		fastingSugarEdit = (EditText) findViewById(R.id.gysz_ed);
		// TYPE_NULL keeps the soft keyboard from opening, so input comes only from the picker
		// popup.
		fastingSugarEdit.setInputType(InputType.TYPE_NULL);
		fastingSugarEdit.setOnClickListener(this);
		dgcEdit = (EditText) findViewById(R.id.dgc_ed);
		dgcEdit.setInputType(InputType.TYPE_NULL);
		dgcEdit.setOnClickListener(this);
		dmdzdbEdit = (EditText) findViewById(R.id.dmdzdb_ed);
		dmdzdbEdit.setInputType(InputType.TYPE_NULL);
		dmdzdbEdit.setOnClickListener(this);
		gmdzdbEdit = (EditText) findViewById(R.id.gmdzdb_ed);
		gmdzdbEdit.setInputType(InputType.TYPE_NULL);
		gmdzdbEdit.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.gotit);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Holds the activity and the submitted values array until the reply arrives.
	 */
	static class HealthTrackResponseHandler extends AsyncHttpResponseHandler {
		private CheckFat activity;
		private String[] values;

		HealthTrackResponseHandler(CheckFat cf, String[] v) {
			this.activity = cf;
			this.values = v;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// Logs the server body and shows the check-network toast; the screen stays open for
			// another try.
			Timber.d("生化指标提交失败：%s", content);
			MyToast.toast(activity, activity.getResources().getString(
					R.string.check_network), Toast.LENGTH_SHORT);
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
		public void onSuccess(String content) {
			super.onSuccess(content);
			// Only the exact body [true] counts as success; any other body shows the upload-failed
			// toast.
			if ("[true]".equals(content)) {
				MyToast.toast(
						activity,
						activity.getResources().getString(R.string.upload_success),
						Toast.LENGTH_SHORT);
				try {
					// 提交成功后，保存到数据库。
					boolean create = false;
					// The HealthTrack with the latest date is updated in place; a new row dated
					// now is created only when none exists.
					HealthTrack entity = MainActivity1.getInstance()
							.getDbHelper().getHealthTrackDao()
							.queryBuilder().orderBy("date", false).queryForFirst();
					if (entity == null) {
						create = true;
						entity = new HealthTrack();
						entity.setDate(new Date());
					}
					// Empty slots are skipped so the entity keeps its earlier values for fields
					// this screen does not submit, and slot 1 is never read. A non-empty slot that
					// fails to parse throws NumberFormatException, which the SQLException catch
					// does not handle.
					if (!values[0].equals("")) {
						entity.setUid(Integer.parseInt(values[0]));
					}
					if (!values[2].equals("")) {
						entity.setWeight(Float.parseFloat(values[2]));
					}
					if (!values[3].equals("")) {
						entity.setFbg(Float.parseFloat(values[3]));
					}
					if (!values[4].equals("")) {
						entity.setPbg(Float.parseFloat(values[4]));
					}
					if (!values[5].equals("")) {
						entity.setHba1c(Float.parseFloat(values[5]));
					}
					if (!values[6].equals("")) {
						entity.setSystolicPressure(Integer.parseInt(values[6]));
					}
					if (!values[7].equals("")) {
						entity.setDiastolicPressure(Integer.parseInt(values[7]));
					}
					if (!values[8].equals("")) {
						entity.setTriglycerides(Float.parseFloat(values[8]));
					}
					if (!values[9].equals("")) {
						entity.setCholesterol(Float.parseFloat(values[9]));
					}
					if (!values[10].equals("")) {
						entity.setHdlC(Float.parseFloat(values[10]));
					}
					if (!values[11].equals("")) {
						entity.setLdlC(Float.parseFloat(values[11]));
					}
					if (create) {
						MainActivity1.getInstance().getDbHelper()
								.getHealthTrackDao().create(entity);
					} else {
						MainActivity1.getInstance().getDbHelper()
								.getHealthTrackDao().update(entity);
					}
				} catch (SQLException e) {
					// A database failure is only printed; the broadcast and finish below still
					// run.
					e.printStackTrace();
				}
				// Sent through LocalBroadcastManager, so it reaches only receivers registered
				// within this app, and only after the save above.
				Intent intent = new Intent(
						"com.brarenia.moible.healthyasses.healthycheck");
				intent.putExtra("target", true);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(
						intent);
				activity.finish();
			} else {
				MyToast.toast(
						activity,
						activity.getResources()
								.getString(R.string.upload_failed),
						Toast.LENGTH_SHORT);
			}
		}
	}
}
