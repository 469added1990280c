/*
 * Lets the user pick a date, enter eleven health measurements and submit them to the server, then
 * mirrors the accepted values into the local database. onActivityCreated must run before any click
 * handler, since it creates the calendar, date format, progress dialog and date listener that the
 * rest use. A submit tap goes through upLoadHealthy to a confirm dialog, whose listener reads
 * every field into one string array and passes it to NetEngine.submitHealthTrack.
 * HealthTrackResponseHandler then shows progress and, on an accepted reply, saves the array to the
 * newest HealthTrack row or a new one. It also broadcasts a notice and leaves the screen.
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

@FLayout(layout = R.layout.suger_examine)
@FTitle(titleRes = R.string.suger_examine)
public class SugerExamineFragment extends FakeActionBarFragment {
	/**
	 * The date button text is written with this format and later parsed back by
	 * Utils.strToLongHTrack when submitting. Both places that set the text must therefore use it.
	 */
	private SimpleDateFormat dateFormat = null;
	private DatePickerDialog.OnDateSetListener dateSetListener = null;
	Button timeButton = null;
	EditText weightEdit = null;
	EditText fbgEdit = null;
	EditText choEdit = null;
	EditText dpEdit = null;
	EditText hba1cEdit = null;
	EditText hdlcEdit = null;
	EditText ldlcEdit = null;
	EditText pbgEdit = null;
	EditText sysEdit = null;
	EditText triEdit = null;
	/**
	 * Holds the currently chosen date. It seeds the picker's initial values and is updated by
	 * ExamDateSetListener.
	 */
	Calendar calendar;
	ProgressDialog progressDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		// The button starts at today's date, matching the calendar just created, so a submit
		// without picking a date sends today.
		timeButton.setText(currentDate);
		dateSetListener = new ExamDateSetListener(this);
	}

	/**
	 * Called only from the date listener after the calendar changes. It rewrites the button from
	 * the calendar, not from the picker arguments.
	 */
	protected final void updateDateText() {
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	public void selectTime() {
		// Calendar.MONTH is zero-based, as is the month the DatePickerDialog expects and returns,
		// so no offset is applied in either direction.
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public void startTargetHistroy(View view) {
	}

	public void upLoadHealthy() {
		// an empty user name means nobody is logged in yet
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity()).setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new LoginConfirmClickListener(this))
					.setNegativeButton("取消", new LoginCancelClickListener(this)).show();
		} else {
			new AlertDialog.Builder(getActivity()).setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new SubmitConfirmClickListener(this))
					.setNegativeButton("取消", new SubmitCancelClickListener(this)).show();
		}
	}

	/**
	 * Writes the picked year, month and day into the fragment's calendar, leaving the time-of-day
	 * fields as they were, then refreshes the button text.
	 */
	static class ExamDateSetListener implements DatePickerDialog.OnDateSetListener {private SugerExamineFragment fragment;

		ExamDateSetListener(SugerExamineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDateSet(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			fragment.calendar.set(Calendar.YEAR, year);
			fragment.calendar.set(Calendar.MONTH, monthOfYear);
			fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			fragment.updateDateText();
		}
	}

	/**
	 * The negative button of the login prompt. Its click does nothing, and the fragment passed in
	 * is not kept.
	 */
	static class LoginCancelClickListener implements
			DialogInterface.OnClickListener {LoginCancelClickListener(
				SugerExamineFragment healthTrackFragment) {}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Opens LoginActivity from the fragment's host activity. The measurements typed so far stay in
	 * the form and nothing is submitted.
	 */
	static class LoginConfirmClickListener implements
			DialogInterface.OnClickListener {
		private SugerExamineFragment fragment;

		LoginConfirmClickListener(SugerExamineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Dismisses the confirm dialog without reading the fields or sending anything.
	 */
	static class SubmitCancelClickListener implements
			DialogInterface.OnClickListener {SubmitCancelClickListener(SugerExamineFragment healthTrackFragment) {}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	static class SubmitConfirmClickListener implements
			DialogInterface.OnClickListener {
		private SugerExamineFragment fragment;

		SubmitConfirmClickListener(SugerExamineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The order of this array is fixed: uid, date as a long, weight, fbg, pbg, hba1c,
			// systolic, diastolic, triglycerides, cholesterol, hdl-c, ldl-c. HealthTrackResponseHandler
			// reads it back by index, so both must change together.
			final String[] values = { fragment.appConfig.getUid() + "", Utils
					.strToLongHTrack(fragment.timeButton.getText().toString()) + "",
					fragment.weightEdit.getText().toString(),
					fragment.fbgEdit.getText().toString(),
					fragment.pbgEdit.getText().toString(),
					fragment.hba1cEdit.getText().toString(),
					fragment.sysEdit.getText().toString(),
					fragment.dpEdit.getText().toString(),
					fragment.triEdit.getText().toString(),
					fragment.choEdit.getText().toString(),
					fragment.hdlcEdit.getText().toString(),
					fragment.ldlcEdit.getText().toString(), };
			// The request runs asynchronously, so the dialog is dismissed right away and every
			// result arrives through the handler. The same array is handed to the handler, so the
			// local save uses exactly the strings that were sent, even if the fields are edited
			// while the request is in flight.
			NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3],
					values[4], values[5], values[6], values[7], values[8],
					values[9], values[10], values[11], "",
					new HealthTrackResponseHandler(fragment, values));
			dialog.dismiss();
		}
	}

	/**
	 * Drives the submit lifecycle: onStart shows a blocking progress dialog, onSuccess or
	 * onFailure reports the result, and onFinish dismisses the dialog after either outcome.
	 */
	static class HealthTrackResponseHandler extends AsyncHttpResponseHandler {
		private String[] values;
		private SugerExamineFragment fragment;

		HealthTrackResponseHandler(SugerExamineFragment fragment, String[] values) {
			this.fragment = fragment;
			this.values = values;
		}

		@Override
		public void onStart() {
			super.onStart();
			fragment.progressDialog.setMessage(fragment.getResources().getString(
					R.string.submitting));
			// Not cancelable, so the user cannot dismiss it by back press or outside tap during
			// the upload. Only onFinish closes it.
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// If the fragment has been detached by the time the reply arrives, nothing is saved or
			// shown.
			if (fragment.getActivity() == null) {
				return;
			}
			// Only a body exactly equal to "[true]" counts as accepted. Any other successful HTTP
			// reply shows the failure toast and writes nothing locally.
			if ("[true]".equals(content)) {
				MyToast.toast(fragment.getActivity(), fragment.getResources()
						.getString(R.string.upload_success), Toast.LENGTH_SHORT);
				try {
					// Fetches the single newest HealthTrack row by descending date. When one
					// exists it is overwritten in place and keeps its own date; the picked date is
					// used only when the table has no row.
					HealthTrack healthTrack = ((MainActivity1) fragment.getActivity())
							.getDbHelper().getHealthTrackDao().queryBuilder()
							.orderBy("date", false)
							.queryForFirst();
					// 如果默认情况下查询不到,则新建一条数据
					boolean NEW = false;
					if (healthTrack == null) {
						healthTrack = new HealthTrack();
						// Date takes milliseconds, so values[1] is treated as seconds. For
						// example, "1500" becomes a date 1,500,000 ms after the epoch.
						healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
						NEW = true;
					}
					// Empty fields are skipped, so the row keeps its earlier value for them. With
					// weight "" and fbg "6.1", only fbg is overwritten. A non-numeric entry throws
					// at its parse, and the create or update below is then skipped.
					if (!values[0].equals("")) {
						healthTrack.setUid(Integer.parseInt(values[0]));
					}
					if (!values[2].equals("")) {
						healthTrack.setWeight(Float.parseFloat(values[2]));
					}
					if (!values[3].equals("")) {
						healthTrack.setFbg(Float.parseFloat(values[3]));
					}
					if (!values[4].equals("")) {
						healthTrack.setPbg(Float.parseFloat(values[4]));
					}
					if (!values[5].equals("")) {
						healthTrack.setHba1c(Float.parseFloat(values[5]));
					}
					if (!values[6].equals("")) {
						healthTrack.setSystolicPressure(Integer
								.parseInt(values[6]));
					}
					if (!values[7].equals("")) {
						healthTrack.setDiastolicPressure(Integer
								.parseInt(values[7]));
					}
					if (!values[8].equals("")) {
						healthTrack.setTriglycerides(Float.parseFloat(values[8]));
					}
					if (!values[9].equals("")) {
						healthTrack.setCholesterol(Float.parseFloat(values[9]));
					}
					if (!values[10].equals("")) {
						healthTrack.setHdlC(Float.parseFloat(values[10]));
					}
					if (!values[11].equals("")) {
						healthTrack.setLdlC(Float.parseFloat(values[11]));
					}
					// A new row is inserted and a fetched row is updated; calling update on an
					// unsaved object would not add it.
					if (NEW) {
						((MainActivity1) fragment.getActivity()).getDbHelper()
								.getHealthTrackDao().create(healthTrack);
					} else {
						((MainActivity1) fragment.getActivity()).getDbHelper()
								.getHealthTrackDao().update(healthTrack);
					}
				} catch (SQLException | NumberFormatException e) {
					// A database error or a value that is not a number is only printed. The toast,
					// broadcast and goBack still run.
					e.printStackTrace();
				}
				// The broadcast carries a "target" extra set to true. It is sent even when the
				// local save failed, since the server already accepted the data. goBack then
				// leaves the screen.
				Intent intent = new Intent(
						"com.brarenia.moible.healthyasses.healthycheck");
				intent.putExtra("target", true);
				fragment.getActivity().sendBroadcast(intent);
				fragment.goBack();
			} else {
				MyToast.toast(fragment.getActivity(), fragment.getResources()
						.getString(R.string.upload_failed), Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
			fragment.progressDialog.dismiss();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			Timber.d("生化指标提交失败：%s", content);
			// A reply body of exactly ["Data out of limit"] gets a specific message saying the
			// values exceeded limits. Every other failure shows a generic one.
			if ("[\"Data out of limit\"]".equals(content)) {
				MyToast.toast(fragment.getActivity(), "提交失败，您提交的数据超出了限制",
						Toast.LENGTH_SHORT);
			} else {
				MyToast.toast(fragment.getActivity(), "提交失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
