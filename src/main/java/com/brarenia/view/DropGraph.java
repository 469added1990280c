/*
 * Fills a dark red circle centred in the canvas. Its radius is half the canvas width, so on a view
 * shorter than it is wide the top and bottom of the circle fall outside and are clipped.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;

public class DropGraph  extends View{

    private String ColorS;
    Paint paint;
    
	public DropGraph(Context context) {
		super(context);
		paint = new Paint();
	}
	public DropGraph(Context context, AttributeSet attrs){
        super(context, attrs);
        
        context.obtainStyledAttributes(attrs,
                R.styleable.DropStyle).recycle();
        paint = new Paint();
    }

	//这里onDraw中就是画自己里面的那个圆
	   @Override
	    public void onDraw(Canvas canvas) {
		   paint.setStrokeWidth(1);
		   paint.setColor(Color.parseColor("#a21d1a"));
		   // The centre and radius use integer halves of the canvas size, so odd sizes round down
		   // by one pixel.
		   canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2 , canvas.getWidth()/2, paint);
	     
	    }
}
