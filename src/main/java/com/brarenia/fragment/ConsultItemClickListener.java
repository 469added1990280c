/*
 * Opens the consultation detail screen for a tapped list row. The row id indexes the fragment's
 * consultations list, and that consultation goes into the intent as a Serializable "data" extra
 * with "type" 1, followed by a slide transition.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarenia.consult.ConsultationActicity;
import com.brarenia.diabetes.R;

import java.io.Serializable;

/**
 * 列表项item的点击监听器，点击item时进入问诊详情页
 *
 */
 class ConsultItemClickListener implements AdapterView.OnItemClickListener {
	private ConsultListFragment fragment;

	ConsultItemClickListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids -1 and the list size have no consultation behind them: with 5 consultations, id 5
		// would be past the end, so such taps are ignored.
		if (id == -1 || id == fragment.consultations.size()) {
			return;
		}
		Intent intent = new Intent(fragment.activity, ConsultationActicity.class);
		intent.putExtra("type",1);
		intent.putExtra("data",(Serializable) fragment.consultations.get((int) id));
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(
				R.anim.animation_right_in, R.anim.animation_left_out);
	}

}
