/*
 * Connects a DetailedView to its layout: the constructor finds each required child by id in the
 * source view, stores it in the matching field of the target, and attaches click listeners that
 * forward to the target's onClick. unbind undoes all of this and may run only once.
 */
package com.belneza.PaymentPlan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.Contract.View.ProductsTotalView;
import com.belneza.uitools.RefreshListView;

public class DetailedView_ViewBinding implements Unbinder {
  private DetailedView target;

  /**
   * Kept so that unbind can remove the listener set on the add bar.
   */
  private View view2131492957;

  private View view2131492947;

  @UiThread
  public DetailedView_ViewBinding(DetailedView target) {
    // Uses the target itself as the view to search, because the layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public DetailedView_ViewBinding(final DetailedView target, View source) {
    this.target = target;

    View view;
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", RefreshListView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", ProductsTotalView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    // A missing id fails here with the given description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.add_products, "field 'addProducts' and method 'onClick'");
    target.addProducts = Utils.castView(view, R.id.add_products, "field 'addProducts'", RelativeLayout.class);
    view2131492957 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // sends a single 706 message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_icon, "field 'addIcon' and method 'onClick'");
    target.addIcon = Utils.castView(view, R.id.add_icon, "field 'addIcon'", AddItemView.class);
    view2131492947 = view;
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
    DetailedView target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.total = null;
    target.addText = null;
    target.addProducts = null;
    target.addIcon = null;

    view2131492957.setOnClickListener(null);
    view2131492957 = null;
    view2131492947.setOnClickListener(null);
    view2131492947 = null;
  }
}
