/*
 * List view that, while isScroll is false, blocks scrolling and cancels a press when the finger is
 * lifted over a different row from the one it went down on. dispatchTouchEvent records the row
 * under ACTION_DOWN and compares it with the row under ACTION_UP or ACTION_CANCEL, and it consumes
 * ACTION_MOVE so the list does not scroll. Setting isScroll to true passes every event straight to
 * ListView.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

	private float x1, x2, y1, y2;
	// 当前点击的item
	private int mPosition;
	private OnCorpusSelectedListener mListener;
	/**
	 * Public and false by default, so touch filtering is on until a caller sets it.
	 */
	public boolean isScroll;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isScroll) {
			int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN) {
				// pointToPosition gives the same invalid position for any point off the rows, so a
				// press that starts and ends off the rows counts as the same row.
				mPosition = this.pointToPosition((int) ev.getX(),
						(int) ev.getY());
				return super.dispatchTouchEvent(ev);
			}
	
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				int position = this.pointToPosition((int) ev.getX(),
						(int) (ev.getY()));
				// 抬起时不在按下的item上，取消按下状态并消费事件
				if (position != mPosition) {
					this.setPressed(false);
					invalidate();
					return true;
				} else {
					super.dispatchTouchEvent(ev);
				}
			}
	
			else if (action == MotionEvent.ACTION_MOVE) {
				// 禁止列表滑动
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		mListener = listener;
	}


	public interface OnCorpusSelectedListener {
		void onCorpusDeleted();
	}

}
