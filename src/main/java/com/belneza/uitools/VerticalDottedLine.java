/*
 * Draws a dashed line along the view's vertical or horizontal axis. initView builds a stroked
 * paint with a dash pattern of 10 drawn and 8 skipped, and reads the optional line_color and
 * line_orientation attributes. onDraw sets the stroke width to the view's thickness across the
 * line and draws a path from the origin to the far edge.
 */
package com.belneza.uitools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovio.legacy.R;

public class VerticalDottedLine extends View {

	private Paint paint;
	private float spacing;
	private Path path;
	private int height;
	private int width;
	/**
	 * onDraw treats any value other than 0 as horizontal.
	 */
	private int orientation = 0; // 0是竖向的 1是横向的

	public VerticalDottedLine(Context context) {
		super(context);
		initView(context, null);
	}

	public VerticalDottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public VerticalDottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/*** 初始化画笔 */
	private void initView(Context context,AttributeSet attrs) {
		paint = initPaints(Color.parseColor("#cccccc"));
		paint.setStyle(Paint.Style.STROKE);
		spacing = getResources().getDimension(R.dimen.dotted_line) / 3;
		path = new Path();
		DashPathEffect effects = new DashPathEffect(new float[]{10, 8}, 0);
		paint.setPathEffect(effects);
		TypedArray a =context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerticalDottedLine,0,0);
		// Only attributes that were actually set are visited, so unset ones keep the #cccccc
		// colour and vertical orientation.
		int n=a.getIndexCount();
		int attr ;
		for (int i=0;i<n;i++){
			attr = a.getIndex(i);
			if(attr==R.styleable.VerticalDottedLine_line_color){
				paint.setColor(a.getColor(attr,Color.GRAY));
			}else if(attr==R.styleable.VerticalDottedLine_line_orientation){
				orientation=a.getInteger(attr,0);
			}
		}
	}

	/*** 绘制笔对像 */
	private Paint initPaints(int color) {
		Paint paint_instance = new Paint();
		paint_instance.setAntiAlias(true);  //抗锯齿
		paint_instance.setDither(true);  //防抖动
		paint_instance.setColor(color);  //设置颜色
		return paint_instance;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width=getMeasuredWidth();
		height=getMeasuredHeight();

		if(orientation==0){
			// The stroke is as thick as the view is wide and runs down x = 0 to the measured
			// height.
			paint.setStrokeWidth(width);
			path.lineTo(0, height);// 竖向
		}else{
			paint.setStrokeWidth(height);
			path.lineTo(width,0);// 横向
		}
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// sizeH and sizeW hold the size from the previous onDraw, which is 0 before the first
		// draw. They replace only a dimension in AT_MOST mode; an EXACTLY dimension keeps the size
		// set by super.onMeasure.
		int sizeH = height;//我们想给控件的高度将被测视图的高度
		int sizeW = width;
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize= View.MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode==MeasureSpec.AT_MOST && heightMode==MeasureSpec.AT_MOST){
			setMeasuredDimension(sizeW,sizeH);//设置测试后的高度
		}else if(widthMode==MeasureSpec.AT_MOST){
			setMeasuredDimension(sizeW,heightSize);//设置测试后的高度
		}else if(heightMode ==MeasureSpec.AT_MOST){
			setMeasuredDimension(widthSize,sizeH);//设置测试后的高度
		}
	}

	/*设置绘制颜色*/
	public void setColor(int color){
		paint.setColor(color);
		// postInvalidate lets the colour change be requested from outside the UI thread.
		postInvalidate();
	}
}
