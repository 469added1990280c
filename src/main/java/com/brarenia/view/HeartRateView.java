/*
 * Draws a heart-rate trend chart: five labelled rate rows, a square grid, and a smoothed gradient
 * curve through up to eight readings placed one grid column apart, newest at the right.
 * setSnapshots keeps the given list and derives mMinRate and mUnitMultiple, the rate per row
 * divided by 5; onDraw uses them to label the rows and convert rates to heights. When mMinRate is
 * 0 or -1, the rows read 50 to 110 in steps of 15. The curve is skipped when there is no list or a
 * bound is -1.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 心率趋势曲线图
 *
 */
public class HeartRateView extends View {
	
	public static final int FONT_COLOR = Color.parseColor("#acacac");
	public static final int LINE_COLOR = Color.parseColor("#e6e6e6");
	public static final int[] PATH_COLORS = new int[] { Color.parseColor("#e04144"), Color.parseColor("#b1b66a"),
			Color.parseColor("#0e9bdd") };
	public static final float[] PATH_COLOR_RATIOS = new float[] { 0.0f, 0.75f, 1.0f };

	public static final int TIME_INTERVAL = 1;
	public static final int SQUARE_SIZE_IN_DP = 25;
	public static final int RATE_INTERVAL_UNIT = 5;
	public static final int ROWS_COUNT = 5;
	public static final int COLUMNS_COUNT = 7;

	Paint mPaint = new Paint();
	LinearGradient mGradient;
	List<HeartRateSnapshot> mSnapshots;
	int mMinRate;
	int mMaxRate;
	int mUnitMultiple;

	public HeartRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeartRateView(Context context) {
		super(context);
	}

