package com.brarenia.consult;

import android.content.Intent;
import android.view.View;

/**
 * Opens the doctor profile for the avatar of one bound row.
 */
class SearchConsultListFragment$ConsultionListAdapter$1 implements View.OnClickListener {
	
	private Consultation consultation;
	private SearchConsultListFragment$ConsultionListAdapter adapter;
	
	SearchConsultListFragment$ConsultionListAdapter$1(SearchConsultListFragment$ConsultionListAdapter adapter,Consultation consultation){
		
		this.adapter=adapter;
		// Holds the consultation bound when the listener was created, not the row's current
		// position.
		this.consultation=consultation;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				DoctorInfoActivity.class);
		// Concatenating with "" sends uid as a String extra.
		intent.putExtra("uid", consultation.doctor_data.uid + "");
		adapter.fragment.startActivity(intent);
	}
}
