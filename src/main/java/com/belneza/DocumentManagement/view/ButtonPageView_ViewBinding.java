/*
 * Links ButtonPageView's all and view fields to the views with those ids in the source, and unbind
 * clears both fields again.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ButtonPageView_ViewBinding implements Unbinder {
  private ButtonPageView target;

  @UiThread
  public ButtonPageView_ViewBinding(ButtonPageView target) {
    // With one argument, the target itself serves as the source view to search.
    this(target, target);
  }

  @UiThread
  public ButtonPageView_ViewBinding(ButtonPageView target, View source) {
    this.target = target;

    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonPageView target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.view = null;
  }
}
