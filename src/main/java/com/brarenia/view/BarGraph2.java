/*
 * Draws one calendar month of daily readings as a bar chart, with striped value bands, a Y scale,
 * month labels under both axis ends and one dot per day, and pages between the months found in the
 * data. setBars stores the list, and calcBarArrays groups it into one list per month. Readings
 * from the same day are merged by keeping each value's maximum, and empty bars fill the missing
 * days so every month has one slot per day. resetYearAndMonth then sets the displayed year, month
 * and, when dynamic, the scale maximum, which onDraw reads. With no bars, onDraw draws an empty
 * frame for the current month instead.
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

/**
 * Display a bar graph with label, value, and section separator.
 * 
 */
public class BarGraph2 extends View
{
	/**
	 * Displayed month is 1-based (January is 1); filled by resetYearAndMonth, the setters, or the
	 * empty-data drawing path, which overwrites both with today's date.
	 */
	int year = 0;
	int month = 0;

	private static final int TOP_OFFSET_IN_DP = 20;

	private static final int BOTTOM_OFFSET_IN_DP = 35;

	private static final int LEFT_OFFSET_IN_DP = 30;

	private static final int RIGHT_OFFSET_IN_DP = 10;

	private static final int SQUARE_SIZE_IN_DP = 8;

	private static final int LINE_TOP_OFFSET_IN_DP = 8;

	private static final int BAR_PADDING_IN_DP = 2;

	private static final int BAR_RADIUS_IN_DP = 2;

	private static final int BAR_EDGE_OFFSET_IN_DP = 5;

	private static final String BACKGROUND_COLOR_1 = "#f9fcfd";

	private static final String BACKGROUND_COLOR_2 = "#f3fafc";

	private static final String LINE_COLOR = "#999999";

	private static final String TEXT_COLOR = "#333333";

	private static final String BAR_COLOR = "#a6d47e";

	private static final String BAR_COLOR_1 = "#ecafa5";

	private static final String INDICATOR_COLOR_1 = "#999999";

	private static final String INDICATOR_COLOR_2 = "#dddddd";

	float mMinValue = 0F;

	/**
	 * Value mapped to the full plot height; when mMaxValueDynamic is set it is recomputed for each
	 * month shown.
	 */
	float mMaxValue = 10F;

	boolean mMaxValueDynamic = false;

	int mSectionCount = 5;

	private List<Bar> mBars = new ArrayList<Bar>();

	/**
	 * One list per month, built by calcBarArrays; after gap filling each list has one entry per
	 * day of its month.
	 */
	private List<ArrayList<Bar>> mBarsList = new ArrayList<ArrayList<Bar>>();

	/**
	 * Index into mBarsList of the month on screen; -1 until the first calcBarArrays, which clamps
	 * it into range.
	 */
	private int mCurrentIndex = -1;

	String mTitle;

	String mValueName;

	String mLargerValueName;

	/**
	 * Paint, path and rectangles are reused on every draw so onDraw allocates no drawing objects.
	 */
	private Paint paint = new Paint();

	private Path path = new Path();

	private Rect rect = new Rect();

	private RectF rectF = new RectF();

