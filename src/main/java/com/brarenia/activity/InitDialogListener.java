/*
 * Dialog button handler that sends the user to personal-preference setup: it opens InitActivityOne
 * with the first extra from the survey the handler holds, then closes that survey.
 */
package com.brarenia.activity;

import android.content.DialogInterface;
import android.content.Intent;

class InitDialogListener implements DialogInterface.OnClickListener{

	private SubmitResponseHandler survey;

	InitDialogListener(SubmitResponseHandler surveyInit) {
		this.survey=surveyInit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(survey.activity,InitActivityOne.class);
			intent.putExtra("first", "first");
			survey.activity.startActivity(intent);
			survey.activity.finish();
			
	}

}
