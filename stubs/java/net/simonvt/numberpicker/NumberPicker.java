// Stand-in for NumberPicker of the android-numberpicker library (net.simonvt.numberpicker), written for this app's
// calls: picks a value from min..max, shown as a displayed value, a formatted label or the number; its first child is
// the text field that shows the value; the buttons above and below it step the value (wrapping round at the ends
// unless told not to) and tell the listener.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class NumberPicker extends RelativeLayout {

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	public interface Formatter {
		String format(int value);
	}

	private final EditText inputText;
	private int minValue;
	private int maxValue;
	private int value;
	private String[] displayedValues;
	private Formatter formatter;
	private boolean wrapSelectorWheel = true;
	private OnValueChangeListener onValueChangeListener;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputText = new EditText(context);
		inputText.setId(View.generateViewId());
		inputText.setGravity(Gravity.CENTER);
		inputText.setSingleLine(true);
		LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		inputParams.addRule(CENTER_VERTICAL);
		addView(inputText, inputParams);
		addStepButton("▲", -1, ABOVE);
		addStepButton("▼", 1, BELOW);
		showValue();
	}

	/** A button placed by rule next to the text field that steps the value by delta. */
	private void addStepButton(String text, final int delta, int rule) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				step(delta);
			}
		});
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(rule, inputText.getId());
		addView(button, params);
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		onValueChangeListener = listener;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
		showValue();
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		if (maxValue < minValue) {
			maxValue = minValue;
		}
		clampValue();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (minValue > maxValue) {
			minValue = maxValue;
		}
		clampValue();
	}

	/**
	 * Keeps the value inside a new range; the label is redrawn only when the value moved, since callers change the
	 * range before the labels (formatter, displayed values) that fit it.
	 */
	private void clampValue() {
		int clamped = Math.max(minValue, Math.min(maxValue, value));
		if (clamped != value) {
			value = clamped;
			showValue();
		}
	}

	/** One label per value from min to max; null shows the values themselves again. */
	public void setDisplayedValues(String[] displayedValues) {
		this.displayedValues = displayedValues;
		showValue();
	}

	/** Sets the value without telling the listener; values outside min..max are clamped. */
	public void setValue(int value) {
		this.value = Math.max(minValue, Math.min(maxValue, value));
		showValue();
	}

	public int getValue() {
		return value;
	}

	public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
		this.wrapSelectorWheel = wrapSelectorWheel;
	}

	private String label(int v) {
		if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) {
			return displayedValues[v - minValue];
		}
		if (formatter != null) {
			return formatter.format(v);
		}
		return String.valueOf(v);
	}

	private void showValue() {
		inputText.setText(label(value));
	}

	/** Moves the value by delta steps as the user does, and tells the listener when it changed. */
	private void step(int delta) {
		int next = value + delta;
		if (next > maxValue) {
			next = wrapSelectorWheel ? minValue : maxValue;
		} else if (next < minValue) {
			next = wrapSelectorWheel ? maxValue : minValue;
		}
		if (next == value) {
			return;
		}
		int old = value;
		value = next;
		showValue();
		if (onValueChangeListener != null) {
			onValueChangeListener.onValueChange(this, old, value);
		}
	}
}
