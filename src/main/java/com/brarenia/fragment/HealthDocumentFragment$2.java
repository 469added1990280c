package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class HealthDocumentFragment$2 implements View.OnClickListener {
	private HealthDocumentFragment fragment;

	HealthDocumentFragment$2(HealthDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Opens the PAL explanation as read-only text. Nothing is stored when the dialog closes.
		new BrareniaDialog.Builder(fragment.getActivity()).setIcon(R.drawable.question)
				.setTitle("运动量等级")
				.setMessage(fragment.getResources().getString(R.string.pal_explanation))
				.setPositiveButton("确定", new HealthDocumentFragment$2$1(this)).show();
	}
}
