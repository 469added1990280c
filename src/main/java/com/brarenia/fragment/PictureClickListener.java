/*
 * Tapping the group image opens PictureShowActivity with the group's img_url as the "url" extra,
 * even when that URL is null.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

class PictureClickListener implements View.OnClickListener {
	private OneGroupTopicsFragment fragment;

	PictureClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
		intent.putExtra("url", fragment.group.img_url);
		fragment.startActivity(intent);
	}
}
