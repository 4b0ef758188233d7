/*
 * Draws a ring chart that fills in as the public x field, an angle in degrees, grows from 0 toward
 * 361. On every onDraw the per-segment angles in rads become cumulative boundaries via dealdatas.
 * Each segment is then drawn as a DrawCircle wedge that starts at 270 plus its boundary, wrapped
 * by getrad. TextHandler's thread increments x and triggers the redraws.
 */
package com.belneza.test1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.belneza.tools.L;

public class BounceView extends View {

	/**
	 * 270 is the top of the circle on an Android Canvas, where 0 is three o'clock and angles grow
	 * clockwise.
	 */
	private int startrad = 270;
	private float[] rads = null;
	private int[] colors = null;
	private float[] newrads = null;
	public float x = 0f;
	float screenwidth = 0f;
	float screenheight = 0f;
	float radius = 0f;

	public BounceView(Context context, float f, float y, float r,
			float[] rads1, int[] colors1) {
		super(context);
		screenwidth = f;
		screenheight = y;
		radius = r;
		rads = rads1;
		colors = colors1;
	}

	// 图像绘制在Canvas上完成，在画面显示或重绘时被调用
	@Override
	protected void onDraw(Canvas canvas) {
		RectF get_rectf = new RectF(0f, 0f, screenwidth, screenheight);
		newrads = dealdatas(rads);
		int startrad = this.startrad;
		// 画背景圈
		DrawCircle drawbackground = new DrawCircle(get_rectf,
				screenwidth / 2f, screenheight / 2f, radius, 0f, 360f,
				Color.WHITE, Color.WHITE, 6);
		drawbackground.draw(canvas);
		// 求出来当x所在的区间
		
		for(int i=0;i<rads.length-1;i++){
			// Sweep is always x minus the segment's start boundary. With rads {0,30,90,120,120}
			// the boundaries are {0,30,120,240,360}, so at x=100 segment 1 gets start
			// getrad(300)=300 and sweep 70, and later segments get negative sweeps in white.
			if(x>=newrads[i]&&x<newrads[i+1]){
				DrawCircle drawcircle = new DrawCircle(get_rectf,
						screenwidth / 2f, screenheight / 2f, radius,
						getrad(newrads[i] + startrad), x-newrads[i], colors[i],
						Color.WHITE, 6);
				drawcircle.draw(canvas);
			}else if(x<newrads[i]){
				DrawCircle drawcircle = new DrawCircle(get_rectf,
						screenwidth / 2f, screenheight / 2f, radius,
						getrad(newrads[i] + startrad), x-newrads[i], Color.WHITE,
						Color.WHITE, 6);
				drawcircle.draw(canvas);
			}
			else{
				// Here x is past this segment's end, so the wedge overruns, and the next segment,
				// drawn afterwards, paints over the overrun.
				DrawCircle drawcircle = new DrawCircle(get_rectf,
						screenwidth / 2f, screenheight / 2f, radius,
						getrad(newrads[i] + startrad), x-newrads[i], colors[i],
						Color.WHITE, 6);
				drawcircle.draw(canvas);
			}
			
		}
		L.s(">>>>>>>>>>>>>>>>>>>>>>>>>x is "+x);
		// x reaches 361 after TextHandler's 361 steps of 1 from 0; the extra white circle fills
		// the view's middle third.
		if (x == 361) {
			RectF get_rectf1 = new RectF(screenwidth * 1f / 3f + 0f,
					screenheight * 1f / 3f + 0f,
					screenwidth - screenwidth * 1f / 3f, screenheight -
							screenheight * 1f / 3f);
			DrawCircle drawcircle1 = new DrawCircle(get_rectf1,
					screenwidth / 2f, screenheight / 2f, 2f * screenwidth / 3f,
					0f, 360f, Color.WHITE, Color.WHITE, 3);
			drawcircle1.draw(canvas);
		}

	}

	/**
	 * 将每个角度的偏移值处理成相对于0点的偏移值
	 * 
	 * @param temprads
	 * @return
	 */
	public float[] dealdatas(float[] temprads) {
		float[] tempnewrads = new float[temprads.length];
		float tempfloat = 0;
		for (int i = 0; i < temprads.length; i++) {
			tempnewrads[i] = tempfloat + temprads[i];
			tempfloat += temprads[i];
		}
		return tempnewrads;
	}

	/**
	 * 这个方法处理角度，当角度大于360度时，将角进行处理，减去多余的360度
	 * 
	 * @param rad
	 * @return
	 */
	public float getrad(float rad) {
		// Only values above 360 wrap: 390 gives 30 and 720 gives 0, while 360 is kept.
		if (rad > 360) {
			return rad % 360;
		} else
			return rad;

	}
}
