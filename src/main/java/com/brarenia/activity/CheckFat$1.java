package com.brarenia.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

/**
 * Handles the health-track upload and saves the readings locally only when the server answers
 * exactly "[true]".
 */
class CheckFat$1 extends AsyncHttpResponseHandler {
	private CheckFat activity;
	private String[] values;

	CheckFat$1(CheckFat cf, String[] v) {
		this.activity = cf;
		this.values = v;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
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
		// Any other body counts as a failed upload, even when the HTTP request succeeds.
		if ("[true]".equals(content)) {
			MyToast.toast(
					activity,
					activity.getResources().getString(R.string.upload_success),
					Toast.LENGTH_SHORT);
			try {
				// 提交成功后，保存到数据库。
				boolean create = false;
				// The newest record by date is updated in place and keeps its old date. A new
				// record dated now is created only when none exists.
				HealthTrack entity = MainActivity1.getInstance()
						.getDbHelper().getHealthTrackDao()
						.queryBuilder().orderBy("date", false).queryForFirst();
				if (entity == null) {
					create = true;
					entity = new HealthTrack();
					entity.setDate(new Date());
				}
				// Empty slots leave the record's field untouched. From CheckFat, only the uid and
				// slots 8 to 11 are filled.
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
					// Slots 8 to 11 are stored as triglyceride, cholesterol, HDL and LDL.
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
				// A database error is only logged, and the broadcast below is still sent.
				e.printStackTrace();
			}
			// Notifies local listeners that the check was saved, with "target" set to true.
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
