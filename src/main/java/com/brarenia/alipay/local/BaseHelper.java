/*
 * Static helpers for the payment screen's dialogs: a one-button alert, and a progress dialog
 * handed back so the caller can dismiss it.
 */
package com.brarenia.alipay.local;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialogs of the payment screen.
 */
public class BaseHelper {

	/**
	 * A message box with one OK button.
	 */
	public static void showDialog(Activity context, String title, String message, int icon) {
		// The OK button has no listener, so pressing it only closes the box.
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
