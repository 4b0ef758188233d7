/*
 * Binding object that fills the fragment's container field from the inflated view and empties it
 * again on unbind.
 */
package com.belneza.MainPage.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  @UiThread
  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    // The container is looked up by id and cast, so a missing or wrong-typed view fails at bind
    // time rather than later.
    target.baseContainer = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'baseContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding works only once: target is cleared before the field, so a second call throws.
    this.target = null;

    target.baseContainer = null;
  }
}
