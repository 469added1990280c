package com.brarenia.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

/**
 * Handles the upload response. It shows progress while the request runs, mirrors the sent values
 * into the newest local HealthTrack row on success, then broadcasts and goes back.
 */
class SugerExamineFragment$6 extends AsyncHttpResponseHandler {
	private String[] values;
	private SugerExamineFragment fragment;

	SugerExamineFragment$6(SugerExamineFragment fragment, String[] values) {
		this.fragment = fragment;
		this.values = values;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.progressDialog.setMessage(fragment.getResources().getString(
				R.string.submitting));
		// Not cancelable, so the user cannot dismiss it with back while the request runs; onFinish
		// closes it.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (fragment.getActivity() == null) {
			return;
		}
		// Only the exact body "[true]" counts as success. Any other body from a successful request
		// is reported as an upload failure and nothing is saved locally.
		if ("[true]".equals(content)) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.upload_success), Toast.LENGTH_SHORT);
			try {
				// The newest local row, ordered by "date" descending, is updated in place. A new
				// row dated now is created only when none exists.
				HealthTrack healthTrack = ((MainActivity1) fragment.getActivity())
						.getDbHelper().getHealthTrackDao().queryBuilder()
						.orderBy("date", false)
						.queryForFirst();
				// 如果默认情况下查询不到,则新建一条数据
				boolean NEW = false;
				if (healthTrack == null) {
					healthTrack = new HealthTrack();
					healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
					NEW = true;
				}
				// Blank fields are skipped, so an empty input keeps the row's existing value
				// instead of overwriting it. values[1], the date, is never copied into the row.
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
					// Both pressure fields are parsed as whole numbers. Every other measurement is
					// parsed as a float.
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
			// Receivers must register for this exact action string. The "target" extra is always
			// true here.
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
		// onFinish runs after both success and failure, so the progress dialog always closes.
		fragment.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Timber.d("生化指标提交失败：%s", content);
		// The server's "Data out of limit" body gets its own message. Every other failure shows a
		// generic one.
		if ("[\"Data out of limit\"]".equals(content)) {
			MyToast.toast(fragment.getActivity(), "提交失败，您提交的数据超出了限制",
					Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), "提交失败", Toast.LENGTH_SHORT);
		}
	}
}