	/**
	 * Converts a rate to a y position: each row spans mUnitMultiple*5 rate points over unitHeight
	 * pixels. Example: with mMinRate 59 and a multiple of 2, rate 88 sits (88-59)/10 = 2.9 rows
	 * above the bottom.
	 */
	private float getPointY(float bottom, int rate, int unitHeight) {
		return bottom - (float) (rate - mMinRate) / (mUnitMultiple * RATE_INTERVAL_UNIT) * unitHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int unitHeight = Utils.dp2px(getContext(), SQUARE_SIZE_IN_DP);
		int w = getWidth();
		int h = getHeight();
		float leftPadding = Utils.dp2px(getContext(), RATE_INTERVAL_UNIT);
		float axisWidth = Utils.dp2px(getContext(), 30) + unitHeight;
		float originX = axisWidth;
		float originY = h - unitHeight;
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setColor(FONT_COLOR);
		mPaint.setTextSize(Utils.dp2px(getContext(), 12));
		String text = null;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float offset = -fm.descent - fm.ascent;
		// draw label
		for (int i = 0; i < ROWS_COUNT; i++) {
			if (mMinRate == 0 || mMinRate == -1) {// 没有心率的情况
				text = "" + (50 + i * 3 * RATE_INTERVAL_UNIT);
			} else {
				text = "" + (mMinRate + i * mUnitMultiple * RATE_INTERVAL_UNIT);
			}
			canvas.drawText(text, leftPadding, originY - i * unitHeight + offset / 2, mPaint);
		}
		// draw grid
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 0.5f));
		mPaint.setColor(LINE_COLOR);
		// Horizontal grid lines start after the last label's width plus two paddings.
		leftPadding += mPaint.measureText(text) + leftPadding;
		for (int i = 0; i < ROWS_COUNT; i++) {
			canvas.drawLine(leftPadding, originY - i * unitHeight, leftPadding + w, originY - i * unitHeight, mPaint);
		}
		for (int i = 0; i <= (w - originX) / unitHeight; i++) {
			canvas.drawLine(originX + i * unitHeight, 0, originX + i * unitHeight, h, mPaint);
		}
		// draw curve
		if (mSnapshots == null || mMaxRate == -1 || mMinRate == -1) {
			return;
		}
		{
			if (mGradient == null) {
				// Created once, using the height at the first draw, and reused afterwards, so the
				// red-to-blue colours span that height from top to bottom.
				mGradient = new LinearGradient(0, 0, 0, getHeight(), PATH_COLORS, PATH_COLOR_RATIOS, Shader.TileMode.CLAMP);
			}
			mPaint.setShader(mGradient);
			Path path = new Path();
			int count = mSnapshots.size() - 1;
			// With more than 8 readings, the oldest are removed so that 8 remain. Example: 10
			// readings give count 9, and the loop removes entries 0 and 1. The removal changes the
			// same list object that was passed to setSnapshots.
			if (count > COLUMNS_COUNT * TIME_INTERVAL + 0.5) { //超过了7天，丢弃前村数据
				List<HeartRateSnapshot> list = new ArrayList<HeartRateView.HeartRateSnapshot>();
				for (int i = 0; i < count - (COLUMNS_COUNT * TIME_INTERVAL + 0.5); i++) {
					list.add(mSnapshots.get(i));
				}
				mSnapshots.removeAll(list);
				count = mSnapshots.size() - 1;
			}
			// The newest reading goes count columns to the right of originX; each earlier reading
			// steps one column left.
			float leftX = originX + count * unitHeight + 0 * unitHeight;
			for (int i = mSnapshots.size() - 1; i >= 0; i--) {
				HeartRateSnapshot snapshot = mSnapshots.get(i);
				Point point = snapshot.point;
				point.x = leftX;
				point.y = getPointY(originY, snapshot.rate, unitHeight);
				leftX = leftX - unitHeight;
			}

			// prepare path 去抖
			if (mSnapshots.size() > 1) {
				// Each point's dx and dy are a third of the distance between its neighbours, or to
				// its only neighbour at either end. cubicTo uses them as control offsets so that
				// the segments join smoothly.
				for (int i = 0; i < mSnapshots.size(); i++) {
					if (i < 0) {
						continue;
					}
					Point point = mSnapshots.get(i).point;
					if (i == 0) {
						Point next = mSnapshots.get(i + 1).point;
						point.dx = (next.x - point.x) / 3;
						point.dy = (next.y - point.y) / 3;
					} else if (i == mSnapshots.size() - 1) {
						Point last = mSnapshots.get(i - 1).point;
						point.dx = (point.x - last.x) / 3;
						point.dy = (point.y - last.y) / 3;
					} else {
						Point next = mSnapshots.get(i + 1).point;
						Point last = mSnapshots.get(i - 1).point;
						point.dx = (next.x - last.x) / 3;
						point.dy = (next.y - last.y) / 3;
					}
				}
				boolean first = true;
				for (int i = 0; i < mSnapshots.size(); i++) {
					Point cur = mSnapshots.get(i).point;
					if (first) {
						first = false;
						path.moveTo(cur.x, cur.y);
					} else {
						Point prev = mSnapshots.get(i - 1).point;
						// The first control point moves forward from prev by its offset, and the
						// second moves backward from cur by cur's own offset.
						path.cubicTo(prev.x + prev.dx, prev.y + prev.dy, cur.x - cur.dx, cur.y - cur.dy, cur.x, cur.y);
					}
					// draw point
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(cur.x, cur.y, Utils.dp2px(getContext(), 1), mPaint);
					mPaint.setStyle(Paint.Style.STROKE);
				}
			}
			// draw point
			if (!mSnapshots.isEmpty()) {
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(mSnapshots.get(mSnapshots.size() - 1).point.x, mSnapshots.get(mSnapshots.size() - 1).point.y,
						Utils.dp2px(getContext(), 5), mPaint);
				mPaint.setStyle(Paint.Style.STROKE);
			}
			mPaint.setStrokeWidth(Utils.dp2px(getContext(), 3));
			canvas.drawPath(path, mPaint);
			// The shader is cleared so that the next draw's labels and grid use plain colours.
			mPaint.setShader(null);
		}
	}

	public synchronized void setSnapshots(List<HeartRateSnapshot> snapshots) {
		mSnapshots = snapshots;
		mMaxRate = -1;
		mMinRate = -1;
		if (mSnapshots != null && !mSnapshots.isEmpty()) {
			for (HeartRateSnapshot s : mSnapshots) {
				if (mMaxRate == -1 || mMaxRate < s.rate) {
					mMaxRate = s.rate;
				}
				if (mMinRate == -1 || mMinRate > s.rate) {
					mMinRate = s.rate;
				}
			}
			// Bounds are snapped outward to multiples of 5; for example, 62..88 becomes 60..90.
			if (mMaxRate != -1 && (mMaxRate % RATE_INTERVAL_UNIT) != 0) {
				mMaxRate = (mMaxRate / RATE_INTERVAL_UNIT) * RATE_INTERVAL_UNIT + RATE_INTERVAL_UNIT;
			}
			if (mMinRate != -1 && (mMinRate % RATE_INTERVAL_UNIT) != 0) {
				mMinRate = (mMinRate / RATE_INTERVAL_UNIT) * RATE_INTERVAL_UNIT;
			}
			mUnitMultiple = 1;
			// Finds the smallest multiple whose four row gaps cover the range. A range of 30 needs
			// 2, since 4*5*2 = 40.
			while (mUnitMultiple * RATE_INTERVAL_UNIT * (ROWS_COUNT - 1) < mMaxRate - mMinRate) {
				mUnitMultiple++;
			}
			// The spare room (10 in the example) pads the bounds: the minimum drops by top/10 to
			// 59, and an even top raises the maximum by top/10 to 91.
			int top = mUnitMultiple * RATE_INTERVAL_UNIT * (ROWS_COUNT - 1) - (mMaxRate - mMinRate);
			mMinRate -= top / 10;
			if ((top % 2) == 0) {
				mMaxRate += top / 10;
			} else {
				mMaxRate += ((top / 2) + 1) * RATE_INTERVAL_UNIT;
			}
		}
		invalidate();
	}

	/**
	 * One reading. point holds its screen position and curve offsets, which onDraw rewrites on
	 * every draw.
	 */
	public static class HeartRateSnapshot {
		int rate;
		Point point;

		public int getRate() {
			return rate;
		}

		public void setRate(int rate) {
			this.rate = rate;
		}

		public HeartRateSnapshot(int rate) {
			this.rate = rate;
			point = new Point();
		}
	}

	static class Point {
		float x;
		float y;
		float dx;
		float dy;
	}
}
