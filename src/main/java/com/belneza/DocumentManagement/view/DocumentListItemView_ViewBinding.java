/*
 * Binding class for DocumentListItemView: it finds the four views by id in source, assigns them to
 * the target's fields, and routes clicks on the text view to target.onClick() through a
 * DebouncingOnClickListener. unbind nulls those fields and detaches the click listener, and a
 * second call throws because target is already null.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.SwipeRefreshView;

/**
 * DocumentListItemView 页面创建绑定
 */

public class DocumentListItemView_ViewBinding implements Unbinder {
    private DocumentListItemView target;

    /**
     * Keeps the text view that got the click listener, so unbind can remove the listener after the
     * target's fields are cleared.
     */
    private View view2131494576;

    @UiThread
    public DocumentListItemView_ViewBinding(DocumentListItemView target) {
        // The view itself serves as the root that ids are looked up in.
        this(target, target);
    }

    @UiThread
    public DocumentListItemView_ViewBinding(final DocumentListItemView target, View source) {
        this.target = target;

        View view;
        target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", LinearLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshView.class);
        target.documentListView = Utils.findRequiredViewAsType(source, R.id.document_list_view, "field 'documentListView'", ListView.class);
        // findRequiredView throws if the layout has no view with this id, so a missing view fails
        // at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onClick'");
        target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
        view2131494576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeText = null;
        target.refreshView = null;
        target.documentListView = null;
        target.text = null;

        view2131494576.setOnClickListener(null);
        view2131494576 = null;
    }
}
