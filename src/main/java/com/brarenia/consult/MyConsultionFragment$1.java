package com.brarenia.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarenia.diabetes.R;

import java.io.Serializable;

class MyConsultionFragment$1 implements AdapterView.OnItemClickListener {
		private MyConsultionFragment fragment;
		MyConsultionFragment$1(MyConsultionFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long position) {
			// Ids -1 and the list size do not map to a consultation, so they open nothing.
			if (position != -1 && position != fragment.consultations.size()) {
			    Intent intent = new Intent(fragment.getActivity(), ConsultationActicity.class);
			    intent.putExtra("type", 0);
			    // The whole Consultation goes in as a Serializable extra, so the class must stay
			    // Serializable.
			    intent.putExtra("data", (Serializable) fragment.consultations.get((int)position));
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			}
		}
	}
