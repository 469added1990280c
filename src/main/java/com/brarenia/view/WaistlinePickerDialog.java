/*
 * Shows a dialog where the user picks a whole-number waistline from 60 to 150 on a scrolling
 * wheel. The chosen value goes to a subclass through onWaistlineSet. The constructor inflates the
 * shared dialog layout and wires the confirm and cancel buttons. It then fills the content pane
 * with a wheel backed by the inner adapter, whose item index maps back to a value as start plus
 * index times step.
 */
package com.brarenia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class WaistlinePickerDialog extends Dialog {
	private static final int DEFAULT_VALUE = 80;
	private static final int START_VALUE = 60;
	private static final int END_VALUE = 150;
	private static final int VALUE_INTERNAL = 1;
	WheelView wheelView;

	public WaistlinePickerDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout layout = (LinearLayout) View.inflate(context,
				R.layout.dialog, null);
		setContentView(layout);
		((TextView) layout.findViewById(R.id.titleTv)).setText(R.string.waistline_with_unit);
		Button bt = (Button) layout.findViewById(R.id.positiveButton);
		bt.setText(R.string.confirm);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns the wheel index back into a value, so index 20 gives 60 + 20 * 1 = 80; the
				// callback runs before the dialog closes.
				onWaistlineSet(START_VALUE + wheelView.getCurrentItem()
						* VALUE_INTERNAL);
				dismiss();
			}
		});
		bt = (Button) layout.findViewById(R.id.negativeButton);
		bt.setText(R.string.cancel);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout contentPane = (LinearLayout) layout
				.findViewById(R.id.content);
		// Empties the shared layout's content pane so the wheel becomes its only child.
		contentPane.removeAllViews();
		wheelView = (WheelView) View.inflate(context,
				R.layout.wheel_picker, null);
		wheelView.setAdapter(new WheelAdapter(START_VALUE, END_VALUE));
		// Opens on the default: (80 - 60) / 1 = index 20.
		wheelView.setCurrentItem((DEFAULT_VALUE - START_VALUE)
				/ VALUE_INTERNAL);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		contentPane.addView(wheelView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public abstract void onWaistlineSet(int weight);

	class WheelAdapter implements com.brarenia.yearweek.WheelAdapter {
		List<String> list = null;

		/**
		 * Adds one label per integer from start to end inclusive, so 60..150 yields 91 items.
		 */
		public WheelAdapter(int start, int end) {
			list = new ArrayList<String>();
			for (; start <= end; ++start) {
				list.add(start + "");
			}
		}

		@Override
		public String getItem(int index) {
			return list.get(index);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public int getMaximumLength() {
			// Takes the width from the last label, "150", which at three characters is the widest
			// in this ascending range.
			return list.get(list.size() - 1).length();
		}
	}
}
