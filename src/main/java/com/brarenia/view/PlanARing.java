/*
 * Draws a circular progress ring for a plan of three phases lasting 2, 3 and 2 weeks, with one arc
 * segment per week placed clockwise from 12 o'clock. Callers push state through setPeriod and
 * setWeights, and both schedule a redraw. onDraw fits the ring into the largest centred square. It
 * colours weeks that are already past green, splits the current week into seven day arcs, and
 * labels the first week of each phase with its number. A person icon sits above the centre, and
 * when a phase is set, the phase, week and total time appear as text below the centre.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

public class PlanARing extends View {

    private static final float COMPLETE_ANGLE = 360f;
    /**
     * Canvas arc angles run clockwise from 3 o'clock, so -90 makes the first week start at 12
     * o'clock.
     */
    private static final float INITIAL_ANGLE = -90f;
    // angle offset of the phase number from the start of its first week
    private static final float PADDING_ANGLE = 5f;

    private static final float RING_RATIO = 0.57f;
    
    private static final int OUTER_RING_WIDTH_IN_DP = 10;        
    private static final int INNER_RING_WIDTH_IN_DP = 2;
    private static final int INNER_THICKER_RING_WIDTH_IN_DP = 5;
    
    private static final float INNER_RING_START_ANGLE = -70f;        
    private static final float INNER_RING_SWEEP_ANGLE = COMPLETE_ANGLE - 80f;   
    private static final float DAY_ANGLE_PADDING = 0.5f;
    
    
    private static final int[] OUTER_RING_COLORS = new int[]{
        Color.parseColor("#F8E6E6"),
        Color.parseColor("#f5f0d1"),
        Color.parseColor("#E4EEF0")
    };
    private static final int[] OUTER_RING_INDICATOR_COLORS = new int[]{
        Color.parseColor("#e48686"),
        Color.parseColor("#e7aa42"),
        Color.parseColor("#4ecae6")
    };
    private static final int[] INNER_RING_COLORS = new int[]{
        Color.parseColor("#facdcd"),
        Color.parseColor("#f8d8a1"),
        Color.parseColor("#5fcf57")
    };
    
    
    private static final int GREEN_COLOR = Color.parseColor("#5FCF57");
    
    /**
     * Weeks in each phase, indexed by phase minus one; the outer loop in onDraw walks this array,
     * so its length sets the number of phases.
     */
    private static final int[] WEEKS = new int[]{2, 3, 2};
    /**
     * Filled by the static block below; for {2, 3, 2} it ends as 7.
     */
    private static float WEEK_COUNT = 0;
    static {
        for (int i : WEEKS) {
            WEEK_COUNT += i;
        }
    }
    private static final float WEEK_ANGLE_PADDING = 1.8f;
    /**
     * This must stay below the static block, because static fields are set in text order and
     * WEEK_COUNT would still be 0 above it. With 7 weeks each arc spans 360 / 7 - 1.8 ≈ 49.63
     * degrees, and the 1.8 degree gap is added back when stepping to the next week.
     */
    private static float WEEK_ANGLE = COMPLETE_ANGLE / WEEK_COUNT - WEEK_ANGLE_PADDING;
    /**
     * Seven day arcs and six 0.5 degree gaps fill exactly one week arc: (49.63 - 3) / 7 ≈ 6.66
     * degrees per day.
     */
    private static float DAY_ANGLE = (WEEK_ANGLE - DAY_ANGLE_PADDING * 6) / 7;
    
    public PlanARing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    Paint mPaint = new Paint();
    RectF mRectF = new RectF();
    
    private float mOriginalWeight = 0f;
    private float mTargetWeight = 0f;
    private float mCurrentWeight = 0f;
    private float mWeightChange = 0f;
    
    /**
     * Phase and week are 1-based, as the comparisons with p + 1 and w + 1 in onDraw show, and
     * phase 0 hides the centre text. mDay counts the finished days of the current week, and 0
     * leaves that week uncoloured.
     */
    private int mPhase = 0;
    private int mWeek = 0;
    private int mDay = 0;
    private int mTime = 0;
    
    Bitmap mManBitmap, mWomanBitmap;
    private boolean mIsMan = true;
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        // Before layout the size is zero and there is nothing to fit the ring into.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        
        int xOffset, yOffset, viewWidth, viewHeight;
        xOffset = 0;
        yOffset = 0;

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Centres a square of the shorter side. For a 400 x 300 view, xOffset = 50 and the square
        // spans x 50..350.
        if (viewWidth > viewHeight) {
            xOffset = (viewWidth - viewHeight) / 2;
        } else if (viewWidth < viewHeight) {
            yOffset = (viewHeight - viewWidth) / 2;
        }
        // Half of the square's side in either orientation. For 400 x 300 this is 200 - 50 = 150,
        // and for 300 x 400 it is 150 - 0 = 150.
        final float radius = viewWidth / 2 - xOffset;
        
        final float outerRingWidth = Utils.dp2px(getContext(), OUTER_RING_WIDTH_IN_DP);
        final float innerRingWidth = Utils.dp2px(getContext(), INNER_RING_WIDTH_IN_DP);
        final float innerThickerRingWidth = Utils.dp2px(getContext(), INNER_THICKER_RING_WIDTH_IN_DP);
        
        mPaint.setAntiAlias(true);
        // Strokes are centred on the arc path, so insetting by half the stroke width keeps the
        // thick outer ring inside the square.
        mRectF.set(xOffset + outerRingWidth / 2, yOffset + outerRingWidth / 2,
                viewWidth - xOffset - outerRingWidth / 2, viewHeight - yOffset - outerRingWidth / 2);
        
        float startAngle = INITIAL_ANGLE;
        
        // draw outer ring
        for (int p = 0; p < WEEKS.length; p++) { // 3 Phases
            
            for (int w = 0; w < WEEKS[p]; w++) { // 2,3,2 weeks for 3 phases
                
                mPaint.setStrokeWidth(outerRingWidth);
                mPaint.setStyle(Style.STROKE);
                
                // A week counts as finished when its phase is already over, or when it is in the
                // current phase and before the current week.
                if (mPhase > p + 1 || (mPhase == p + 1 && mWeek > w + 1)) {
                    mPaint.setColor(GREEN_COLOR);
                    canvas.drawArc(mRectF, startAngle, WEEK_ANGLE, false, mPaint);
                } else if (mPhase == p + 1 && mWeek == w + 1 && mDay > 0) {
                    for (int d = 1; d <= 7; d++) {
                        if (d <= mDay) {
                            mPaint.setColor(GREEN_COLOR);
                        } else {
                            mPaint.setColor(OUTER_RING_COLORS[p]);
                        }
                        // Day d starts (d - 1) day-plus-gap steps into the week. Day 7 starts at 6
                        // × (6.66 + 0.5) ≈ 42.97 degrees and ends at ≈ 49.63, the end of the week
                        // arc.
                        canvas.drawArc(mRectF, startAngle + (DAY_ANGLE + DAY_ANGLE_PADDING) * (d - 1), DAY_ANGLE, false, mPaint);
                    }
                } else {
                    mPaint.setColor(OUTER_RING_COLORS[p]);
                    canvas.drawArc(mRectF, startAngle, WEEK_ANGLE, false, mPaint);
                }
                
                // The phase number is drawn only on the first week of each phase, after its arc so
                // that it sits on top.
                if (w == 0) {
                    mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
                    mPaint.setStyle(Style.FILL);
                    // Uses white when that first week is finished or partly coloured green, and
                    // the phase's indicator colour on the pale background otherwise.
                    mPaint.setColor(mPhase > p + 1 || (mPhase == p + 1 && mWeek > w + 1)
                            || (mPhase == p + 1 && mWeek == w + 1 && mDay > 0) ? Color.WHITE : OUTER_RING_INDICATOR_COLORS[p]);
                    mPaint.setTextSize(Utils.dp2px(getContext(), 10));
                    float displacement = PADDING_ANGLE;
                    float base_angle = startAngle + displacement;
                    // Places the label 5 degrees past the week's start, on the centre line of the
                    // ring stroke, with the angle turned from degrees to radians. The text width
                    // is subtracted in x and added in y to roughly centre the glyph on that point.
                    canvas.drawText("" + (p + 1), getWidth() / 2
                            + (float) (Math.cos(base_angle / 360 * Math.PI * 2) * (radius - outerRingWidth / 2) - mPaint.measureText("" + (p + 1)) / 2), getHeight() / 2
                            + (float) (Math.sin((base_angle) / 360 * Math.PI * 2) * (radius - outerRingWidth / 2) + mPaint.measureText("" + (p + 1)) / 2), mPaint);
                }

                // Each step is exactly 360 / 7 degrees, so after the seventh week startAngle is
                // back at -90 + 360.
                startAngle += WEEK_ANGLE + WEEK_ANGLE_PADDING;
            }
        }
        
        //draw person image
        if (mIsMan) {
            // Decoded on the first draw only, then the cached bitmap is reused on every later
            // frame.
            if (mManBitmap == null) {
                mManBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_icon_man);
            }
            // Centred horizontally, with its bottom edge on the view's centre line so the text
            // below does not overlap it.
            canvas.drawBitmap(mManBitmap, getWidth() / 2 - mManBitmap.getWidth() / 2, getHeight() / 2 - mManBitmap.getHeight(), mPaint);
        } else {
            if (mWomanBitmap == null) {
                mWomanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_icon_woman);
            }
            canvas.drawBitmap(mWomanBitmap, getWidth() / 2 - mWomanBitmap.getWidth() / 2, getHeight() / 2 - mWomanBitmap.getHeight(), mPaint);
        }
        
        if (mPhase != 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Style.FILL);
            mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
            mPaint.setTextSize(Utils.dp2px(getContext(), 14));
            final FontMetrics fm = mPaint.getFontMetrics();
            final float textHeight = fm.descent - fm.ascent;
            
            // The phase is shown through getCNNum, so only phases 1 to 3 get a numeral and any
            // other phase shows the fallback label.
            String str_week = getResources().getString(R.string.weightloss_period, getCNNum(mPhase), mWeek);
            canvas.drawText(str_week, getWidth() / 2 - mPaint.measureText(str_week) / 2, getHeight() / 2 + textHeight, mPaint);
            
            String str_time = getResources().getString(R.string.weightloss_total_time, mTime);
            canvas.drawText(str_time, getWidth() / 2 - mPaint.measureText(str_time) / 2, getHeight() / 2 + textHeight * 2, mPaint);
        }
        
    }
    
    /**
     * Maps 1, 2 and 3 to fixed single-character labels and returns a fixed fallback label for any
     * other value, including 0.
     */
    private static String getCNNum(int num) {
        switch (num) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
        }
        return "未知";
    }

    /**
     * Stores the progress state read by onDraw. postInvalidate only schedules a redraw, so this
     * may be called from outside the UI thread.
     */
    public void setPeriod(int phase, int week, int day, int time) {
        mPhase = phase;
        mWeek = week;
        mDay = day;
        mTime = time;
        postInvalidate();
    }
    
    /**
     * Stores the four weight values and schedules a redraw in the same way as setPeriod.
     */
    public void setWeights(float oriW, float targetW, float curW, float deltatoomuch) {
        this.mOriginalWeight = oriW;
        this.mTargetWeight = targetW;
        this.mCurrentWeight = curW;
        this.mWeightChange = deltatoomuch;
        postInvalidate();
    }
}
