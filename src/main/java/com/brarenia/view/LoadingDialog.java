/*
 * Builds a modal progress dialog entirely in code: a vertical, centered layout with a spinner
 * above a text label, set as its content in the constructor.
 */
package com.brarenia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * 网络加载对话框: a spinner over the text "加载中...", shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		// Converts 20 dp to pixels by the screen density, so at density 2 the padding is 40 px on
		// each side.
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		content.addView(text);
		setContentView(content);
		// A touch outside the dialog does not close it; the back key still cancels it, as the
		// Dialog default allows.
		setCanceledOnTouchOutside(false);
	}
}
