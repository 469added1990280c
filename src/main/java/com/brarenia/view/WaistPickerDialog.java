/*
 * Modal picker for a waist measurement. A wheel lists values from startValue to endValue in steps
 * of valueInternal, and confirming passes the chosen value to the subclass through onWeightSet.
 * The constructor fills a shared dialog layout, puts the wheel into its content area and
 * preselects defaultValue.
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

public abstract class WaistPickerDialog extends Dialog {
	WheelView wheelView;

	public WaistPickerDialog(Context context, float defaultValue,
			final float startValue, final float endValue,
			final float valueInternal) {
		super(context, R.style.dialog);
		LinearLayout v = (LinearLayout) View.inflate(context, R.layout.dialog,
				null);
		setContentView(v);

		TextView titleTv = ((TextView) v.findViewById(R.id.titleTv));
		titleTv.setText(R.string.waist);

		Button b = (Button) v.findViewById(R.id.positiveButton);
		b.setText(R.string.confirm);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(wheelView.getCurrentItem());
				// The value is rebuilt from the wheel index, not from the item text: start 60,
				// step 0.5 and index 7 give 63.5.
				onWeightSet(startValue + wheelView.getCurrentItem()
						* valueInternal / 1);
				dismiss();
			}
		});
		Button negativeb = (Button) v.findViewById(R.id.negativeButton);
		negativeb.setText(R.string.cancel);
		negativeb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout l = (LinearLayout) v.findViewById(R.id.content);
		l.removeAllViews();
		wheelView = (WheelView) View.inflate(context, R.layout.wheel_picker,
				null);
		wheelView
				.setAdapter(new ValueWheelAdapter(startValue, endValue, valueInternal));
		// Preselects by truncating the step count: default 70.3 with start 60 and step 0.5 gives
		// index 20, which shows 70.0.
		wheelView.setCurrentItem((int) ((defaultValue - startValue) / valueInternal));

		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		l.addView(wheelView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}

	public abstract void onWeightSet(float value);

	private class ValueWheelAdapter implements WheelAdapter {
		List<String> list = null;

		public ValueWheelAdapter(float startV,float endV,float internal) {
			super();
			list = new ArrayList<String>();
			// valueInternal must be positive or the loop never ends; 60 to 62 in steps of 0.5
			// yields five items.
			for (float s = startV; s <= endV; s += internal) {
				// round to one decimal to avoid accumulated float error
				if(internal<1)
				s=(float)Math.round(s*10)/10;
				list.add(s + "");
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
			// Takes the last item's text length as the widest, so the list must not be empty.
			return list.get(list.size() - 1).length();
		}

	}
}