	private void calcBarArrays()
	{
		long start = System.currentTimeMillis();
		// Sorts the caller's list in place, since mBars is the same reference passed to setBars;
		// the grouping below relies on bars of one month being adjacent.
		Collections.sort(mBars);
		Bar previous = null;
		ArrayList<Bar> curArray = null;

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = null;
		for (Bar bar : mBars)
		{
			cal1.setTime(bar.getDate());
			cal2 = null;
			if (previous != null)
			{
				cal2 = Calendar.getInstance();
				cal2.setTime(previous.getDate());
			}
			// A new month group starts on the first bar or whenever year or month differs from the
			// last kept bar.
			if ((cal2 == null) || (cal2.get(Calendar.YEAR) != cal1.get(Calendar.YEAR)) || (cal2.get(Calendar.MONTH) != cal1.get(Calendar.MONTH)))
			{
				curArray = new ArrayList<Bar>();
				curArray.add(bar);
				mBarsList.add(curArray);
				previous = bar;
			}
			else
			{
				// 在同一天的数据中，总是显示最大值
				if (cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH))
				{
					// Each value keeps the higher of the two bars.
					if ((previous.getValue() < bar.getValue()) || (previous.getLargerValue() < bar.getLargerValue()))
					{
						previous.setValue(Math.max(previous.getValue(), bar.getValue()));
						previous.setLargerValue(Math.max(previous.getLargerValue(), bar.getLargerValue()));
					}
				}
				else
				{
					if (curArray != null)
					{
						curArray.add(bar);
						previous = bar;
					}
				}
			}
		}
		System.out.println("计算耗时1：" + (System.currentTimeMillis() - start));
		for (ArrayList<Bar> list : mBarsList)
		{
			// The gap walk below expects each list, after this reversal, to run from day 1 upward;
			// the first bar gives the month length.
			Collections.reverse(list);
			Bar bar = list.get(0);
			cal1.setTime(bar.getDate());
			int maxDays = cal1.getActualMaximum(Calendar.DAY_OF_MONTH);

			List<Integer> zeroDays = new ArrayList<Integer>();
			int day = 1;
			for (Bar bar2 : list)
			{
				cal1 = Calendar.getInstance();
				cal1.setTime(bar2.getDate());
				int _day = cal1.get(Calendar.DAY_OF_MONTH);
				// Days skipped before this bar are recorded; with bars on days 1, 2 and 5 the list
				// becomes [3, 4].
				if (_day > day)
				{
					for (; day < _day; day++)
					{
						zeroDays.add(day);
					}
				}
				day++;
			}
			// Inserting in ascending order lets each earlier insert shift later bars into place: 3
			// goes to index 2, 4 to index 3, giving days 1, 2, empty, empty, 5.
			for (Integer xday : zeroDays)
			{
				Bar currentBar = new Bar();
				list.add(xday - 1, currentBar);
			}
			// Pads the tail to the month length; a 31-day month whose last bar is day 5 gets 26
			// empty bars appended.
			if (list.size() < maxDays)
			{
				for (int i = list.size(); i < maxDays; i++)
				{
					Bar currentBar = new Bar();
					list.add(currentBar);
				}
			}

		}

