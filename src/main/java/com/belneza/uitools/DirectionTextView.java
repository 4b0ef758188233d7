/*
 * A text view that swallows its own touch-up event after a drag. The down event stores the start
 * point, and an up event more than 5 pixels away on either axis returns true before the text
 * view's normal handling runs.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belneza.tools.L;

/**
 * 监听TextView 的滑动动作
 *
 */
public class DirectionTextView extends TextView {

	public DirectionTextView(Context context) {
		super(context);
	}

	public DirectionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DirectionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float x1;
	private float y1;

	private float x2;
	private float y2;

	@Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
		// Coordinates are relative to this view. Only the latest down is kept, and it is compared
		// with the next up.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			L.s("----手指按下---");
			x1 = ev.getX();
			y1 = ev.getY();
		}
		L.s("----ev.getAction() == MotionEvent.ACTION_UP---"
				+ (ev.getAction() == MotionEvent.ACTION_UP));
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			x2 = ev.getX();
			y2 = ev.getY();
			L.s("----手指离开---");
			// Consuming the up here means the text view never receives its release, so a drag of,
			// say, 8 pixels does not end as a tap.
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
		return super.dispatchTouchEvent(ev);
	}
}
