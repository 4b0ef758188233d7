/*
 * A ViewPager whose paging can be switched off. While the flag is false it neither intercepts nor
 * handles touches, so swipes do not change pages.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**可禁止滑动的ViewPager*/
public class NoScrollViewPager extends ViewPager {

	/**
	 * Starts false, so a new instance does not scroll until setScroll(true) is called.
	 */
	private boolean isScroll;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	// 不可滚动时不处理触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false means the pager does not consume the touch, so the event goes back up to
		// its parent.
		if (this.isScroll) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	/**
	 * 不可滚动时不拦截触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (this.isScroll) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	// 设置该组件是否可以滚动
	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;

	}

}
