/*
 * Binds a SearchView to the children of its layout. The constructor looks up each required child
 * by id and assigns it to the target's fields. It also sends taps on the clear-history and search
 * controls to the target's onClick, and unbind undoes all of this once.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  /**
   * This view is held only so that unbind can detach the click listener set on the clear-history
   * view.
   */
  private View view2131493187;

  private View view2131494487;

  /**
   * The target is also the root searched for children, which suits a view that has already
   * inflated its own layout into itself.
   */
  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(final SearchView target, View source) {
    this.target = target;

    View view;
    target.serachContent = Utils.findRequiredViewAsType(source, R.id.serach_content, "field 'serachContent'", EditText.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", ListView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    // findRequiredView throws if the id is absent, so a layout missing this id fails at bind time
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.clean_all_history, "field 'cleanAllHistory' and method 'onClick'");
    target.cleanAllHistory = Utils.castView(view, R.id.clean_all_history, "field 'cleanAllHistory'", LinearLayout.class);
    view2131493187 = view;
    // The debouncing listener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serach, "method 'onClick'");
    view2131494487 = view;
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
    SearchView target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serachContent = null;
    target.searchHistory = null;
    target.all = null;
    target.cleanAllHistory = null;

    view2131493187.setOnClickListener(null);
    view2131493187 = null;
    view2131494487.setOnClickListener(null);
    view2131494487 = null;
  }
}
