/*
 * Wires each field of a ChoiceProductsAdapter.ViewHolder to the matching child view of an inflated
 * row, found by resource id, and lets those references be dropped again through unbind. The
 * constructor runs once for each new row. unbind works at most once per binding, because it clears
 * the stored target before nulling the fields.
 */
package com.belneza.Contract.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChoiceProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceProductsAdapter.ViewHolder target;

  @UiThread
  public ChoiceProductsAdapter$ViewHolder_ViewBinding(ChoiceProductsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another type,
    // ButterKnife throws, and the quoted field name appears in its message.
    target.productText1 = Utils.findRequiredViewAsType(source, R.id.product_text_1, "field 'productText1'", TextView.class);
    target.productText3 = Utils.findRequiredViewAsType(source, R.id.product_text_3, "field 'productText3'", TextView.class);
    target.productText4 = Utils.findRequiredViewAsType(source, R.id.product_text_4, "field 'productText4'", TextView.class);
    target.productText5 = Utils.findRequiredViewAsType(source, R.id.product_text_5, "field 'productText5'", TextView.class);
    target.productText6 = Utils.findRequiredViewAsType(source, R.id.product_text_6, "field 'productText6'", TextView.class);
    target.chioce = Utils.findRequiredViewAsType(source, R.id.chioce, "field 'chioce'", CheckBox.class);
    target.productLl1 = Utils.findRequiredViewAsType(source, R.id.product_ll_1, "field 'productLl1'", LinearLayout.class);
    target.productLl2 = Utils.findRequiredViewAsType(source, R.id.product_ll_2, "field 'productLl2'", LinearLayout.class);
    target.productLl3 = Utils.findRequiredViewAsType(source, R.id.product_ll_3, "field 'productLl3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceProductsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productText1 = null;
    target.productText3 = null;
    target.productText4 = null;
    target.productText5 = null;
    target.productText6 = null;
    target.chioce = null;
    target.productLl1 = null;
    target.productLl2 = null;
    target.productLl3 = null;
  }
}
