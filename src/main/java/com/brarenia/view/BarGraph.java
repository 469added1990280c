/*
 * Draws one calendar month of daily bars as an Android View. setBars stores a flat list of Bar
 * records, and calcBarArrays sorts it, splits it into one list per calendar month, merges records
 * that share a day and pads each month with empty Bars, so that slot k holds day k+1.
 * mCurrentIndex picks which month list onDraw renders. resetYearAndMonth sets year, month and,
 * when the maximum is dynamic, mMaxValue from that list. showNext and showPrevious move
 * mCurrentIndex and request a redraw. With no bars, onDraw draws an empty grid for the current
 * month.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;
import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BarGraph extends View {
	/**
	 * Layout sizes in dp; onDraw converts each one to pixels with Utils.dp2px on every draw.
	 */
	private static final int SQUARE_SIZE_IN_DP = 8;
	private static final int LEFT_OFFSET_IN_DP = 30;
	private static final int TOP_OFFSET_IN_DP = 20;
	private static final int RIGHT_OFFSET_IN_DP = 10;
	private static final int BOTTOM_OFFSET_IN_DP = 35;

	private static final int LINE_TOP_OFFSET_IN_DP = 8;
	private static final int BAR_EDGE_OFFSET_IN_DP = 5;

	private static final int BAR_PADDING_IN_DP = 2;
	private static final int BAR_RADIUS_IN_DP = 2;

	private static final String TEXT_COLOR = "#333333";
	private static final String BAR_COLOR = "#a6d47e";
	private static final String BAR_COLOR_1 = "#ecafa5";
	private static final String BACKGROUND_COLOR_1 = "#f9fcfd";
	private static final String BACKGROUND_COLOR_2 = "#f3fafc";
	private static final String LINE_COLOR = "#999999";
	private static final String INDICATOR_COLOR_1 = "#999999";
	private static final String INDICATOR_COLOR_2 = "#dddddd";

	/**
	 * mMaxValue is the value that fills the full plot height. It stays at 10 unless
	 * mMaxValueDynamic makes resetYearAndMonth recompute it from the shown month.
	 */
	float mMinValue = 0f;

	float mMaxValue = 10f;
	boolean mMaxValueDynamic = false;

	int mSectionCount = 5;

	/**
	 * Zero means no month is known yet; onDraw draws the month labels only when month is non-zero.
	 */
	int year = 0;
	int month = 0;

	private List<Bar> mBars = new ArrayList<Bar>();
	/**
	 * One list per calendar month, in the order produced by sorting mBars; each inner list is
	 * padded to the month's length.
	 */
	private List<ArrayList<Bar>> mBarsList = new ArrayList<ArrayList<Bar>>();
	/**
	 * -1 until the first calcBarArrays, which clamps it to a valid index of mBarsList.
	 */
	private int mCurrentIndex = -1;

	String mTitle;
	String mValueName, mLargerValueName;

	private Paint paint = new Paint();
	private Path path = new Path();
	private Rect rect = new Rect();
	private RectF rectF = new RectF();

	public BarGraph(Context context) {
		super(context);
	}

	public BarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the BarGraph attributes by position: title, dynamic-maximum flag, value legend
		// name and larger-value legend name.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.BarGraph);
		if (ta != null) {
			mTitle = ta.getString(0);
			mMaxValueDynamic = ta.getBoolean(1, false);
			mValueName = ta.getString(2);
			mLargerValueName = ta.getString(3);
			ta.recycle();
		}
	}

	/**
	 * Expects every Bar in mBars to have a non-null date. Sorting happens in place, so the list
	 * the caller passed to setBars is reordered, and merging same-day records changes the
	 * surviving Bar objects.
	 */
	private void calcBarArrays() {
		long start = System.currentTimeMillis();
		// The grouping below assumes that bars of the same month and day sit next to each other
		// after this sort.
		Collections.sort(mBars);
		Bar preBar = null;
		ArrayList<Bar> list = null;
		Calendar cal = Calendar.getInstance();
		for (Bar bar : mBars) {
			cal.setTime(bar.getDate());
			Calendar preCal = null;
			if (preBar != null) {
				preCal = Calendar.getInstance();
				preCal.setTime(preBar.getDate());
			}
			// A change of year or month starts a new month list. preBar always points at the last
			// bar kept, so later same-day records are compared with it.
			if (preCal == null || preCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR)
					|| preCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) {
				list = new ArrayList<Bar>();
				list.add(bar);
				mBarsList.add(list);
				preBar = bar;
			} else if (preCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
				// A duplicate day is not added. Instead the kept bar takes the larger of each
				// value: kept (3, 1) plus duplicate (2, 4) becomes (3, 4).
				if (preBar.getValue() < bar.getValue() || preBar.getLargerValue() < bar.getLargerValue()) {
					preBar.setValue(Math.max(preBar.getValue(), bar.getValue()));
					preBar.setLargerValue(Math.max(preBar.getLargerValue(), bar.getLargerValue()));
				}

			} else {
				if (list != null) {
					list.add(bar);
					preBar = bar;
				}
			}
		}
		System.out.println("计算耗时1：" + (System.currentTimeMillis() - start));
		for (ArrayList<Bar> sublist : mBarsList) {
			// Each month list is reversed before the day-number walk below, which expects days in
			// ascending order.
			Collections.reverse(sublist);
			cal.setTime(sublist.get(0).getDate());
			int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			// 检测哪些天数没有数据，并且填充空数据,以便于展现时不中断
			List<Integer> indexList = new ArrayList<Integer>();
			// tmpIndex is the day number the next slot should hold. Each day skipped is recorded,
			// e.g. days 2 and 5 give missing days 1, 3 and 4.
			int tmpIndex = 1;
			for (Bar tmpBar : sublist) {
				cal = Calendar.getInstance();
				cal.setTime(tmpBar.getDate());
				int day = cal.get(Calendar.DAY_OF_MONTH);
				if (day > tmpIndex) {
					for (; tmpIndex < day; tmpIndex++) {
						indexList.add(tmpIndex);
					}
				}
				tmpIndex++;
			}
			// The missing days are inserted in ascending order at day-1, so each insert shifts the
			// later bars into place: [2,5] becomes [E,2,5], then [E,2,E,5], then [E,2,E,E,5].
			for (Integer index : indexList) {
				sublist.add(index - 1, new Bar());
			}
			// Empty bars are appended up to the month's last day, so a 31-day month always has 31
			// slots.
			if (sublist.size() < maxDay) {
				for (int i = sublist.size(); i < maxDay; i++) {
					sublist.add(new Bar());
				}
			}
		}
		if (mCurrentIndex == -1) {
			mCurrentIndex = 0;
		} else if (mCurrentIndex >= mBarsList.size()) {
			mCurrentIndex = mBarsList.size() - 1;
		}
		System.out.println("计算耗时2：" + (System.currentTimeMillis() - start));
		resetYearAndMonth();
		System.out.println("计算耗时3：" + (System.currentTimeMillis() - start));
	}

	private void resetYearAndMonth() {
		// Does nothing when there are no month lists, so year, month and mMaxValue keep their
		// earlier values.
		if (mCurrentIndex >= mBarsList.size() || mBarsList.size() == 0) {
			return;
		}
		List<Bar> barList = mBarsList.get(mCurrentIndex);
		if (mMaxValueDynamic) {
			mMaxValue = 0;
		}
		// Padding bars have null dates, so year and month come from the dated bars; all of them
		// fall in the same month.
		for (Bar bar : barList) {
			Date date = bar.getDate();
			if (date != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH) + 1;
			}
			if (mMaxValueDynamic) {
				mMaxValue = Math.max(bar.getValue(), mMaxValue);
				mMaxValue = Math.max(bar.getLargerValue(), mMaxValue);
			}
		}
		// If every value in the month is zero, the maximum falls back to 10 so that the bar-height
		// division never uses zero.
		if (mMaxValueDynamic && mMaxValue == 0) {
			mMaxValue = 10;
		}
	}

	/**
	 * @return the mBars
	 */
	public List<Bar> getBars() {
		// Returns the same list that was given to setBars, after calcBarArrays has sorted and
		// changed it.
		return mBars;
	}

	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// mBarsList is non-empty whenever mBars is, because the first bar always starts a month
		// list.
		if (mBars.size() > 0) {
			ArrayList<Bar> bars = mBarsList.get(mCurrentIndex);
			float left = Utils.dp2px(getContext(), LEFT_OFFSET_IN_DP);
			float top = Utils.dp2px(getContext(), TOP_OFFSET_IN_DP);
			float right = Utils.dp2px(getContext(), RIGHT_OFFSET_IN_DP);
			float legendSize = Utils.dp2px(getContext(), SQUARE_SIZE_IN_DP);
			float bottom = Utils.dp2px(getContext(), BOTTOM_OFFSET_IN_DP);
			float barEdgeOffset = Utils.dp2px(getContext(), BAR_EDGE_OFFSET_IN_DP);
			float barPadding = Utils.dp2px(getContext(), BAR_PADDING_IN_DP);
			float barRadius = Utils.dp2px(getContext(), BAR_RADIUS_IN_DP);
			// The width left over after padding, edge offsets and margins is shared equally by the
			// day slots. At one pixel per dp, 1080 px wide with 30 slots gives (1080 - 120 - 30 -
			// 10 - 10) / 30, about 30.3 px.
			float barTotalWidth = (getWidth() - barPadding * 2 * bars.size() - left - right - barEdgeOffset * 2)
					/ bars.size();
			// Plot height in pixels. A bar's height is its value / mMaxValue times this, so values
			// above mMaxValue reach past the top band.
			float barHeightRatio = getHeight() - bottom - top - legendSize;
			float ovalLineWidth = Utils.dp2px(getContext(), SQUARE_SIZE_IN_DP);

			paint.setStrokeWidth(2);
			paint.setAlpha(255);
			paint.setAntiAlias(true);
			// The legend is a row of title, a value-colour square with mValueName, then a
			// larger-value square with mLargerValueName. Each item starts at the measured end of
			// the previous one plus a fixed gap.
			if (mTitle != null) {
				paint.setTextSize(Utils.dp2px(getContext(), 13));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(mTitle, 0, 1, rect);
				canvas.drawText(mTitle, 0f, top / 2 + 10f, paint);
				if (mValueName != null && mLargerValueName != null) {
					float left1 = paint.measureText(mTitle);
					paint.setColor(Color.parseColor(BAR_COLOR));
					float start = left1 + 20;

					canvas.drawRect(start, (top - ovalLineWidth + 6) / 2, start + ovalLineWidth, (top + ovalLineWidth + 6) / 2,
							paint);
					paint.setColor(Color.parseColor(TEXT_COLOR));
					paint.getTextBounds(mValueName, 0, 1, rect);
					start = start + ovalLineWidth + 10;
					left1 = paint.measureText(mValueName);
					canvas.drawText(mValueName, start, top / 2 + 10f, paint);

					paint.setColor(Color.parseColor(BAR_COLOR_1));
					start = start + left1 + 20;
					canvas.drawRect(start, (top - ovalLineWidth + 6) / 2, start + ovalLineWidth, (top + ovalLineWidth + 6) / 2,
							paint);
					paint.setColor(Color.parseColor(TEXT_COLOR));
					paint.getTextBounds(mLargerValueName, 0, 1, rect);
					start = start + ovalLineWidth + 10;
					canvas.drawText(mLargerValueName, start, top / 2 + 10f, paint);
				}
			}
			// The plot height is split into mSectionCount horizontal bands of alternating colour.
			// Each band is inset 1 px top and bottom, which leaves thin gaps between bands.
			float sectionHeight = (getHeight() - bottom - top - legendSize) / mSectionCount;

			for (int i = 0; i < mSectionCount; i++) {
				if (i % 2 == 0) {
					paint.setColor(Color.parseColor(BACKGROUND_COLOR_1));
				} else {
					paint.setColor(Color.parseColor(BACKGROUND_COLOR_2));
				}
				canvas.drawRect(left, getHeight() - bottom - (i + 1) * sectionHeight + 1, getWidth() - right,
						getHeight() - bottom - i * sectionHeight - 1, paint);
			}
			paint.setColor(Color.parseColor(LINE_COLOR));
			// 绘制总体左右边界
			canvas.drawLine(left, top, left, getHeight() - bottom + barTotalWidth, paint);
			// Both border lines run barTotalWidth below the baseline. A triangle hangs under each
			// one, pointing up, with a half-width of barTotalWidth × 0.707.
			canvas.drawLine(getWidth() - right, top, getWidth() - right, getHeight() - bottom + barTotalWidth, paint);
			path.reset();
			path.moveTo(left, getHeight() - bottom + barTotalWidth);
			path.lineTo(left - (int) (barTotalWidth * 0.707), getHeight() - bottom + barTotalWidth * 2);
			path.lineTo((int) (barTotalWidth * 0.707) + left, getHeight() - bottom + barTotalWidth * 2);

			path.close();
			canvas.drawPath(path, paint);

			path.reset();
			path.moveTo(getWidth() - right, getHeight() - bottom + barTotalWidth);
			path.lineTo(getWidth() - right - (int) (barTotalWidth * 0.707), getHeight() - bottom + barTotalWidth * 2);
			path.lineTo(getWidth() - right + (int) (barTotalWidth * 0.707), getHeight() - bottom + barTotalWidth * 2);

			path.close();
			canvas.drawPath(path, paint);
			if (month != 0) {
				paint.setTextSize(Utils.dp2px(getContext(), 11));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(month + "月", 0, 1, rect);

				// The current month label is centred under the left border, and the following
				// month, wrapping 12 to 1, under the right border.
				canvas.drawText(month + "月", left - paint.measureText(month + "月") / 2, (int) (getHeight() - bottom
						+ barTotalWidth * 4.5), paint);
				String rightText = (month == 12 ? 1 : (month + 1)) + "月";
				paint.getTextBounds(rightText, 0, 1, rect);
				canvas.drawText(rightText, getWidth() - right - paint.measureText(rightText) / 2,
						(int) (getHeight() - bottom + barTotalWidth * 4.5), paint);
			}

			paint.setTextSize(Utils.dp2px(getContext(), 11));
			// 绘制Y轴的标尺
			for (int i = 0; i < mSectionCount; i++) {
				paint.setColor(Color.parseColor(TEXT_COLOR));
				// Tick value is mMaxValue / mSectionCount × (i + 1), rounded to an integer, or to one
				// decimal below 20. Example: a max of 7 over 5 sections gives 1.4, 2.8, 4.2, 5.6, 7.0.
				int j = Math.round((mMaxValue / mSectionCount) * (i + 1));
				String lineLength;
				if (mMaxValue < 20f) {
					// Below 20 the value keeps one decimal, e.g. 0.6 or 3.0.
					lineLength = (Math.round((mMaxValue / mSectionCount) * (i + 1) * 10) / 10f) + "";
				} else {
					lineLength = j + "";
				}

				paint.getTextBounds(lineLength, 0, 1, rect);
				Paint.FontMetrics fm = paint.getFontMetrics();
				// Each tick label is drawn at x = 0, moved down by half the font height so that it
				// lines up with its band edge. A short tick mark runs left from the axis.
				canvas.drawText(lineLength, 0f, getHeight() - bottom - (i + 1) * sectionHeight + (fm.descent - fm.ascent)
						/ 2, paint);
				paint.setColor(Color.parseColor(LINE_COLOR));
				canvas.drawLine(left, getHeight() - bottom - (i + 1) * sectionHeight, left - 2 * barPadding, getHeight()
						- bottom - (i + 1) * sectionHeight, paint);
			}

			int index = 0;
			for (int i = 0; i < bars.size(); i++) {
				Bar bar = bars.get(i);
				// When the larger value is bigger, its bar is drawn first in BAR_COLOR_1, and the
				// value bar is then painted over its lower part.
				if (bar.getLargerValue() > bar.getValue()) {
					paint.setColor(Color.parseColor(BAR_COLOR_1));
					// Slot x starts at left + barPadding + index × (2 × barPadding +
					// barTotalWidth) + barEdgeOffset. Every bar and its indicator below use this
					// same formula.
					rectF.set((int) (left + barPadding + index * (barPadding * 2 + barTotalWidth) + barEdgeOffset),
							(int) (getHeight() - bottom - bar.getLargerValue() / mMaxValue * barHeightRatio),
							(int) (left + barPadding + barTotalWidth + index * (barPadding * 2 + barTotalWidth)
									+ barEdgeOffset), (int) (getHeight() - bottom));
					canvas.drawRoundRect(rectF, barRadius, barRadius, paint);
				}
				paint.setColor(Color.parseColor(BAR_COLOR));
				paint.setAlpha(255);
				rectF.set((int) (left + barPadding + index * (barPadding * 2 + barTotalWidth) + barEdgeOffset),
						(int) (getHeight() - bottom - bar.getValue() / mMaxValue * barHeightRatio),
						(int) (left + barPadding + barTotalWidth + index * (barPadding * 2 + barTotalWidth)
								+ barEdgeOffset), (int) (getHeight() - bottom));
				canvas.drawRoundRect(rectF, barRadius, barRadius, paint);

				// Each day slot gets an oval under the baseline; every fifth day is drawn in the
				// darker indicator colour.
				paint.setColor(Color.parseColor((((i + 1) % 5) == 0) ? INDICATOR_COLOR_1 : INDICATOR_COLOR_2));
				rectF.set(left + barPadding + index * (barPadding * 2 + barTotalWidth) + barEdgeOffset, getHeight()
						- bottom, left + barPadding + barTotalWidth + index * (barPadding * 2 + barTotalWidth)
						+ barEdgeOffset, getHeight() - bottom + barTotalWidth);
				canvas.drawOval(rectF, paint);

				index++;
			}
		} else {
			// no data: draw an empty chart for the current month
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			// maxDay here is today's day of the month, not the month's length.
			int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

			float left = Utils.dp2px(getContext(), LEFT_OFFSET_IN_DP);
			float top = Utils.dp2px(getContext(), TOP_OFFSET_IN_DP);
			float right = Utils.dp2px(getContext(), RIGHT_OFFSET_IN_DP);
			float legendSize = Utils.dp2px(getContext(), SQUARE_SIZE_IN_DP);
			float bottom = Utils.dp2px(getContext(), BOTTOM_OFFSET_IN_DP);
			float barEdgeOffset = Utils.dp2px(getContext(), BAR_EDGE_OFFSET_IN_DP);
			float barPadding = Utils.dp2px(getContext(), BAR_PADDING_IN_DP);
			float helfBarPadding = Utils.dp2px(getContext(), BAR_PADDING_IN_DP);
			float barTotalWidth = (getWidth() - barPadding * 2 * maxDay - left - right - barEdgeOffset * 2) / maxDay;
			float barHeightRatio = getHeight() - bottom - top - legendSize;
			float ovalLineWidth = Utils.dp2px(getContext(), SQUARE_SIZE_IN_DP);
			float sectionHeight = (getHeight() - bottom - top - legendSize) / mSectionCount;

			for (int i = 0; i < mSectionCount; i++) {
				if (i % 2 == 0) {
					paint.setColor(Color.parseColor(BACKGROUND_COLOR_1));
				} else {
					paint.setColor(Color.parseColor(BACKGROUND_COLOR_2));
				}
				canvas.drawRect(left, getHeight() - bottom - (i + 1) * sectionHeight + 1, getWidth() - right,
						getHeight() - bottom - i * sectionHeight - 1, paint);
			}
			paint.setColor(Color.parseColor(LINE_COLOR));
			// 绘制总体左右边界
			canvas.drawLine(left, top, left, getHeight() - bottom, paint);
			canvas.drawLine(getWidth() - right, top, getWidth() - right, getHeight() - bottom, paint);
			path.reset();
			path.moveTo(left, getHeight() - bottom + barTotalWidth);
			path.lineTo(left, getHeight() - bottom);
			path.lineTo(left, getHeight() - bottom);

			path.close();
			canvas.drawPath(path, paint);

			path.reset();
			path.moveTo(getWidth() - right, getHeight() - bottom + barTotalWidth);
			path.lineTo(getWidth() - right, getHeight() - bottom);
			path.lineTo(getWidth() - right, getHeight() - bottom);

			path.close();
			canvas.drawPath(path, paint);

			System.out.println("year=" + year + "month=" + month + "day=" + maxDay);
			if (month != 0) {
				paint.setTextSize(Utils.dp2px(getContext(), 11));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(month + "月", 0, 1, rect);
				canvas.drawText(month + "月", left - paint.measureText(month + "月") / 2, (int) (getHeight() - 0.5 * bottom),
						paint);

				String rightText = (month == 12 ? 1 : (month + 1)) + "月";
				paint.getTextBounds(rightText, 0, 1, rect);
				canvas.drawText(rightText, getWidth() - right - paint.measureText(rightText) / 2,
						(int) (getHeight() - 0.5 * bottom), paint);
			}

			paint.setTextSize(Utils.dp2px(getContext(), 11));
			// 绘制Y轴的标尺
			for (int i = 0; i < mSectionCount; i++) {
				paint.setColor(Color.parseColor(TEXT_COLOR));
				// Tick values are rounded to whole numbers before formatting, so with mMaxValue 10
				// and 5 sections the labels read 2.0, 4.0, 6.0, 8.0 and 10.0.
				int j = Math.round((mMaxValue / mSectionCount) * (i + 1));
				String lineLength;
				if (mMaxValue < 20f) {
					lineLength = (j * 10 / 10f) + "";
				} else {
					lineLength = j + "";
				}

				paint.getTextBounds(lineLength, 0, 1, rect);
				Paint.FontMetrics fm = paint.getFontMetrics();
				canvas.drawText(lineLength, 0f, getHeight() - bottom - (i + 1) * sectionHeight + (fm.descent - fm.ascent)
						/ 2, paint);
				paint.setColor(Color.parseColor(LINE_COLOR));
				canvas.drawLine(left, getHeight() - bottom - (i + 1) * sectionHeight, left - 2 * barPadding, getHeight()
						- bottom - (i + 1) * sectionHeight, paint);
			}

			System.out.println(maxDay);
			// The plot width is divided into 60 units, and the loop draws 30 ovals one unit wide,
			// each followed by a one-unit gap.
			float ovalWidth = (getWidth() - left - right) / 60;
			for (int i = 0, j = 0; i < 30; i++, j++) {
				paint.setColor(Color.parseColor(((i + 1) % 5 == 0) ? INDICATOR_COLOR_1 : INDICATOR_COLOR_2));
				rectF.set(left + (j * 2 + 1) * ovalWidth, getHeight() - bottom, left + (2 * j + 2) * ovalWidth,
						getHeight() - bottom + ovalWidth);
				canvas.drawOval(rectF, paint);
			}
		}
	}

	/**
	 * The list is kept by reference, not copied. mCurrentIndex carries over from earlier data and
	 * is clamped to the new month count.
	 */
	public synchronized void setBars(List<Bar> bars) {
		mBars = bars;
		mBarsList = new ArrayList<ArrayList<Bar>>();
		calcBarArrays();
		invalidate();
	}

	/**
	 * @param month
	 *            the month to set
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * @param year
	 *            the year to set
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Lowers the month index and refreshes year and month only when it can still go down.
	 * postInvalidate lets this run from a thread other than the UI thread.
	 */
	public void showNext() {
		if (mCurrentIndex > 0) {
			mCurrentIndex--;
			resetYearAndMonth();
		}
		postInvalidate();
	}

	/**
	 * Raises the index up to the last month list. resetYearAndMonth runs even when the index did
	 * not change.
	 */
	public void showPrevious() {
		if (mCurrentIndex < mBarsList.size() - 1) {
			mCurrentIndex++;
		}
		resetYearAndMonth();
		postInvalidate();
	}
}
