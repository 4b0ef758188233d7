/*
 * Connects the activity's four annotated view fields to views in the layout and sends taps on the
 * two tab views to its onClick through debouncing listeners. unbind reverses all of this.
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

public class Activity_ContractManualNew_ViewBinding implements Unbinder {
  private Activity_ContractManualNew target;

  private View viewCantractView;

  private View viewProductsView;

  @UiThread
  public Activity_ContractManualNew_ViewBinding(Activity_ContractManualNew target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ContractManualNew_ViewBinding(final Activity_ContractManualNew target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the message names the field or method that
    // needed it.
    target.nsvpActivityPersonalDetails = Utils.findRequiredViewAsType(source, R.id.nsvp_activity_personal_details, "field 'nsvpActivityPersonalDetails'", NoScrollViewPager.class);
    target.blueSign = Utils.findRequiredView(source, R.id.blue_sign, "field 'blueSign'");
    view = Utils.findRequiredView(source, R.id.cantract_view, "field 'cantractView' and method 'onClick'");
    target.cantractView = Utils.castView(view, R.id.cantract_view, "field 'cantractView'", TextView.class);
    // The clicked views are kept so unbind can remove their listeners.
    viewCantractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.products_view, "field 'productsView' and method 'onClick'");
    target.productsView = Utils.castView(view, R.id.products_view, "field 'productsView'", TextView.class);
    viewProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ContractManualNew target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvpActivityPersonalDetails = null;
    target.blueSign = null;
    target.cantractView = null;
    target.productsView = null;

    // Removing the listeners stops taps from reaching the activity after unbinding.
    viewCantractView.setOnClickListener(null);
    viewCantractView = null;
    viewProductsView.setOnClickListener(null);
    viewProductsView = null;
  }
}
