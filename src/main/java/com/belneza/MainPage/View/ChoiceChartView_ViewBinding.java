/*
 * Binding object for the chart popup view. It fills the list and button fields, routes button
 * clicks to onViewClicked, and clears all of it on unbind.
 */
package com.belneza.MainPage.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChoiceChartView_ViewBinding implements Unbinder {
  private ChoiceChartView target;

  private View addChartView;

  @UiThread
  public ChoiceChartView_ViewBinding(ChoiceChartView target) {
    // With one argument the view itself is the root searched for child ids, which matches how it
    // inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public ChoiceChartView_ViewBinding(final ChoiceChartView target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // One lookup serves both the button field and the click listener, so a missing button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.add_chart, "field 'addChart' and method 'onViewClicked'");
    target.addChart = Utils.castView(view, R.id.add_chart, "field 'addChart'", Button.class);
    addChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.list = null;
    target.addChart = null;

    // The listener is detached through the stored view, because the target's button field is
    // already null at this point.
    addChartView.setOnClickListener(null);
    addChartView = null;
  }
}
