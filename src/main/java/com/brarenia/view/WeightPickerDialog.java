/*
 * Shows a dialog for picking a weight on a scrolling wheel whose start, end, step and initial
 * value all come from the caller. The pick goes to a subclass as a float through onWeightSet. The
 * constructor wires confirm and cancel on the shared dialog layout, fills the content pane with a
 * wheel fed by the inner adapter, and positions it at the default. Confirm maps the wheel index
 * back as start plus index times step, then dismisses.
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

public abstract class WeightPickerDialog extends Dialog {
	WheelView wheelView;

	public WeightPickerDialog(Context context, float defaultValue,
			final float startValue, final float endValue,
			final float valueInterval) {
		super(context, R.style.dialog);
		LinearLayout layout = (LinearLayout) View.inflate(context,
				R.layout.dialog, null);
		setContentView(layout);
		((TextView) layout.findViewById(R.id.titleTv)).setText(R.string.weight_with_unit);
		Button bt = (Button) layout.findViewById(R.id.positiveButton);
		bt.setText(R.string.confirm);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println(wheelView.getCurrentItem());
				// With start 40 and step 0.5, index 3 gives 40 + 3 * 0.5 = 41.5.
				onWeightSet(startValue + wheelView.getCurrentItem()
						* valueInterval);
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
		contentPane.removeAllViews();
		wheelView = (WheelView) View.inflate(context,
				R.layout.wheel_picker, null);
		wheelView.setAdapter(new WheelAdapter(startValue,
				endValue, valueInterval));
		// The cast truncates, so a default between steps lands on the step below: (41.2 - 40) /
		// 0.5 = 2.4 gives index 2, the label 41.0.
		wheelView.setCurrentItem((int) ((defaultValue - startValue) / valueInterval));
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		contentPane.addView(wheelView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public abstract void onWeightSet(float weight);

	class WheelAdapter implements com.brarenia.yearweek.WheelAdapter {
		List<String> list = null;

		public WheelAdapter(float start, float end, float valueInterval) {
			list = new ArrayList<String>();
			for (; start <= end; start += valueInterval) {
				// keep one decimal place for fractional steps
				if(valueInterval < 1) {
					// The loop variable itself is rounded, not just the label, so each next step
					// starts from a one-decimal value and 0.1 steps print as 40.1, 40.2 without
					// long float tails; steps of 1 or more are added unrounded.
					start = ((float)Math.round(start * 10)) / 10;
				}
				// Float-to-string keeps a decimal point, so whole values show as 40.0.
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
			return list.get(list.size() - 1).length();
		}
	}
}
