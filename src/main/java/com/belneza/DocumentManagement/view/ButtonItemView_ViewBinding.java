/*
 * Finds the ButtonItemView's label TextView and icon ImageView by id in a source view and assigns
 * them to the target's fields. unbind sets both fields to null and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ButtonItemView_ViewBinding implements Unbinder {
  private ButtonItemView target;

  @UiThread
  public ButtonItemView_ViewBinding(ButtonItemView target) {
    // With the view as its own source, the ids resolve inside the layout inflated into the
    // ButtonItemView.
    this(target, target);
  }

  @UiThread
  public ButtonItemView_ViewBinding(ButtonItemView target, View source) {
    this.target = target;

    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.button_item, "field 'buttonItem'", TextView.class);
    target.buttonImg = Utils.findRequiredViewAsType(source, R.id.button_img, "field 'buttonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonItem = null;
    target.buttonImg = null;
  }
}
