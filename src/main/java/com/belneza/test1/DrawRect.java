/*
 * Draws five green rounded rectangles at fixed pixel coordinates: a body, two arms beside it and
 * two legs below, each with 20-pixel corner radii. One Paint is reused and reset on every draw,
 * and nothing scales to the canvas size.
 */
package com.belneza.test1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DrawRect implements DrawGraphics {

	private Paint paint = null;
	

	public DrawRect() {
		paint = new Paint();
	}

	@Override
	public void draw(Canvas canvas) {
		 RectF testrect = new RectF(120f,170f,370f,500f);
		 RectF testrect3 = new RectF(40f,150f,90f,400);//左手
		 RectF testrect4 = new RectF(390f,150f,440f,400);//右手
		 RectF testrect5 = new RectF(140f,520f,200f,650f);//左脚
		 RectF testrect6 = new RectF(290f,520f,350f,650f);//右脚
		 paint.setAntiAlias(true);//抗锯齿  
		 paint.setColor(Color.GREEN); 
		 canvas.drawRoundRect(testrect, 20f, 20f, paint);
		 canvas.drawRoundRect(testrect3, 20f, 20f, paint);
		 canvas.drawRoundRect(testrect4, 20f, 20f, paint);
		 canvas.drawRoundRect(testrect5, 20f, 20f, paint);
		 canvas.drawRoundRect(testrect6, 20f, 20f, paint);
	}

}
