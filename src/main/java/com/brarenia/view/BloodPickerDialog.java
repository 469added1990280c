/*
 * Shows a dialog with a wheel of evenly spaced values from startValue to endValue, opening near
 * the current value. Confirming turns the wheel position back into startValue + index *
 * valueInterval, hands it to the subclass through onWeightSet and closes the dialog. Cancelling
 * only closes it.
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
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BloodPickerDialog extends Dialog
{
	WheelView wheelView;

	public BloodPickerDialog(final Context context, float current, final float startValue, final float endValue, final float valueInterval)
	{
		super(context, R.style.dialog);
		LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.dialog, null);
		this.setContentView(layout);
		final TextView title = (TextView) layout.findViewById(R.id.titleTv);
		title.setText("收缩压");
		Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
		positiveButton.setText(R.string.confirm);
		positiveButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				System.out.println(wheelView.getCurrentItem());
				// The result is rebuilt from the index rather than parsed from the label, so it
				// can carry float error that the one-decimal label hides.
				onWeightSet(startValue + wheelView.getCurrentItem() * valueInterval);

				dismiss();
			}
		});
		Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
		negativeButton.setText(R.string.cancel);
		negativeButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
		content.removeAllViews();

		wheelView = (WheelView) View.inflate(context, R.layout.wheel_picker, null);

		wheelView.setAdapter(new ValueWheelAdapter(startValue, endValue, valueInterval));
		// The index is truncated toward zero. With start 60, step 0.5 and current 72.3 it is 24,
		// so the wheel opens on 72.0. A thousandth of a step is added first, so float error can't
		// open a value that is on the wheel (5.1 from 3.0 in steps of 0.1) one step below.
		int index = (int) ((current - startValue) / valueInterval + 0.001f);
		wheelView.setCurrentItem(index);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		content.addView(wheelView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Receives the value chosen on confirm; subclasses decide what to do with it.
	 */
	public abstract void onWeightSet(float weightSet);

	class ValueWheelAdapter implements WheelAdapter
	{
		List<String> list = null;

		public ValueWheelAdapter(float startValue, float endValue, float valueInterval)
		{
			list = new ArrayList<String>();
			// The end value is included only if the stepping reaches it exactly or falls below it;
			// start above end leaves the list empty.
			for (float i = startValue; i <= endValue; i += valueInterval)
			{
				// 保留一位小数
				if (valueInterval < 1)
				{
					// For steps below 1 the loop variable itself is rounded to one decimal each
					// pass, so float error does not build up across items: 3.0 with step 0.1 gives
					// 3.0, 3.1, 3.2.
					i = Math.round(i * 10) / (float) 10.0;
				}
				list.add(i + "");
			}
		}

		@Override
		public String getItem(int index)
		{
			return list.get(index);
		}

		@Override
		public int getItemsCount()
		{
			return list.size();
		}

		@Override
		public int getMaximumLength()
		{
			
			// Takes the last label as the longest; an empty list makes this call throw.
			return list.get(list.size()-1).length();
		}
	}
}
