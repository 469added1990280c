/*
 * A form for recording one day's weight and lab readings. It sends them to the server and, after a
 * confirmed success, copies them into the local HealthTrack table. onActivityCreated must run
 * before any click, because it creates calendar, dateFormat, progressDialog and dateSetListener,
 * which selectTime and the handlers use. upLoadHealthy shows either a login prompt or a
 * confirmation dialog. SubmitConfirmClickListener then reads every field as text and passes the
 * values to NetEngine along with a HealthTrackResponseHandler. That handler shows progressDialog
 * between onStart and onFinish; on a "[true]" reply it saves locally, sends a broadcast and calls
 * goBack.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.widget.DatePicker;
import android.content.DialogInterface;
import android.content.Intent;
import com.brarenia.activity.LoginActivity;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.util.MyToast;
import java.sql.SQLException;
import timber.log.Timber;

@FLayout(layout = R.layout.weight_examine)
@FTitle(titleRes = R.string.weight_examine)
public class WeightExamineFragment extends FakeActionBarFragment {
	/**
	 * The yyyy-MM-dd text this produces on timeButton is what the submit path later passes to
	 * Utils.strToLongHTrack.
	 */
	private SimpleDateFormat dateFormat = null;
	ProgressDialog progressDialog = null;
	Button timeButton = null;
	
	/**
	 * Opens the picker on the date held in calendar, not on the button text; calendar and
	 * dateSetListener are both null until onActivityCreated runs.
	 */
	public void selectTime(){
		new DatePickerDialog(getActivity(), dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void startTargetHistroy(View view) {
	}

	EditText weightEditText = null;
	EditText fbgEditText = null;
	EditText pbgEditText = null;
	EditText hba1cEditText = null;
	EditText sysEditText = null;
	EditText diaEditText = null;
	EditText triEditText = null;
	EditText choEditText = null;
	EditText hdlcEditText = null;
	EditText ldlcEditText = null;

	private DatePickerDialog.OnDateSetListener dateSetListener = null;
	/**
	 * Holds the chosen date. It starts at the current time, and the picker changes only its year,
	 * month and day.
	 */
	Calendar calendar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		// One dialog is reused for every submit; HealthTrackResponseHandler only sets its message
		// and shows or dismisses it.
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		timeButton.setText(currentDate);

		/** 获取dat的回调函数 */
		dateSetListener = new ExamDateSetListener(this);
	}

	/**
	 * Called after every picker change, so the button text always matches calendar.
	 */
	protected final void updateDateText() {
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	public void upLoadHealthy() {
		// Only an empty username leads to the login prompt instead of the submit confirmation.
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new LoginConfirmClickListener(this))
					.setNegativeButton("取消", new LoginCancelClickListener(this)).show();
		} else {
			new AlertDialog.Builder(getActivity())
					.setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new SubmitConfirmClickListener(this))
					.setNegativeButton("取消", new SubmitCancelClickListener(this)).show();

		}
	}

		/**
		 * Copies the picked year, month and day into the fragment's calendar. monthOfYear is
		 * zero-based like Calendar.MONTH, so it is stored unchanged.
		 */
		static class ExamDateSetListener implements DatePickerDialog.OnDateSetListener {
			private WeightExamineFragment fragment;
			ExamDateSetListener(WeightExamineFragment fragment) {
				this.fragment = fragment;
			}
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				fragment.calendar.set(Calendar.YEAR, year);
				fragment.calendar.set(Calendar.MONTH, monthOfYear);
				fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				fragment.updateDateText();
			}
		}

		/**
		 * Does nothing; an AlertDialog closes itself when one of its buttons is pressed.
		 */
		static class LoginCancelClickListener implements
				DialogInterface.OnClickListener {
			LoginCancelClickListener(WeightExamineFragment fragment) {

			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}

		static class LoginConfirmClickListener implements
				DialogInterface.OnClickListener {
			private WeightExamineFragment fragment;
			LoginConfirmClickListener(WeightExamineFragment fragment) {
				this.fragment=fragment;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only opens LoginActivity; nothing is resubmitted afterwards, so the user must
				// press submit again.
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
			}
		}

		static class SubmitCancelClickListener implements
				DialogInterface.OnClickListener {
			SubmitCancelClickListener(WeightExamineFragment fragment) {
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

		static class SubmitConfirmClickListener implements DialogInterface.OnClickListener {
			private WeightExamineFragment fragment;
			SubmitConfirmClickListener(WeightExamineFragment fragment) {
				this.fragment = fragment;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Every value is read as a raw string at confirm time, so blank fields go to the
				// server as empty strings.
				final String uid = fragment.appConfig.getUid() + "";
				// The date text is converted by Utils.strToLongHTrack and turned into a string.
				// The response handler later multiplies that number by 1000 to build a Date, so it
				// is treated there as seconds.
				final String dateStr = Utils.strToLongHTrack(fragment.timeButton.getText().toString()) + "";
				final String weightStr = fragment.weightEditText.getText().toString();
				final String fbgStr = fragment.fbgEditText.getText().toString();
				final String pbgStr = fragment.pbgEditText.getText().toString();
				final String hba1cStr = fragment.hba1cEditText.getText()
						.toString();
				final String sysStr = fragment.sysEditText.getText().toString();
				final String diaStr = fragment.diaEditText.getText().toString();
				final String triStr = fragment.triEditText.getText().toString();
				final String choStr = fragment.choEditText.getText().toString();
				final String hdlcStr = fragment.hdlcEditText.getText().toString();
				final String ldlcStr = fragment.ldlcEditText.getText().toString();
				// The array order fixes the indices HealthTrackResponseHandler reads: 0 uid, 1
				// date, 2 weight, then fbg, pbg, hba1c, sys, dia, tri, cho, hdlc and ldlc at 3
				// through 11.
				final String[] values = new String[]{uid, dateStr, weightStr, fbgStr,
						pbgStr, hba1cStr, sysStr, diaStr, triStr, choStr, hdlcStr,
						ldlcStr};
				NetEngine.submitHealthTrack(uid, dateStr, weightStr, fbgStr, pbgStr,	hba1cStr, sysStr, diaStr, triStr, choStr, hdlcStr, ldlcStr,	"",
						new HealthTrackResponseHandler(fragment, values));
				// The dialog closes at once; the request carries on and reports through the
				// handler.
				dialog.dismiss();
			}
		}

		/**
		 * Keeps the submitted strings so that a confirmed success can be stored locally without
		 * reading the form again.
		 */
		static class HealthTrackResponseHandler extends AsyncHttpResponseHandler {
			private WeightExamineFragment fragment;
			private String[] values;

			HealthTrackResponseHandler(WeightExamineFragment fragment,
					String[] values) {
				this.fragment = fragment;
				this.values = values;
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				super.onFailure(arg0, arg1);
				// Any failure, whatever the server body, shows the same check-network message.
				Timber.d("生化指标提交失败：%s", arg1);
				MyToast.toast(
						fragment.getActivity(),
						fragment.getResources()
								.getString(
										R.string.check_network), Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure, so the shared dialog is hidden either way.
				fragment.progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				super.onStart();
				fragment.progressDialog.setMessage(fragment.getResources()
						.getString(R.string.submitting));
				// Made non-cancelable so the user cannot close it before onFinish.
				fragment.progressDialog.setCancelable(false);
				fragment.progressDialog.show();
			}

			@Override
			public void onSuccess(String arg) {
				super.onSuccess(arg);
				// A fragment with no activity skips the toast, the local save and the broadcast.
				if (fragment.getActivity() == null) {
					return;
				}
				// Only the exact body "[true]" counts as success; any other reply just shows the
				// upload-failed toast and stores nothing.
				if ("[true]".equals(arg)) {
					MyToast.toast(
							fragment.getActivity(),
							fragment.getResources()
									.getString(
											R.string.upload_success), Toast.LENGTH_SHORT);
					try {
						// Takes the newest row by date. If one exists it is updated in place;
						// otherwise a new row dated on the chosen day is created.
						HealthTrack healthTrack = ((MainActivity1) fragment.getActivity()).getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
						boolean isInsert = false;
						if (healthTrack == null) {
							healthTrack = new HealthTrack();
							// values[1] is in seconds, and the long product gives milliseconds:
							// 86400 becomes 86400000.
							healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
							isInsert = true;
						}
						// Empty fields are skipped, so an update keeps that column's earlier
						// value. Text that is not a number throws NumberFormatException, which is
						// caught below before create or update runs, so nothing is saved.
						if (!values[0].equals("")) {
							healthTrack.setUid(Integer.parseInt(values[0]));
						}
						if (!values[2].equals("")) {
							healthTrack.setWeight(Float
									.parseFloat(values[2]));
						}
						if (!values[3].equals("")) {
							healthTrack.setFbg(Float
									.parseFloat(values[3]));
						}
						if (!values[4].equals("")) {
							healthTrack.setPbg(Float
									.parseFloat(values[4]));
						}
						if (!values[5].equals("")) {
							healthTrack.setHba1c(Float
									.parseFloat(values[5]));
						}
						if (!values[6].equals("")) {
							// Blood pressure is parsed as int, so a decimal such as 120.5 throws
							// and stops the save.
							healthTrack.setSystolicPressure(Integer
									.parseInt(values[6]));
						}
						if (!values[7].equals("")) {
							healthTrack.setDiastolicPressure(Integer
									.parseInt(values[7]));
						}
						if (!values[8].equals("")) {
							healthTrack.setTriglycerides(Float
									.parseFloat(values[8]));
						}
						if (!values[9].equals("")) {
							healthTrack.setCholesterol(Float
									.parseFloat(values[9]));
						}
						if (!values[10].equals("")) {
							healthTrack.setHdlC(Float
									.parseFloat(values[10]));
						}
						if (!values[11].equals("")) {
							healthTrack.setLdlC(Float
									.parseFloat(values[11]));
						}
						// A new object is inserted with create; a row that was read is written
						// back with update.
						if (isInsert) {
							((MainActivity1) fragment.getActivity()).getDbHelper().getHealthTrackDao().create(healthTrack);
						} else {
							((MainActivity1) fragment.getActivity()).getDbHelper().getHealthTrackDao().update(healthTrack);
						}
					} catch (SQLException | NumberFormatException e) {
						e.printStackTrace();
					}
					// Sent even when the local save failed, because the exception is only printed.
					Intent intent2 = new Intent(
							"com.brarenia.moible.healthyasses.healthycheck");
					intent2.putExtra("target", true);
					fragment.getActivity().sendBroadcast(intent2);
					// The form is left only after a confirmed success; on failure the entered
					// values stay on screen.
					fragment.goBack();
				} else {
					MyToast.toast(
							fragment.getActivity(),
							fragment.getResources()
									.getString(
											R.string.upload_failed), Toast.LENGTH_SHORT);
				}
			}
		}
}
