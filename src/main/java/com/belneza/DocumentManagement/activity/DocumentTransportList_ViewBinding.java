/*
 * Assigns the title, list and button fields of DocumentTransportList from a root view and sets
 * them back to null on unbind. The one-argument constructor takes the root from the window decor
 * view. findRequiredViewAsType throws if an id is missing or the view has another type, so the
 * layout must contain all three ids.
 */
package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListView;
import com.belneza.DocumentManagement.view.TitleView;

public class DocumentTransportList_ViewBinding implements Unbinder {
    private DocumentTransportList target;

    @UiThread
    public DocumentTransportList_ViewBinding(DocumentTransportList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentTransportList_ViewBinding(DocumentTransportList target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DocumentListView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ButtonAllView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentTransportList target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.list = null;
        target.button = null;
    }
}
