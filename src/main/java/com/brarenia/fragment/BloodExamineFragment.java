/*
 * Shows a form for a date and ten blood and body measurements, sends them to the server on submit,
 * and mirrors them into the local database. onActivityCreated must run before the date button is
 * used: it creates the calendar, progress dialog, date format and date-set listener that
 * selectTime and updateDateText rely on. A submit first checks the session, then asks for
 * confirmation, then builds twelve strings from the user id, the date and the fields and hands
 * them to NetEngine. On a "[true]" reply the newest local HealthTrack row is updated, or a new one
 * is created, before a broadcast and goBack.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//血液检查
@FTitle(titleRes = R.string.blood_examine)
@FLayout(layout = R.layout.blood_examine)
public class BloodExamineFragment extends FakeActionBarFragment {

	/**
	 * Stays null until onActivityCreated, so updateDateText cannot run before then.
	 */
	private SimpleDateFormat dateFormat = null;
	ProgressDialog progressDialog = null;

	@InjectView(R.id.btn_htrack_time)
	Button btn_Time = null;

	@InjectView(R.id.et_htrack_weight)
	EditText et_Weight = null;

	@InjectView(R.id.et_htrack_fbg)
	EditText et_Fbg = null;

	@InjectView(R.id.et_htrack_cho)
	EditText et_Cho = null;

	@InjectView(R.id.et_htrack_dp)
	EditText et_Dia = null;

	@InjectView(R.id.et_htrack_hba1c)
	EditText et_Hba = null;

	@InjectView(R.id.et_htrack_hdlc)
	EditText et_Hdlc = null;

	@InjectView(R.id.et_htrack_ldlc)
	EditText et_Ldlc = null;

	@InjectView(R.id.et_htrack_pbg)
	EditText et_Pbg = null;

	@InjectView(R.id.et_htrack_sp)
	EditText et_Sys = null;

	@InjectView(R.id.et_htrack_tri)
	EditText et_Tri = null;

	/**
	 * Holds the chosen date; it starts at the current time, is changed only by dateSetListener,
	 * seeds the picker, and gives the date of a newly created local record.
	 */
	Calendar calendar;

	/**
	 * The button text is what upLoadHealthy parses into the submitted date, so this keeps the sent
	 * date in step with the picker.
	 */
	protected final void updateDateText() {
		btn_Time.setText(dateFormat.format(calendar.getTime()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The button shows today's date until the user picks another.
		String date = dateFormat.format(new Date());
		btn_Time.setText(date);

		dateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateDateText();
			}
		};

	}

	/**
	 * Assigned in onActivityCreated; before that selectTime would hand the picker a null listener.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = null;

	@OnClick(R.id.btn_htrack_time)
	public void selectTime() {
		// The picker opens on the calendar's current date, so a second open shows the last pick.
		new DatePickerDialog(getActivity(), dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void startTargetHistroy(View view){
	}

	// 上传医疗数据
	@OnClick(R.id.submitBt)
	public void upLoadHealthy() {
		// An empty session id is read as not logged in; the user is offered the login screen and
		// nothing is sent.
		if ("".equals(appConfig.getSessionId())) {
			new AlertDialog.Builder(getActivity())
			.setMessage("您还没有登录,是否登录?")
			.setPositiveButton("登录", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}else{
			new AlertDialog.Builder(getActivity()).setMessage("你确定要提交吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The order is uid, date as a long parsed from the button text, weight, fbg,
					// pbg, hba1c, systolic, diastolic, triglycerides, cholesterol, HDL-C, LDL-C;
					// the success handler reads them back by index, so both places must change
					// together. Empty fields stay as "".
					final String[] params = { "" + appConfig.getUid(),
							""
									+ Utils.strToLongHTrack(btn_Time.getText()
											.toString()),
							et_Weight.getText().toString(),
							et_Fbg.getText().toString(),
							et_Pbg.getText().toString(),
							et_Hba.getText().toString(),
							et_Sys.getText().toString(),
							et_Dia.getText().toString(),
							et_Tri.getText().toString(),
							et_Cho.getText().toString(),
							et_Hdlc.getText().toString(),
							et_Ldlc.getText().toString()

					};
					// The twelve values go out in array order, with an extra empty string after
					// them.
					NetEngine.submitHealthTrack(params[0], params[1],
							params[2], params[3], params[4],
							params[5], params[6], params[7],
							params[8], params[9], params[10],
							params[11], "", new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									// The fragment may be detached by the time the reply arrives;
									// then nothing is shown or stored.
									if (getActivity() == null) {
										return;
									}
									//成功
									if ("[true]".equals(content)) {
										MyToast.toast(getActivity(), "提交成功", Toast.LENGTH_SHORT);
										try {
											boolean isNew = false;
											// The newest row by date, descending, is overwritten
											// whatever date was picked; a new row is made only
											// when the table is empty, and only then is its date
											// set from calendar.
											HealthTrack healthTrack = ((MainActivity1) getActivity())
													.getDbHelper().getHealthTrackDao()
													.queryBuilder().orderBy("date", false).queryForFirst();
											if (healthTrack == null){
												healthTrack = new HealthTrack();
												isNew = true;
												healthTrack.setDate(calendar.getTime());
											}
											// Each empty value skips its setter, so the row keeps
											// its old value. The two pressures use parseInt, so an
											// entry such as 120.5 throws NumberFormatException;
											// the setters already applied are then not saved.
											if(!params[0].equals("")){
												healthTrack.setUid(Integer.parseInt(params[0]));
											}
											if(!params[2].equals("")){
												healthTrack.setWeight(Float.parseFloat(params[2]));
											}
											if(!params[3].equals("")){
												healthTrack.setFbg(Float.parseFloat(params[3]));
											}
											if(!params[4].equals("")){
												healthTrack.setPbg(Float.parseFloat(params[4]));
											}
											if(!params[5].equals("")){
												healthTrack.setHba1c(Float.parseFloat(params[5]));
											}
											if(!params[6].equals("")){
												healthTrack.setSystolicPressure(Integer.parseInt(params[6]));
											}
											if(!params[7].equals("")){
												healthTrack.setDiastolicPressure(Integer.parseInt(params[7]));
											}
											if(!params[8].equals("")){
												healthTrack.setTriglycerides(Float.parseFloat(params[8]));
											}
											if(!params[9].equals("")){
												healthTrack.setCholesterol(Float.parseFloat(params[9]));
											}
											if(!params[10].equals("")){
												healthTrack.setHdlC(Float.parseFloat(params[10]));
											}
											if(!params[11].equals("")){
												healthTrack.setLdlC(Float.parseFloat(params[11]));
											}
											if(isNew){
												//存入本地数据库
												((MainActivity1) getActivity())
												.getDbHelper().getHealthTrackDao().create(healthTrack);
											}else{
												((MainActivity1) getActivity())
												.getDbHelper().getHealthTrackDao().update(healthTrack);
											}

										} catch (SQLException | NumberFormatException e1) {
											// A local database error or a value that is not a
											// number is only logged. The broadcast and close below
											// still run because the upload already succeeded.
											e1.printStackTrace();
										}
										// Sent after any local save attempt, with target set to
										// true, before the fragment closes.
										Intent intent = new Intent(
												"com.brarenia.moible.healthyasses.healthycheck");
										intent.putExtra("target", true);
										getActivity().sendBroadcast(intent);
										goBack();
									} else {
										// Any other success body, for example "[false]", is
										// treated as a failed upload and the form stays open.
										MyToast.toast(
												getActivity(),
												getResources().getString(
														R.string.upload_failed),
												Toast.LENGTH_SHORT);
									}
								}

								@Override
								public void onFailure(Throwable e, String content) {
									super.onFailure(e, content);
									// Only a body exactly equal to ["Data out of limit"] gets the
									// specific message; every other failure gets the general one.
									if("[\"Data out of limit\"]".equals(content)){
										MyToast.toast(getActivity(), "提交失败,数据超出限制了", Toast.LENGTH_SHORT);
									}else{
										MyToast.toast(getActivity(), "提交失败！", Toast.LENGTH_SHORT);
									}
								}

								@Override
								public void onStart() {
									super.onStart();
									// The dialog cannot be cancelled, so it blocks the form from
									// onStart until onFinish dismisses it.
									progressDialog.setMessage(getResources()
											.getString(R.string.submitting));
									progressDialog.setCancelable(false);
									progressDialog.show();
								}

								@Override
								public void onFinish() {
									super.onFinish();
									progressDialog.dismiss();
								}
							});
					// The confirm dialog closes as soon as the request is started; it does not
					// wait for the reply.
					dialog.dismiss();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();

		}

	}
}
