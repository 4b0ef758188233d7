/*
 * Attaches a SignNewActivity to its layout through Butter Knife. It fills the activity's pager,
 * marker and tab label fields from the source view and sends clicks on both labels to the
 * activity's onClick. unbind clears those fields and listeners and may be called once only.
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

public class SignNewActivity_ViewBinding implements Unbinder {
    private SignNewActivity target;

    /**
     * Held only so unbind can detach the listeners after the target's fields are set to null.
     */
    private View cantractViewClickable;
    private View productsViewClickable;

    @UiThread
    public SignNewActivity_ViewBinding(SignNewActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignNewActivity_ViewBinding(final SignNewActivity target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout makes the lookup throw here, naming the field in
        // the message.
        target.nsvpActivityPersonalDetails = Utils.findRequiredViewAsType(source, R.id.nsvp_activity_personal_details, "field 'nsvpActivityPersonalDetails'", NoScrollViewPager.class);
        target.blueSign = Utils.findRequiredView(source, R.id.blue_sign, "field 'blueSign'");
        // 合同
        view = Utils.findRequiredView(source, R.id.cantract_view, "field 'cantractView' and method 'onClick'");
        target.cantractView = Utils.castView(view, R.id.cantract_view, "field 'cantractView'", TextView.class);
        cantractViewClickable = view;
        // Repeat taps in quick succession are filtered out before onClick is called.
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
        SignNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw instead of clearing the fields
        // twice.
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
