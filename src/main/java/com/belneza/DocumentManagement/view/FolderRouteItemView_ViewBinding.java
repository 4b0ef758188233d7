/*
 * Binding class for FolderRouteItemView: it finds the text and arrow views by id, stores them in
 * the target's fields, and gives each a DebouncingOnClickListener that calls the same
 * target.onClick with the clicked view, so that method switches on the view id. unbind nulls both
 * fields and detaches both listeners, and a second call throws.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class FolderRouteItemView_ViewBinding implements Unbinder {
    private FolderRouteItemView target;

    /**
     * Kept so that unbind can remove the text view's click listener.
     */
    private View view2131494576;
    /**
     * Kept so that unbind can remove the arrow view's click listener.
     */
    private View view2131493004;

    @UiThread
    public FolderRouteItemView_ViewBinding(FolderRouteItemView target) {
        this(target, target);
    }

    @UiThread
    public FolderRouteItemView_ViewBinding(final FolderRouteItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onClick'");
        target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
        view2131494576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredView throws if the arrow id is absent from the inflated layout.
        view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onClick'");
        target.arrow = Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
        view2131493004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderRouteItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.arrow = null;

        view2131494576.setOnClickListener(null);
        view2131494576 = null;
        view2131493004.setOnClickListener(null);
        view2131493004 = null;
    }
}
