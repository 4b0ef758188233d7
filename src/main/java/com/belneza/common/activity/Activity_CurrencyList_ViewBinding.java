/*
 * Connects the selected button of Activity_CurrencyList. The constructor finds the required view
 * under R.id.selected, stores it in the activity's field and attaches a debouncing click listener
 * that calls the activity's no-argument onClick. unbind reverses this by clearing the field and
 * removing the listener, and it can run only once.
 */
package com.belneza.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class Activity_CurrencyList_ViewBinding implements Unbinder {
  private Activity_CurrencyList target;

  /**
   * Holds the bound view so unbind can remove its listener.
   */
  private View view2131494479;

  @UiThread
  public Activity_CurrencyList_ViewBinding(Activity_CurrencyList target) {
    // Uses the window's decor view as the root when searching for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CurrencyList_ViewBinding(final Activity_CurrencyList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selected, "field 'selected' and method 'onClick'");
    target.selected = Utils.castView(view, R.id.selected, "field 'selected'", Button.class);
    view2131494479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_CurrencyList target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selected = null;

    view2131494479.setOnClickListener(null);
    view2131494479 = null;
  }
}
