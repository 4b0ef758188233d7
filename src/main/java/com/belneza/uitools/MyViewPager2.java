/*
 * A ViewPager that declines to intercept touches landing inside a registered HorizontalListView,
 * so that list can handle its own horizontal drags while the pager pages elsewhere. checkArea
 * compares the event's raw screen point against the list's on-screen rectangle from
 * getLocationOnScreen.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class MyViewPager2 extends ViewPager {

	//检测是否正在点击水平拖动
	private HorizontalListView listView;
	
	public MyViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyViewPager2(Context context) {
		super(context);
	}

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
		// With no list set, every event goes to ViewPager's own interception. Unlike MyViewPager,
		// exceptions from it are not caught here.
		if(listView != null && checkArea(listView,arg0)){
			return false;
		}
		return super.onInterceptTouchEvent(arg0);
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

		// Edges are exclusive, so a point exactly on the left, right, top or bottom edge is
		// treated as outside.
		boolean ifInHeight = (top < yAxis) && (yAxis < bottom);
		boolean ifInWidth = (left < xAxis) && (xAxis < right);

		return ifInHeight && ifInWidth;
	}


	public HorizontalListView getListView() {
		return listView;
	}

	public void setListView(HorizontalListView listView) {
		this.listView = listView;
	}
}
