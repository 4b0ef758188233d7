/*
 * Binding object that attaches one debouncing click listener to each of the day, month and year
 * buttons, each passing the clicked view to onViewClicked, and detaches them on unbind. No fields
 * of the target are assigned. The three views are held here only so unbind can reach them.
 */
package com.belneza.MainPage.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChoiceTypeView_ViewBinding implements Unbinder {
  private ChoiceTypeView target;

  private View dayView;

  private View monthView;

  private View yearView;

  @UiThread
  public ChoiceTypeView_ViewBinding(ChoiceTypeView target) {
    // The single-argument form searches the view itself, into which its layout was inflated.
    this(target, target);
  }

  @UiThread
  public ChoiceTypeView_ViewBinding(final ChoiceTypeView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.day, "method 'onViewClicked'");
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, and its id lets onViewClicked tell the three buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "method 'onViewClicked'");
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "method 'onViewClicked'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target makes a second unbind throw before it touches the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
