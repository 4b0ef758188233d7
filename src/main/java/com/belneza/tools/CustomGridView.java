/*
 * A GridView that watches each touch gesture for a fast vertical fling and reports it to
 * registered listeners before normal handling. On press, dispatchTouchEvent resets the peak
 * speeds. During moves it keeps the fastest velocity seen in each direction. On release it decides
 * whether the gesture was mainly vertical and fast enough. A listener returning true consumes the
 * release event.
 */
package com.belneza.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.GridView;

public class CustomGridView extends GridView {
    //向上滑动监听
    private ScrollUpListener ScrollUp;
    //向下滑动监听
    private ScrollDownListener ScrollDown;
    //定义用于获取滑动坐标以及移动速度的变量
    private float xDown, xUp, yDown, yUp;
    //屏幕高宽
    private int screenHeight;
    private int screenWidth;
    private float isUpDown;

    /**
     * Reused across gestures: obtained on the first press and cleared on each later one.
     */
    private VelocityTracker vt;
    /**
     * Peak velocities of the current gesture in pixels per second. speedXL and speedYU keep the
     * most negative (left, up) values; speedXR and speedYD keep the most positive (right, down).
     */
    float speedXL= 0;
    float speedXR= 0;
    float speedYU=0;
    float speedYD=0;

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //我们在重写的dispatchTouchEvent方法中，获取坐标，判断是否滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


        // 判断手势
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            speedXL=0;
            speedXR=0;
            speedYU=0;
            speedYD=0;
            //记录按下时的坐标
            xDown = event.getX();
            yDown = event.getY();
            // 获取滑动速度
            if(vt==null){
                vt=VelocityTracker.obtain();
            }else{
                vt.clear();
            }
            vt.addMovement(event);
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            //注意：必须和addMovement方法配合使用，不然 VelocityTracker.getXVelocity()不会有值
            vt.addMovement(event);
            // Units of 1000 give pixels per second, the scale of the 300 thresholds below.
            vt.computeCurrentVelocity(1000);
            if(vt.getXVelocity()<0){
                if(speedXL>vt.getXVelocity()){
                    speedXL=vt.getXVelocity();
                }
            }else {
                if(speedXR<vt.getXVelocity()){
                    speedXR=vt.getXVelocity();
                }
            }

            if(vt.getYVelocity()<0){
                if(speedYU>vt.getYVelocity()){
                    speedYU=vt.getYVelocity();
                }
            }else {
                if(speedYD<vt.getYVelocity()){
                    speedYD=vt.getYVelocity();
                }
            }
        }
        if (event.getAction()== MotionEvent.ACTION_UP){
            //手指离开时的坐标
            xUp = event.getX();
            yUp = event.getY();
            // A press recorded at y 0 is treated as starting from mid-screen.
            if (yDown==0){
                yDown = screenHeight/2.0f;
                isUpDown = screenHeight / 7.0f;
            }else{
                isUpDown = screenHeight / 10.0f;
            }
            //上下滑动距离
            float yGap = ((yDown - yUp) < 0) ? (yUp - yDown) : (yDown - yUp);
            //左右滑动距离
            float xGap = ((xDown - xUp) < 0) ? (xUp - xDown) : (xDown - xUp);
            // Example: press at (100, 800) and release at (150, 300) give yGap 500 and xGap 50, so
            // the gesture counts as vertical. A peak upward velocity of -1200 px/s is below -300,
            // so ScrollUpOpen is asked.
            if (yGap > xGap) {//只能是上下滑动的时候才监听
                // Both the up and the down listener are consulted only when an up listener is set.
                if (ScrollUp != null) {//不为空的时候进行相关的监听
                    if (speedYU<-300) {
                        if(ScrollUp.ScrollUpOpen()){
                            return true;
                        }
                    }
                    if (speedYD>300) {
                        if(ScrollDown.ScrollDownOpen()){
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置向上滑动侦听事件，回调
     * @param listener
     */
    public void SetScrollUpListener(ScrollUpListener listener){
        ScrollUp = listener;
    }

    public interface ScrollUpListener{
        boolean ScrollUpOpen();
    }

    /**
     * 设置向下滑动侦听事件，回调
     * @param listener
     */
    public void SetScrollDownListener(ScrollDownListener listener){
        ScrollDown = listener;
    }
    public interface ScrollDownListener{
        boolean ScrollDownOpen();
    }

}
