/*
 * A ListView adding nothing of its own; the two-argument constructor lets it be inflated from
 * layout XML.
 */
package com.belneza.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 附件列表所用的 ListView
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
