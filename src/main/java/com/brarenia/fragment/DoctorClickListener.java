/*
 * Opens DoctorInfoActivity for the consultation's replying doctor when the avatar is clicked. It
 * passes the doctor's uid as the String extra "uid" and plays a right-in, left-out slide.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.consult.Consultation;
import com.brarenia.consult.DoctorInfoActivity;
import com.brarenia.diabetes.R;

class DoctorClickListener implements View.OnClickListener {

	private ConsultionListAdapter adapter;
	private Consultation consultation;

	DoctorClickListener(ConsultionListAdapter adapter,
			Consultation consultation) {
		this.adapter = adapter;
		this.consultation = consultation;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.activity,
				DoctorInfoActivity.class);
		// Appending "" turns uid into its string form, so the receiving screen reads it as a
		// String extra.
		intent.putExtra("uid", consultation.doctor_data.uid + "");
		adapter.fragment.startActivity(intent);
		adapter.fragment.getActivity().overridePendingTransition(
				R.anim.animation_right_in, R.anim.animation_left_out);
	}

}
