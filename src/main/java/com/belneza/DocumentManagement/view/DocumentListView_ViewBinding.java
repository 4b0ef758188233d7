/*
 * Binding class for DocumentListView: it finds the pager by id in source and stores it in the
 * target's documentViewPager field, and unbind clears that field again. A second unbind throws
 * because target is already null.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.NoScrollViewPager;

public class DocumentListView_ViewBinding implements Unbinder {
    private DocumentListView target;

    @UiThread
    public DocumentListView_ViewBinding(DocumentListView target) {
        // The view itself serves as the root that the pager id is looked up in.
        this(target, target);
    }

    @UiThread
    public DocumentListView_ViewBinding(DocumentListView target, View source) {
        this.target = target;

        target.documentViewPager = Utils.findRequiredViewAsType(source, R.id.document_view_pager, "field 'documentViewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentViewPager = null;
    }

}
