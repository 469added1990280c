/*
 * Draws a grey dashed horizontal line along the view's top edge with a 3 px stroke. The dash
 * pattern is 6 on and 5 off, starting at phase 1.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DashedLine extends View{

	Paint paint = null;
	Path  path = null;
	PathEffect effects = null;
	
	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		path = new Path();
		effects = new DashPathEffect(new float[]{6,5,6,5},1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.reset();
		
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#B8B8B8"));
	
		path.moveTo(0, 0);
		// The line always runs 1000 px whatever the view's width, and the canvas clips anything
		// past its bounds.
		path.lineTo(1000, 0);
		
		paint.setPathEffect(effects);
		
		canvas.drawPath(path, paint);
		
	}


}
