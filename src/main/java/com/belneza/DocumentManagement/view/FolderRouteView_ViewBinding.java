/*
 * Wires a FolderRouteView's content, hsl and all fields to the views with those ids under source,
 * and clears them on unbind. The one-argument constructor uses the view itself as source; a
 * missing or wrongly typed view makes the lookup throw.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.MyHorizontalScrollView;

public class FolderRouteView_ViewBinding implements Unbinder {
  private FolderRouteView target;

  @UiThread
  public FolderRouteView_ViewBinding(FolderRouteView target) {
    this(target, target);
  }

  @UiThread
  public FolderRouteView_ViewBinding(FolderRouteView target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.hsl = Utils.findRequiredViewAsType(source, R.id.hsl, "field 'hsl'", MyHorizontalScrollView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderRouteView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.hsl = null;
    target.all = null;
  }
}
