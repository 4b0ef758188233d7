/*
 * Binds ActivityContractDetail's pager, indicator and two tab labels from a root view and sends
 * taps on the labels to its onClick through debouncing listeners; unbind clears the fields and
 * listeners, and can run once only.
 */
package com.belneza.Contract.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.NoScrollViewPager;

public class ActivityContractDetail_ViewBinding implements Unbinder {
  private ActivityContractDetail target;

  private View view2131493115;

  private View view2131494154;

  @UiThread
  public ActivityContractDetail_ViewBinding(ActivityContractDetail target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityContractDetail_ViewBinding(final ActivityContractDetail target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names the field in that error.
    target.nsvpActivityPersonalDetails = Utils.findRequiredViewAsType(source, R.id.nsvp_activity_personal_details, "field 'nsvpActivityPersonalDetails'", NoScrollViewPager.class);
    target.blueSign = Utils.findRequiredView(source, R.id.blue_sign, "field 'blueSign'");
    view = Utils.findRequiredView(source, R.id.cantract_view, "field 'cantractView' and method 'onClick'");
    target.cantractView = Utils.castView(view, R.id.cantract_view, "field 'cantractView'", TextView.class);
    // Kept so unbind can remove the click listener.
    view2131493115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.products_view, "field 'productsView' and method 'onClick'");
    target.productsView = Utils.castView(view, R.id.products_view, "field 'productsView'", TextView.class);
    view2131494154 = view;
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
    ActivityContractDetail target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvpActivityPersonalDetails = null;
    target.blueSign = null;
    target.cantractView = null;
    target.productsView = null;

    // Removes the listeners so the views no longer call into the activity.
    view2131493115.setOnClickListener(null);
    view2131493115 = null;
    view2131494154.setOnClickListener(null);
    view2131494154 = null;
  }
}
