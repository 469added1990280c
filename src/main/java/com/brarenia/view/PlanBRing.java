/*
 * Draws a calorie gauge made of an open ring that starts just right of 12 o'clock and sweeps 295
 * degrees clockwise. Callers supply target, sport, food and maximum calories through setValues,
 * which derives the net value (food minus sport) and schedules a redraw. getAngle maps calories
 * onto the gauge piecewise, so the target always falls at 170 degrees. onDraw paints a gradient
 * track with a net-calorie progress arc and end dot, a target tick with its number, and two thin
 * inner rings for food and sport. It then adds the maximum as a label, the net number in a large
 * asset font with "kcal" below it, and an icon at the top. Every step draws with one shared Paint,
 * so each step resets the shader, style, width and colour it needs.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

public class PlanBRing extends View {

    private static final float COMPLETE_ANGLE = 360f;

    /**
     * Angle from the ring start at which the target calorie value sits.
     */
    private static final float TARGET_ANGLE = 170f;
    
    private static final float RING_START_ANGLE = -80f;
    /**
     * Leaves a 65 degree gap in the ring, so the open arc runs from -80 to 215 degrees.
     */
    private static final float RING_SWEEP_ANGLE = COMPLETE_ANGLE - 65f;
    
    private static final int OUTER_RING_GAP_IN_DP = 10;
    private static final int INNER_RING_GAP_IN_DP = 5;
    private static final int RING_WIDTH_IN_DP = 2;
    private static final int UPPER_RING_WIDTH_IN_DP = 5;
    
    private static final int SCALE_LENGTH_IN_DP = 4;
    private static final int SCALE_WIDTH_IN_DP = 1;
    private static final int SCALE_PADDING_IN_DP = 1;
    private static final int RING_PADDING_IN_DP = 23;
    
    private static final int[] LOWER_RING_COLORS = new int[]{
        Color.parseColor("#9ac7ea"),
        Color.parseColor("#bde79b"),
        Color.parseColor("#bde79b"),
        Color.parseColor("#bde79b"),
        Color.parseColor("#f27d7d")
    };
    
    private static final int[] UPPER_RING_COLORS = new int[]{
        Color.parseColor("#5FCF57"),
        Color.parseColor("#5FCF57"),
        Color.parseColor("#5FCF57")
    };
    
    public PlanBRing(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The typefaces are static and shared by all instances, so the font asset is loaded only
        // when the first instance is built. The default typeface is kept so it can be restored
        // after drawing the large number.
        if (originTypeface == null) {
            originTypeface = mPaint.getTypeface();
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/GeosansLight.ttf");
        }
    }

    Paint mPaint = new Paint();
    RectF mRectF = new RectF();
    
    SweepGradient mLowerGradient = null;
    SweepGradient mUpperGradient = null;

    private int mTargetCalories = 0;
    private int mSportCalories = 0;
    private int mFoodCalories = 0;
    private int mCurrentCalories = 0;
    private int mMaxCalories = 0;
    
    private static final int MAIN_COLOR = Color.parseColor("#5FCF57");
    private static final int INNER_RING_COLOR = Color.parseColor("#e9e8e0");
    private static final int UPPER_SPORT_RING_COLOR = Color.parseColor("#13d8c6");
    private static final int UPPER_FOOD_RING_COLOR = Color.parseColor("#F6BC31");
    private static final int TARGET_SCALE_COLOR = Color.parseColor("#50C047");
    private static final int CURRENT_SCALE_COLOR = Color.parseColor("#F6BC31");
    
    Bitmap mBitmap;
    /**
     * Recomputed at the start of every onDraw and then read by drawScale, so drawScale only works
     * after that setup has run in the same frame.
     */
    float outerRingRadius, outerRingGap, foodRingRadius, innerRingGap, sportRingRadius, ringWidth, upperRingWidth;
    float scaleWidth;
    float scaleLength;
    float scalePadding;
    
    static Typeface typeface;
    static Typeface originTypeface;
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        
        final int ringPadding = Utils.dp2px(getContext(), RING_PADDING_IN_DP);
        
        int xOffset, yOffset, viewWidth, viewHeight;
        xOffset = 0;
        yOffset = 0;

        viewWidth = getWidth();
        viewHeight = getHeight();
        if (viewWidth > viewHeight) {
            xOffset = (viewWidth - viewHeight) / 2;
        } else if (viewWidth < viewHeight) {
            yOffset = (viewHeight - viewWidth) / 2;
        }
        
        final int xPadding = xOffset + ringPadding;
        final int yPadding = yOffset + ringPadding;
        
        // Radius of the outer edge of the square after padding. The food and sport rings sit
        // inside it, outerRingGap and then innerRingGap further in.
        outerRingRadius = viewWidth / 2 - xPadding;
        outerRingGap = Utils.dp2px(getContext(), OUTER_RING_GAP_IN_DP);
        foodRingRadius = outerRingRadius - outerRingGap;
        innerRingGap = Utils.dp2px(getContext(), INNER_RING_GAP_IN_DP);
        sportRingRadius = foodRingRadius - innerRingGap;
        ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
        upperRingWidth = Utils.dp2px(getContext(), UPPER_RING_WIDTH_IN_DP);
        
        scaleLength = Utils.dp2px(getContext(), SCALE_LENGTH_IN_DP);
        scaleWidth = Utils.dp2px(getContext(), SCALE_WIDTH_IN_DP);
        scalePadding = Utils.dp2px(getContext(), SCALE_PADDING_IN_DP);
        
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);

        //lower ring 
        if (mLowerGradient == null) {
            // Stops are fractions of a full turn: 0.2048611 × 360 = 73.75 degrees, and 0.8194444 ×
            // 360 = 295. The five colours are therefore spread evenly over the 295 degree sweep.
            mLowerGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, LOWER_RING_COLORS, new float[]{
                    0, 0.2048611f, 0.4097222f, 0.6145833f, 0.8194444f
            });
            Matrix ma = new Matrix();
            mLowerGradient.getLocalMatrix(ma);
            // A sweep gradient starts at 3 o'clock, so rotating it by -80 degrees makes stop 0
            // line up with the start of the ring.
            ma.postRotate(RING_START_ANGLE, getWidth() / 2, getHeight() / 2);
            mLowerGradient.setLocalMatrix(ma);
        }
        mPaint.setShader(mLowerGradient);
        
        mRectF.set(xPadding + upperRingWidth / 2, yPadding + upperRingWidth / 2,
                viewWidth - xPadding - upperRingWidth / 2, viewHeight - yPadding - upperRingWidth / 2);
        canvas.drawArc(mRectF, RING_START_ANGLE, RING_SWEEP_ANGLE, false, mPaint);
        // The shader would otherwise override the solid colours set in later steps.
        mPaint.setShader(null);
        
        //upper ring
        mPaint.setStrokeWidth(upperRingWidth);
        if (mUpperGradient == null) {
            // All three stops use the same colour, so the progress arc looks uniform; the stops
            // again cover 0, 147.5 and 295 degrees.
            mUpperGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, UPPER_RING_COLORS, new float[]{
                    0, 0.4097222f, 0.8194444f
            });
            Matrix ma = new Matrix();
            mUpperGradient.getLocalMatrix(ma);
            ma.postRotate(RING_START_ANGLE, getWidth() / 2, getHeight() / 2);
            mUpperGradient.setLocalMatrix(ma);
        }
        mPaint.setShader(mUpperGradient);
        double maxSweep = 0;
        // The net value can be zero or negative when sport is at least food. In that case no
        // progress arc is drawn and maxSweep stays 0.
        if (mCurrentCalories > 0) {
            maxSweep = getAngle(mCurrentCalories);
            canvas.drawArc(mRectF, RING_START_ANGLE, (float) maxSweep, false, mPaint);
        }
        
        //draw a point for last part of the arc
        mPaint.setStyle(Paint.Style.FILL);
        // A filled circle with the stroke's diameter rounds off the end of the progress arc. Its
        // radius from the centre is outerRingRadius - upperRingWidth / 2, the same centre line as
        // the arc. With maxSweep 0 it still marks the ring start.
        canvas.drawCircle(
            (float) (getWidth() / 2 + Math.cos((RING_START_ANGLE + maxSweep) / COMPLETE_ANGLE * Math.PI * 2) * (outerRingRadius - upperRingWidth / 2)),
            (float) (getHeight() / 2 + Math.sin((RING_START_ANGLE + maxSweep) / COMPLETE_ANGLE * Math.PI * 2) * (outerRingRadius - upperRingWidth / 2)),
            upperRingWidth / 2, mPaint);
        // Clears the shader before drawScale and the solid-colour inner rings.
        mPaint.setShader(null);
        
        //target scale
        drawScale (canvas, TARGET_SCALE_COLOR, mTargetCalories, getAngle(mTargetCalories));
        
        //inner ring
        mPaint.setStyle(Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(INNER_RING_COLOR);
        // Food ring: inset outerRingGap from the padded square. The pale full track is drawn
        // first, then the food arc on top of it.
        mRectF.set(xPadding + outerRingGap, yPadding + outerRingGap,
                viewWidth - (xPadding + outerRingGap), viewHeight - (yPadding + outerRingGap));
        canvas.drawArc(mRectF, RING_START_ANGLE, RING_SWEEP_ANGLE, false, mPaint);
        
        mPaint.setColor(UPPER_FOOD_RING_COLOR);
        canvas.drawArc(mRectF, RING_START_ANGLE, getAngle(mFoodCalories), false, mPaint);
        
        mPaint.setColor(INNER_RING_COLOR);
        // Sport ring, a further innerRingGap inside. Its pale track reuses INNER_RING_COLOR from
        // the step above.
        mRectF.set(xPadding + outerRingGap + innerRingGap, yPadding + outerRingGap + innerRingGap,
                viewWidth - (xPadding + outerRingGap + innerRingGap), viewHeight - (yPadding + outerRingGap + innerRingGap));
        canvas.drawArc(mRectF, RING_START_ANGLE, RING_SWEEP_ANGLE, false, mPaint);

        if (mSportCalories > 0) {
            
            mPaint.setColor(UPPER_SPORT_RING_COLOR);
            // Starts at the end of the food arc and uses a negative sweep, so the arc runs
            // counter-clockwise back to where the net value lies. With target 2000, food 1500
            // (127.5 degrees) and sport 500, the net 1000 maps to 85 degrees, so the sweep is
            // -42.5.
            canvas.drawArc(mRectF, RING_START_ANGLE + getAngle(mFoodCalories), 
                    getAngle(mFoodCalories - mSportCalories) - getAngle(mFoodCalories), false, mPaint);           
        }
        
        mPaint.setColor(getResources().getColor(R.color.font_black));
        mPaint.setStyle(Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
        mPaint.setTextSize(Utils.dp2px(getContext(), 12));
        String str_week = "" + mMaxCalories;
        float measureLength = mPaint.measureText(str_week);
        // the maximum value is written at about 220 degrees (lower left)
        canvas.drawText(str_week, (float) (getWidth() / 2 + Math.cos(3.839724312775633) * outerRingRadius - measureLength / 2), (float) (getHeight() / 2 + Math.sin(3.839724312775633) * outerRingRadius), mPaint);
        
        mPaint.setColor(MAIN_COLOR);
        mPaint.setStyle(Style.FILL);
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 3));
        mPaint.setTextSize(Utils.dp2px(getContext(), 50));
        String str = mCurrentCalories + "";
        mPaint.setTypeface(typeface);
        float strWidth = mPaint.measureText(str);
        final FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so -ascent - descent is the glyph body height. Putting the baseline
        // half of that below the centre centres the digits vertically.
        final float height1 = -fm.ascent - fm.descent;
        final float height2 = fm.descent - fm.ascent;
        canvas.drawText(str, getWidth() / 2 - strWidth / 2, getHeight() / 2 + height1 / 2, mPaint);
        // Restores the default typeface so the "kcal" text and the next frame, which reuse this
        // Paint, do not draw in the asset font.
        mPaint.setTypeface(originTypeface);
        
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
        mPaint.setTextSize(Utils.dp2px(getContext(), 16));
        final float width2 = mPaint.measureText("kcal");
        final FontMetrics fm2 = mPaint.getFontMetrics();
        final float height3 = -fm2.ascent - fm2.descent;
        // Puts "kcal" about a line below the large number: height2 / 2 reaches the bottom of its
        // line, and height3 drops the baseline one small-glyph height further.
        canvas.drawText("kcal", getWidth() / 2 - width2 / 2, getHeight() / 2 + height2 / 2 + height3, mPaint);
        
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_icon_calories);
        }
        // The icon is centred horizontally, with its top edge half-way into the top padding above
        // the ring.
        canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth() / 2, yOffset + ringPadding / 2, mPaint);
    }
    
    /**
     * Draws a short radial tick just outside the outer ring at anotherAngle from the ring start,
     * with numberToWrite beyond it. It relies on the radii and scale sizes that onDraw has just
     * computed.
     */
    private void drawScale (Canvas canvas, int color, int numberToWrite, double anotherAngle) {
        
        double base_angle = RING_START_ANGLE + anotherAngle;
        
        mPaint.setColor(color);
        mPaint.setStrokeWidth(scaleWidth);
        final int base_x = getWidth() / 2;
        final int base_y = getHeight() / 2;
        canvas.drawLine((float) (base_x + (outerRingRadius + scalePadding) * Math.cos(base_angle / 360 * Math.PI * 2)),
                (float) (base_y + (outerRingRadius + scalePadding) * Math.sin(base_angle / 360 * Math.PI * 2)), 
                (float) (base_x + (outerRingRadius + scalePadding + scaleLength) * Math.cos(base_angle / 360 * Math.PI * 2)), 
                (float) (base_y + (outerRingRadius + scalePadding + scaleLength) * Math.sin(base_angle / 360 * Math.PI * 2)), mPaint);
        
        mPaint.setTextSize(Utils.dp2px(getContext(), 11));
        final String str = "" + numberToWrite;
        final float len = mPaint.measureText(str);
        final FontMetrics fm = mPaint.getFontMetrics();
        final float fontH = fm.descent - fm.ascent;
        // The label centre is pushed out by half the text width along x and half the font height
        // along y. This keeps the text clear of the tick at any angle, for example to the right of
        // a tick at 3 o'clock and below one at 6 o'clock.
        final float scale_x = (float) (base_x + (outerRingRadius + scalePadding + scaleLength + len / 2) * Math.cos(base_angle / 360 * Math.PI * 2));
        final float scale_y = (float) (base_y + (outerRingRadius + scalePadding + scaleLength + fontH / 2) * Math.sin(base_angle / 360 * Math.PI * 2));
        // Turns the label centre into drawText's left baseline: half the width to the left, half
        // the line height down.
        canvas.drawText("" + numberToWrite, scale_x - len / 2, scale_y + fontH / 2, mPaint);
    }
    
    private float getAngle(float calories) {
        // Below or at the target, the angle scales linearly over 0..170 degrees, and above it over
        // 170..295 up to the maximum. With target 2000 and max 3000, 1000 gives 85 and 2500 gives
        // 500 / 1000 × 125 + 170 = 232.5. It expects a target above 0 and a maximum above the
        // target.
        return calories <= mTargetCalories ? calories / mTargetCalories * TARGET_ANGLE : (calories - mTargetCalories) / (mMaxCalories - mTargetCalories) * (RING_SWEEP_ANGLE - TARGET_ANGLE) + TARGET_ANGLE;
    }
    
    /**
     * Stores the four values and derives the net calories as food minus sport, which can be
     * negative. The redraw is only scheduled, so this may be called from outside the UI thread.
     */
    public void setValues(int targetCal, int sportCal, int foodCal, int maxCal) {
        mTargetCalories = targetCal;
        mSportCalories = sportCal;
        mFoodCalories = foodCal;
        mCurrentCalories = foodCal - sportCal;
        mMaxCalories = maxCal;
        postInvalidate();
    }
    
}
