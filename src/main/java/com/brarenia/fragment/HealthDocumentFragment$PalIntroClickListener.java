/*
 * Opens a dialog explaining the physical activity levels when the related view is clicked.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;
import android.content.DialogInterface;

class HealthDocumentFragment$PalIntroClickListener implements View.OnClickListener {
	private HealthDocumentFragment fragment;

	HealthDocumentFragment$PalIntroClickListener(HealthDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The message text comes from the R.string.pal_explanation resource, and the dialog needs
		// the fragment to be attached so getActivity has a value.
		new BrareniaDialog.Builder(fragment.getActivity()).setIcon(R.drawable.question)
				.setTitle("运动量等级")
				.setMessage(fragment.getResources().getString(R.string.pal_explanation))
				.setPositiveButton("确定", new OkClickListener(this)).show();
	}

	/**
	 * OkClickListener has an empty onClick and ignores its constructor argument, so the positive
	 * button adds no action of its own.
	 */
	static class OkClickListener
	  implements DialogInterface.OnClickListener
	{
	  OkClickListener(HealthDocumentFragment$PalIntroClickListener outer)
	  {
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	  }
	}
}