		// Clamps the page index after regrouping; the first call moves -1 to 0, and a shorter list
		// pulls it back to the last group.
		if (mCurrentIndex < 0)
		{
			mCurrentIndex = 0;
		}
		else if (mCurrentIndex >= mBarsList.size())
		{
			mCurrentIndex = mBarsList.size() - 1;
		}
		System.out.println("计算耗时2：" + (System.currentTimeMillis() - start));
		resetYearAndMonth();
		System.out.println("计算耗时3：" + (System.currentTimeMillis() - start));

	}

	private void resetYearAndMonth()
	{
		// Returns without change when there are no groups, so year, month and the scale keep their
		// old values.
		if ((mCurrentIndex >= mBarsList.size()) || (mBarsList.size() == 0))
		{
			return;
		}
		List<Bar> currentBars = mBarsList.get(mCurrentIndex);
		if (mMaxValueDynamic)
		{
			mMaxValue = 0;
		}

		// Year and month come from the last bar in the group with a non-null date; bars with a
		// null date only feed the maximum.
		for (Bar bar : currentBars)
		{
			Date date = bar.getDate();
			if (date != null)
			{
				Calendar currentDay = Calendar.getInstance();
				currentDay.setTime(date);
				year = currentDay.get(Calendar.YEAR);
				month = currentDay.get(Calendar.MONTH) + 1;
			}
			if (mMaxValueDynamic)
			{
				mMaxValue = Math.max(bar.getValue(), mMaxValue);
				mMaxValue = Math.max(bar.getLargerValue(), mMaxValue);
			}
		}
		// Falls back to 10 when every value is zero, which keeps the divisions by mMaxValue in
		// onDraw finite.
		if (mMaxValueDynamic && (mMaxValue == 0))
		{
			mMaxValue = 10F;
		}
	}

	public List<Bar> getBars()
	{
		return mBars;
	}

	public int getMonth()
	{
		return month;
	}

	public int getYear()
	{
		return year;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A non-empty mBars always produced at least one group, so mCurrentIndex points at a real
		// list here.
		if (mBars.size() > 0) {
			ArrayList<Bar> currentBars = mBarsList.get(mCurrentIndex);
			float paddingLeft = Utils.dp2px(getContext(), LEFT_OFFSET_IN_DP);
			float paddingTop = Utils.dp2px(getContext(), TOP_OFFSET_IN_DP);
			float paddingRight = Utils.dp2px(getContext(), RIGHT_OFFSET_IN_DP);
			float squareSize = Utils.dp2px(getContext(),
					SQUARE_SIZE_IN_DP);
			float paddingBottom = Utils.dp2px(getContext(),
					BOTTOM_OFFSET_IN_DP);
			float barEdgeOffset = Utils.dp2px(getContext(),
					BAR_EDGE_OFFSET_IN_DP);
			float barPadding = Utils.dp2px(getContext(), BAR_PADDING_IN_DP);
			float barRadius = Utils.dp2px(getContext(), BAR_RADIUS_IN_DP);

			// Width left for the bars after 2 * barPadding per bar, the side paddings and both
			// edge offsets; with 1000 px width, 31 bars, padding 6, sides 90 and 30, edges 15, it
			// is 1000 - 372 - 90 - 30 - 30 = 478, so each bar is about 15.4 px wide.
			float barTotalWidth = getWidth() - 2 * barPadding
					* (currentBars.size()) - paddingLeft - paddingRight - 2
					* barEdgeOffset;
			float barWidth = barTotalWidth / (currentBars.size());

			// Plot height from the baseline at getHeight() - paddingBottom up to the top padding
			// plus one square size; a value equal to mMaxValue reaches its top.
			float heightTotal = getHeight() - paddingBottom - paddingTop
					- squareSize;
			float squareSizeDP8 = Utils.dp2px(getContext(),
					SQUARE_SIZE_IN_DP);

			paint.setStrokeWidth(2);
			paint.setAlpha(255);
			paint.setAntiAlias(true);

			// 如果有Title，则绘制
			if (mTitle != null) {
				paint.setTextSize(Utils.dp2px(getContext(), 13));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(mTitle, 0, 1, rect);
				canvas.drawText(mTitle, 0, 10 + paddingTop / 2, paint);

				// The legend is drawn only when both series names are set: a square in each bar
				// colour followed by its name, each pair placed after the width of the text before
				// it plus fixed gaps.
				if ((mValueName != null) && (mLargerValueName != null)) {
					paint.setColor(Color.parseColor(BAR_COLOR));
					float measureWidth = paint.measureText(mTitle);
					float offset = measureWidth + 20;

					canvas.drawRect(offset, (paddingTop - squareSizeDP8 + 6) / 2,
							offset + squareSizeDP8,
							(paddingTop + squareSizeDP8 + 6) / 2, paint);

					paint.setColor(Color.parseColor(TEXT_COLOR));
					paint.getTextBounds(mValueName, 0, 1, rect);
					canvas.drawText(mValueName, 10 + squareSizeDP8 + offset, 10
							+ paddingTop / 2, paint);

					paint.setColor(Color.parseColor(BAR_COLOR_1));

					measureWidth = paint.measureText(mValueName);

					offset = (measureWidth + 20) + 10 + squareSizeDP8 + offset;

					canvas.drawRect(offset, (paddingTop - squareSizeDP8 + 6) / 2,
							offset + squareSizeDP8,
							(paddingTop + squareSizeDP8 + 6) / 2, paint);

					paint.setColor(Color.parseColor(TEXT_COLOR));
					paint.getTextBounds(mLargerValueName, 0, 1, rect);
					canvas.drawText(mLargerValueName, 10 + squareSizeDP8 + offset,
							10 + paddingTop / 2, paint);

				}

			}

			// Splits the plot height into mSectionCount equal bands; each band is inset by one
			// pixel at top and bottom so the alternating colours leave thin gaps.
			float blockHeight = (getHeight() - paddingBottom
					- paddingTop - squareSize) / mSectionCount;

			for (int i = 0; i < mSectionCount; i++) {
				int color = Color.parseColor((i % 2) == 0 ? BACKGROUND_COLOR_1
						: BACKGROUND_COLOR_2);
				paint.setColor(color);

				canvas.drawRect(paddingLeft, getHeight() - paddingBottom
						- (i + 1) * blockHeight + 1, getWidth() - paddingRight,
						getHeight() - paddingBottom - i * blockHeight - 1, paint);

			}

			paint.setColor(Color.parseColor(LINE_COLOR));

			// 左边
			canvas.drawLine(paddingLeft, paddingTop, paddingLeft, getHeight()
					- paddingBottom + barTotalWidth / currentBars.size(), paint);
			// 右边
			canvas.drawLine(getWidth() - paddingRight, paddingTop, getWidth()
					- paddingRight, getHeight() - paddingBottom
					+ barTotalWidth / currentBars.size(), paint);

			// 左下角的小箭头
			path.reset();
			// Triangle under the left axis: apex one bar width below the baseline, base two bar
			// widths below and about 0.707 bar widths to each side.
			path.moveTo(paddingLeft, getHeight() - paddingBottom + barWidth);
			path.lineTo(paddingLeft - (int) (barWidth * 0.707), getHeight()
					- paddingBottom + barWidth * 2);
			path.lineTo(paddingLeft + (int) (barWidth * 0.707), getHeight()
					- paddingBottom + barWidth * 2);
			path.close();
			canvas.drawPath(path, paint);
			// 右下角的小箭头
			path.reset();
			path.moveTo(getWidth() - paddingRight,
					getHeight() - paddingBottom + barWidth);
			path.lineTo(getWidth() - paddingRight - (int) (barWidth * 0.707),
					getHeight() - paddingBottom + barWidth * 2);
			path.lineTo(getWidth() - paddingRight + (int) (barWidth * 0.707),
					getHeight() - paddingBottom + barWidth * 2);
			path.close();
			canvas.drawPath(path, paint);

			// 绘制月份
			if (month != 0) {
				paint.setTextSize(Utils.dp2px(getContext(), 11));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(month + "月", 0, 1, rect);
				canvas.drawText(month + "月", paddingLeft
						- paint.measureText(month + "月") / 2, (int) (getHeight()
						- paddingBottom + barWidth * 4.5), paint);

				// The right end of the axis is labelled with the following month, wrapping
				// December to January.
				String nextMonth = (month == 12 ? 1 : month + 1) + "月";
				paint.getTextBounds(nextMonth, 0, 1, rect);
				canvas.drawText(nextMonth, getWidth() - paddingRight
						- paint.measureText(nextMonth) / 2,
						(int) (getHeight() - paddingBottom + barWidth * 4.5),
						paint);
			}

			// 绘制Y坐标数据
			paint.setTextSize(Utils.dp2px(getContext(), 11));
			for (int i = 0; i < mSectionCount; i++) {
				paint.setColor(Color.parseColor(TEXT_COLOR));

				// Label for the top of band i is mMaxValue / mSectionCount * (i + 1); max 100 over
				// 5 bands gives 20 to 100, while below 20 one decimal is kept, so max 10 gives 2.0
				// to 10.0.
				String strValue = ""
						+ Math.round(mMaxValue / mSectionCount * (i + 1));
				if (mMaxValue < 20) {
					strValue = 1.0F * Math.round(mMaxValue / mSectionCount
							* (i + 1) * 10) / 10 + "";
				}

				paint.getTextBounds(strValue, 0, 1, rect);

				Paint.FontMetrics fontMetrics = paint.getFontMetrics();
				// Shifts the text down by half its height from the band line it labels.
				float textY = getHeight() - paddingBottom - (i + 1)
						* blockHeight + (fontMetrics.descent - fontMetrics.ascent)
						/ 2;

				canvas.drawText(strValue, 0, textY, paint);

				// 侧边的线
				paint.setColor(Color.parseColor(LINE_COLOR));
				canvas.drawLine(paddingLeft, getHeight() - paddingBottom
						- (i + 1) * blockHeight, paddingLeft - 2 * barPadding,
						getHeight() - paddingBottom - (i + 1) * blockHeight,
						paint);
			}
			// 绘制柱线
			int j = 0;
			for (int i = 0; i < currentBars.size(); i++) {
				Bar bar = currentBars.get(i);
				// 大的值
				if (bar.getLargerValue() > bar.getValue()) {
					paint.setColor(Color.parseColor(BAR_COLOR_1));

					// Bar j spans from paddingLeft + j * (barWidth + 2 * barPadding) + barPadding
					// + barEdgeOffset to that plus barWidth, and rises value / mMaxValue *
					// heightTotal above the baseline.
					rectF.set((int) (paddingLeft + 2 * barPadding * j + barWidth
							* j + barPadding + barEdgeOffset),
							(int) (getHeight()
									- paddingBottom - bar.getLargerValue()
									/ mMaxValue * heightTotal), ((int) (paddingLeft
									+ 2 * barPadding * j + barWidth + barWidth
									* j + barPadding + barEdgeOffset)),
							(int) (getHeight() - paddingBottom));

					canvas.drawRoundRect(rectF, barRadius, barRadius, paint);

				}

				paint.setColor(Color.parseColor(BAR_COLOR));
				paint.setAlpha(255);

				rectF.set((int) (paddingLeft + 2 * barPadding * j + barWidth * j
						+ barPadding + barEdgeOffset),
						(int) (getHeight() - paddingBottom - bar.getValue()
								/ mMaxValue * heightTotal), ((int) (paddingLeft
								+ 2 * barPadding * j + barWidth + barWidth * j + barPadding + barEdgeOffset)),
						(int) (getHeight() - paddingBottom));

				canvas.drawRoundRect(rectF, barRadius, barRadius, paint);

				// 绘制原点
				paint.setColor(Color.parseColor(((i + 1) % 5) == 0 ? INDICATOR_COLOR_1
						: INDICATOR_COLOR_2));
				rectF.set(paddingLeft + 2 * barPadding * j + barWidth * j
						+ barPadding + barEdgeOffset, getHeight() - paddingBottom,
						paddingLeft + 2 * barPadding * j + barWidth + barWidth
								* j + barPadding + barEdgeOffset, getHeight() - paddingBottom
								+ barWidth);
				canvas.drawOval(rectF, paint);
				j++;
			}

		} else {
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);
			float paddingLeft = Utils.dp2px(getContext(), LEFT_OFFSET_IN_DP);
			float paddingTop = Utils.dp2px(getContext(), TOP_OFFSET_IN_DP);
			float paddingRight = Utils.dp2px(getContext(), RIGHT_OFFSET_IN_DP);
			float squareSize = Utils.dp2px(getContext(),
					SQUARE_SIZE_IN_DP);
			float paddingBottom = Utils.dp2px(getContext(),
					BOTTOM_OFFSET_IN_DP);
			float barEdgeOffset = Utils.dp2px(getContext(),
					BAR_EDGE_OFFSET_IN_DP);
			float barPadding = Utils.dp2px(getContext(), BAR_PADDING_IN_DP);
			float barRadius = Utils.dp2px(getContext(), BAR_RADIUS_IN_DP);

			// Bar width here divides by today's day of the month, so it only sizes the short marks
			// under the axes; no bars are drawn.
			float barTotalWidth = getWidth() - 2 * barPadding * (day) - paddingLeft
					- paddingRight - 2 * barEdgeOffset;
			float barWidth = barTotalWidth / (day);

			float heightTotal = getHeight() - paddingBottom - paddingTop
					- squareSize;
			float squareSizeDP8 = Utils.dp2px(getContext(),
					SQUARE_SIZE_IN_DP);
			float blockHeight = (getHeight() - paddingBottom
					- paddingTop - squareSize) / mSectionCount;

			for (int i = 0; i < mSectionCount; i++) {
				int color = Color.parseColor((i % 2) == 0 ? BACKGROUND_COLOR_1
						: BACKGROUND_COLOR_2);
				paint.setColor(color);

				canvas.drawRect(paddingLeft, getHeight() - paddingBottom
						- (i + 1) * blockHeight + 1, getWidth() - paddingRight,
						getHeight() - paddingBottom - i * blockHeight - 1, paint);

			}

			paint.setColor(Color.parseColor(LINE_COLOR));

			// 左边
			canvas.drawLine(paddingLeft, paddingTop, paddingLeft, getHeight()
					- paddingBottom, paint);
			// 右边
			canvas.drawLine(getWidth() - paddingRight, paddingTop, getWidth()
					- paddingRight, getHeight() - paddingBottom, paint);

			// 左下角的小箭头
			path.reset();
			// All three points share one x, so this path is a vertical segment one bar width long
			// hanging below the axis end.
			path.moveTo(paddingLeft, getHeight() - paddingBottom + barWidth);
			path.lineTo(paddingLeft, getHeight() - paddingBottom);
			path.lineTo(paddingLeft, getHeight() - paddingBottom);
			path.close();
			canvas.drawPath(path, paint);
			// 右下角的小箭头
			path.reset();
			path.moveTo(getWidth() - paddingRight,
					getHeight() - paddingBottom + barWidth);
			path.lineTo(getWidth() - paddingRight, getHeight() - paddingBottom);
			path.lineTo(getWidth() - paddingRight, getHeight() - paddingBottom);
			path.close();
			canvas.drawPath(path, paint);

			System.out.println("year=" + year + "month=" + month + "day=" + day);
			// 绘制月份
			if (month != 0) {
				paint.setTextSize(Utils.dp2px(getContext(), 11));
				paint.setColor(Color.parseColor(TEXT_COLOR));
				paint.getTextBounds(month + "月", 0, 1, rect);
				canvas.drawText(month + "月", paddingLeft
						- paint.measureText(month + "月") / 2, (int) (getHeight() - paddingBottom * 0.5),
						paint);

				String nextMonth = (month == 12 ? 1 : month + 1) + "月";
				paint.getTextBounds(nextMonth, 0, 1, rect);
				canvas.drawText(nextMonth, getWidth() - paddingRight
						- paint.measureText(nextMonth) / 2,
						(int) (getHeight() - paddingBottom * 0.5), paint);
			}

			// 绘制Y坐标数据
			paint.setTextSize(Utils.dp2px(getContext(), 11));
			for (int i = 0; i < mSectionCount; i++) {
				paint.setColor(Color.parseColor(TEXT_COLOR));

				String strValue = ""
						+ Math.round(mMaxValue / mSectionCount * (i + 1));
				if (mMaxValue < 20) {
					strValue = 1.0F * Math.round(mMaxValue / mSectionCount
							* (i + 1) * 10) / 10 + "";
				}

				paint.getTextBounds(strValue, 0, 1, rect);

				Paint.FontMetrics fontMetrics = paint.getFontMetrics();
				float textY = getHeight() - paddingBottom - (i + 1)
						* blockHeight + (fontMetrics.descent - fontMetrics.ascent)
						/ 2;

				canvas.drawText(strValue, 0, textY, paint);

				// 侧边的线
				paint.setColor(Color.parseColor(LINE_COLOR));
				canvas.drawLine(paddingLeft, getHeight() - paddingBottom
						- (i + 1) * blockHeight, paddingLeft - 2 * barPadding,
						getHeight() - paddingBottom - (i + 1) * blockHeight,
						paint);
			}
			// 绘制柱线
			int j = 0;
			System.out.println(day);
			// Splits the plot width into 60 slots and draws 30 dots in the odd slots; with a 600
			// px plot each slot is 10 px, so dot 0 spans 10 to 20 and dot 1 spans 30 to 40.
			for (int i = 0; i < 30; i++) {
				// 绘制原点
				j = 2 * i;
				paint.setColor(Color.parseColor(((i + 1) % 5) == 0 ? INDICATOR_COLOR_1
						: INDICATOR_COLOR_2));
				rectF.set(((j + 1) * (getWidth() - paddingLeft - paddingRight) / 60 + paddingLeft), getHeight() - paddingBottom,
						((j + 2) * (getWidth() - paddingLeft - paddingRight) / 60 + paddingLeft), getHeight() - paddingBottom
								+ (getWidth() - paddingLeft - paddingRight) / 60);
				canvas.drawOval(rectF, paint);
			}

		}
	}

	/**
	 * Regroups synchronously before invalidate; the list passed in is sorted, and bars in it may
	 * have their values raised, by calcBarArrays.
	 */
	public synchronized void setBars(List<Bar> bars) {
		mBars = bars;
		mBarsList = new ArrayList<ArrayList<Bar>>();
		calcBarArrays();
		invalidate();
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public BarGraph2(Context context) {
		super(context);
	}

	/**
	 * Title, legend names and dynamic scaling come from the BarGraph styleable attributes; the
	 * single-argument constructor leaves them at their defaults.
	 */
	public BarGraph2(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context
				.obtainStyledAttributes(attrs, R.styleable.BarGraph);

		if (ta != null) {
			mTitle = ta.getString(R.styleable.BarGraph_title);
			mMaxValueDynamic = ta.getBoolean(
					R.styleable.BarGraph_maxValueDynamic, false);

			mValueName = ta.getString(R.styleable.BarGraph_valueName);
			mLargerValueName = ta.getString(R.styleable.BarGraph_largerValueName);

			ta.recycle();
		}
	}

	/**
	 * Moves to the group at the next lower index, stopping at 0; year, month and scale are reset
	 * only when the index changed.
	 */
	public void showNext() {
		if (mCurrentIndex != 0) {
			mCurrentIndex = mCurrentIndex - 1;
			resetYearAndMonth();
		}
		postInvalidate();
	}

	/**
	 * Moves to the next higher group index, stopping at the last one, then resets year, month and
	 * scale.
	 */
	public void showPrevious() {
		if (mCurrentIndex < mBarsList.size() - 1) {
			mCurrentIndex++;
		}
		resetYearAndMonth();
		postInvalidate();
	}

}
