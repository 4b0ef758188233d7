/*
 * Horizontal scroll view that reports each scroll change to an optional listener, along with the
 * scroll range, its own width, a coarse direction flag and whether a fling is settling.
 * overScrollBy sets the settling flag from the size of the latest step, and onScrollChanged passes
 * its current value on. With no listener set, scroll changes are left to the base class.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	private ScrollBottomListener scrollBottomListener;
	//惯性滚动是否即将停止
	boolean isStop = false;


	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		boolean left;
		//判断滚动方向
		if (oldl - 50 > l) {
			left = true;
		} else if (oldl + 50 < l) {
			left = false;
		} else {
			left = false;
		}
		if (scrollBottomListener != null) {
			scrollBottomListener.scrollBottom(l,
					computeHorizontalScrollRange(),
					this.getWidth(), isStop, left);
		}
	}

	public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
		this.scrollBottomListener = scrollBottomListener;
	}

	/**
	 * 返回 可水平滑动宽度
	 */
	public int getComputeHorizontalScrollRange() {
		return computeHorizontalScrollRange();
	}

	/**
	 * @param deltaX  x轴本次滑动的距离
	 * @param scrollRangeX 可以滑动的总距离
	 * @param isTouchEvent  是否为手指触摸引起的滑动
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		                               //手指已离开屏幕 且 本次滑动的距离太短 就视为滚动结束
		if (deltaX <= 2 && deltaX >= -2 && !isTouchEvent) {
			//惯性滚动即将停止
			isStop = true;
		} else {
			// Any touch-driven step, or a step larger than 2 px either way, clears the flag again.
			isStop =false;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}


	public interface ScrollBottomListener {
		void scrollBottom(int l, int computeHorizontalScrollRange, int width, boolean isStop, boolean left);
	}
}
