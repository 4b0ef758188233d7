package com.belneza.uitools;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;

/**
 * NestedScrollView that holds a ListView given through setListView; checkArea tells whether a
 * touch falls inside that list's bounds on screen.
 */
public class ListScrollView extends NestedScrollView {

    // 在手指按下时的屏幕纵坐标
    private float yDown;
    private float xUp;
    private float yUp;
    private float xDown;


    private int screenWidth;
    private int screenHeight;
    private ListView listView;
    private VelocityTracker vt;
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
    }

    public void setScrollTopListener(ScrollTopListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    /**
     * Holds the result of the last checkArea call that had a list view.
     */
    boolean isListViewArea = false;

    /**
     * 检测touch的点是否在listview的范围内
     */
    private boolean checkArea(View lv, MotionEvent event) {
        // With no list view the touch counts as outside, and isListViewArea keeps its previous
        // value.
        if (null == lv) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        // View的坐标位置（左上角）
        int[] listViewLocation = new int[2];
        // getLocationOnScreen gives the top-left corner in screen pixels, the same space as
        // getRawX/getRawY, so scrolling of this view does not shift the test.
        lv.getLocationOnScreen(listViewLocation);
        int listLeft = listViewLocation[0];
        int listRight = listLeft + lv.getWidth();
        int listTop = listViewLocation[1];
        int listBottom = listTop + lv.getHeight();
        // The comparisons are strict, so a touch exactly on an edge counts as outside.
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
         * @param l       Current horizontal scroll origin.
         * @param t       Current vertical scroll origin.
         * @param oldt    Previous vertical scroll origin.
         */
        void scrollTop(int l, int t, int oldt);
    }

    // 动作监听器，触发滚动至底部动作时
    public interface ScrollMoreListener {
        boolean scrollMoreOPen();

        boolean scrollMoreColse();

    }
}
