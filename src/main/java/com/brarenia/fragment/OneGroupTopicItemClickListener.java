/*
 * Opens TopicInfoActivity for a tapped row of the fragment's topic list. It records the row in
 * selectedPosition and sends the chosen topic, with "topic" under "mainpageweibo", in a bundle
 * stored as the "data" extra.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarenia.activity.TopicInfoActivity;

import java.io.Serializable;

class OneGroupTopicItemClickListener implements AdapterView.OnItemClickListener {
	private OneGroupTopicsFragment fragment;

	OneGroupTopicItemClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A view tagged "HEADVIEW" is the list header and opens nothing.
		if (!"HEADVIEW".equals(view.getTag())) {
			// An empty list returns before position is used as an index.
			if (fragment.topics.size() == 0) {
				return;
			}
			fragment.selectedPosition = position;
			Intent intent = new Intent(fragment.getActivity(), TopicInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("topic", (Serializable) fragment.topics.get(position));
			bundle.putString("mainpageweibo", "topic");
			intent.putExtra("data", bundle);
			fragment.startActivity(intent);
		}
	}
}
