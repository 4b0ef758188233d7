/*
 * Plays a GIF resource in a loop by decoding it into a Movie and redrawing frame after frame.
 * setMovieResource resets the timer and asks for new measurement, onMeasure sizes the view to the
 * GIF unless the parent fixes the size, and onDraw picks the frame from the time elapsed since the
 * first draw.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

/**
 * 循环播放 GIF 资源的 View，图片居中并按比例缩放到 View 内
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要播放的 GIF 资源
     */
    public void setMovieResource(int movieResId) {
        // Movie drawing is done with software rendering, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mMovie = Movie.decodeStream(getResources().openRawResource(movieResId));
        // Zero means the timer has not started; the next onDraw stores the start time, so a new
        // GIF plays from its first frame.
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The GIF's own pixel size is the preferred size; if no movie is set or its size is zero,
        // normal View measuring is used.
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            int width = resolveSize(mMovie.width(), widthMeasureSpec);
            int height = resolveSize(mMovie.height(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // A zero duration, as with a single-frame GIF, is replaced by 1000ms so the modulo below
        // never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        // For example, 2500ms elapsed with a 1000ms duration shows the frame at 500ms.
        mMovie.setTime((int) ((now - mMovieStart) % duration));
        // The smaller ratio fits the whole GIF: a 100x50 GIF in a 300x300 view scales by 3, and
        // the translate then centres it with (300 - 150) / 2 = 75px at top and bottom.
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * scale) / 2f, (getHeight() - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // Invalidating inside onDraw asks for the next frame right away, so the animation keeps
        // running while a movie is set.
        invalidate();
    }
}
