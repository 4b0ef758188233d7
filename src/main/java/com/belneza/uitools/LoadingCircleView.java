/*
 * Draws a white circular progress indicator: a thin outline ring plus a filled pie wedge that
 * grows clockwise from the top each time refreshDrawable is called. All sizes are multiples of one
 * dimension resource, so the whole view scales with it.
 */
package com.belneza.uitools;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.legacy.R;

public class LoadingCircleView extends View {
    private Paint mPaint_white;
    private Paint mPaint_white_w;
    private RectF mRectf;
    private RectF mRectf_w;
    /**
     * 当前进度
     */
    private int score;
    // 进度扇形扫过的角度
    private float arc_y = 0;
    private int mCircleXY;
    private float unitage;

    public LoadingCircleView(Context context) {
        super(context);
        init();
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * With u as that dimension, the ring's bounds span 0.5u to 18.5u and the wedge's bounds span
     * 1.5u to 17.5u, leaving a 1u gap, inside a 19.5u square layout.
     */
    private void init() {
        unitage = getResources().getDimension(R.dimen.loading_view);

        mPaint_white_w = new Paint();
        mPaint_white_w.setAntiAlias(true);
        mPaint_white_w.setDither(true);
        mPaint_white_w.setColor(Color.WHITE);
        mPaint_white_w.setStyle(Paint.Style.STROKE);
        mPaint_white_w.setStrokeWidth(unitage * 0.2f);


        mPaint_white = new Paint();
        mPaint_white.setAntiAlias(true);
        mPaint_white.setStrokeWidth(unitage * 0.2f);
        mPaint_white.setDither(true);
        mPaint_white.setTextSize(unitage * 6f);
        mPaint_white.setTextAlign(Paint.Align.CENTER);
        mPaint_white.setColor(Color.WHITE);

        mRectf = new RectF();
        mRectf_w = new RectF();
        mRectf.set(unitage * 1.5f, unitage * 1.5f, unitage * 17.5f, unitage * 17.5f);
        mRectf_w.set(unitage * 0.5f, unitage * 0.5f, unitage * 18.5f, unitage * 18.5f);
        setLayoutParams(new ViewGroup.LayoutParams((int) (unitage * 19.5f), (int) (unitage * 19.5f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(mRectf_w, 0, 360, false, mPaint_white_w);
        // Starting at -90 degrees puts the wedge's first edge at 12 o'clock, and useCenter true
        // draws a filled pie instead of a bare arc.
        canvas.drawArc(mRectf, -90, arc_y, true, mPaint_white);
    }


    /**
     * Takes a percentage: 25 gives a 90-degree wedge and 100 a full disc. postInvalidate lets
     * callers on background threads request the redraw.
     */
    public void refreshDrawable(float deg) {
        arc_y = deg * 3.6f;
        postInvalidate();
    }
}
