/*
 * Shows a dialog with two wheels side by side: one picks an entry of SPORT_METHODS and the other
 * picks a value from SPORT_STRENGTHS. Each wheel's adapter is backed by the same array the confirm
 * handler indexes, so a wheel's current item index maps straight back to the chosen value. Confirm
 * passes both values to the abstract onSet and then dismisses. Cancel only dismisses. Subclasses
 * decide what to do with the pair.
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

public abstract class ConsumptionMethodDialog extends Dialog {
	final static String[] SPORT_METHODS = { "跑步", "骑车", "游泳", "健美操", "步行", "排球",
			"篮球", "足球", "网球", "乒乓球", "羽毛球", "垒球", "棒球", "高尔夫", "跳绳", "骑马",
			"登山", "滑冰", "滑雪" };
	/**
	 * Values shown on the strength wheel, all single digits from 3 to 9.
	 */
	public final static int[] SPORT_STRENGTHS = { 3, 4, 5, 6, 7, 8, 9 };
	WheelView sportMethodWheelView;
	WheelView sportStrengthWheelView;

	public ConsumptionMethodDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout llView = (LinearLayout) View.inflate(context,
				R.layout.dialog, null);
		setContentView(llView);
		TextView tv = (TextView) llView.findViewById(R.id.titleTv);
		tv.setText(R.string.sport_method);
		tv = (TextView) llView.findViewById(R.id.title1Tv);
		tv.setText(R.string.strength);
		Button button = (Button) llView.findViewById(R.id.positiveButton);
		button.setText(R.string.confirm);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each wheel's index goes straight into its array; the adapters report these same
				// array lengths, so the index stays in range.
				onSet(SPORT_METHODS[sportMethodWheelView.getCurrentItem()],
						SPORT_STRENGTHS[sportStrengthWheelView.getCurrentItem()]);
				dismiss();
			}
		});
		button = (Button) llView.findViewById(R.id.negativeButton);
		button.setText(R.string.cancel);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout mainContentLLView = (LinearLayout) llView
				.findViewById(R.id.content);
		// The shared dialog layout's content area is cleared and made horizontal so that only the
		// two wheels sit in it, side by side.
		mainContentLLView.setOrientation(LinearLayout.HORIZONTAL);
		mainContentLLView.removeAllViews();

		sportMethodWheelView = (WheelView) View.inflate(context,
				R.layout.wheel_picker, null);
		sportMethodWheelView.setAdapter(new SportMethodWheelAdapter());
		sportMethodWheelView.setInterpolator(new AnticipateOvershootInterpolator());
		// A width of 0 with weight 1 on both wheels splits the row evenly between them.
		mainContentLLView.addView(sportMethodWheelView, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		sportStrengthWheelView = (WheelView) View.inflate(context,
				R.layout.wheel_picker, null);
		sportStrengthWheelView.setAdapter(new SportStrengthWheelAdapter());
		sportStrengthWheelView.setInterpolator(new AnticipateOvershootInterpolator());
		mainContentLLView.addView(sportStrengthWheelView, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public abstract void onSet(String sportMethod, int sportStrength);

	class SportStrengthWheelAdapter implements WheelAdapter {
		@Override
		public String getItem(int index) {
			return SPORT_STRENGTHS[index] + "";
		}

		@Override
		public int getItemsCount() {
			return SPORT_STRENGTHS.length;
		}

		@Override
		public int getMaximumLength() {
			// Width hint of 1, which fits every strength value because each has one digit.
			return 1;
		}
	}

	class SportMethodWheelAdapter implements WheelAdapter {
		@Override
		public String getItem(int index) {
			return SPORT_METHODS[index];
		}

		@Override
		public int getItemsCount() {
			return SPORT_METHODS.length;
		}

		@Override
		public int getMaximumLength() {
			return 6;
		}

	}
}
