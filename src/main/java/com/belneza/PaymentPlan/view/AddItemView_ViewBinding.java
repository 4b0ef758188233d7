/*
 * Fills AddItemView's image and text fields from the views with ids image and text, and unbind
 * clears both fields again.
 */
package com.belneza.PaymentPlan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class AddItemView_ViewBinding implements Unbinder {
  private AddItemView target;

  @UiThread
  public AddItemView_ViewBinding(AddItemView target) {
    // Passing the target as the source looks the views up inside AddItemView itself.
    this(target, target);
  }

  @UiThread
  public AddItemView_ViewBinding(AddItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddItemView target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
