/*
 * Binds DelegateActivity's title, list and delegate button from a root view, and sends delegate
 * button clicks to target.onClick() through a DebouncingOnClickListener. unbind clears those
 * fields and the click listener, and it may run only once per binding.
 */
package com.belneza.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.Wlist.MaterialButtonView;

public class DelegateActivity_ViewBinding implements Unbinder {
    private DelegateActivity target;

    private View view2131493297;

    @UiThread
    public DelegateActivity_ViewBinding(DelegateActivity target) {
        // When no root is given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DelegateActivity_ViewBinding(final DelegateActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.delegate, "field 'delegate' and method 'onClick'");
        target.delegate = Utils.castView(view, R.id.delegate, "field 'delegate'", MaterialButtonView.class);
        // view2131493297 keeps the button so that unbind can detach its listener.
        view2131493297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DelegateActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.list = null;
        target.delegate = null;

        view2131493297.setOnClickListener(null);
        view2131493297 = null;
    }
}
