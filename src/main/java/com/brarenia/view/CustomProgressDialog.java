package com.brarenia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.brarenia.diabetes.R;

/**
 * 自定义进度对话框: a centred spinner with no text.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builds the dialog, not shown yet.
	 */
	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dialog);
		dialog.setContentView(new ProgressBar(context));
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}
}
