/*
 * Join/leave button: sends "delete" when flagStatus is "1" and "create" otherwise, with the user
 * id and the group nid. JoinResponseHandler applies the result.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.engine.NetEngine;

class StateClickListener implements View.OnClickListener {
	private OneGroupTopicsFragment fragment;

	StateClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		NetEngine.getGroupState("1".equals(fragment.flagStatus) ? "delete" : "create", "" + fragment.appConfig.getUid(),
				fragment.group.nid, new JoinResponseHandler(fragment));
	}
}
