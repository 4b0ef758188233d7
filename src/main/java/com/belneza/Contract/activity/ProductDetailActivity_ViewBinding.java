/*
 * Butter Knife binding for ProductDetailActivity. It looks up the activity's views by id, stores
 * them in its fields and routes clicks on five of them to target.onClick. It keeps its own
 * references to those five clickable views so unbind can detach their listeners. unbind also nulls
 * every bound field and may run only once.
 */
package com.belneza.Contract.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.NoScrollViewPager;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View editSaveView;
  private View backView;
  private View detailView;
  private View bomView;
  private View addProductsView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'editSave' and method 'onClick'");
    target.editSave = Utils.castView(view, R.id.edit_save, "field 'editSave'", TextView.class);
    editSaveView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no separate reference.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", RelativeLayout.class);
    target.blueSign = Utils.findRequiredView(source, R.id.blue_sign, "field 'blueSign'");
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bom, "field 'bom' and method 'onClick'");
    target.bom = Utils.castView(view, R.id.bom, "field 'bom'", TextView.class);
    bomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.detailsLlFrame = Utils.findRequiredViewAsType(source, R.id.details_ll_frame, "field 'detailsLlFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_products, "field 'addProducts' and method 'onClick'");
    target.addProducts = Utils.castView(view, R.id.add_products, "field 'addProducts'", RelativeLayout.class);
    addProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceView = Utils.findRequiredViewAsType(source, R.id.choice_view, "field 'choiceView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSave = null;
    target.back = null;
    target.linearLayout1 = null;
    target.blueSign = null;
    target.detail = null;
    target.bom = null;
    target.viewPager = null;
    target.detailsLlFrame = null;
    target.addProducts = null;
    target.choiceView = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    bomView.setOnClickListener(null);
    bomView = null;
    addProductsView.setOnClickListener(null);
    addProductsView = null;
  }
}
