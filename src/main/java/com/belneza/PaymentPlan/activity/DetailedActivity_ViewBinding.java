/*
 * Connects DetailedActivity's view fields to the layout and sends clicks on right_text and
 * left_img to its onClick through debouncing listeners. unbind clears those fields and both
 * listeners and can run only once.
 */
package com.belneza.PaymentPlan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class DetailedActivity_ViewBinding implements Unbinder {
  private DetailedActivity target;

  private View rightTextClick;
  private View leftImgClick;

  @UiThread
  public DetailedActivity_ViewBinding(DetailedActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedActivity_ViewBinding(final DetailedActivity target, View source) {
    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    // right_text is both a bound field and a click target; the required lookup fails if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left_img only gets a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onClick'");
    leftImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.content = null;
    target.centerText = null;
    target.rightText = null;

    rightTextClick.setOnClickListener(null);
    rightTextClick = null;
    leftImgClick.setOnClickListener(null);
    leftImgClick = null;
  }
}
