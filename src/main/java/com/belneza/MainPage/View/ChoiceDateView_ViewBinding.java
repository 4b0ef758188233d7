/*
 * Binding object that fills the date view's list field, searching the view itself when given one
 * argument, and clears the field on unbind.
 */
package com.belneza.MainPage.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChoiceDateView_ViewBinding implements Unbinder {
  private ChoiceDateView target;

  @UiThread
  public ChoiceDateView_ViewBinding(ChoiceDateView target) {
    this(target, target);
  }

  @UiThread
  public ChoiceDateView_ViewBinding(ChoiceDateView target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no ListView with this id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDateView target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
