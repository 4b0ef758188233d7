/*
 * Draws one horizontal row of calendar cells (days, months or years, chosen by the global mode in
 * DataUtil) and turns a tap into a selected date. refreshData supplies the row's beans and
 * setTimershaDayNum supplies the marked keys. onDraw splits the width into equal cells, then draws
 * each bean's label with one of three treatments: a highlight if it equals the static
 * CLICK_DATA_BEAN, a ring if it is flagged as today, or a dot if it is marked. onTouchEvent maps a
 * tap's x position to a cell, stores that bean in CLICK_DATA_BEAN, reports a zero-padded
 * year-month-day string and redraws. Because CLICK_DATA_BEAN is static, every instance shares one
 * selection until onActivityDestroy clears it.
 */
package com.belneza.SingleCalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyrovio.legacy.R;

import java.util.HashMap;
import java.util.List;

/**@function：自定义绘画视图
 */

public class CalendarSingleView extends View implements PreferenceManager.OnActivityDestroyListener {
    private Context context;
    private Paint blackPaint, whitePaint, choicePaint, circlePaint;
    /**
     * unitW is the cell width for the current mode; unitWO is a seventh of the first measured
     * width and only feeds iconB, the highlight radius.
     */
    private int unitW, unitWO, width, height;
    private int screenWidth, screenHeight, textSize, iconB;
    private Rect textRect;
    /**
     * Maps a date key to a mark kind; the key is "yyyy-MM-dd", "yyyy-MM" or "yyyy", depending on
     * the mode.
     */
    private HashMap<String, Integer> timershaDayNum;
    private OnClickItemListener mListener;
    /**
     * Static, so a tap in any instance sets the selection every instance highlights.
     */
    public static DataBean CLICK_DATA_BEAN;
    private float mDownX, mDownY;          // 按下时的x，y坐标
    private int touchSlop;                 // 判定为滑动的阈值，单位是像素
    List<DataBean> dataBeans;              // 中间的数据

    public CalendarSingleView(Context context) {
        super(context);
        onCreate(context);
    }

