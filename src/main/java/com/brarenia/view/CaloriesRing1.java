/*
 * Draws a calorie-budget dial with five parts: a grey 300-degree track from the top, a green
 * progress arc split into two phases at mExessColoar, the current calories followed by a "kcal"
 * unit, eaten and burned calories with icons below, and the target and "0" labels at the arc's two
 * ends. A short tick marks the bottom of the ring. setValues stores the five numbers and
 * invalidates. onDraw reads them and recomputes geometry from the view size each time. The icons
 * are decoded once per instance; the custom font is held in static fields shared by all instances.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

import java.text.DecimalFormat;

public class CaloriesRing1 extends View {

    public static final int RING_WIDTH_IN_DP = 2;
    public static final int RING_THICKER_WIDTH_IN_DP = 2;
    public static final int[] RING_COLORS = new int[]{Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf"),
            Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf")};
    public static final float[] RING_COLOR_PERIODS = {0.f, 0.25f, 0.5f, 0.75f, 1.f};
    public static final int RING_COLOR = Color.parseColor("#63bba1");

    public static final int WEIGHT_FONT_COLOR = Color.parseColor("#63bba1");
    public static final int BLACK_COLOR = Color.parseColor("#111111");
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    SweepGradient mGradient = null;
    RectF mRectF = new RectF();
    DecimalFormat df = new DecimalFormat("0");
    float mTargetCalories = 0;
    float mCurrentCalories = 0;
    static Typeface originTypeface;
    static Typeface typeface;
    float mEatCalories = 0;
    float mSportCalories = 0;
    float mTotalColories = 0;
    float mExessColoar = 0;

    Bitmap eatMap = null;
    Bitmap sportMap = null;

    public CaloriesRing1(Context context) {
        // Delegating means both constructors load the font and decode the icons.
        this(context, null);
    }

    public CaloriesRing1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (originTypeface == null) {
            originTypeface = mPaint.getTypeface();
            // Loaded only while the static field is still null, so the font asset is read once per
            // process.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/GeosansLight.ttf");
        }

        Resources rs = getContext().getResources();


        // Decoded once here and reused on every draw, not decoded inside onDraw.
        eatMap = BitmapFactory.decodeResource(rs, R.drawable.food);
        sportMap = BitmapFactory.decodeResource(rs, R.drawable.sport);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        float ringWidth = Utils.dp2px(getContext(), 2);
        float ringThickerWidth = Utils.dp2px(getContext(), 2);
        float offset = ringThickerWidth / 2;
        float radius = width / 2 - offset;

		/*** Draw background ring ***/
        mPaint.setStyle(Paint.Style.STROKE);
        if (mGradient == null) {
            // Built once from the size at the first draw; every stop is the same grey, so the
            // track is a flat color.
            mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, RING_COLORS, RING_COLOR_PERIODS);
        }
        mPaint.setShader(mGradient);
        mPaint.setStrokeWidth(ringWidth);
        mRectF.set(offset, offset, width - offset, height - offset);
        // The track runs 300 degrees clockwise from twelve o'clock and ends at 210 degrees, upper
        // left, leaving a 60-degree gap.
        canvas.drawArc(mRectF, -90f, 300, false, mPaint);
        mPaint.setShader(null);

        if (mTargetCalories != 0) {
            /*** Draw green ring which indicates to calories finished today ***/
            if (mExessColoar >= mCurrentCalories) {
                mPaint.setColor(RING_COLOR);
                mPaint.setStrokeWidth(ringWidth);
                mRectF.set(offset, offset, width - offset, height - offset);
                // Prints burned calories, target minus threshold, and their ratio to standard
                // output; it does not affect what is drawn.
                System.out.println("运动的热量是===" + mSportCalories + "======需要运动的热量是" + (mTargetCalories - mExessColoar)
                        + "===" + (mSportCalories / (mTargetCalories - mExessColoar)));
                canvas.drawArc(mRectF, -90f, 180 * (mCurrentCalories / mExessColoar), false, mPaint);

            } else if (mExessColoar < mCurrentCalories) {
                mPaint.setColor(RING_COLOR);
                mPaint.setStrokeWidth(ringWidth);
                mRectF.set(offset, offset, width - offset, height - offset);
                System.out.println("运动的热量是===" + mSportCalories + "======需要运动的热量是" + (mTargetCalories - mExessColoar)
                        + "===" + (mSportCalories / (mTargetCalories - mExessColoar)));
                // Second phase: the right half is full, and the remaining 120 degrees start at six
                // o'clock, scaled by progress between threshold and target.
                canvas.drawArc(mRectF, -90f, 180, false, mPaint);
                // E.g. target 2000, threshold 1500 and current 1750 give 120 * 250 / 500 = 60
                // degrees, 240 in total, within the 300-degree track.
                canvas.drawArc(mRectF, 90f, 120 * ((mCurrentCalories - mExessColoar) / (mTargetCalories - mExessColoar)),
                        false, mPaint);
            }

        }
        String weightString = df.format(mCurrentCalories);
        mPaint.setTextSize(Utils.dp2px(getContext(), 45));
        /*** Draw current calories number ***/
        mPaint.setColor(WEIGHT_FONT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
        // The number is measured at 45 px before the paint shrinks to 16 px, so the number and
        // unit can be centered as one pair.
        float textWidth = mPaint.measureText(weightString);
        mPaint.setTextSize(Utils.dp2px(getContext(), 16));
        float hintTextWidth = mPaint.measureText("kcal");
        Paint.FontMetrics hintFm = mPaint.getFontMetrics();
        float hintTextHeight = -hintFm.descent - hintFm.ascent;
        // The pair spans textWidth + hintTextWidth centered on cx. The unit therefore starts at cx
        // - (t + h) / 2 + t, which simplifies to cx + (t - h) / 2, and both share the same
        // baseline.
        canvas.drawText("kcal", (width / 2) + ((textWidth - hintTextWidth) / 2),
                (height / 2) + hintTextHeight, mPaint);
        // These metrics are taken at the 16 px unit size; textHeight then sets the vertical step
        // of the tip row below.
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = -fm.descent - fm.ascent;
        mPaint.setTextSize(Utils.dp2px(getContext(), 45));
        canvas.drawText(weightString, (width / 2) - ((textWidth + hintTextWidth) / 2),
                (height / 2) + hintTextHeight, mPaint);

        /*** Draw Tip ***/
        String eatstr = "+" + df.format(mEatCalories);
        mPaint.setColor(BLACK_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 3));
        mPaint.setTextSize(Utils.dp2px(getContext(), 12));
        textWidth = mPaint.measureText(eatstr);
        fm = mPaint.getFontMetrics();
        hintTextHeight = -fm.descent - fm.ascent;
        mPaint.setTypeface(typeface);
        // The eaten text starts 1.2 times its own width left of center; the food icon is drawn to
        // its left, ending exactly at that x.
        canvas.drawText(eatstr, (int) ((width / 2) - (textWidth * 1.2)), hintTextHeight + ((height / 2) + (textHeight * 2)), mPaint);
        mPaint.setTypeface(originTypeface);
        canvas.drawBitmap(eatMap, (int) ((width / 2) - (textWidth * 1.2) - (eatMap.getWidth())), (height / 2) + (textHeight * 2) - 2, mPaint);
        // The sport icon starts 0.2 of the eaten text's width right of center, mirroring the left
        // side's gap around the center line.
        canvas.drawBitmap(sportMap, (int) ((width / 2) + (textWidth * 0.2)), (height / 2) + (textHeight * 2) - 2, mPaint);
        String wastestr = "-" + df.format(mSportCalories);
        mPaint.setColor(BLACK_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 3));
        mPaint.setTextSize(Utils.dp2px(getContext(), 12));
        // textWidth still holds the eaten string's width here, so both sides of the row are spaced
        // from that one measurement.
        mPaint.measureText(eatstr);
        fm = mPaint.getFontMetrics();
        hintTextHeight = -fm.descent - fm.ascent;
        mPaint.setTypeface(typeface);
        // The burned text begins right after the sport icon, on the same baseline as the eaten
        // text.
        canvas.drawText(wastestr, (int) (width / 2 + (sportMap.getWidth()) + (textWidth * 0.2)), hintTextHeight + (textHeight * 2 + (height / 2)), mPaint);
        mPaint.setTypeface(originTypeface);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
        mPaint.setColor(WEIGHT_FONT_COLOR);
        mPaint.setTextSize(Utils.dp2px(getContext(), 12));

        String beenString = "" + (df.format(mTargetCalories));
        float gaetextWidth = mPaint.measureText(beenString);
        Paint.FontMetrics gafm = mPaint.getFontMetrics();
        float dayhintTextHeight = -gafm.descent - gafm.ascent;
        // Places the target at the track's end: at 210 degrees the point is (cx - 0.866r, cy -
        // 0.5r), so the text is centered on that x and raised by half its ascent.
        canvas.drawText(beenString, (float) (0.5 * width - (0.866 * radius + 0.5 * gaetextWidth)), (0.5f * (width - radius)
                + (0.5f * gafm.ascent)), mPaint);
        String dayone = "0";
        float aging = mPaint.measureText(dayone);
        // The "0" label sits at the top, where the track begins, 1.5 digit widths left of center.
        canvas.drawText(dayone, (int) ((width / 2) - aging * 1.5), offset / 2 + dayhintTextHeight, mPaint);

        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));//画粗细
        mPaint.setColor(Color.parseColor("#63bba1"));
        mPaint.setStyle(Paint.Style.STROKE);
        // The tick starts at the ring's outer edge at six o'clock, where the first phase's
        // 180-degree arc ends, and extends 5 dp down.
        canvas.drawLine((width / 2), height - offset + (ringWidth / 2), (width / 2),
                height - offset + (ringWidth / 2) + Utils.dp2px(getContext(), 5), mPaint);
    }

    /**
     * Argument order is target, current, eaten, burned, then the threshold that splits the two arc
     * phases.
     */
    public void setValues(float targetCalories, float currentCalories, float eatcalor, float wastecalor, float exesscalore) {
        mTargetCalories = targetCalories;
        mCurrentCalories = currentCalories;
        mEatCalories = eatcalor;
        mSportCalories = wastecalor;
        mExessColoar = exesscalore;

        invalidate();

    }
}
