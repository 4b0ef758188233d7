/*
 * ButterKnife binding for RefreshListView. It assigns the list, refresh view and reminder image
 * from the inflated layout by id, and nulls them again on unbind.
 */
package com.belneza.uitools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class RefreshListView_ViewBinding implements Unbinder {
  private RefreshListView target;

  @UiThread
  public RefreshListView_ViewBinding(RefreshListView target) {
    // Used when the view binds itself: the view is both the field owner and the place where ids
    // are searched.
    this(target, target);
  }

  @UiThread
  public RefreshListView_ViewBinding(RefreshListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListView target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshView = null;
    target.remind = null;
  }
}
