/*
 * Binds the name, grid and title fields of an ItemListView from its own view tree, and wires a tap
 * on the title to onViewClicked. The one-argument constructor uses the view itself as the lookup
 * root. unbind nulls the fields, removes the click listener and clears the target, so a second
 * unbind throws.
 */
package com.belneza.CRM.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ItemListView_ViewBinding implements Unbinder {
  private ItemListView target;

  private View titleClickView;

  @UiThread
  public ItemListView_ViewBinding(ItemListView target) {
    this(target, target);
  }

  @UiThread
  public ItemListView_ViewBinding(final ItemListView target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", ListGridView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", LinearLayout.class);
    titleClickView = view;
    // The debouncing listener ignores further taps until the first has been handled, so a fast
    // double tap toggles the grid only once.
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
    ItemListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.grid = null;
    target.title = null;

    // Removing the listener drops its reference to the target, so the cleared view is not called
    // back.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
