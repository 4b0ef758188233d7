/*
 * Binding object for the report fragment. It fills the list, button and hint fields from the
 * inflated view, routes the button's clicks to the fragment's onViewClicked, and undoes all of
 * this on unbind.
 */
package com.belneza.MainPage.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View addChartView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // One lookup serves both the field cast and the listener, and a missing view fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.add_chart, "field 'addChart' and method 'onViewClicked'");
    target.addChart = Utils.castView(view, R.id.add_chart, "field 'addChart'", Button.class);
    addChartView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.addChart = null;
    target.remind = null;

    addChartView.setOnClickListener(null);
    addChartView = null;
  }
}
