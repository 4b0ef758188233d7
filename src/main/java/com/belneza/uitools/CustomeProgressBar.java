/*
 * A progress bar that paints its progress as a whole percentage in red, centered over the normal
 * bar drawing. Each setProgress call updates the bar and recomputes the percentage string, and
 * onDraw paints that string on top.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomeProgressBar extends ProgressBar {
	
	/**
	 * Only setTextProgress assigns this, so it stays null until setProgress has been called.
	 */
	private String text_progress;
	private Paint mPaint;

	public CustomeProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public CustomeProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CustomeProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		setTextProgress(progress);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		// The bounds are measured relative to the text baseline, so their top is negative.
		mPaint.getTextBounds(text_progress, 0, text_progress.length(), rect);//获取文字的大小和位置赋值到rect里
		int x = getWidth() / 2 - rect.centerX();
		// Subtracting the bounds' center offset centers the glyphs, not the baseline. For example,
		// with a height of 40 and a center offset of -8, the baseline is drawn at y = 48.
		int y = getHeight() / 2 - rect.centerY();
		canvas.drawText(text_progress, x, y, mPaint);
		
	}
	
	private void initPaint()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);//消除锯齿
		mPaint.setColor(Color.RED);//设置画笔颜色
		// The text size is given in pixels.
		mPaint.setTextSize(22);//设置画笔文字大小
	}
	/**
	 * 配置progress 的文字信息
	 * @param progress 进度条进度
	 */
	private void setTextProgress(int progress)
	{
		// The percentage is truncated, not rounded: a progress of 37 with a max of 120 gives
		// 0.3083, which is shown as "30%".
		float temp = progress * 1.0f / getMax();
		int percent = (int) (temp * 100);
		this.text_progress = String.valueOf(percent) + "%"; 
	}

}
