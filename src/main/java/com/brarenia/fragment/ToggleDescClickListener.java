/*
 * Shows or hides the group description panel and swaps the arrow image to match. The panel's
 * current visibility is the only state, so each tap inverts it.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;

final class ToggleDescClickListener implements View.OnClickListener {
	private OneGroupTopicsFragment fragment;

	ToggleDescClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		
		if (fragment.infoLayout.getVisibility() == View.VISIBLE) {
			fragment.arrowImage.setImageResource(R.drawable.bottomarr);
			fragment.infoLayout.setVisibility(View.GONE);
		} else {
			fragment.arrowImage.setImageResource(R.drawable.uparr);
			fragment.infoLayout.setVisibility(View.VISIBLE);
		}
	}

}
