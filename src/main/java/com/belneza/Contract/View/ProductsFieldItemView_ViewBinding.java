/*
 * Fills the two label and two edit fields of a ProductsFieldItemView from views found by id, each
 * one required and cast to its type, and nulls them again on unbind. The single-argument
 * constructor searches the target itself, which works because the item inflates its layout into
 * itself.
 */
package com.belneza.Contract.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ProductsFieldItemView_ViewBinding implements Unbinder {
  private ProductsFieldItemView target;

  @UiThread
  public ProductsFieldItemView_ViewBinding(ProductsFieldItemView target) {
    // The target doubles as the source, so every lookup happens inside the target's own view tree.
    this(target, target);
  }

  @UiThread
  public ProductsFieldItemView_ViewBinding(ProductsFieldItemView target, View source) {
    this.target = target;

    target.field1 = Utils.findRequiredViewAsType(source, R.id.field_1, "field 'field1'", TextView.class);
    target.fieldEdit1 = Utils.findRequiredViewAsType(source, R.id.field_edit_1, "field 'fieldEdit1'", EditText.class);
    target.field2 = Utils.findRequiredViewAsType(source, R.id.field_2, "field 'field2'", TextView.class);
    target.fieldEdit2 = Utils.findRequiredViewAsType(source, R.id.field_edit_2, "field 'fieldEdit2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsFieldItemView target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.field1 = null;
    target.fieldEdit1 = null;
    target.field2 = null;
    target.fieldEdit2 = null;
  }
}
