/*
 * Writes the option the user tapped in a list dialog into an EditText; which is an index into the
 * same array the dialog showed.
 */
package com.brarenia.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class OptionSelectListener implements DialogInterface.OnClickListener{

	private String[] options;
	private EditText target;

	OptionSelectListener(SportSurvey sportSurvey, EditText text, String[] opts) {
		this.target=text;
		this.options=opts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			target.setText(options[which]);
	}

}
