/*
 * Presents a wheel picker for a monthly weight-loss amount, with the range, step and starting
 * value supplied by the caller. The selection goes to a subclass through onWeightSet. The
 * constructor sets a fixed title and wires confirm and cancel. It then puts a wheel driven by the
 * inner adapter into the emptied content pane. Confirm converts the selected index to start plus
 * index times step before closing.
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

public abstract class WeightPickerDialog1 extends Dialog {
	WheelView wheelView;

	public WeightPickerDialog1(Context context, float defaultValue,
			final float startValue, final float endValue,
			final float valueInterval) {
		super(context, R.style.dialog);
		LinearLayout layout = (LinearLayout) View.inflate(context,
				R.layout.dialog, null);
		setContentView(layout);
		((TextView) layout.findViewById(R.id.titleTv)).setText("月减重（kg）");
		Button bt = (Button) layout.findViewById(R.id.positiveButton);
		bt.setText(R.string.confirm);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println(wheelView.getCurrentItem());
				// For example, with start 0 and step 0.1, index 5 gives 0 + 5 * 0.1, about 0.5.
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
		// The float quotient is truncated toward zero, so a default of 1.25 with start 0 and step
		// 0.1 becomes index 12.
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
			for(; start <=end; start+=valueInterval) {
				// keep one decimal place for fractional steps
				if(valueInterval < 1) {
					// Overwrites the counter with its one-decimal rounding, so later additions
					// start from that rounded value; whole-number steps skip this.
					start = ((float)Math.round(start * 10)) / 10;
				}
				// Labels always carry a decimal part here, for example 1.0 rather than 1.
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
