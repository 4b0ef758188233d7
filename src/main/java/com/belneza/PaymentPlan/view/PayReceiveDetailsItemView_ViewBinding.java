/*
 * Binds a PayReceiveDetailsItemView to the views of its inflated layout: each required id is found
 * in the source and cast into the target's field, and the delete button and the whole-row area get
 * click listeners that pass to the target's onClick. unbind clears every field and both listeners,
 * and a second call throws IllegalStateException.
 */
package com.belneza.PaymentPlan.view;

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
import com.belneza.uitools.VerticalDottedLine;

public class PayReceiveDetailsItemView_ViewBinding implements Unbinder {
  private PayReceiveDetailsItemView target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131493298;

  private View view2131493600;

  @UiThread
  public PayReceiveDetailsItemView_ViewBinding(PayReceiveDetailsItemView target) {
    // The row inflates its layout into itself, so it serves as both the target and the view to
    // search.
    this(target, target);
  }

  @UiThread
  public PayReceiveDetailsItemView_ViewBinding(final PayReceiveDetailsItemView target,
      View source) {
    this.target = target;

    View view;
    // A required id missing from the layout fails at once with this description, which names the
    // field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131493298 = view;
    // Debouncing collapses clicks that come in quick succession, so a fast double tap on delete
    // sends a single 709 message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bom = Utils.findRequiredViewAsType(source, R.id.bom, "field 'bom'", ImageView.class);
    target.dotedLine = Utils.findRequiredViewAsType(source, R.id.doted_line, "field 'dotedLine'", VerticalDottedLine.class);
    view = Utils.findRequiredView(source, R.id.item_all, "field 'itemAll' and method 'onClick'");
    target.itemAll = Utils.castView(view, R.id.item_all, "field 'itemAll'", RelativeLayout.class);
    view2131493600 = view;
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
    PayReceiveDetailsItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.name = null;
    target.countPrice = null;
    target.total = null;
    target.linearLayout5 = null;
    target.delete = null;
    target.bom = null;
    target.dotedLine = null;
    target.itemAll = null;

    view2131493298.setOnClickListener(null);
    view2131493298 = null;
    view2131493600.setOnClickListener(null);
    view2131493600 = null;
  }
}
