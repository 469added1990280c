package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.Calendar;

/**
 * Manual sport entry: the user picks a sport and enters how many minutes it lasted. The session
 * is uploaded like a recorded one, without route, steps or speed. A successful upload keeps it in
 * the Sport table, tells the home page and the sport diary (com.sport.commit.end) and closes the
 * screen with RESULT_OK.
 */
public class WriteSport extends BaseActivity implements View.OnClickListener {

	private Spinner sportSpinner;
	private EditText durationInput;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writesport);
		sportSpinner = (Spinner) findViewById(R.id.sp_write_sport);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, SportSettingAty.sportNames);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		sportSpinner.setAdapter(adapter);
		durationInput = (EditText) findViewById(R.id.et_write_duration);
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		findViewById(R.id.btn_write_submit).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.submitting));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
			break;
		case R.id.btn_write_submit:
			String minutes = durationInput.getText().toString().trim();
			if ("".equals(minutes) || Integer.parseInt(minutes) <= 0) {
				MyToast.toast(this, "请输入运动时长", Toast.LENGTH_SHORT);
				break;
			}
			final String name = (String) sportSpinner.getSelectedItem();
			final int seconds = Integer.parseInt(minutes) * 60;
			// Duration goes up in seconds, as SportMapActivity sends it. A speed of -1 marks
			// "no speed data"; route, distance and steps stay empty.
			NetEngine.uploadSportDetail(appConfig.getUid(), name, seconds,
					-1, -1, -1, "", "", 0, 0, 0, -1, 0, 0, 0, -1, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					progressDialog.show();
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					MyToast.toast(WriteSport.this, getString(R.string.upload_success), Toast.LENGTH_SHORT);
					// kept like a recorded session, under the day key the sport screens read (month from 0)
					Calendar now = Calendar.getInstance();
					Sport sport = new Sport();
					sport.setUid(appConfig.getUid());
					sport.setName(name);
					sport.setDuration(seconds);
					sport.setDate(now.get(Calendar.YEAR) + "+" + now.get(Calendar.MONTH) + "+" + now.get(Calendar.DAY_OF_MONTH));
					sport.setEndTime(now.getTimeInMillis() + "");
					getDbHelper().getSportDao().create(sport);
					// the home page and the sport diary reload the day from the timeline
					LocalBroadcastManager.getInstance(WriteSport.this).sendBroadcast(new Intent("com.sport.commit.end"));
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					MyToast.toast(WriteSport.this, getString(R.string.upload_failed), Toast.LENGTH_SHORT);
				}
			});
			break;
		}
	}
}
