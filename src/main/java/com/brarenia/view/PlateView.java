/*
 * Draws two pie charts side by side from eight food amounts: the left pie splits starchy food,
 * meat, fruit and vegetable, and the right pie splits four kinds of vegetable. setValues stores
 * the amounts and calls init, which turns each group of four into fractions of that group's total
 * in percents1 and percents2, then schedules a redraw. onDraw reads those arrays, sweeps each pie
 * clockwise from the top, and writes a white percentage label inside every slice. Both pies reuse
 * the same paint and rectangle, so colour and bounds are reset before each drawing step.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

public class PlateView extends View {
	private static final int PERCENT_TEXT_SIZE_IN_DP = 11;// 占比文字大小
	private static final int BOTTOM_TEXT_SIZE_IN_DP = 12;// 底部文字大小
	/**
	 * Used in onDraw as the gap above and below the label row, so twice this value plus the label
	 * size is taken off the height left for the pies.
	 */
	private static final int BOTTOM_TEXT_PADDING = 5;// 底部文字下&上等之上下边距，以此填充控件高度

	// 四种主要食物颜色值
	private static final int[] colors1 = { Color.parseColor("#a78464"),
			Color.parseColor("#e87d1f"), Color.parseColor("#b50939"),
			Color.parseColor("#3ab54b") };
	// 四种蔬菜食物颜色值
	private static final int[] colors2 = { Color.parseColor("#006400"),
			Color.parseColor("#ff4500"), Color.parseColor("#c8c8c8"),
			Color.parseColor("#646400") };

	Paint paint = new Paint();
	PointF centerPointF = new PointF();
	RectF roundRectF = new RectF();

	/**
	 * Fraction of 1 per slice, filled by init; the index order matches colors1 and colors2.
	 */
	private float[] percents1 = { 0, 0, 0, 0 };
	private float[] percents2 = { 0, 0, 0, 0 };
	private float starchyFood = 0;// 淀粉食物 谷薯类
	private float meat = 0;// 肉类
	private float fruit = 0;// 水果类
	private float vegetable = 0;// 蔬菜类
	private float darkgreenVegetable = 0;// 深色蔬菜类
	private float orangeVegetable = 0;// 橙色蔬菜类
	private float fungiAlgae = 0;// 菌菇类
	private float otherVegetable = 0;// 其他蔬菜类

	public PlateView(Context context) {
		super(context);
	}

	public PlateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Each group is divided by its own sum, so its four fractions add up to 1; e.g. 2, 1, 1, 0
	 * gives 0.5, 0.25, 0.25, 0. A group summing to zero yields NaN fractions, but onDraw returns
	 * early when a group is all zero and never draws them.
	 */
	private synchronized void init() {
		float sum1 = starchyFood + meat + fruit + vegetable;
		percents1[0] = starchyFood / sum1;
		percents1[1] = meat / sum1;
		percents1[2] = fruit / sum1;
		percents1[3] = vegetable / sum1;

		float sum2 = darkgreenVegetable + orangeVegetable + fungiAlgae
				+ otherVegetable;
		percents2[0] = darkgreenVegetable / sum2;
		percents2[1] = orangeVegetable / sum2;
		// Index 2 takes otherVegetable and index 3 takes fungiAlgae, so the third colour of
		// colors2 marks other vegetables.
		percents2[2] = otherVegetable / sum2;
		percents2[3] = fungiAlgae / sum2;

		// postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn unless both groups have at least one nonzero value.
		if (starchyFood == 0 && meat == 0 && fruit == 0 && vegetable == 0) {
			return;
		}
		if (darkgreenVegetable == 0 && orangeVegetable == 0 && fungiAlgae == 0
				&& otherVegetable == 0) {
			return;
		}

		float viewWidth = getWidth();
		float viewHeight = getHeight();

		// 设置字体大小
		float percentTextSize = Utils.dp2px(getContext(), PERCENT_TEXT_SIZE_IN_DP);
		// 饼图可用高度，根据控件得出
		float drawableHeight = viewHeight
				- (2 * Utils.dp2px(getContext(), BOTTOM_TEXT_PADDING) + percentTextSize);

		// Two pies with a diameter of drawableHeight need twice that width. Extra width is split
		// into four equal gaps: a left margin, two gaps between the pies, and a right margin. For
		// example, width 400 and drawableHeight 150 give paddingLeft 25 and pies at 25–175 and
		// 225–375. If the width is too small, the radius shrinks to a quarter of the width and
		// paddingTop centres the pies vertically.
		float paddingLeft = 0;
		float paddingTop = 0;
		// 根据宽高设置边距
		if (viewWidth > 2 * drawableHeight) {// 宽度过大
			paddingLeft = (viewWidth - 2 * drawableHeight) / 4;
		} else if (viewWidth < 2 * drawableHeight) {// 宽度过小
			paddingTop = (drawableHeight - viewWidth / 2) / 2;
		}
		// 饼图半径
		float drawRadius = drawableHeight / 2 - paddingTop;

		// 设置画笔
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(percentTextSize);

		// Android arc angles run clockwise from 3 o'clock, so 270 starts the first slice at 12
		// o'clock.
		float angle = 270;

		// 画第一个饼图
		centerPointF.set(paddingLeft + drawRadius, paddingTop + drawRadius);
		roundRectF.set(paddingLeft, paddingTop, paddingLeft + 2 * drawRadius,
				paddingTop + 2 * drawRadius);
		for (int i = 0; i < colors1.length; i++) {
			paint.setColor(colors1[i]);
			canvas.drawArc(roundRectF, angle, 360 * percents1[i], true, paint);
			angle += 360 * percents1[i];
		}

		// From here on, angle counts fractions of a full turn, not degrees.
		angle = 0;
		// 第一个饼图占比(总让整个占比圆形为100%，画到百分比最后一个时，计算为100-前三个百分比)
		String currPercent = "";
		for (int i = 0; i < colors1.length; i++) {
			if (i < colors1.length - 1) {
				currPercent = Math.round(percents1[i] * 100) + "%";
			} else {// 最后一个percent为100-前面之和
				// The last label is 100 minus the rounded others so the four labels total 100;
				// e.g. fractions 0.125, 0.125, 0.125 each round to 13, and the last label shows
				// 61.
				currPercent = (100 - Math.round(percents1[0] * 100)
						- Math.round(percents1[1] * 100) - Math
						.round(percents1[2] * 100)) + "%";
			}
			// After this slice is added, angle is the slice's end. Subtracting half the slice
			// gives its middle, and the extra 0.25 turn matches the arcs' start at the top. The
			// label sits at 60% of the radius along that direction; e.g. fractions 0.5 then 0.25
			// put the first label at turn 0, right of centre.
			angle += percents1[i];
			paint.setColor(Color.WHITE);
			// 为了百分比居中，x y坐标之前减去paint.measureText(currPercent)/2和用baselineY+percentTextSize/2
			float x = paddingLeft + drawRadius
					+ (float) Math.cos(2 * Math.PI * (angle - percents1[i] / 2 - 0.25))
					* drawRadius * 0.6f;
			float y = paddingTop + drawRadius
					+ (float) Math.sin(2 * Math.PI * (angle - percents1[i] / 2 - 0.25))
					* drawRadius * 0.6f;
			// Moving back by half the text width and down by half the text size centres the text
			// on the point.
			canvas.drawText(currPercent, x - paint.measureText(currPercent) / 2,
					y + percentTextSize / 2, paint);
		}

		angle = 270;
		// 画第二个饼图
		centerPointF.set(paddingLeft * 3 + drawRadius * 3, paddingTop + drawRadius);
		// The second pie begins after the left margin, the first pie and the two middle gaps,
		// hence 3 × paddingLeft + 2 × radius.
		roundRectF.set(paddingLeft * 3 + drawRadius * 2, paddingTop,
				paddingLeft * 3 + drawRadius * 4, paddingTop + 2 * drawRadius);
		paint.setColor(Color.WHITE);
		for (int i = 0; i < colors2.length; i++) {
			paint.setColor(colors2[i]);
			canvas.drawArc(roundRectF, angle, 360 * percents2[i], true, paint);
			angle += 360 * percents2[i];
		}

		paint.setColor(Color.WHITE);
		angle = 0;
		// 画第二个占比(总让整个占比圆形为100%，画到百分比最后一个时，计算为100-前三个百分比)
		currPercent = "";
		for (int i = 0; i < colors2.length; i++) {
			if (i < colors2.length - 1) {
				currPercent = Math.round(percents2[i] * 100) + "%";
			} else {
				currPercent = (100 - Math.round(percents2[0] * 100)
						- Math.round(percents2[1] * 100) - Math
						.round(percents2[2] * 100)) + "%";
			}

			angle += percents2[i];
			// 为了百分比居中，x y坐标之前减去paint.measureText(currPercent)/2和用baselineY+percentTextSize/2
			float x = paddingLeft * 3 + drawRadius * 3
					+ (float) Math.cos(2 * Math.PI * (angle - percents2[i] / 2 - 0.25))
					* drawRadius * 0.6f;
			float y = paddingTop + drawRadius
					+ (float) Math.sin(2 * Math.PI * (angle - percents2[i] / 2 - 0.25))
					* drawRadius * 0.6f;
			canvas.drawText(currPercent, x - paint.measureText(currPercent) / 2,
					y + percentTextSize / 2, paint);
		}
	}

	/**
	 * 设置饼图值
	 * 
	 * @param starchyFood
	 *            淀粉食物 谷薯类
	 * @param meat
	 *            肉类
	 * @param fruit
	 *            水果类
	 * @param vegetable
	 *            蔬菜类
	 * @param darkgreenVegetable
	 *            深色蔬菜类
	 * @param orangeVegetable
	 *            橙色蔬菜类
	 * @param fungiAlgae
	 *            菌菇类+海藻类
	 * @param otherVegetable
	 *            其他蔬菜类
	 */
	public void setValues(float starchyFood, float meat, float fruit,
			float vegetable, float darkgreenVegetable, float orangeVegetable,
			float fungiAlgae, float otherVegetable) {
		this.starchyFood = starchyFood;
		this.meat = meat;
		this.fruit = fruit;
		this.vegetable = vegetable;

		this.darkgreenVegetable = darkgreenVegetable;
		this.orangeVegetable = orangeVegetable;
		this.fungiAlgae = fungiAlgae;
		this.otherVegetable = otherVegetable;
		init();
	}
}
