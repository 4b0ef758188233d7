/*
 * Looks up a ButtonAllView's NoScrollViewPager, page-select ImageView and plain view by id in a
 * source view, and assigns them to the target's fields. unbind sets those fields back to null and
 * clears its own target reference, so a second unbind throws IllegalStateException.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.NoScrollViewPager;

public class ButtonAllView_ViewBinding implements Unbinder {
  private ButtonAllView target;

  @UiThread
  public ButtonAllView_ViewBinding(ButtonAllView target) {
    // Passing the target as its own source means the ids are resolved inside the ButtonAllView's
    // own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ButtonAllView_ViewBinding(ButtonAllView target, View source) {
    this.target = target;

    target.buttonViewPager = Utils.findRequiredViewAsType(source, R.id.button_view_pager, "field 'buttonViewPager'", NoScrollViewPager.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonAllView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonViewPager = null;
    target.pageSelect = null;
    target.view = null;
  }
}
