/*
 * Binds DelegateAdapter.ViewHolder's two fields to the name TextView and the up_files_remind
 * CheckBox of a row view, and clears them again on unbind. The constructor does the lookup as soon
 * as it runs.
 */
package com.belneza.common.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class DelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DelegateAdapter.ViewHolder target;

  @UiThread
  public DelegateAdapter$ViewHolder_ViewBinding(DelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws with the quoted field description when the view is
    // absent or of another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.upFilesRemind = Utils.findRequiredViewAsType(source, R.id.up_files_remind, "field 'upFilesRemind'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.upFilesRemind = null;
  }
}
