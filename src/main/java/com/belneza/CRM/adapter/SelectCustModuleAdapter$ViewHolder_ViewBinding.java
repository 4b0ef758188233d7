/*
 * Fills the four view fields of a module-selection row holder by id from the row's layout, and
 * unbind clears them again. Each lookup throws if its view is absent or has another type, and the
 * message names the field.
 */
package com.belneza.CRM.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class SelectCustModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCustModuleAdapter.ViewHolder target;

  @UiThread
  public SelectCustModuleAdapter$ViewHolder_ViewBinding(SelectCustModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // all is the whole row, which the adapter uses as the tap target.
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCustModuleAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.pic = null;
    target.name = null;
    target.check = null;
  }
}
