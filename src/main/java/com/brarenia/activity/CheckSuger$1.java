package com.brarenia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

/**
 * Handles the submit reply; fields is the twelve-entry array from CheckSuger, read by the same
 * indexes.
 */
final class CheckSuger$1 extends AsyncHttpResponseHandler {

	CheckSuger$1(CheckSuger sugerActivity, String[] paramas) {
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
		// Only the exact body [true] counts as success; anything else shows the failure toast.
		if ("[true]".equals(content)) {
			MyToast.toast(suger, suger.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
			try {
				// Updates the newest stored track by date instead of adding one per submit; a new
				// row is created only when none exists.
				HealthTrack track = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
				boolean isNew = false;
				if (track == null) {
					track = new HealthTrack();
					track.setDate(new Date());
					isNew = true;
				}
				// Empty strings mean not submitted, so those fields keep their stored values.
				// Index 1, the date, is never copied.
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
			// Then refetch the assessment for CheckSuger$2 to show, and broadcast the check action
			// with target true.
			NetEngine.getHealthAssessment(suger.appConfig.getUid(), new CheckSuger$2(suger));
			Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
			intent.putExtra("target", true);
			suger.sendBroadcast(intent);
			suger.setResult(20);
			this.suger.finish();
		} else {
			MyToast.toast(suger, suger.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
		}
	}
}
