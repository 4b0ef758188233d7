/*
 * Connects ProductsTotalView's @BindView fields to the views of its inflated layout and later
 * undoes that link. The constructor looks up each id under source, checks its type and assigns it
 * to the target's field, failing if any view is absent. arrow_onclick also gets a debouncing click
 * listener that calls target.onClick. unbind clears every field and that listener, and may run
 * only once per binding.
 */
package com.belneza.Contract.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ProductsTotalView_ViewBinding implements Unbinder {
  private ProductsTotalView target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131493005;

  @UiThread
  public ProductsTotalView_ViewBinding(ProductsTotalView target) {
    // Uses the target itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public ProductsTotalView_ViewBinding(final ProductsTotalView target, View source) {
    this.target = target;

    View view;
    target.productsTotal = Utils.findRequiredViewAsType(source, R.id.products_total, "field 'productsTotal'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", EditText.class);
    target.discountRate = Utils.findRequiredViewAsType(source, R.id.discount_rate, "field 'discountRate'", EditText.class);
    target.adjust = Utils.findRequiredViewAsType(source, R.id.adjust, "field 'adjust'", EditText.class);
    // Looked up without a type check, because the field is a plain View.
    view = Utils.findRequiredView(source, R.id.arrow_onclick, "field 'arrowOnclick' and method 'onClick'");
    target.arrowOnclick = view;
    view2131493005 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onClick cannot toggle the
    // panel twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.discountRateTv = Utils.findRequiredViewAsType(source, R.id.discount_rate_tv, "field 'discountRateTv'", TextView.class);
    target.adjustTv = Utils.findRequiredViewAsType(source, R.id.adjust_tv, "field 'adjustTv'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsTotalView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsTotal = null;
    target.arrow = null;
    target.detail = null;
    target.allMoney = null;
    target.discount = null;
    target.discountRate = null;
    target.adjust = null;
    target.arrowOnclick = null;
    target.totalMoney = null;
    target.discountTv = null;
    target.discountRateTv = null;
    target.adjustTv = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title1 = null;

    // Removes the click listener so the view no longer calls into the detached target.
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
  }
}
