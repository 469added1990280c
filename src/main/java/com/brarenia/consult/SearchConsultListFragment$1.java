package com.brarenia.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the detail screen for a tapped search result.
 */
class SearchConsultListFragment$1 implements AdapterView.OnItemClickListener {
	
	private SearchConsultListFragment fragment;
	
	SearchConsultListFragment$1(SearchConsultListFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids come from getItemId, which is the row index into consultations. -1 and size() fall
		// outside the data rows, so they are skipped to keep get() in range.
		if (id != -1 && id != fragment.consultations.size()) {
			Intent intent = new Intent(fragment.getActivity(),
					ConsultationActicity.class);
			intent.putExtra("type", 1);
			intent.putExtra("data", (Serializable) fragment.consultations.get((int) id));
			fragment.startActivity(intent);
		}
	}
}
