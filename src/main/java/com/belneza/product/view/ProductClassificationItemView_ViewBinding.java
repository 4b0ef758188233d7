/*
 * Copies the row's four child views into the target's fields and routes clicks on the all
 * container to target.onClick through a debouncing listener. The one-argument constructor uses the
 * row itself as the root to search. unbind clears the fields and the listener and may run only
 * once, since a second call throws IllegalStateException.
 */
package com.belneza.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ProductClassificationItemView_ViewBinding implements Unbinder {
  private ProductClassificationItemView target;

  /**
   * The clicked view is kept here so that unbind can detach its listener.
   */
  private View view2131492971;

  @UiThread
  public ProductClassificationItemView_ViewBinding(ProductClassificationItemView target) {
    this(target, target);
  }

  @UiThread
  public ProductClassificationItemView_ViewBinding(final ProductClassificationItemView target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when source has no view with that
    // id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // The same view fills the all field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", LinearLayout.class);
    view2131492971 = view;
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
    ProductClassificationItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.text = null;
    target.next = null;
    target.check = null;
    target.all = null;

    view2131492971.setOnClickListener(null);
    view2131492971 = null;
  }
}
