/*
 * Draws a legend of four colored squares stacked down the view, each followed by its name, sized
 * from the NameView attributes. The arrays given to setColors and setNames need at least four
 * entries. The setters do not invalidate, so new values appear on the next draw.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;

public class NameView extends View {

	float bianchang = 20;
	float margin = 15;

	int[] colors;

	String[] names;

	int width = 110;
	int textSize = 15;

	Paint basePaint = new Paint();

	public NameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		basePaint.setAntiAlias(true);
		basePaint.setStyle(Paint.Style.FILL);
		basePaint.setShadowLayer(3f, 2f, 2f, 0x88888888);
		basePaint.setDither(true);

		// Attribute indices 0–3 give the text size, the measured width, the square's side and the
		// gap between squares.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NameView);
		width = ta.getInteger(1, 110);
		bianchang = ta.getInteger(2, 20);
		margin = (float) ta.getInteger(3, 15);
		textSize = ta.getDimensionPixelSize(0, 15);
		ta.recycle();

		basePaint.setTextSize(textSize);
	}

	public NameView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NameView(Context context) {
		this(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (names == null || colors == null) {
			return;
		}
		float padding = 3;
		for (int i = 0; i < 4; i++) {

			basePaint.setColor(colors[i]);
			// With side 20 and gap 15, the squares start at y 0, 35, 70 and 105, and each name
			// sits at x 23 with its baseline 5 above the square's bottom.
			canvas.drawRect(0, (bianchang + margin) * i, bianchang, bianchang + (bianchang + margin) * i, basePaint);
			basePaint.setColor(Color.BLACK);
			canvas.drawText(names[i], bianchang + padding, (bianchang + margin) * i + bianchang - padding - 2, basePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs; the defaults give 110 by 20*4 + 0.9*4*15 = 134.
		setMeasuredDimension(width, (int) (bianchang * 4 + 0.9f * 4 * margin));
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setNames(String[] names) {
		this.names = names;
	}
}
