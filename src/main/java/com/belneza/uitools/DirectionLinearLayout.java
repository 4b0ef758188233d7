/*
 * A linear layout that consumes the touch-up of a drag. It records where the finger went down and,
 * on the up event, returns true without dispatching to its children when the finger has moved more
 * than 5 pixels on either axis. Every other event goes through normal dispatch, so taps still
 * reach the children.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.belneza.tools.L;

/**
 * 监听LinearLayout 的滑动动作，手指在线性布局上滑动，那么应该把onTouch事件进行拦截
 * 
 * 
 */
public class DirectionLinearLayout extends LinearLayout {

	public DirectionLinearLayout(Context context) {
		super(context);
	}

	public DirectionLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DirectionLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private float x1;
	private float y1;

	private float x2;
	private float y2;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		L.s("dispatchTouchEvent...");
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = ev.getX();
			y1 = ev.getY();
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			x2 = ev.getX();
			y2 = ev.getY();

			// For example, a down at (100,200) and an up at (100,210) gives y2 - y1 = 10, so the
			// up is consumed. Each branch returns true, so checking the vertical axis first only
			// changes which distance is logged.
			if (y1 - y2 > 5) {
				L.s(y1 - y2);

				return true;
			} else if (y2 - y1 > 5) {
				L.s(y2 - y1);
				return true;
			}
			if (x1 - x2 > 5) {
				L.s(x1 - x2);
				return true;
			} else if (x2 - x1 > 5) {
				L.s(x2 - x1);
				return true;
			}

		}
		L.s("=====单击?");
		return super.dispatchTouchEvent(ev);
	}

}
