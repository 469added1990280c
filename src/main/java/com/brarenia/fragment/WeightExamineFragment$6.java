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
	 * Upload callback. On a "[true]" reply it saves the values to the local HealthTrack table,
	 * broadcasts the healthycheck action with target=true, and leaves the screen.
	 */
	class WeightExamineFragment$6 extends AsyncHttpResponseHandler {
		private WeightExamineFragment fragment;
		private String[] values;

		WeightExamineFragment$6(WeightExamineFragment fragment,
				String[] values) {
			this.fragment = fragment;
			this.values = values;
		}
		
		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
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
			// Dismisses the fragment's single dialog, which was made in onActivityCreated and is
			// reused across submits.
			fragment.progressDialog.dismiss();
		}

		@Override
		public void onStart() {
			super.onStart();
			fragment.progressDialog.setMessage(fragment.getResources()
					.getString(R.string.submitting));
			// Not cancelable, so the user cannot dismiss the dialog while the upload runs.
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String arg) {
			super.onSuccess(arg);
			if (fragment.getActivity() == null) {
				return;
			}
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
						healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
						isInsert = true;
					}
					// Empty fields are skipped, so an existing row keeps its old value for them.
					// Sys and dia parse as int and the rest as float, and values[1], the date, is
					// never stored here.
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
				// Leaves the form only after a successful upload. On failure the entered values
				// stay on screen.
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
