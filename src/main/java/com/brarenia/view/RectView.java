/*
 * Draws a horizontal bar split into four coloured segments, each as wide as its fraction of a
 * fixed 400-pixel width and labelled with its percentage. setColors and setPercents supply the
 * arrays, but only setPercents triggers a redraw, so colours set afterwards show only on the next
 * redraw. onDraw does nothing until both arrays are set.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 矩形比例视图
 */
public class RectView extends View {
					/**
					 * These sizes are plain pixels, not dp, and because they are static every
					 * instance shares them.
					 */
					private static float width = 400;//控件宽度
					private static float height = 21;//控件高度
					private static float textY = 15f;//比例文字Y坐标
			
					private Paint basePaint, textPaint;
					private DecimalFormat df;
					private float[] percents;
					private int[] colors;
			
					public RectView(Context context) {
						super(context);
						init();
					}
			
					public RectView(Context context, AttributeSet attrs) {
						super(context, attrs);
						init();
					}
			
					public RectView(Context context, AttributeSet attrs, int defStyle) {
						super(context, attrs, defStyle);
						init();
					}
			
					/**
					 * Gives the left edge of segment index as the sum of the earlier fractions
					 * times width, computed recursively; e.g. percents 0.5 and 0.3 give getSumX(2)
					 * = 200 + 120 = 320.
					 */
					private float getSumX(int index) {
						if (index == 0) {
							return 0;
						} else {
							return percents[index - 1] * width + getSumX(index - 1);
						}
					}
					
					/**
					 * Returns the x that centres text of width percentWidth between startX and
					 * endX.
					 */
					private float getTextX(float startX, float endX, float percentWidth) {
						return (endX - startX) / 2 + startX - percentWidth / 2;
					}
			
					private void init() {
						basePaint = new Paint();
						basePaint.setAntiAlias(true);
						basePaint.setStyle(Paint.Style.FILL);
			
						// The percent pattern multiplies by 100, so 0.25 is shown as 25%.
						df = new DecimalFormat("##%");
			
						// Copies anti-aliasing and fill style from basePaint; the text size is in
						// pixels.
						textPaint = new Paint(basePaint);
						textPaint.setColor(0xaaffffff);
						textPaint.setTextSize(12);
					}
			
					@Override
					protected void onDraw(Canvas canvas) {
						if (percents == null || colors == null)
							return;
			
						// The shadow belongs only on the white background, so it is cleared before
						// the segments are drawn.
						basePaint.setShadowLayer(2, 2, 1, 0x88888888);
						basePaint.setColor(Color.WHITE);
						canvas.drawRect(0, 0, width, height, basePaint);
						basePaint.clearShadowLayer();

						// The loop always draws four segments, so both arrays need at least four
						// entries; getSumX(4) reads percents[3].
						for (int i = 0; i < 4; i++) {
							basePaint.setColor(colors[i]);
							float startX = getSumX(i);
							float endX = getSumX(i + 1);
							canvas.drawRect(startX, 0, endX, height, basePaint);
							String text = df.format(percents[i]);
							canvas.drawText(text, getTextX(startX, endX, textPaint.measureText(text)), textY, textPaint);
						}
					}
			
					@Override
					protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
						// The measure specs are ignored, so the view is always 405 × 26 px.
						int w = (int) Math.ceil(width + 5);// 留出5像素，所以宽度这里+5
						int h = (int) Math.ceil(height + 5);// 留出5像素，所以高度这里+5
						setMeasuredDimension(w, h);
					}
			
					public void setColors(int[] colors) {
						this.colors = colors;
			
					}
			
					public void setPercents(float[] percents) {
						this.percents = percents;
						invalidate();
					}
				}
