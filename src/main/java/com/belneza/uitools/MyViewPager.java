/*
 * A ViewPager that tracks the peak swipe speed in each direction for every gesture. When a fast
 * swipe ends, and it started low enough on the screen, the swipe is offered to one of three
 * optional listeners before normal paging. dispatchTouchEvent resets the peaks on ACTION_DOWN,
 * updates them from a VelocityTracker on each ACTION_MOVE, and decides on ACTION_UP. A listener
 * returning true consumes the up event, so the pager never sees it. onInterceptTouchEvent
 * separately yields touches that land inside the registered HorizontalListView so that list can
 * scroll by itself.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.belneza.tools.L;

public class MyViewPager extends ViewPager {

	//检测是否正在点击水平拖动
	private HorizontalListView listView;
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyViewPager(Context context) {
		super(context);
	}

	/**
	 * Peak velocities in pixels per second for the current gesture. speedXL and speedYU hold the
	 * most negative (leftward, upward) values, and speedXR and speedYD hold the most positive.
	 */
	float speedXL = 0;
	float speedXR = 0;
	float speedYU = 0;
	float speedYD = 0;
	
	private float xDown, xUp;
	private float yDown, yUp;
	private float isUpDown;
	private int screenHeight;
	private int screenWidth;

	private VelocityTracker vt;



	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Returning false lets the child list keep the gesture. checkArea uses raw screen
		// coordinates, so how deeply the list is nested does not matter.
		if(listView != null && checkArea(listView,arg0)){
			return false;
		}
		// Any exception thrown by the base implementation is swallowed and reported as not
		// intercepting.
		try{
			return super.onInterceptTouchEvent(arg0);
		} catch(Exception e){
			return false;
		}

	}


	//检测用户是否正在点击水平拖动
	private boolean checkArea(View view,MotionEvent ev){
		float xAxis = ev.getRawX();//获取x轴坐标
		float yAxis = ev.getRawY();//获取y轴坐标

		int outLocation[] = new int[2];
		view.getLocationOnScreen(outLocation);//获取view对象在屏幕上的位置
		int left = outLocation[0];//左
		int right = left + view.getWidth();//右
		int top = outLocation[1];//上
		int bottom = top + view.getHeight();//下

		// Bounds are strict, so a touch exactly on an edge pixel counts as outside the view.
		boolean ifInHeight = (top < yAxis) && (yAxis < bottom);
		boolean ifInWidth = (left < xAxis) && (xAxis < right);

		return ifInHeight && ifInWidth;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Screen size is re-read on every event. screenHeight feeds the start-position test on
		// ACTION_UP.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 重置滑动速度
			speedXL = 0;
			speedXR = 0;
			speedYU = 0;
			speedYD = 0;

			xDown = ev.getX();
			yDown = ev.getY();
			// The tracker is obtained once and reused across gestures, and it is cleared at each
			// new down.
			if (vt == null) {
				vt = VelocityTracker.obtain();
			} else {
				vt.clear();
			}
			vt.addMovement(ev);
		}
		
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			vt.addMovement(ev);
			// Units of 1000 give pixels per second, the scale of the 2500 thresholds below. For
			// example, moves reporting -3000 and then -1800 leave speedXL at -3000, since only a
			// more negative value replaces it.
			vt.computeCurrentVelocity(1000);
			if (vt.getXVelocity() < 0) {
				if (speedXL > vt.getXVelocity()) {
					speedXL = vt.getXVelocity();
				}
			} else {
				if (speedXR < vt.getXVelocity()) {
					speedXR = vt.getXVelocity();
				}
			}

			if (vt.getYVelocity() < 0) {
				if (speedYU > vt.getYVelocity()) {
					speedYU = vt.getYVelocity();
				}
			} else {
				if (speedYD < vt.getYVelocity()) {
					speedYD = vt.getYVelocity();
				}
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			xUp = ev.getX();
			yUp = ev.getY();
			if(yDown == 0){
				yDown = screenHeight / 2.0F;
				isUpDown = screenHeight / 7.0F;
			}else{
				isUpDown = screenHeight / 10.0F;
			}
			float float1, float2;
			// float1 ends as the absolute vertical travel and float2 as the absolute horizontal
			// travel between down and up.
			if (yDown - yUp < 0) {
				float1 = yUp - yDown;
			} else {
				float1 = yDown - yUp;
			}
			if (xDown - xUp < 0) {
				float2 = xUp - xDown;
			} else {
				float2 = xDown - xUp;
			}

			L.s("----向右滑速度----" + speedXR);
			L.s("----向上滑速度----" + speedYU);
			L.s("----向下滑速度----" + speedYD);
			System.out.println("yDown/screenHeight is " + yDown / screenHeight + " and float2/5 is " + 0.0F);
			// yDown, in the pager's own coordinates, divided by screen height must exceed 3/10; on
			// a 1920-pixel screen yDown must be above 576. The dominant axis then picks the
			// listener. If horizontal travel is larger, a right peak above 2500 or a left peak
			// below -2500 picks a side. If vertical travel is larger, either vertical peak past
			// 2500 qualifies.
			if (yDown / screenHeight > (float) 3 / 10) {
				if (float2 > float1 && speedXR > 2500) {
					// Net direction must also match the peak, so a swipe that peaked rightward but
					// ended left of its start falls through to the pager. ScrollRight and
					// ScrollLeft are called without a null check, so they need to be set before
					// such a swipe can occur.
					if (xUp - xDown > 0 && ScrollRight.ScrollRightOpen()) {
						return true;
					}
				} else if (float2 > float1 && speedXL < -2500) {
					if (xUp - xDown < 0 && ScrollLeft.ScrollLeftOpen()) {
						return true;
					}
				} else if (float1 > float2 && ScrollUpDown != null && (speedYU< -2500 || speedYD > 2500)) {
					if (ScrollUpDown.ScrollUpDownOpen()) {
						return true;
					}
				}
			}

		}

		// Events not consumed above get normal ViewPager handling. An exception from it is
		// reported as unhandled.
		try{
			return super.dispatchTouchEvent(ev);
		} catch(Exception e){
			return false;
		}
	}

	/**
	 * Each listener returns true to consume the swipe, or false to let the pager handle the up
	 * event as usual.
	 */
	private ScrollUpDownListener ScrollUpDown;
	public interface ScrollUpDownListener {
		boolean ScrollUpDownOpen();
	}
	
	private ScrollRightListener ScrollRight;
	public interface ScrollRightListener {
		boolean ScrollRightOpen();
	}

	private ScrollLeftListener ScrollLeft;
	public interface ScrollLeftListener {
		boolean ScrollLeftOpen();
	}
	
	public void SetScrollLeftListener(ScrollLeftListener scrollLeftListener){
		this.ScrollLeft = scrollLeftListener;
	}
	
	public void SetScrollRightListener(ScrollRightListener scrollRightListener){
		this.ScrollRight = scrollRightListener;
	}

	public void SetScrollUpDownListener(ScrollUpDownListener scrollUpDownListener){
		this.ScrollUpDown = scrollUpDownListener;
	}

	public HorizontalListView getListView() {
		return listView;
	}

	public void setListView(HorizontalListView listView) {
		this.listView = listView;
	}
}
