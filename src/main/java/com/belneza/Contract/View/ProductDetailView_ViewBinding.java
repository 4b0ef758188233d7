/*
 * Binds the four views a ProductDetailView needs, each found by id under a source view and cast to
 * its type, into that view's fields, and clears them again on unbind. ButterKnife's required
 * lookup throws if any of the views is missing, and the target is held only until unbind runs.
 */
package com.belneza.Contract.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ProductDetailView_ViewBinding implements Unbinder {
  private ProductDetailView target;

  @UiThread
  public ProductDetailView_ViewBinding(ProductDetailView target) {
    this(target, target);
  }

  @UiThread
  public ProductDetailView_ViewBinding(ProductDetailView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.countPrice = null;
    target.name = null;
    target.content = null;
  }
}
