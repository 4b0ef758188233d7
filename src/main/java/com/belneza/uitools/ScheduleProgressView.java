/*
 * Draws a horizontal row of twelve step markers, each an outlined circle with a filled inner dot,
 * joined by lines and labelled above with 第 i 项 for i from 0 to 11. Sizes derive from baseSize:
 * outer radius 27, inner radius 13 and text size 24 pixels. The gap between circles is computed
 * once, on the first onDraw, from the view width. The view needs an exact width and height,
 * because wrap_content measures to zero.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**进度条*/

public class ScheduleProgressView extends View
{
    private Context context;

    private Paint linePaint;
    /** 内层的圆的画笔 */
    private Paint inCirclePaint;
    /**文字画笔*/
    private Paint textPaint;


    /**
     * All sizes are fixed pixel values, not scaled for screen density: (int)(10*2.7) = 27 and
     * (int)(10*1.3) = 13.
     */
    private int baseSize = 10;
    /**圆的半径*/
    private int OUT_CIRCLE_SIZE = (int)(baseSize * 2.7);
    /**圆的个数*/
    private int OUT_CIRCLE_COUNT = 12;
    /** 里面的圆半径 **/
    private int IN_CIRCLE_SIZE = (int)(baseSize * 1.3);
    /** 连线长度 **/
    private int lineLenth = 0;

    /**
     * Zero marks that widths have not been computed yet. onDraw fills viewWidth and lineLenth on
     * its first run, and they stay fixed afterwards.
     */
    private int viewWidth = 0;


    private Rect textBounds;

    public ScheduleProgressView(Context context) {
        super(context);
        onCreate(context);
    }

    public ScheduleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ScheduleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**本地初始化*/
    private void onCreate(Context context){
        this.context = context;

        initView();
        initPaint();
    }

    /**初始化控件*/
    private void initView(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        textBounds = new Rect();
    }

    /**初始化画笔*/
    private void initPaint(){
        inCirclePaint = getPaint("#fcc834",false);
        linePaint = getPaint("#9a9a9a",true);
        // Outer circles share this paint, so the width of 3 is also their outline thickness.
        linePaint.setStrokeWidth(3);

        textPaint = getPaint("#333333",false);
        // (int)(10*2.4) = 24 pixels.
        int textSize = (int)(baseSize * 2.4);
        textPaint.setTextSize(textSize);


    }

    private Paint getPaint(String color,boolean stroke){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor(color));
        if(stroke){
            paint.setStyle(Paint.Style.STROKE);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //首次绘制时计算可用宽度和连线长度
        if(viewWidth == 0) {
            // Example: a 1090-pixel view gives viewWidth 1080, and lineLenth (1080 - 12*54)/11 =
            // 432/11 = 39 in integer division. Circle centres then fall at 37 + 93*i, with the
            // last at 1060.
            viewWidth = getWidth() - baseSize;
            lineLenth = (viewWidth - OUT_CIRCLE_COUNT * OUT_CIRCLE_SIZE*2) / (OUT_CIRCLE_COUNT-1);
        }

        for (int i = 0; i < OUT_CIRCLE_COUNT; i++) {
            // 外圆
            canvas.drawCircle(baseSize + OUT_CIRCLE_SIZE + (i * (OUT_CIRCLE_SIZE *2) + lineLenth * i), getHeight() / 2, OUT_CIRCLE_SIZE, linePaint);
            //每个内部的圆心
            canvas.drawCircle(baseSize + OUT_CIRCLE_SIZE + (i * (OUT_CIRCLE_SIZE *2) + lineLenth * i), getHeight() / 2, IN_CIRCLE_SIZE,
                    inCirclePaint);
            // 连接线
            if (i < OUT_CIRCLE_COUNT - 1) {
                // Each line runs from the right edge of circle i to the left edge of circle i+1.
                // In the example above, for i = 0 it runs from 10+54 = 64 to 10+93 = 103.
                canvas.drawLine( baseSize + (OUT_CIRCLE_SIZE * 2) + (i * (OUT_CIRCLE_SIZE * 2) + lineLenth * i),
                        getHeight() / 2,
                        baseSize + (i + 1) * ((OUT_CIRCLE_SIZE * 2) + lineLenth),
                        getHeight() / 2, linePaint);
            }
            String text = "第 " + i + " 项";

            // Measured per label so it can be centred over its circle.
            textPaint.getTextBounds(text,0,text.length(),textBounds);

            // The first label is left-aligned at x 0 and the last is right-aligned to viewWidth;
            // the rest are centred on their circle. Every label's baseline sits one text height
            // above the top of the outer circle.
            if(i == 0){
                canvas.drawText(text,0,getHeight()/2- OUT_CIRCLE_SIZE - textBounds.height(),textPaint);
            } else if(i == OUT_CIRCLE_COUNT - 1){
                canvas.drawText(text,viewWidth - textBounds.width(),getHeight()/2- OUT_CIRCLE_SIZE - textBounds.height(),textPaint);
            } else {

                canvas.drawText(text,baseSize + OUT_CIRCLE_SIZE + (i*(OUT_CIRCLE_SIZE*2) + lineLenth * i) - textBounds.width()/2,getHeight()/2- OUT_CIRCLE_SIZE - textBounds.height(),textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST is overridden, setting that dimension to zero. EXACTLY and UNSPECIFIED keep
        // the sizes set by super.onMeasure.
        if (widthMode == MeasureSpec.AT_MOST
                && heightMode == MeasureSpec.AT_MOST) {
            //宽高都是wrap_content
            setMeasuredDimension(0,0);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //宽是wrap_content
            setMeasuredDimension(0,heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //高是wrap_content
            setMeasuredDimension(widthSize,0);
        }

    }

}
