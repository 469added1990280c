// Stand-in for NumberPicker of the android-numberpicker library (net.simonvt.numberpicker), written for this app's
// calls: picks a value from min..max, shown as a displayed value, a formatted label or the number; its first child is
// the text field that shows the value; the buttons above and below it, or a vertical drag over it, step the value
// (wrapping round at the ends unless told not to) and tell the listener.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
	private final int stepHeight;
	private final int touchSlop;
	private int minValue;
	private int maxValue;
	private int value;
	private String[] displayedValues;
	private Formatter formatter;
	private boolean wrapSelectorWheel = true;
	private OnValueChangeListener onValueChangeListener;
	private float lastY;
	private float downY;
	private boolean dragging;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		stepHeight = (int) (32 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		inputText = new EditText(context);
		inputText.setId(View.generateViewId());
		inputText.setGravity(Gravity.CENTER);
		inputText.setSingleLine(true);
		LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		inputParams.addRule(CENTER_VERTICAL);
		addView(inputText, inputParams);
		Button up = new Button(context);
		up.setText("▲");
		up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				step(-1);
			}
		});
		LayoutParams upParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		upParams.addRule(ABOVE, inputText.getId());
		addView(up, upParams);
		Button down = new Button(context);
		down.setText("▼");
		down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				step(1);
			}
		});
		LayoutParams downParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		downParams.addRule(BELOW, inputText.getId());
		addView(down, downParams);
		showValue();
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

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
				lastY = event.getY();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// dragging down brings the previous value, up the next, one step per row height
			float moved = event.getY() - lastY;
			while (Math.abs(moved) >= stepHeight) {
				step(moved > 0 ? -1 : 1);
				moved += moved > 0 ? -stepHeight : stepHeight;
				lastY = event.getY() - moved;
			}
			return true;
		default:
			dragging = false;
			return true;
		}
	}
}
