/*
 * Opens a tapped entry from the expert list in EWebActivity, passing the entry's id as "nid" and
 * the wiki title string as "title".
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarenia.activity.EWebActivity;
import com.brarenia.diabetes.R;

class ExpertItemClickListener implements AdapterView.OnItemClickListener {
	private EExpertFragment fragment;

	ExpertItemClickListener(
			com.brarenia.fragment.EExpertFragment eExpertFragment) {
		this.fragment = eExpertFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent2 = new Intent(fragment.activity, EWebActivity.class);

		// position indexes baikeList directly, because that list backs the adapter.
		intent2.putExtra("nid", fragment.baikeList.get(position).id);
		intent2.putExtra("title", fragment.getString(R.string.brarenia_wiki));
		fragment.startActivity(intent2);
	}

}
