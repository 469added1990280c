/*
 * Builder holds every setting until create, which inflates R.layout.dialog, fills the title, puts
 * the message and then the view into the content area, wires or hides each of the two buttons, and
 * sets that layout on a new dialog themed with R.style.dialog. show is create followed by
 * Dialog.show, so each call makes a fresh dialog.
 */
package com.brarenia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * The app's styled dialog: a title (with an optional icon), a content area holding a message or
 * a view, and up to two buttons. Built with BrareniaDialog.Builder, or subclassed with its own
 * content.
 */
public class BrareniaDialog extends Dialog {

	/**
	 * theme is a style resource for the dialog window; Builder.create passes R.style.dialog.
	 */
	public BrareniaDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects title, icon, message or view and buttons, and makes the dialog from R.layout.dialog.
	 * A button that was not set is hidden; a button's listener runs before the dialog closes.
	 */
	public static class Builder {
		private final Context context;
		/**
		 * 0 means no icon; create only sets one when this is non-zero.
		 */
		private int iconId;
		private CharSequence title;
		private CharSequence message;
		private View view;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * The dialog can be cancelled with back unless setCancelable(false) is called.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		/**
		 * The id is turned into text at once through the context.
		 */
		public Builder setTitle(int titleId) {
			return setTitle(context.getText(titleId));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(textId), listener);
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public BrareniaDialog create() {
			final BrareniaDialog dialog = new BrareniaDialog(context, R.style.dialog);
			View layout = View.inflate(context, R.layout.dialog, null);
			TextView titleView = (TextView) layout.findViewById(R.id.titleTv);
			// With no title set, the title view keeps whatever text the layout gives it.
			if (title != null) {
				titleView.setText(title);
			}
			if (iconId != 0) {
				// The icon is drawn at the left of the title text at its own size.
				titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
			}
			LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
			// Empties the content area first, so only the message and view set here appear in it.
			content.removeAllViews();
			// Message and view can both be set; the message is added first, before the view, each
			// filling the width.
			if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				content.addView(messageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			if (view != null) {
				content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			setupButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			setupButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/**
		 * which is the DialogInterface button constant handed to the listener, so one listener can
		 * tell the two buttons apart.
		 */
		private void setupButton(final BrareniaDialog dialog, Button button, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A button with text but no listener only closes the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// Runs after the listener, so the dialog closes whatever the listener does.
					dialog.dismiss();
				}
			});
		}

		public BrareniaDialog show() {
			BrareniaDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
