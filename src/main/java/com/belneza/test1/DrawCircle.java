/*
 * Draws one pie wedge, a filled arc with useCenter set so the fill reaches the center, plus two
 * radial lines from (x, y) to the arc's start and end angles unless the sweep is exactly 360. The
 * arc's shape comes from the rectangle, while the lines use x, y and radius, so the two match only
 * when the rectangle is the bounding square of that circle. Both paints are configured on each
 * draw call.
 */
package com.belneza.test1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DrawCircle implements DrawGraphics {
	private RectF get_rectf = null;
	private Paint paint = null;
	private Paint paint_line = null;
	private float x = 0f;
	private float y = 0f;
	private float radius = 0f;
	private float get_startangle = 0f;
	private float get_sweepangle = 0f;
	private int color_circle = 0;
	private int color_line = 0;
	private int line_stroke = 0;

	/**
	 * 构造函数圆的大矩形框接收参数testrectf，圆心坐标接收参数x,y，半径接收参数int_radius，开始角度为radians_start,
	 * 绘制角度为radians_end,圆形填充颜色为int_color，线条填充颜色为line_color;线的宽度为int_width
	 * 
	 * @param testrectf
	 * @param x
	 * @param y
	 * @param int_radius
	 * @param radians_start
	 * @param radians_end
	 * @param int_color
	 * @param line_color
	 * @param int_width
	 */
	public DrawCircle(RectF testrectf, float x, float y, float int_radius,
			float radians_start, float radians_end, int int_color,
			int line_color, int int_width) {
		paint = new Paint();
		paint_line = new Paint();
		get_rectf = testrectf;
		this.x = x;
		this.y = y;
		radius = int_radius;
		get_startangle = radians_start;
		get_sweepangle = radians_end;
		color_circle = int_color;
		color_line = line_color;
		line_stroke = int_width;
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setAntiAlias(true);
		paint_line.setAntiAlias(true);
		paint.setColor(color_circle);
		paint_line.setColor(color_line);
		paint_line.setStrokeWidth(line_stroke);
		paint_line.setShadowLayer((float) 3, x + radius, y + radius, Color.WHITE);
		canvas.drawArc(get_rectf, get_startangle, get_sweepangle, true, paint);
		if (get_sweepangle != 360f) {
			// Endpoint is the center plus radius times (cos, sin) of the start angle; with center
			// (120,120), radius 90 and start 270 it lands at (120,30), the top.
			canvas.drawLine(x, y, (float) (x + radius
					* Math.cos(Math.toRadians(get_startangle))),
					(float) (y + radius
							* Math.sin(Math.toRadians(get_startangle))),
					paint_line);
			canvas.drawLine(
					x,
					y,
					(float) (x + radius
							* Math.cos(Math.toRadians(get_startangle
									+ get_sweepangle))),
					(float) (y + radius
							* Math.sin(Math.toRadians(get_startangle
									+ get_sweepangle))), paint_line);
		}
	}
}
