package com.brarenia.fragment;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Picker callback. selectedButton holds the other slot's button and targetButton the slot being
 * changed, so a question cannot be used in both slots.
 */
class ChangePasswordProtectionFragment$1 implements DialogInterface.OnClickListener {
	private ChangePasswordProtectionFragment fragment;
	private Button selectedButton;
	private Button targetButton;
	private EditText answerField;

	ChangePasswordProtectionFragment$1(ChangePasswordProtectionFragment fragment,
			Button selectedButton, Button targetButton, EditText answerField) {
		this.fragment = fragment;
		this.selectedButton = selectedButton;
		this.targetButton = targetButton;
		this.answerField = answerField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the other slot is checked, so picking the question this slot already shows is
		// allowed.
		if (this.selectedButton.getText().toString().trim()
				.equals(this.fragment.secretQuestions[which])) {
			MyToast.toast(this.fragment.getActivity(),
					R.string.question_already_selected, Toast.LENGTH_SHORT);

			// On a duplicate, the target button and the answer field stay unchanged.
			return;
		}
		dialog.dismiss();
		this.targetButton.setText(this.fragment.secretQuestions[which]);
		// The answer field was disabled when verification succeeded, so the user can only type an
		// answer here after picking a question.
		this.answerField.setEnabled(true);
		this.answerField.setFocusable(true);
	}
}
