/*
 * Draws a circular progress ring whose state is held in three fields: the progress fraction, a
 * mode and a finished flag. setProgress and resetValues change these fields and trigger a redraw.
 * showSuccess and showFailure both go through finish, which locks in a result, redraws the ring in
 * the result colour with a tick or a cross, and then tells the listener after a short delay.
 * onMeasure keeps the view square, and onDraw scales the stroke and the marks from the view's
 * current width and height.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：setProgress 画出进度弧；showSuccess/showFailure 画出对勾/叉号，画完后通知监听者
 */
public class DashSpinner extends View {

    public enum DASH_MODE {
        SUCCESS, FAILURE, UNKNOWN
    }

    public interface OnDownloadIntimationListener {
        void onDownloadIntimationDone(DASH_MODE dashMode);
    }

    private static final int COLOR_TRACK = Color.parseColor("#DDDDDD");
    private static final int COLOR_PROGRESS = Color.parseColor("#167CD1");
    private static final int COLOR_SUCCESS = Color.parseColor("#43A047");
    private static final int COLOR_FAILURE = Color.parseColor("#E53935");
    /**
     * Delay in milliseconds between drawing the result and calling the listener.
     */
    private static final int RESULT_DELAY = 400;

    private float mProgress;
    private DASH_MODE mMode = DASH_MODE.UNKNOWN;
    /**
     * Once this is true, later showSuccess or showFailure calls are ignored until resetValues
     * clears it.
     */
    private boolean mFinished;
    private OnDownloadIntimationListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public DashSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDownloadIntimationListener(OnDownloadIntimationListener listener) {
        mListener = listener;
    }

    /**
     * 回到初始状态：进度0，未完成
     */
    public void resetValues() {
        mProgress = 0;
        mMode = DASH_MODE.UNKNOWN;
        mFinished = false;
        invalidate();
    }

    /**
     * 进度 0~1
     */
    public void setProgress(float progress) {
        // The value is clamped into 0..1, so 1.5 is stored as 1 and -0.2 as 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void showSuccess() {
        finish(DASH_MODE.SUCCESS);
    }

    public void showFailure() {
        finish(DASH_MODE.FAILURE);
    }

    private void finish(final DASH_MODE mode) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mMode = mode;
        if (mode == DASH_MODE.SUCCESS) {
            // Success forces a full ring whatever progress was reached; failure keeps the stored
            // progress, but onDraw ignores it.
            mProgress = 1f;
        }
        invalidate();
        // mListener is read when the delayed task runs, so a listener set during the delay still
        // gets the callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDownloadIntimationDone(mode);
                }
            }
        }, RESULT_DELAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 64dp in pixels, so a density of 2 gives 128px.
        int defaultSize = (int) (64 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // resolveSize respects EXACTLY and AT_MOST specs, and the smaller of the two results
        // becomes both sides, which keeps the ring round.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke grows with the view: a 128px view gets an 8px stroke.
        float stroke = getWidth() / 16f;
        // The oval is inset by a full stroke width, so the stroke, which straddles the oval edge
        // by half its width, stays inside the view.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(COLOR_TRACK);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        int color = mMode == DASH_MODE.SUCCESS ? COLOR_SUCCESS
                : mMode == DASH_MODE.FAILURE ? COLOR_FAILURE : COLOR_PROGRESS;
        mPaint.setColor(color);
        // In failure mode the ring is always a complete red circle, whatever the progress.
        if (mMode == DASH_MODE.FAILURE) {
            canvas.drawArc(mRect, 0, 360, false, mPaint);
        } else {
            // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress
            // 0.25 sweeps 90 degrees, to 3 o'clock.
            canvas.drawArc(mRect, -90, 360 * mProgress, false, mPaint);
        }
        float w = getWidth();
        float h = getHeight();
        if (mMode == DASH_MODE.SUCCESS) {
            Path path = new Path();
            // The tick is drawn as two strokes between points given as fractions of the size, so
            // it scales with the view and takes the current stroke and colour.
            path.moveTo(w * 0.28f, h * 0.52f);
            path.lineTo(w * 0.44f, h * 0.68f);
            path.lineTo(w * 0.72f, h * 0.36f);
            canvas.drawPath(path, mPaint);
        } else if (mMode == DASH_MODE.FAILURE) {
            canvas.drawLine(w * 0.35f, h * 0.35f, w * 0.65f, h * 0.65f, mPaint);
            canvas.drawLine(w * 0.65f, h * 0.35f, w * 0.35f, h * 0.65f, mPaint);
        }
    }
}
