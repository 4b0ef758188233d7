/*
 * Binds ProductClassificationActivity's annotated fields to views in its layout and routes clicks
 * on five views to the activity's onClick. The constructor finds each required view, casts it to
 * the field's type, and keeps the clickable ones so their listeners can be detached later. unbind
 * clears every field and listener, and only one call per instance succeeds.
 */
package com.belneza.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.RefreshListView;

public class ProductClassificationActivity_ViewBinding implements Unbinder {
  private ProductClassificationActivity target;

  private View viewRightText;
  private View viewLeftImg;
  private View viewCenterText;
  private View viewNext;
  private View viewDelete;

  @UiThread
  public ProductClassificationActivity_ViewBinding(ProductClassificationActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductClassificationActivity_ViewBinding(final ProductClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    // Each clickable view gets a DebouncingOnClickListener, which drops rapid repeat clicks. All
    // of them forward to the same target.onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.left_img, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_text, "field 'centerText' and method 'onClick'");
    target.centerText = Utils.castView(view, R.id.center_text, "field 'centerText'", TextView.class);
    viewCenterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // list and searchVal are bound as fields only and get no click listener.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RefreshListView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchVal = Utils.findRequiredViewAsType(source, R.id.search_val, "field 'searchVal'", EditText.class);
    // The delete view has no field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductClassificationActivity target = this.target;
    // A second call throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.leftImg = null;
    target.centerText = null;
    target.list = null;
    target.next = null;
    target.searchVal = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click handlers.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewCenterText.setOnClickListener(null);
    viewCenterText = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
