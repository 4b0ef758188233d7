/*
 * Extends NestedScrollView to turn finished touch gestures into callbacks while it still scrolls
 * normally. Each ACTION_DOWN records the start point and whether it lies inside the attached
 * ListView. Each ACTION_UP computes release velocities and, for touches that began outside the
 * list, lets gesture() choose a horizontal or vertical action from distance and speed thresholds.
 * Scroll offset changes go separately to the ScrollTopListener.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;

public class ListScrollView extends NestedScrollView {

    // 在手指按下时的屏幕纵坐标
    private float yDown;
    private float xUp;
    private float yUp;
    private float xDown;


    /**
     * Screen size in pixels, read from display metrics in the attribute-set constructor and used
     * to scale the swipe distance thresholds.
     */
    private int screenWidth;
    private int screenHeight;
    private ListView listView;
    /**
     * Obtained lazily on the first event, then recycled and cleared at up or cancel so that each
     * gesture starts with a fresh tracker.
     */
    private VelocityTracker vt;
    /**
     * Release speeds split by direction, in pixels per second; each is zero unless the finger
     * moved that way, e.g. an X velocity of -800 gives speedXL 800 and speedXR 0.
     */
    float speedXL = 0;
    float speedXR = 0;
    float speedYU = 0;
    float speedYD = 0;

    // 滚动触发时监听
    private ScrollRelationListener scrollRelationListener;

    public void setScrollRelationListener(ScrollRelationListener scrollRelationListener) {
        this.scrollRelationListener = scrollRelationListener;
    }


    private ScrollMoreListener scrollMoreListener;
    private ScrollTopListener scrollTopListener;

    public void setScrollMoreListener(ScrollMoreListener scrollMoreListener) {
        this.scrollMoreListener = scrollMoreListener;
    }

    // touch 向上或者向下时的状态
    private float isUpDown;

    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollTopListener != null) {
            scrollTopListener.scrollTop(t, l, oldt);
        }
    }

    /**
     * Watches every touch: outside the list, a pull down at the top opens the "more" panel, a push up
     * closes it, and a swipe to the left opens the relation drawer. A gesture that a listener takes
     * is not passed on; inside the list every touch goes to the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (vt == null) {
            vt = VelocityTracker.obtain();
        }
        vt.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDown = ev.getRawX();
                yDown = ev.getRawY();
                checkArea(listView, ev);
                break;
            case MotionEvent.ACTION_UP:
                xUp = ev.getRawX();
                yUp = ev.getRawY();
                vt.computeCurrentVelocity(1000);
                speedXL = Math.max(0, -vt.getXVelocity());
                speedXR = Math.max(0, vt.getXVelocity());
                speedYU = Math.max(0, -vt.getYVelocity());
                speedYD = Math.max(0, vt.getYVelocity());
                vt.recycle();
                vt = null;
                // Positive when the finger moved down the screen, negative when it moved up.
                isUpDown = yUp - yDown;
                // Returning true skips super.dispatchTouchEvent, so neither the scroll view nor
                // its children see this up event once a listener has acted.
                if (!isListViewArea && gesture()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                vt.recycle();
                vt = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Picks the axis by the larger displacement, and ties go to the vertical branch. A leftward
     * swipe fires the relation listener when it travels more than a quarter of the screen width
     * (1080 px gives 270) or moves faster than four times the system minimum fling velocity. A
     * downward pull of more than a tenth of the screen height (1920 px gives 192), or a fast
     * downward fling, opens the more panel only while the view is scrolled to the top. An upward
     * push of the same size closes it at any scroll position.
     */
    private boolean gesture() {
        float dx = xUp - xDown;
        float fling = android.view.ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4;
        if (Math.abs(dx) > Math.abs(isUpDown)) {
            if (scrollRelationListener != null && (-dx > screenWidth / 4 || speedXL > fling)) {
                scrollRelationListener.scrollRelation();
                return true;
            }
            return false;
        }
        if (scrollMoreListener == null) {
            return false;
        }
        if ((isUpDown > screenHeight / 10 || speedYD > fling) && getScrollY() == 0) {
            return scrollMoreListener.scrollMoreOPen();
        }
        if (-isUpDown > screenHeight / 10 || speedYU > fling) {
            return scrollMoreListener.scrollMoreColse();
        }
        return false;
    }

    public void setScrollTopListener(ScrollTopListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    /**
     * Set by checkArea on every down event and read at the next up event, so that gesture handling
     * is skipped for touches that began on the list.
     */
    boolean isListViewArea = false;

    /**
     * 检测touch的点是否在listview的范围内
     */
    private boolean checkArea(View lv, MotionEvent event) {
        if (null == lv) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        // View的坐标位置（左上角）
        int[] listViewLocation = new int[2];
        lv.getLocationOnScreen(listViewLocation);
        int listLeft = listViewLocation[0];
        int listRight = listLeft + lv.getWidth();
        int listTop = listViewLocation[1];
        int listBottom = listTop + lv.getHeight();
        if ((listLeft < x && x < listRight) && (listTop < y && y < listBottom)) {
            isListViewArea = true;
            return true;
        } else {
            isListViewArea = false;
            return false;
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    // 动作监听器
    public interface ScrollRelationListener {
        void scrollRelation();
    }

    // 动作监听器，触发滚动至顶部动作时
    public interface ScrollTopListener {

        /**
         * 滚动处理
         *
         * @param t       Current vertical scroll origin.
         * @param l       Current horizontal scroll origin.
         * @param oldt    Previous vertical scroll origin.
         */
        void scrollTop(int t, int l, int oldt);
    }

    // 动作监听器，触发滚动至底部动作时
    public interface ScrollMoreListener {
        /**
         * Returning true means the action was taken, and the scroll view then consumes the up
         * event.
         */
        boolean scrollMoreOPen();

        boolean scrollMoreColse();

    }
}
