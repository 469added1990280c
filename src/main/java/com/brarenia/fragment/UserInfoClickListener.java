/*
 * Opens UserInfoActivity with the whole Groups object as the "group" extra; the fragment's
 * arguments already carry the same object as a Serializable.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.bbs.activity.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {
	private OneGroupTopicsFragment fragment;

	UserInfoClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {

		Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
		intent.putExtra("group", fragment.group);
		fragment.startActivity(intent);
	}

}
