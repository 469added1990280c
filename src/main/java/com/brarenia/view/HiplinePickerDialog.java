/*
 * Shows a dialog with one wheel of hip values from 60 to 150 in steps of one, starting at 90. The
 * confirm button turns the wheel index back into a value, hands it to the subclass through
 * onHiplineSet and then closes the dialog. Cancel only closes it. The nested adapter supplies the
 * wheel's labels as the decimal strings of each value in the range.
 */
package com.brarenia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class HiplinePickerDialog extends Dialog {
	private static final int START_VALUE = 60;
	private static final int END_VALUE = 150;
	private static final int DEFAULT_VALUE = 90;
	private static final int VALUE_INTERNAL = 1;
	WheelView wheelView;

	public HiplinePickerDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout ll = (LinearLayout) View.inflate(context,
				R.layout.dialog, null);
		this.setContentView(ll);
		TextView titleTv = (TextView) ll.findViewById(R.id.titleTv);
		titleTv.setText(R.string.hipline_with_unit);
		Button positiveButton = (Button) ll.findViewById(R.id.positiveButton);
		positiveButton.setText(R.string.confirm);
		positiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wheel index 0 stands for START_VALUE, so index 30 reports 60 + 30 = 90. This
				// mapping relies on the adapter listing consecutive integers.
				onHiplineSet(wheelView.getCurrentItem() + START_VALUE);
				dismiss();
			}
		});
		Button negativeButton = (Button) ll.findViewById(R.id.negativeButton);
		negativeButton.setText(R.string.cancel);
		negativeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout ll2 = (LinearLayout) ll.findViewById(R.id.content);
		ll2.removeAllViews();
		wheelView = (WheelView) View.inflate(context, R.layout.wheel_picker,
				null);
		wheelView.setAdapter(new WheelAdapter(this, START_VALUE,
				END_VALUE));
		// Converts the default value to a wheel index: (90 - 60) / 1 = 30.
		wheelView.setCurrentItem((DEFAULT_VALUE - START_VALUE)
				/ VALUE_INTERNAL);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		ll2.addView(wheelView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	static class WheelAdapter implements com.brarenia.yearweek.WheelAdapter {
		
		List<String> list = null;
		final HiplinePickerDialog dialog;

		public WheelAdapter(HiplinePickerDialog dialog, int min, int max) {
			this.dialog = dialog;
			list = new ArrayList<String>();
			// Both ends are included, so 60..150 yields 91 labels, and index i holds min + i.
			for (int i = min; i <= max; i++) {
				list.add("" + i);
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
			// Treats the last label as the widest, which holds for ascending non-negative values;
			// "150" gives 3.
			return list.get(list.size() - 1).length();
		}

	}

	abstract public void onHiplineSet(int px);
}
