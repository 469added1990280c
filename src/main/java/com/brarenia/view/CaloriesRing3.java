/*
 * Draws a calorie progress ring with a 300° track that starts at the top and ends 60° short of a
 * full circle. A gradient arc is laid over the track, and its length is current/target of those
 * 300°. The current value sits large in the centre with "kcal" below it, the target figure sits at
 * the end of the track and "0" sits at its start. setValues stores both numbers and invalidates,
 * which makes onDraw repaint everything from them. One Paint is shared by every element, so each
 * drawing step resets the style, stroke width, colour or shader it depends on.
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

public class CaloriesRing3 extends View {
 public final static int RING_WIDTH_IN_DP = 4;
 public final static int RING_THICKER_WIDTH_IN_DP = 15;
 /**
  * Colours pair index by index with RING_COLOR_PERIODS, so both arrays must keep the same length
  * of 8. The first and last colours match so the gradient meets itself without a seam at the top.
  */
 public static final int[] RING_COLORS = { Color.parseColor("#57ead2"), Color.parseColor("#37e5e3"), Color.parseColor("#16e1f4"),
   Color.parseColor("#0edff8"), Color.parseColor("#fefefe"), Color.parseColor("#fefefe"), Color.parseColor("#6dedc7"), Color.parseColor("#57ead2") };
 /**
  * Repeated positions (0.613 twice, 0.75 twice) give hard colour steps instead of blends.
  */
 public static final float[] RING_COLOR_PERIODS = { 0f, (float) 0.25, (float) 0.5, (float) 0.613, (float) 0.613, (float) 0.75, (float) 0.75, 1 };
 public final static int RING_COLOR = Color.parseColor("#dcdcdc");
 public final static int WEIGHT_FONT_COLOR = Color.parseColor("#63bba1");
 public final static int BLACK_COLOR = Color.parseColor("#111111");
 Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
 SweepGradient mGradient = null;
 RectF mRectF = new RectF();
 /**
  * Pattern "0" prints whole numbers, so 1234.6 becomes "1235".
  */
 DecimalFormat df = new DecimalFormat("0");
 float mTargetCalories = 0;
 float mCurrentCalories = 0;
 Bitmap eatMap = null;
 Bitmap sportMap = null;
 /**
  * These are static, so all instances share them; they are filled only the first time the
  * two-argument constructor runs.
  */
 static Typeface originTypeface;
 static Typeface typeface;
 public CaloriesRing3(Context context) {
  super(context);
 }

 public CaloriesRing3(Context context, AttributeSet attrs) {
  super(context, attrs);
  if (originTypeface == null) {
   originTypeface = mPaint.getTypeface();

   typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/GeosansLight.ttf");
  }
  Resources res = getContext().getResources();
  eatMap = BitmapFactory.decodeResource(res, R.drawable.food);
  sportMap = BitmapFactory.decodeResource(res, R.drawable.sport);
 }

 @Override
 protected void onDraw(Canvas canvas) {
  int w = getWidth();
  int h = getHeight();
  // Half the thick width becomes the inset, which keeps the stroke inside the view bounds. For
  // example, a thick width of 30px gives a 15px inset, and a 300px-wide view then gets size 135.
  float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
  float ringWidthThick = Utils.dp2px(getContext(), RING_THICKER_WIDTH_IN_DP);
  float ringOffset = ringWidthThick / 2;
  float size = w / 2f - ringOffset;
  mPaint.setStyle(Paint.Style.STROKE);
  // The gradient is built once, on the first draw, around the view centre at that moment.
  if (mGradient == null) {
   mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, RING_COLORS, RING_COLOR_PERIODS);
  }
  mPaint.setColor(RING_COLOR);
  mPaint.setStrokeWidth(ringWidth);
  mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
  // The track starts at −90° (12 o'clock) and sweeps 300° clockwise, ending at 210°.
  canvas.drawArc(mRectF, -90, 300, false, mPaint);
  mPaint.setStyle(Paint.Style.STROKE);
  if (mGradient == null) {
   mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, RING_COLORS, RING_COLOR_PERIODS);
  }
  mPaint.setShader(mGradient);
  mPaint.setStrokeWidth(ringWidth);
  mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
  // Progress is capped at the full track. For example, target 2000 and current 500 give
  // 300·500/2000 = 75°.
  if (mCurrentCalories > mTargetCalories) {
   canvas.drawArc(mRectF, -90, 300, false, mPaint);
  } else {
   canvas.drawArc(mRectF, -90, 300 * mCurrentCalories / mTargetCalories, false, mPaint);
  }
  // The shader is cleared so the text that follows is drawn in its solid colour.
  mPaint.setShader(null);
  String weightText = df.format(mCurrentCalories);

  mPaint.setTextSize(Utils.dp2px(getContext(), 45));
  mPaint.setColor(WEIGHT_FONT_COLOR);
  mPaint.setStyle(Paint.Style.FILL);
  mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
  float weightWidth = mPaint.measureText(weightText);
  Paint.FontMetrics fm = mPaint.getFontMetrics();
  // Ascent is negative, so this is the glyph height above the baseline minus the descent; half of
  // it is added to h/2 to centre the digits vertically.
  float weightHeight = -fm.descent - fm.ascent;
  canvas.drawText(weightText, w / 2f - weightWidth / 2f, h / 2f + weightHeight / 2, mPaint);
  // 画属性度量名------begin
  mPaint.setTextSize(Utils.dp2px(getContext(), 16));
  String strRes = "kcal";
  float weightWidth1 = mPaint.measureText(strRes);
  Paint.FontMetrics fm1 = mPaint.getFontMetrics();
  // "kcal" sits two of its own text heights below the number's baseline.
  canvas.drawText(strRes, w / 2f - weightWidth1 / 2f, h / 2f + weightHeight / 2 + 2 * (-fm1.descent - fm1.ascent), mPaint);

  mPaint.setStyle(Paint.Style.FILL);
  mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
  mPaint.setColor(WEIGHT_FONT_COLOR);
  mPaint.setTextSize(Utils.dp2px(getContext(), 12));
  strRes = df.format(mTargetCalories);
  float dateWidth = mPaint.measureText(strRes);
  Paint.FontMetrics dateFm = mPaint.getFontMetrics();
  float dateHeight = -dateFm.descent - dateFm.ascent;

  // 0.866 is cos 30°. The label therefore lands at the track end, at 210°, which is (centre −
  // 0.866·size, centre − 0.5·size). Half the text width is subtracted to centre it, and half the
  // ascent lifts it. Because w is also used for the vertical position, the match holds only for a
  // square view.
  canvas.drawText("" + strRes, (float) (w * 0.5 - (size * 0.866 + 0.5 * dateWidth)), (float) ((w - size) * 0.5 + dateFm.ascent * 0.5), mPaint);

  // "0" marks the track start and sits 1.5 glyph widths left of the top centre, just below the
  // ring.
  canvas.drawText("0", (int) (w / 2f - mPaint.measureText("0") * 1.5), ringOffset / 2 + dateHeight, mPaint);

 }

 /**
  * Stores both values and requests a redraw. Nothing is clamped, so the cap on progress happens
  * only in onDraw.
  */
 public void setValues(float targetValue, float curValue) {
  this.mTargetCalories = targetValue;
  this.mCurrentCalories = curValue;
  this.invalidate();
 }
}
