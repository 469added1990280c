/*
 * Lets the user pick a collection date and enter weight, blood pressure and the other indicator
 * fields, then uploads them and mirrors a successful upload into the local HealthTrack table.
 * onActivityCreated uses timeButton, so the widget fields must already be bound; it sets up the
 * calendar, formatter, progress dialog and date listener that the other methods share. A submit
 * click passes through a login check and a confirmation dialog, after which
 * SubmitConfirmClickListener reads the fields into a twelve-entry array. submitValues hands that
 * array to NetEngine together with UploadResponseHandler. The handler drives the progress dialog,
 * and on a [true] reply it updates the local record, broadcasts and leaves the screen.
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
import com.brarenia.engine.NetEngine;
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
import com.brarenia.util.Utils;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.util.MyToast;
import java.sql.SQLException;
import timber.log.Timber;

@FLayout(layout = R.layout.bloodfat_examine)
@FTitle(titleRes = R.string.bloodfat_examine)
public class BloodFatExamineFragment extends FakeActionBarFragment {

	/**
	 * Created in onActivityCreated with the pattern yyyy-MM-dd; updateDateText throws if it runs
	 * before that.
	 */
	private SimpleDateFormat dateFormat = null;

	/**
	 * Holds the chosen collection date; it starts at the current time, and onDateSet changes only
	 * its year, month and day.
	 */
	Calendar calendar;
	/**
	 * Shared with UploadResponseHandler, which shows it on start and dismisses it on finish.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Shows the chosen date as text; SubmitConfirmClickListener converts this text, not calendar,
	 * into the uploaded time value.
	 */
	Button timeButton = null;

    EditText weightField = null;
    EditText fbgField = null;
    EditText choField = null;
    EditText diastolicField = null;
    EditText hba1cField = null;
    EditText hdlcField = null;
    EditText ldlcField = null;
    EditText pbgField = null;
    EditText systolicField = null;
    EditText triField = null;

	/**
	 * Sends the collected values; the last server parameter is always empty.
	 */
	static void submitValues(BloodFatExamineFragment fragment, String[] values) {
		// values needs twelve entries, in the order built by SubmitConfirmClickListener.
		// UploadResponseHandler reads the same positions back, so reordering on one side
		// breaks the local save.
		NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3], values[4], values[5], values[6],
				values[7], values[8], values[9], values[10], values[11], "",
				new UploadResponseHandler(fragment, values));
	}

	/**
	 * 更新采集时间的文本
	 */
	protected final void updateDateText() {
		// Only the date reaches the button, since the pattern has no time fields.
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		// 初始化时间格式
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The button starts at today while calendar also starts now, so the two agree until the
		// user picks a date.
		String now = dateFormat.format(new Date());
		timeButton.setText(now);
		// Assigned here, so a selectTime call before onActivityCreated would open a picker with no
		// listener to report the choice.
		dateSetListener = new ExamineDateSetListener(this);
	}

	/**
	 * Time Selection Button Function
	 */
	public void selectTime() {
		// The picker opens at calendar's current date, so reopening it shows the last choice.
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = null;

	public void startTargetHistroy(View view) {
	}

	public void upLoadHealthy() {
		// An empty session id counts as logged out; the login prompt then replaces the submit
		// confirmation and nothing is sent.
		if ("".equals(appConfig.getSessionId())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new LoginConfirmClickListener(this))
					.setNegativeButton("取消", new LoginCancelClickListener(this)).show();
		} else {
			new AlertDialog.Builder(getActivity()).setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new SubmitConfirmClickListener(this))
					.setNegativeButton("取消", new SubmitCancelClickListener(this)).show();
		}
	}

	static class ExamineDateSetListener implements
	DatePickerDialog.OnDateSetListener {
	private BloodFatExamineFragment fragment;

	ExamineDateSetListener(BloodFatExamineFragment fragment) {
	this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
	   int dayOfMonth) {
	fragment.calendar.set(Calendar.YEAR, year);
	// DatePickerDialog and Calendar both count months from zero, so monthOfYear goes in unchanged;
	// picking March gives 2, which Calendar.MONTH also reads as March.
	fragment.calendar.set(Calendar.MONTH, monthOfYear);
	fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	fragment.updateDateText();
	}
	}

	static class LoginCancelClickListener implements
	DialogInterface.OnClickListener {

	LoginCancelClickListener(BloodFatExamineFragment fragment) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
	}

	static class LoginConfirmClickListener implements
	DialogInterface.OnClickListener {
	private BloodFatExamineFragment fragment;

	LoginConfirmClickListener(BloodFatExamineFragment fragment) {
	this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	Intent intent = new Intent(
	       fragment.getActivity(),
	LoginActivity.class);
	// Only opens the login screen; nothing here resubmits, so the user has to press submit again
	// afterwards.
	fragment.startActivity(intent);
	}

	}

	static class SubmitCancelClickListener implements
	DialogInterface.OnClickListener {
	SubmitCancelClickListener(BloodFatExamineFragment fragment) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	   dialog.dismiss();
	}
	}

	static class SubmitConfirmClickListener implements
	DialogInterface.OnClickListener {
	private BloodFatExamineFragment fragment;

	SubmitConfirmClickListener(BloodFatExamineFragment fragment) {
	this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	// This order fixes the positions: uid, time, weight, fbg, pbg, hba1c, systolic, diastolic,
	// tri, cho, hdlc, ldlc. Entries are the raw field text, so an empty field is sent as an empty
	// string.
	final String[] values = {
	       fragment.appConfig.getUid() + "",
	       Utils.strToLongHTrack(fragment.timeButton
	               .getText().toString()) + "",
	       fragment.weightField.getText().toString(),
	       fragment.fbgField.getText().toString(),
	       fragment.pbgField.getText().toString(),
	       fragment.hba1cField.getText().toString(),
	       fragment.systolicField.getText().toString(),
	       fragment.diastolicField.getText().toString(),
	       fragment.triField.getText().toString(),
	       fragment.choField.getText().toString(),
	       fragment.hdlcField.getText().toString(),
	       fragment.ldlcField.getText().toString()
	};
	BloodFatExamineFragment.submitValues(fragment, values);
	dialog.dismiss();
	}
	}

	static class UploadResponseHandler extends
	AsyncHttpResponseHandler {
	/**
	 * The same array that was sent to the server, read back by position when saving locally.
	 */
	private String[] params;

	private BloodFatExamineFragment fragment;

	UploadResponseHandler(BloodFatExamineFragment fragment, String[] ss) {
	this.fragment = fragment;
	this.params = ss;
	}

	@Override
	public void onFailure(Throwable arg0,
	     String arg1) {
	super.onFailure(arg0, arg1);
	Timber.d("生化指标提交失败：%s", arg1);
	MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
	super.onFinish();
	fragment.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
	super.onStart();
	fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.submitting));
	// Not cancelable, so the dialog stays up while the request runs until onFinish dismisses it.
	fragment.progressDialog.setCancelable(false);
	fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String arg0) {
	super.onSuccess(arg0);
	// Stops if the fragment has left its activity by the time the reply arrives, since everything
	// below needs the activity for toasts, the database and the broadcast.
	if (fragment.getActivity() == null) {
	 return;
	}
	// Only the exact body [true] counts as success; any other text, even with extra whitespace,
	// shows the failure toast.
	if ("[true]".equals(arg0)) {
	MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
	try {
	 boolean isNew = false;
	 // Sorting by date descending and taking the first gives the most recent row, which is the one
	 // overwritten. The host activity must be a MainActivity1, or the cast throws
	 // ClassCastException.
	 HealthTrack tr = ((MainActivity1) fragment.getActivity()).getDbHelper()
	         .getHealthTrackDao()
	         .queryBuilder()
	      .orderBy("date",false)
	         .queryForFirst();
	 if (tr == null) {
	     isNew = true;
	     tr = new HealthTrack();
	     // params[1] is treated as seconds and scaled to milliseconds; a value of 60 becomes new
	     // Date(60000).
	     tr.setDate(new Date(Long.parseLong(params[1]) * 1000));
	 }
	 // An empty entry leaves the stored value unchanged. params[1], the chosen date, dates only a new row,
	 // so an existing row keeps its own date.
	 if(!params[0].equals("")){
	  tr.setUid(Integer.parseInt(params[0]));
	 }
	 if(!params[2].equals("")){
	  tr.setWeight(Float.parseFloat(params[2]));
	 }
	 if(!params[3].equals("")){
	  tr.setFbg(Float.parseFloat(params[3]));
	 }
	 if(!params[4].equals("")){
	  tr.setPbg(Float.parseFloat(params[4]));
	 }
	 if(!params[5].equals("")){
	  tr.setHba1c(Float.parseFloat(params[5]));
	 }
	 if(!params[6].equals("")){
	  // The two pressure positions are parsed as whole numbers, so text like 120.5 throws
	  // NumberFormatException. The catch then skips create or update, and nothing is saved, not
	  // even the fields already set on tr.
	  tr.setSystolicPressure(Integer.parseInt(params[6]));
	 }
	 if(!params[7].equals("")){
	  tr.setDiastolicPressure(Integer.parseInt(params[7]));
	 }
	 if(!params[8].equals("")){
	  tr.setTriglycerides(Float.parseFloat(params[8]));
	 }
	 if(!params[9].equals("")){
	  tr.setCholesterol((Float.parseFloat(params[9])));
	 }
	 if(!params[10].equals("")){
	  tr.setHdlC(Float.parseFloat(params[10]));
	 }
	 if(!params[11].equals("")){
	  tr.setLdlC(Float.parseFloat(params[11]));
	 }
	 // isNew picks create for the row built above and update for the existing newest row.
	 if (isNew) {
	     ((MainActivity1) fragment.getActivity()).getDbHelper()
	             .getHealthTrackDao()
	             .create(tr);
	 } else {
	     ((MainActivity1) fragment.getActivity()).getDbHelper()
	             .getHealthTrackDao()
	             .update(tr);
	 }
	} catch (SQLException | NumberFormatException e) {
	 // A database error or a value that is not a number is only printed; the broadcast and finishing
	 // still follow.
	 e.printStackTrace();
	}
	Intent intent=new Intent("com.brarenia.moible.healthyasses.healthycheck");
	// Receivers of this action get the extra target, which is always true here.
	intent.putExtra("target",true);
	fragment.getActivity().sendBroadcast(intent);

	// Reached only on a [true] reply; on any other reply the user stays on the screen with the
	// entered values.
	fragment.goBack();
	} else {
	MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
	}
	}

	}
}