    public CalendarSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public CalendarSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        init();
    }

    /**
     * 初始化画笔、文字大小和滑动阈值
     */
    private void init() {
        blackPaint = initPaints(Color.BLACK);
        whitePaint = initPaints(Color.RED);
        circlePaint = initPaints(Color.RED);
        choicePaint = initPaints(Color.parseColor("#fcc834"));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The text size scales with the screen width, e.g. 1080 px gives 43 px text.
        textSize = screenWidth / 25;
        blackPaint.setTextSize(textSize);
        whitePaint.setTextSize(textSize);
        textRect = new Rect();
        // A tap is accepted only if the finger moves less than this many pixels on each axis.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private Paint initPaints(int color) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(color);
        return mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height and the icon size are captured once, on the first draw. With a width of 1080,
        // unitWO is 154 and iconB is 51.
        if (width == 0 && height == 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            unitWO = width / 7;
            iconB = unitWO / 3;
        }
        // The width is read again on every draw so the cell width follows later layout changes.
        width = getMeasuredWidth();
        // The cell count per row is 7 for weeks, 6 for months and 5 for years. For a 1080 px width
        // that gives 154, 180 or 216 px. Any other mode keeps the previous unitW.
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case DataUtil.TYPE_WEEK:
                unitW = width / 7;
                break;
            case DataUtil.TYPE_YEAR:
                unitW = width / 5;
                break;
            case DataUtil.TYPE_MONTH:
                unitW = width / 6;
                break;
        }

        canvas.drawColor(Color.WHITE);
        if (dataBeans == null) return;
        for (int i = 0; i < dataBeans.size(); i++) {
            String text = "";
            switch (DataUtil.NOW_CALENDAR_TYPE) {
                case DataUtil.TYPE_WEEK:
                    text = dataBeans.get(i).getDay();
                    break;
                case DataUtil.TYPE_YEAR:
                    text = dataBeans.get(i).getYear();
                    break;
                case DataUtil.TYPE_MONTH:
                    text = dataBeans.get(i).getMonth();
                    break;
            }
            // textRect is reused for each label, so no Rect is allocated per draw.
            blackPaint.getTextBounds(text, 0, text.length(), textRect);
            int textWidth = textRect.width();
            int textHeight = textRect.height();
            // The selection wins over the today ring and over marks. blackPaint is shared, so
            // every branch resets its colour before drawing the label.
            if (CLICK_DATA_BEAN != null && isToday(CLICK_DATA_BEAN, dataBeans.get(i))) {                    //选择的那天的画图
                choicePaint.setStyle(Paint.Style.FILL);
                canvasChoice(canvas, i, R.drawable.rount_yellow);
                blackPaint.setColor(Color.WHITE);
            } else if (dataBeans.get(i).isToday()) {                       //今天的画图
                choicePaint.setStyle(Paint.Style.STROKE);
                // The ring thickness comes from integer division, e.g. 51 / 14 gives 3 px.
                choicePaint.setStrokeWidth(iconB / 14);
                canvasChoice(canvas, i, R.drawable.rount_h_yellow);
                blackPaint.setColor(Color.BLACK);
            } else if (timershaDayNum != null) {                            //其他的打标记
                String showID;
                // Each clause assigns showID only when its mode matches, so exactly one key is
                // built. A week uses the full "yyyy-MM-dd", a month cuts at the last dash to
                // "yyyy-MM", and a year keeps the part before the first dash.
                if (DataUtil.NOW_CALENDAR_TYPE == DataUtil.TYPE_WEEK && timershaDayNum.containsKey(showID = dataBeans.get(i).getFormatData()) ||
                        (DataUtil.NOW_CALENDAR_TYPE == DataUtil.TYPE_MONTH && timershaDayNum.containsKey(showID = dataBeans.get(i).getFormatData().substring(0, dataBeans.get(i).getFormatData().lastIndexOf("-")))) ||
                        (DataUtil.NOW_CALENDAR_TYPE == DataUtil.TYPE_YEAR && timershaDayNum.containsKey(showID = dataBeans.get(i).getFormatData().split("-")[0]))) {
                    // A mark value of 3 picks the first colour; any other value gives red.
                    drawCircle(canvas, i, textHeight, timershaDayNum.get(showID) == 3 ? Color.parseColor("#f6d50c") : Color.RED);
                    blackPaint.setColor(Color.BLACK);
                } else {
                    blackPaint.setColor(Color.BLACK);
                }
            } else blackPaint.setColor(Color.BLACK);
            // The label is centred horizontally in cell i; the baseline sits half the text height
            // below the middle.
            canvas.drawText(text, unitW / 2 + unitW * i - textWidth / 2, this.height / 2 + textHeight / 2, blackPaint);
        }
    }

    /**
     * 画选择的圆
     */
    private void canvasChoice(Canvas canvas, int i, int id) {
        // In year mode the drawable is stretched over the cell, inset by iconB/4 on each side and
        // 2*iconB tall. With unitW 216, iconB 51 and i 1, it spans x 228 to 420.
        if (DataUtil.NOW_CALENDAR_TYPE == DataUtil.TYPE_YEAR) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            float left = unitW * i + iconB / 4, right = unitW * (i + 1) - iconB / 4, top = height / 2 - iconB, bottom = height / 2 + iconB;
            canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), blackPaint);

        } else {
            // In the other modes a circle of radius iconB is drawn at the cell centre, filled or
            // stroked as the caller set on choicePaint.
            canvas.drawCircle(unitW / 2 + unitW * i, height / 2, iconB, choicePaint);
        }
    }

    /**
     * 画视图标志的圆
     */
    private void drawCircle(Canvas canvas, int i, int h, int color) {
        circlePaint.setColor(color);
        // The dot sits one text height below the row's middle, with radius unitW/30 (154/30 gives
        // 5 px).
        canvas.drawCircle(unitW / 2 + unitW * i, height / 2 + h, unitW / 30, circlePaint);
    }
    /**
     * 判断数据是一样*/
    private static boolean isToday(DataBean c, DataBean todayDateTime) {
        // Equality is checked on formatData alone, not against the current day.
        return c.getFormatData().equals(todayDateTime.getFormatData());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                float moveX = event.getX() - mDownX;
                float moveY = event.getY() - mDownY;
                // A tap counts only if both axis movements stay under touchSlop; anything larger
                // is left to the parent pager as a swipe.
                if (Math.abs(moveX) < touchSlop && Math.abs(moveY) < touchSlop) {
                    // The cell is taken from the down position, e.g. x 400 with unitW 154 gives
                    // cell 2.
                    int click = (int) (mDownX / unitW);
                    {
                        CLICK_DATA_BEAN = dataBeans.get(click);
                        // Month and day are padded to two digits, so the listener receives the
                        // same "yyyy-MM-dd" form as formatData.
                        String thisMoon = CLICK_DATA_BEAN.getMonth().length() > 1 ? CLICK_DATA_BEAN.getMonth() : "0" + CLICK_DATA_BEAN.getMonth();
                        String thisDay = CLICK_DATA_BEAN.getDay().length() > 1 ? CLICK_DATA_BEAN.getDay() : "0" + CLICK_DATA_BEAN.getDay();
                        mListener.onClickItem(CLICK_DATA_BEAN.getYear() + "-" + thisMoon + "-" + thisDay);
                        postInvalidate();
                    }
                }
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return true;
    }

    /**
     * 刷新布局
     */
    public void refreshData(List<DataBean> now) {
        this.dataBeans = now;
        // postInvalidate schedules a redraw and can be called off the UI thread.
        postInvalidate();
    }

    /**
     * 获取当前周月年的数据
     */
    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    /**
     * 设置点击接口
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public interface OnClickItemListener {
        void onClickItem(String data);
    }

    /**
     * 设置需要打标记的所有数据
     */
    public void setTimershaDayNum(HashMap<String, Integer> timershaDayNum) {
        // The first map is kept as the same object the caller passed. Later maps are merged into
        // it, and their entries overwrite keys that are already present.
        if (this.timershaDayNum == null) this.timershaDayNum = timershaDayNum;
        else this.timershaDayNum.putAll(timershaDayNum);
        postInvalidate();
    }

    @Override
    public void onActivityDestroy() {
        // The shared selection is cleared so that the next screen starts with nothing highlighted.
        CLICK_DATA_BEAN = null;
    }
}
