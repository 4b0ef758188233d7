/*
 * Draws 27 labels, A–Z and "#", in equal bands down the view and turns touches into label picks.
 * The touched band is kept in choose, which onDraw uses for the highlight and the pressed
 * background. Each change of band notifies the listener once and updates the optional popup
 * TextView; lifting or cancelling clears the pick and hides the popup.
 */
package com.belneza.sort_list_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：按住或滑过字母时通知监听者，并在 setTextView 给出的 TextView 中显示该字母
 */
public class SideBar extends View {

    private static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private static final int COLOR_TEXT = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#3399FF");
    private static final int COLOR_PRESSED_BG = Color.parseColor("#22000000");

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示当前按住字母的 TextView
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose != -1) {
            canvas.drawColor(COLOR_PRESSED_BG);
        }
        int height = getHeight();
        int width = getWidth();
        // E.g. a 540 px bar gives each label a 20 px band.
        float singleHeight = height / (float) b.length;
        // Capped at 80% of the band height or of the width, whichever is smaller.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? COLOR_SELECTED : COLOR_TEXT);
            float xPos = width / 2f - paint.measureText(b[i]) / 2f;
            // ascent is negative, so this lowers the baseline until the glyph's middle meets the
            // band's middle.
            float yPos = singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        // With height 540, y 100 gives 100/540*27 = 5, label "F"; truncation also maps a touch
        // slightly above the top to 0.
        final int c = (int) (event.getY() / getHeight() * b.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Reports only a change to a valid band, so sliding within one letter fires once
                // and positions off the ends are ignored.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
