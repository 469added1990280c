/*
 * Dialog that lets the user pick a height from a wheel of whole values 100 to 240, starting at
 * 165. Confirming passes the picked value to onHeightSet, which a subclass must implement, and
 * then closes the dialog. The constructor reuses a generic dialog layout, clears its content area
 * and inserts the wheel.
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
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高输入dialog
 *
 */
public abstract class HeightPickerDialog extends Dialog {
	private static final int VALUE_INTERNAL = 1;
	private static final int START_VALUE = 100;
	private static final int END_VALUE = 240;
	private static final int DEFAULT_VALUE = 165;

	public HeightPickerDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout contentLayout = (LinearLayout) View.inflate(context, R.layout.dialog, null);
		setContentView(contentLayout);
		TextView titleView = (TextView) contentLayout.findViewById(R.id.titleTv);
		titleView.setText(R.string.height_with_unit);
		Button confirmBtn = (Button) contentLayout.findViewById(R.id.positiveButton);
		confirmBtn.setText(R.string.confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The wheel index maps back to a value using the same step and start that built
				// the list; for example, index 65 gives 165.
				int height = wheelView.getCurrentItem() * VALUE_INTERNAL + START_VALUE;
				onHeightSet(height);
				dismiss();
			}
		});
		Button cancelBtn = (Button) contentLayout.findViewById(R.id.negativeButton);
		cancelBtn.setText(R.string.cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout inputLayout = (LinearLayout) contentLayout.findViewById(R.id.content);
		inputLayout.removeAllViews();
		wheelView = (WheelView) View.inflate(context, R.layout.wheel_picker, null);
		wheelView.setAdapter(new HeightWheelAdapter(START_VALUE, END_VALUE));
		// (165 - 100) / 1 gives index 65, the default selection.
		wheelView.setCurrentItem((DEFAULT_VALUE - START_VALUE) / VALUE_INTERNAL);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		inputLayout.addView(wheelView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	WheelView wheelView;

	class HeightWheelAdapter implements WheelAdapter {
		public HeightWheelAdapter(int start, int end) {
			list = new ArrayList<String>();
			// Both bounds are inclusive, so 100 to 240 yields 141 items.
			for (int i = start; i <= end; i++) {
				list.add("" + i);
			}
		}

		List<String> list = null;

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
			// The last label, "240", is the longest at three characters, because the values only
			// increase along the list.
			return list.get(list.size() - 1).length();
		}
	}

	public abstract void onHeightSet(int height);
}
