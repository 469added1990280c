/*
 * Dialog button handler for the dietitian option: it opens RecipeSurvey with the first extra from
 * the survey the handler holds, then closes that survey.
 */
package com.brarenia.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RecipeDialogListener implements DialogInterface.OnClickListener{

	private SubmitResponseHandler survey;
	
	RecipeDialogListener(SubmitResponseHandler surveyRecipe) {
		this.survey=surveyRecipe;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(survey.activity,RecipeSurvey.class);
			intent.putExtra("first", "first");
			survey.activity.startActivity(intent);
			survey.activity.finish();
	}

}
