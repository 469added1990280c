/*
 * Draws a ring of four separated quarter arcs with a text value in the middle, and highlights each
 * quarter whose flag is set. setValues stores the text and the four flags and requests a redraw.
 * onDraw paints all four arcs grey, centres the text, then repaints the flagged arcs blue over the
 * same bounds.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

import java.text.DecimalFormat;

public class FoodCircle extends View {
	public static final int RING_THICKER_WIDTH_IN_DP = 8;
	public static final int RING_WIDTH_IN_DP = 2;
	
	public FoodCircle(Context context) {    
        super(context);    
    }  	
	public FoodCircle(Context context,AttributeSet attrs) {    
        super(context,attrs);    
    }  	
	 Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
	 RectF mRectF = new RectF();
	 DecimalFormat df = new DecimalFormat("0");
	 String mCurrentValues="12";
	 /**
	  * Each flag selects one quarter, clockwise from the top: step1 is top-right, step2
	  * bottom-right, step3 bottom-left and step4 top-left.
	  */
	 boolean step1=false;
	 boolean step2=false;
	 boolean step3=false;
	 boolean step4=false;
	 @Override
	 protected void onDraw(Canvas canvas) {  
         float width = this.getWidth();  
         float height = this.getHeight();  
         System.out.println("circle的患者==="+width+"===="+height);
         float ringThinnerWidth= Utils.dp2px(this.getContext(), RING_WIDTH_IN_DP);
		 float ringThickerWidth= Utils.dp2px(this.getContext(), RING_THICKER_WIDTH_IN_DP);
		 // Inset for the arc bounds, a quarter of the thick width, which keeps the thinner ring
		 // stroke inside the view edges.
		 float radius=ringThickerWidth/4;
		 mPaint.setStyle(Paint.Style.STROKE);   
		 mPaint.setColor(Color.parseColor("#dadada"));   
		 mPaint.setStrokeWidth(ringThinnerWidth);   
		 // The bounds form a square centred along the longer dimension. Example: a 200x100 view
		 // with a 2px inset spans x 52..148 and y 2..98.
		 if(width>height){
			 mRectF.set((float)(radius+(width-height)*0.5),radius, (float)(width-radius-(width-height)*0.5), height-radius);
		 }else{
			 mRectF.set(radius,(float)(radius+(height-width)*0.5), width-radius, (float)(height-radius-(height-width)*0.5));}
		
		 // Each arc sweeps 84 degrees, leaving a 6 degree gap between quarters. Angle 0 points
		 // right and angles grow clockwise, so -87 starts just past the top.
		 canvas.drawArc(mRectF, -87, 84,false, mPaint);
		 canvas.drawArc(mRectF, 3, 84,false, mPaint);   
		 canvas.drawArc(mRectF, 93, 84,false, mPaint);  
		 canvas.drawArc(mRectF, 183, 84,false, mPaint);
         String value = mCurrentValues;   
         mPaint.setColor(Color.parseColor("#474747"));     
         mPaint.setStyle(Paint.Style.FILL);    
         mPaint.setStrokeWidth(Utils.dp2px(this.getContext(),1));   
         mPaint.setTextSize(Utils.dp2px(this.getContext(),20)); 
         float textWidth=mPaint.measureText(value);
         Paint.FontMetrics fm = mPaint.getFontMetrics();   
         // Subtracting ascent and descent and halving the result centres the text vertically on
         // the view's middle.
         canvas.drawText(value, width/2-textWidth/2, ((-fm.descent-fm.ascent)/2+height/2), mPaint); 
         mPaint.setStrokeWidth(ringThinnerWidth);
         mPaint.setStyle(Paint.Style.STROKE);   
         mPaint.setColor(Color.parseColor("#00a9ff"));   
         if(width>height){
			 mRectF.set((float)(radius+(width-height)*0.5),radius, (float)(width-radius-(width-height)*0.5), height-radius);
		 }else{
			 mRectF.set(radius,(float)(radius+(height-width)*0.5), width-radius, (float)(height-radius-(height-width)*0.5));}
         if(step1)canvas.drawArc(mRectF, -87, 84,false, mPaint);  
         if(step2)canvas.drawArc(mRectF, 3, 84,false, mPaint);  
         if(step3) canvas.drawArc(mRectF, 93, 84,false, mPaint); 
         if(step4)canvas.drawArc(mRectF, 183, 84,false, mPaint); 
    }  
	 public void setValues(String value,boolean step11,boolean step22,boolean step33,boolean step44){
		 mCurrentValues= value;
		 this.step1=step11;
		 this.step2=step22;
		 this.step3=step33;
		 this.step4=step44;
		 invalidate();  
	 }
}
