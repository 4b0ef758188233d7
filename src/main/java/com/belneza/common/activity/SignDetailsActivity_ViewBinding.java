/*
 * Attaches a SignDetailsActivity to its layout through Butter Knife. The constructor finds the
 * pager, the blue marker and the two tab labels in the source view, stores them in the activity's
 * fields, and routes both tab clicks to the activity's onClick. unbind reverses this and works
 * only once.
 */
package com.belneza.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.NoScrollViewPager;

public class SignDetailsActivity_ViewBinding implements Unbinder {
    private SignDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views after the activity's
     * fields are cleared.
     */
    private View cantractViewClickable;
    private View productsViewClickable;

    @UiThread
    public SignDetailsActivity_ViewBinding(SignDetailsActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignDetailsActivity_ViewBinding(final SignDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not in source, so a layout missing any of these
        // views fails here rather than later.
        target.nsvpActivityPersonalDetails = Utils.findRequiredViewAsType(source, R.id.nsvp_activity_personal_details, "field 'nsvpActivityPersonalDetails'", NoScrollViewPager.class);
        target.blueSign = Utils.findRequiredView(source, R.id.blue_sign, "field 'blueSign'");
        // 合同
        view = Utils.findRequiredView(source, R.id.cantract_view, "field 'cantractView' and method 'onClick'");
        target.cantractView = Utils.castView(view, R.id.cantract_view, "field 'cantractView'", TextView.class);
        cantractViewClickable = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 产物
        view = Utils.findRequiredView(source, R.id.products_view, "field 'productsView' and method 'onClick'");
        target.productsView = Utils.castView(view, R.id.products_view, "field 'productsView'", TextView.class);
        productsViewClickable = view;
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
        SignDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views so that a second unbind call hits the check above and throws.
        this.target = null;

        target.nsvpActivityPersonalDetails = null;
        target.blueSign = null;
        // 合同
        target.cantractView = null;
        // 产物
        target.productsView = null;

        cantractViewClickable.setOnClickListener(null);
        cantractViewClickable = null;
        productsViewClickable.setOnClickListener(null);
        productsViewClickable = null;
    }
}
