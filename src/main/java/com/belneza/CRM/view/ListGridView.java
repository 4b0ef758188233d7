/*
 * A grid view that measures to the full height of all its rows instead of scrolling, so it can sit
 * inside a list or another scrolling container.
 */
package com.belneza.CRM.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ListGridView extends GridView {
	public ListGridView(Context context) {
		super(context);
	}

	public ListGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits the size bits of a measure spec, and AT_MOST with that size lets the
		// grid take whatever height its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
