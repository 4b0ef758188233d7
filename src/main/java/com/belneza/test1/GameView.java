/*
 * Draws a fixed four-color pie with a small white dot at its center. The view also runs itself as
 * a thread, started in the constructor, that requests a redraw every second.
 */
package com.belneza.test1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class GameView extends View implements Runnable {

	private Paint mPaint = null;
	private int startrad = 270;
	private float[] rads = null;
	private int[] colors = null;

	public GameView(Context context) {
		super(context);
		mPaint = new Paint();
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF testrect3 = new RectF(30f, 30f, 210f, 210f);
		mPaint.setAntiAlias(true);// 抗锯齿
		mPaint.setStyle(Paint.Style.STROKE);
		rads = new float[] { 0f, 30f, 90f, 120f, 120f };
		colors = new int[] { Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN };
		int startnum = 1;
		// 每一段扇形从上一段的结束角度开始
		float startangle = startrad + 0;
		// rads[0] is skipped, since wedge i sweeps rads[i+1]. Starts are 270, 300, 30 (390
		// wrapped) and 150 (510 wrapped), and the sweeps are 30, 90, 120, 120, totaling 360.
		for (int i = 0; i < rads.length - 1; i = i + 1) {
			startnum = i + 1;
			DrawCircle drawcircle = new DrawCircle(testrect3, 120f, 120f, 90f,
					getrad(startangle), rads[startnum], colors[i],
					Color.WHITE, 6);
			drawcircle.draw(canvas);
			startangle += rads[startnum];
		}
		// The 6-pixel square around (120,120) is the dot; its sweep is 360, so the 30, 30 center
		// draws no lines.
		RectF testrect6 = new RectF(117f, 117f, 123f, 123f);

		DrawCircle drawcircle1 = new DrawCircle(testrect6, 30f, 30f, 3f, 0f,
				360f, Color.WHITE, Color.WHITE, 3);
		drawcircle1.draw(canvas);
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Restoring the flag makes the while check end the loop after one more
				// postInvalidate, which may be called off the UI thread.
				Thread.currentThread().interrupt();
			}
			postInvalidate();//重绘
		}
	}

	public float getrad(float rad) {
		if (rad > 360) {
			return rad % 360;
		} else
			return rad;

	}

}
