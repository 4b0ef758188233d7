package com.belneza.test1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DrawLine implements DrawGraphics {
	private Paint paint = null;

	public DrawLine() {
		paint = new Paint();
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setAntiAlias(true);// 抗锯齿
		paint.setColor(Color.GREEN);
		paint.setStrokeWidth(12f);
		// Fixed pixel coordinates give two 12px green lines that do not scale with the view.
		canvas.drawLine(120f, 40f, 170f, 90f, paint);
		canvas.drawLine(320f, 90f, 370f, 40f, paint);
	}

}
